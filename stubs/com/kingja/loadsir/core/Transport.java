// Stand-in for LoadSir com.kingja.loadsir.core.Transport: gets the view of a status page to change it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
