/*
 * Holds typed references to the label-type view, top bar and label text of the
 * activity_customer_add_label layout, with static factories that inflate or bind that layout. The
 * overloads without a component add the default one from DataBindingUtil. The deprecated overloads
 * then call inflateInternal or ViewDataBinding.bind with the layout id, so every path produces the
 * same binding type.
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

public abstract class ActivityCustomerAddLabelBinding extends ViewDataBinding {
  @NonNull
  public final CustomCommonView ctvLabelType;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCustomerLabel;

  /**
   * Forwards component, root and observed-field count to ViewDataBinding, then keeps ctvLabelType,
   * topBar and tvCustomerLabel in that order.
   */
  public ActivityCustomerAddLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCommonView ctvLabelType, TopBar topBar,
      TextView tvCustomerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvLabelType = ctvLabelType;
    this.topBar = topBar;
    this.tvCustomerLabel = tvCustomerLabel;
  }

  @NonNull
  public static ActivityCustomerAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, adding the view to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityCustomerAddLabelBinding>inflateInternal(inflater, R.layout.activity_customer_add_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerAddLabelBinding>inflateInternal(inflater, R.layout.activity_customer_add_label, null, false, component);
  }

  public static ActivityCustomerAddLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerAddLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_customer_add_label for this lookup to return
    // the right type.
    return (ActivityCustomerAddLabelBinding)bind(component, view, R.layout.activity_customer_add_label);
  }
}
