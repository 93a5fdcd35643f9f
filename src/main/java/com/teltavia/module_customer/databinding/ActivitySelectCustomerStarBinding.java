/*
 * Holds the top bar and an included rating bar of the activity_select_customer_star layout, with
 * static factories that inflate or bind that layout. The included part is kept as its own
 * ItemCustomerXunpanRating1BarViewBinding instead of a plain view, so its children are reached
 * through that nested binding. Factories without a component use DataBindingUtil's default and end
 * in ViewDataBinding's inflate or bind with this layout id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectCustomerStarBinding extends ViewDataBinding {

    /**
     * A nested binding, not a view; the subclass builds it from the included layout's root.
     */
    @NonNull
    public final ItemCustomerXunpanRating1BarViewBinding includedView;
    @NonNull
    public final com.teltavia.common_core.widget.TopBar topBar;

    /**
     * The included binding comes first and the top bar second; _localFieldCount is passed straight
     * to ViewDataBinding.
     */
    public ActivitySelectCustomerStarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemCustomerXunpanRating1BarViewBinding includedView
        , com.teltavia.common_core.widget.TopBar topBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedView = includedView;
        this.topBar = topBar;
    }

    @NonNull
    public static ActivitySelectCustomerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCustomerStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectCustomerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding built for it, typed by
        // the explicit type argument.
        return ViewDataBinding.<ActivitySelectCustomerStarBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_customer_star, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySelectCustomerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectCustomerStarBinding>inflateInternal(inflater, com.teltavia.module_customer.R.layout.activity_select_customer_star, null, false, component);
    }

    public static ActivitySelectCustomerStarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectCustomerStarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectCustomerStarBinding)bind(component, view, com.teltavia.module_customer.R.layout.activity_select_customer_star);
    }
}
