/*
 * Holds typed references to the three views of the activity_search_location layout and offers
 * static factories that inflate that layout or bind one already inflated. The constructor only
 * stores the views it receives; a subclass finds them in the view tree. Each factory without a
 * component argument forwards DataBindingUtil's default component to a deprecated overload, which
 * calls into ViewDataBinding with this layout's id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchLocationBinding extends ViewDataBinding {

    @NonNull
    public final com.teltavia.common_core.widget.ClearEditText etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;

    /**
     * The subclass must pass the views in this order, and _localFieldCount tells ViewDataBinding
     * how many observable fields to track.
     */
    public ActivitySearchLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teltavia.common_core.widget.ClearEditText etSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the inflated view is added to root, otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_search_location, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller must place the returned root view
        // itself.
        return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_search_location, null, false, component);
    }

    public static ActivitySearchLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view has to come from this layout.
        return (ActivitySearchLocationBinding)bind(component, view, com.teltavia.module_customer.R.layout.activity_search_location);
    }
}
