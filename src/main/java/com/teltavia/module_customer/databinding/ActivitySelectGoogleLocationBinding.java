/*
 * Holds final references to the eight tagged parts of the activity_select_google_location layout:
 * a TopBar, a MergerStatus, a LinearLayout, an AppCompatImageView, a TextView, a
 * SmartRefreshLayout, a RecyclerView and a nested LocationIconViewBinding. A concrete subclass
 * locates these in the view tree and passes them to the constructor, which only stores them. The
 * static inflate and bind overloads use DataBindingUtil's default component when none is given,
 * then hand this layout id to ViewDataBinding.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectGoogleLocationBinding extends ViewDataBinding {

    /**
     * A nested binding for an included layout, so its views are reached through it and not
     * directly.
     */
    @NonNull
    public final LocationIconViewBinding inLocalView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLocation;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final com.teltavia.common_core.widget.MergerStatus mergerStatus;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final com.teltavia.common_core.widget.TopBar topBar;
    @NonNull
    public final TextView tvSearch;

    /**
     * Arguments follow field order and are stored as given; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public ActivitySelectGoogleLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LocationIconViewBinding inLocalView
        , androidx.appcompat.widget.AppCompatImageView ivLocation
        , android.widget.LinearLayout llSearch
        , com.teltavia.common_core.widget.MergerStatus mergerStatus
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout
        , com.teltavia.common_core.widget.TopBar topBar
        , TextView tvSearch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inLocalView = inLocalView;
        this.ivLocation = ivLocation;
        this.llSearch = llSearch;
        this.mergerStatus = mergerStatus;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBar = topBar;
        this.tvSearch = tvSearch;
    }

    /**
     * Inflates into root, adding the result to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectGoogleLocationBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_google_location, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attachment.
        return ViewDataBinding.<ActivitySelectGoogleLocationBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_google_location, null, false, component);
    }

    public static ActivitySelectGoogleLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectGoogleLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ActivitySelectGoogleLocationBinding)bind(component, view, com.teltavia.module_customer.R.layout.activity_select_google_location);
    }
}
