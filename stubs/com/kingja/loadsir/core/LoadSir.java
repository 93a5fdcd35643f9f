// Stand-in for LoadSir com.kingja.loadsir.core.LoadSir: the registered status pages, and register() that wraps an Activity's content or a View.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir loadSir;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir(new Builder());
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target in a LoadLayout: for an Activity its content view, for a View the view itself
     * (put back into its parent at the same place when it has one). The default page is shown.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        Context context;
        ViewGroup parent;
        View content;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parent = activity.findViewById(android.R.id.content);
            content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        } else if (target instanceof View) {
            content = (View) target;
            context = content.getContext();
            parent = content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        LoadLayout loadLayout = new LoadLayout(context, onReloadListener, callbacks);
        int index = 0;
        ViewGroup.LayoutParams params = null;
        if (content != null) {
            params = content.getLayoutParams();
            if (parent != null) {
                index = parent.indexOfChild(content);
                parent.removeViewAt(index);
            }
            loadLayout.setSuccessView(content);
        }
        if (parent != null) {
            parent.addView(loadLayout, index, params != null ? params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        LoadService loadService = new LoadService(loadLayout);
        loadService.showCallback(defaultCallback != null ? defaultCallback : SuccessCallback.class);
        return loadService;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            // This stub puts a new LoadSir in place, so an instance taken from getDefault()
            // earlier keeps its old callbacks; LoadSir's commit changes the existing default
            // instance instead.
            loadSir = new LoadSir(this);
        }
    }
}
