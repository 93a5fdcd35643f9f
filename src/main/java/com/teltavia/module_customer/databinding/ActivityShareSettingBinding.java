/*
 * Declares a typed binding for R.layout.activity_share_setting that has no view fields of its own.
 * The static inflate and bind overloads all end in inflateInternal or the base bind with that
 * layout ID. Overloads without a component argument fall back to DataBindingUtil's default
 * component.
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

public abstract class ActivityShareSettingBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because nothing in the layout is exposed by ID.
   */
  public ActivityShareSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; the other arguments pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has no effect unless root is non-null.
    return ViewDataBinding.<ActivityShareSettingBinding>inflateInternal(inflater, R.layout.activity_share_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root view.
    return ViewDataBinding.<ActivityShareSettingBinding>inflateInternal(inflater, R.layout.activity_share_setting, null, false, component);
  }

  public static ActivityShareSettingBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to belong to activity_share_setting.
    return (ActivityShareSettingBinding)bind(component, view, R.layout.activity_share_setting);
  }
}
