/*
 * Provides typed fields for five views of the activity_filter_dynamic layout: two CustomCommonView
 * instances, a TopBar and two TextViews. It also offers static ways to create the binding or
 * attach it to an existing tree. Every factory delegates to ViewDataBinding with
 * R.layout.activity_filter_dynamic. The deprecated overloads take an explicit component, while the
 * others substitute DataBindingUtil's default.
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

import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityFilterDynamicBinding extends ViewDataBinding {
  @NonNull
  public final CustomCommonView ccvReceiving;

  @NonNull
  public final CustomCommonView ccvWrite;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The constructor only stores the views. Two pairs of parameters share a type, so passing
   * ccvReceiving and ccvWrite, or tvEndTime and tvStartTime, in swapped order would put the wrong
   * view in a field without any error.
   */
  public ActivityFilterDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCommonView ccvReceiving, CustomCommonView ccvWrite,
      TopBar topBar, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccvReceiving = ccvReceiving;
    this.ccvWrite = ccvWrite;
    this.topBar = topBar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityFilterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the new tree to root. When root is null, the
    // inflater ignores the flag.
    return ViewDataBinding.<ActivityFilterDynamicBinding>inflateInternal(inflater, R.layout.activity_filter_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attach.
    return ViewDataBinding.<ActivityFilterDynamicBinding>inflateInternal(inflater, R.layout.activity_filter_dynamic, null, false, component);
  }

  public static ActivityFilterDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_filter_dynamic for this cast to hold.
    return (ActivityFilterDynamicBinding)bind(component, view, R.layout.activity_filter_dynamic);
  }
}
