// Part of the LoadSir stand-in: lets core.LoadLayout reach the protected hooks of a Callback.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public final class CallbackAccess {

    private CallbackAccess() {
    }

    public static int layoutId(Callback callback) {
        return callback.onCreateView();
    }

    public static boolean onReloadEvent(Callback callback, Context context, View view) {
        return callback.onReloadEvent(context, view);
    }

    public static void onViewCreate(Callback callback, Context context, View view) {
        callback.onViewCreate(context, view);
    }
}
