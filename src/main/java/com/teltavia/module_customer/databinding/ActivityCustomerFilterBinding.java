/*
 * Holds typed references to the nine views of the activity_customer_filter layout and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so the layout ID is used in only two calls:
 * inflateInternal for inflation and ViewDataBinding.bind for existing views. A concrete subclass
 * supplies the view objects through the constructor, and callers then read the public final
 * fields.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.CustomFilterItemView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

/**
 * Abstract because finding the views and rebinding them happen in a subclass; each field is set
 * once in the constructor and stays fixed for the life of the binding.
 */
public abstract class ActivityCustomerFilterBinding extends ViewDataBinding {
  @NonNull
  public final CustomFilterItemView cvCityCountry;

  @NonNull
  public final CustomFilterItemView cvCustomerStar;

  @NonNull
  public final CustomFilterItemView cvCustomerType;

  @NonNull
  public final CustomFilterItemView cvHead;

  @NonNull
  public final CustomFilterItemView cvProduct;

  @NonNull
  public final CustomFilterItemView cvSizeOf;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  /**
   * Parameters follow alphabetical field order rather than layout order, so a subclass must pass
   * each view in the matching position; swapping two CustomFilterItemView arguments still compiles
   * but wires a field to the wrong view.
   */
  public ActivityCustomerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFilterItemView cvCityCountry, CustomFilterItemView cvCustomerStar,
      CustomFilterItemView cvCustomerType, CustomFilterItemView cvHead,
      CustomFilterItemView cvProduct, CustomFilterItemView cvSizeOf, TopBar topBar,
      AppCompatTextView tvOk, AppCompatTextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCityCountry = cvCityCountry;
    this.cvCustomerStar = cvCustomerStar;
    this.cvCustomerType = cvCustomerType;
    this.cvHead = cvHead;
    this.cvProduct = cvProduct;
    this.cvSizeOf = cvSizeOf;
    this.topBar = topBar;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
  }

  @NonNull
  public static ActivityCustomerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerFilterBinding>inflateInternal(inflater, R.layout.activity_customer_filter, null, false, component);
  }

  @NonNull
  public static ActivityCustomerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivityCustomerFilterBinding>inflateInternal(inflater, R.layout.activity_customer_filter, root, attachToRoot, component);
  }

  public static ActivityCustomerFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the activity_customer_filter layout ID and narrows the general
    // ViewDataBinding result to this type.
    return (ActivityCustomerFilterBinding)bind(component, view, R.layout.activity_customer_filter);
  }
}
