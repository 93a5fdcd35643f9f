/*
 * Holds typed references to the list and top bar of the activity_custom_label layout, with static
 * factories that inflate or bind that layout. The short overloads add the default component from
 * DataBindingUtil and delegate. Inflation ends in inflateInternal and binding in
 * ViewDataBinding.bind, both with the same layout id.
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

public abstract class ActivityCustomLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * Passes component, root and observed-field count to ViewDataBinding, then keeps the list and
   * top bar in that parameter order.
   */
  public ActivityCustomLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityCustomLabelBinding>inflateInternal(inflater, R.layout.activity_custom_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomLabelBinding>inflateInternal(inflater, R.layout.activity_custom_label, null, false, component);
  }

  public static ActivityCustomLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_custom_label, since that layout id is what the lookup uses.
    return (ActivityCustomLabelBinding)bind(component, view, R.layout.activity_custom_label);
  }
}
