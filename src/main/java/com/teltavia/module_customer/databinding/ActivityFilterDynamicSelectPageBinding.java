/*
 * Abstract binding type for layout activity_filter_dynamic_select_page, exposing its RecyclerView
 * and TopBar as final fields. The short static overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those either bind an existing view tree or
 * inflate the layout, then cast the ViewDataBinding result to this type.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityFilterDynamicSelectPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * The concrete subclass passes the views in this order after casting them from its mapped array,
   * so the parameter order has to match its call.
   */
  public ActivityFilterDynamicSelectPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  public static ActivityFilterDynamicSelectPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterDynamicSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterDynamicSelectPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id with the given component; the
    // cast expects the generated subclass to come back.
    return (ActivityFilterDynamicSelectPageBinding)bind(component, view, R.layout.activity_filter_dynamic_select_page);
  }

  @Deprecated
  @NonNull
  public static ActivityFilterDynamicSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFilterDynamicSelectPageBinding)inflateInternal(inflater, R.layout.activity_filter_dynamic_select_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterDynamicSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterDynamicSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout root gets no layout params from a
    // parent and is returned unattached.
    return (ActivityFilterDynamicSelectPageBinding)inflateInternal(inflater, R.layout.activity_filter_dynamic_select_page, null, false, component);
  }
}
