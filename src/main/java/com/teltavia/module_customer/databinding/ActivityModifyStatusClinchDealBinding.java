/*
 * Declares the binding for activity_modify_status_clinch_deal, exposing two CustomCommonView
 * fields, a ClearEditText, a LinearLayout and the TopBar. Its static methods obtain instances only
 * from the inherited inflateInternal or bind, always keyed by this layout id. Overloads without a
 * component fill in DataBindingUtil's default component before delegating. The subclass supplies
 * the views through the constructor, after which the public final fields never change.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityModifyStatusClinchDealBinding extends ViewDataBinding {
  @NonNull
  public final CustomCommonView ctvClinchTime;

  @NonNull
  public final CustomCommonView ctvMoney;

  @NonNull
  public final ClearEditText etInputInfo;

  @NonNull
  public final LinearLayout llClinchDealInfo;

  @NonNull
  public final TopBar topBar;

  public ActivityModifyStatusClinchDealBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCommonView ctvClinchTime, CustomCommonView ctvMoney,
      ClearEditText etInputInfo, LinearLayout llClinchDealInfo, TopBar topBar) {
    // The subclass passes 0 here, as it watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvClinchTime = ctvClinchTime;
    this.ctvMoney = ctvMoney;
    this.etInputInfo = etInputInfo;
    this.llClinchDealInfo = llClinchDealInfo;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityModifyStatusClinchDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyStatusClinchDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be the container that receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyStatusClinchDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is marked deprecated; the non-deprecated overloads supply the default
    // one.
    return ViewDataBinding.<ActivityModifyStatusClinchDealBinding>inflateInternal(inflater, R.layout.activity_modify_status_clinch_deal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModifyStatusClinchDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyStatusClinchDealBinding>inflateInternal(inflater, R.layout.activity_modify_status_clinch_deal, null, false, component);
  }

  public static ActivityModifyStatusClinchDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyStatusClinchDealBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind picks the binding class from the layout id, and the result is then cast
    // to this type.
    return (ActivityModifyStatusClinchDealBinding)bind(component, view, R.layout.activity_modify_status_clinch_deal);
  }
}
