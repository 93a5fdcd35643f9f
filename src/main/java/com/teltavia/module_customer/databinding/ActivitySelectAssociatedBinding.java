/*
 * Exposes the search field, cancel text, SmartRefreshLayout and result RecyclerView of the
 * activity_select_associated layout as final fields, along with static factories. The inflate
 * overloads create the views from that layout id, and the bind overloads attach a binding to views
 * that already exist. Either path ends in ViewDataBinding, which builds the concrete subclass that
 * supplies the four views. Overloads lacking a component fill in DataBindingUtil's default one.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectAssociatedBinding extends ViewDataBinding {

    @NonNull
    public final com.teltavia.common_core.widget.ClearEditText etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultRecyclerView;
    /**
     * A pull-to-refresh container from the SmartRefreshLayout library; only the reference is kept
     * here.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;

    /**
     * Parameters follow field order, so a caller passes the search field, the result list, the
     * refresh layout and the cancel text in that sequence.
     */
    public ActivitySelectAssociatedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teltavia.common_core.widget.ClearEditText etSearch
        , androidx.recyclerview.widget.RecyclerView resultRecyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.resultRecyclerView = resultRecyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ActivitySelectAssociatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectAssociatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectAssociatedBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_associated, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySelectAssociatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectAssociatedBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_associated, null, false, component);
    }

    public static ActivitySelectAssociatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectAssociatedBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view of this layout and casts it to this type.
        return (ActivitySelectAssociatedBinding)bind(component, view, com.teltavia.module_customer.R.layout.activity_select_associated);
    }
}
