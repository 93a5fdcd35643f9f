/*
 * Declares a typed binding for R.layout.activity_select_xun_pan that exposes no view fields, only
 * the base binding behavior. Each static inflate and bind overload ends in inflateInternal or the
 * base bind with that layout ID. Overloads without a component argument use DataBindingUtil's
 * default one.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public abstract class ActivitySelectXunPanBinding extends ViewDataBinding {
  /**
   * No view parameters are taken because the layout has no ID'd views for the binding to expose.
   */
  public ActivitySelectXunPanBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySelectXunPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectXunPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectXunPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is only honored when root is non-null.
    return ViewDataBinding.<ActivitySelectXunPanBinding>inflateInternal(inflater, R.layout.activity_select_xun_pan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectXunPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached for the caller to add.
    return ViewDataBinding.<ActivitySelectXunPanBinding>inflateInternal(inflater, R.layout.activity_select_xun_pan, null, false, component);
  }

  public static ActivitySelectXunPanBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectXunPanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view belonging to activity_select_xun_pan.
    return (ActivitySelectXunPanBinding)bind(component, view, R.layout.activity_select_xun_pan);
  }
}
