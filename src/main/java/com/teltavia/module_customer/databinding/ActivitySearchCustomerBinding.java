/*
 * Abstract binding for the activity_search_customer layout. It holds nine views as public final
 * fields: a ClearEditText, three RecyclerViews, a LinearLayout, a SmartRefreshLayout and three
 * AppCompatTextViews. A subclass supplies them through the constructor after looking them up in
 * the inflated tree. The static bind and inflate methods pass R.layout.activity_search_customer to
 * ViewDataBinding's bind or inflateInternal and cast the result. Overloads without a component
 * argument forward with DataBindingUtil.getDefaultComponent().
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public abstract class ActivitySearchCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout llHistorySearch;

  @NonNull
  public final RecyclerView quickRecyclerView;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvClearHistory;

  @NonNull
  public final AppCompatTextView tvZw;

  /**
   * Parameter order is fixed: a subclass passes the views in exactly this sequence. Swapping two
   * views of the same type, such as the three RecyclerViews, would still compile but point the
   * fields at the wrong views.
   */
  public ActivitySearchCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, RecyclerView historyRecyclerView,
      LinearLayout llHistorySearch, RecyclerView quickRecyclerView,
      RecyclerView resultRecyclerView, SmartRefreshLayout smartRefreshLayout,
      AppCompatTextView tvCancel, AppCompatTextView tvClearHistory, AppCompatTextView tvZw) {
    // The local field count goes to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.historyRecyclerView = historyRecyclerView;
    this.llHistorySearch = llHistorySearch;
    this.quickRecyclerView = quickRecyclerView;
    this.resultRecyclerView = resultRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvClearHistory = tvClearHistory;
    this.tvZw = tvZw;
  }

  public static ActivitySearchCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as an activity_search_customer layout using the given component and
    // casts the result.
    return (ActivitySearchCustomerBinding)bind(component, view, R.layout.activity_search_customer);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding together; root and attachToRoot are passed
    // through unchanged.
    return (ActivitySearchCustomerBinding)inflateInternal(inflater, R.layout.activity_search_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root is not attached to anything.
    return (ActivitySearchCustomerBinding)inflateInternal(inflater, R.layout.activity_search_customer, null, false, component);
  }
}
