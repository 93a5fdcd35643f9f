/*
 * Contract for a child layout id, its view setup and a close icon.
 */
package com.teltavia.common_core.dialog;

import android.view.View;

public interface DialogInterface {

    int getChildInflater();

    void initChildView(View view);

    int getClosedImageResource();

}
