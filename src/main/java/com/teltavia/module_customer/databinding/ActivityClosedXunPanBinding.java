/*
 * Gives typed, non-null access to four views of the activity_closed_xun_pan layout: a reason
 * selector, an input box, a top bar and a tip text. Callers either inflate that layout or bind a
 * view that already exists, and every entry point passes R.layout.activity_closed_xun_pan to the
 * base class so the view tree is checked against that layout. The overloads without a component
 * argument fill in DataBindingUtil's default component and then delegate to the deprecated
 * overloads that take a component. The abstract class only holds the views; a subclass finds them
 * in the tree and passes them to the constructor.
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

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityClosedXunPanBinding extends ViewDataBinding {
    @NonNull
    public final CustomCommonView ctvClosedReason;
    @NonNull
    public final ClearEditText etInputInfo;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvInfoTip;

    /**
     * The view arguments are stored as given, and subclasses must pass them in the order of the
     * parameters.
     */
    public ActivityClosedXunPanBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomCommonView ctvClosedReason, ClearEditText etInputInfo, TopBar topBar, TextView tvInfoTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvClosedReason = ctvClosedReason;
        this.etInputInfo = etInputInfo;
        this.topBar = topBar;
        this.tvInfoTip = tvInfoTip;
    }
    /**
     * Use this when the view was inflated without data binding, for example by a fragment or
     * adapter, and a typed wrapper is needed afterwards.
     */
    public static ActivityClosedXunPanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout params, and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static ActivityClosedXunPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityClosedXunPanBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id here is how the base class matches the view's tag to this binding type.
        return (ActivityClosedXunPanBinding)bind(component, view, R.layout.activity_closed_xun_pan);
    }
    @Deprecated
    @NonNull
    public static ActivityClosedXunPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityClosedXunPanBinding)inflateInternal(inflater, R.layout.activity_closed_xun_pan, root, attachToRoot, component);
    }
    /**
     * With a null parent and false, the root view is created detached, so it gets no layout params
     * from a parent until it is added to one.
     */
    @NonNull
    public static ActivityClosedXunPanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityClosedXunPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityClosedXunPanBinding)inflateInternal(inflater, R.layout.activity_closed_xun_pan, null, false, component);
    }
}
