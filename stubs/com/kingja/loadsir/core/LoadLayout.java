// Stand-in for LoadSir com.kingja.loadsir.core.LoadLayout: a FrameLayout over the target that swaps status pages in and out.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.CallbackAccess;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new LinkedHashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        super(context);
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbacks) {
            // Every LoadLayout in this stub shares the very Callback objects it is given, whereas
            // LoadSir hands each layout its own copy of each Callback, so state kept in a Callback
            // here is seen by all targets.
            this.callbacks.put(callback.getClass(), callback);
        }
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page of a registered callback, inflated on first use; a tap on it asks for a reload. */
    View obtainPage(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page != null) return page;
        final Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + callbackClass.getName() + ") is not registered with LoadSir");
        }
        final Context context = getContext();
        page = LayoutInflater.from(context).inflate(CallbackAccess.layoutId(callback), this, false);
        page.setOnClickListener(v -> {
            if (!CallbackAccess.onReloadEvent(callback, context, v) && onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        CallbackAccess.onViewCreate(callback, context, page);
        page.setVisibility(View.GONE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pages.put(callbackClass, page);
        return page;
    }

    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(callbackClass));
            return;
        }
        if (callbackClass == SuccessCallback.class) {
            for (View page : pages.values()) page.setVisibility(View.GONE);
            if (successView != null) successView.setVisibility(View.VISIBLE);
        } else {
            View shown = obtainPage(callbackClass);
            for (View page : pages.values()) page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
            shown.bringToFront();
            if (successView != null) {
                successView.setVisibility(callbacks.get(callbackClass).getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        if (transport != null) transport.order(getContext(), obtainPage(callbackClass));
    }
}
