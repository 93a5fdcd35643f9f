/*
 * Exposes typed references to the views of the activity_customer_rechecking layout, and the static
 * ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. Both bind overloads go through ViewDataBinding.bind. In either case the object
 * returned, and the values in its final fields, come from the data binding runtime rather than
 * from code here. Callers reach the search box, the list containers, the refresh layout and the
 * text views through these fields once one of the calls returns.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public abstract class ActivityCustomerRecheckingBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout llListParent;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llResultParent;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAddCustomer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvNoSearchResult;

  @NonNull
  public final TextView tvResultSize;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the life
   * of the binding. _localFieldCount goes straight to ViewDataBinding and sets how many observable
   * fields it tracks.
   */
  public ActivityCustomerRecheckingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, LinearLayout llListParent, LinearLayout llOther,
      LinearLayout llResultParent, RecyclerView resultRecyclerView,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvAddCustomer,
      AppCompatTextView tvCancel, TextView tvNoSearchResult, TextView tvResultSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llListParent = llListParent;
    this.llOther = llOther;
    this.llResultParent = llResultParent;
    this.resultRecyclerView = resultRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAddCustomer = tvAddCustomer;
    this.tvCancel = tvCancel;
    this.tvNoSearchResult = tvNoSearchResult;
    this.tvResultSize = tvResultSize;
  }

  @NonNull
  public static ActivityCustomerRecheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default one from DataBindingUtil is used. A non-null root with
    // attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerRecheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerRecheckingBinding>inflateInternal(inflater, R.layout.activity_customer_rechecking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerRecheckingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // parent. Use the three-argument form when those are needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerRecheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerRecheckingBinding>inflateInternal(inflater, R.layout.activity_customer_rechecking, null, false, component);
  }

  public static ActivityCustomerRecheckingBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerRecheckingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_customer_rechecking.
    return (ActivityCustomerRecheckingBinding)bind(component, view, R.layout.activity_customer_rechecking);
  }
}
