package com.teltavia.common_core.utils.picselect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * Return whether a request can still be made for the given context,
     * i.e. its activity is not finishing or destroyed.
     */
    public static boolean assertValidRequest(Context context) {
        // An Activity is checked directly. A ContextWrapper is unwrapped one level only, so a base
        // context that is itself a wrapper is not inspected.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Contexts with no Activity found, such as the application context, have no activity
        // lifecycle, so requests are always allowed.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

}
