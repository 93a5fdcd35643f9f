// Stand-in for LoadSir com.kingja.loadsir.callback.Callback: one status page (its layout) that a LoadLayout can show over the target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    public Callback() {
    }

    /** The layout inflated for this status page. */
    protected abstract int onCreateView();

    /** Return true to handle a tap on the page here instead of the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once the page's view has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Whether the target stays visible beneath this page. */
    public boolean getSuccessVisible() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
