/*
 * Holds typed references to the list, refresh layout, top bar and the two text buttons of the
 * activity_crm_filter layout, with static factories that inflate or bind that layout. The one- and
 * three-argument inflate overloads add the default component from DataBindingUtil and pass on to
 * the deprecated overloads, which call inflateInternal with the layout id. The bind overloads work
 * the same way through ViewDataBinding.bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityCrmFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  /**
   * Takes the views in field-name order (recyclerView, refreshLayout, topBar, tvOk, tvReset), so
   * they must be passed in that order; the first three arguments go to ViewDataBinding.
   */
  public ActivityCrmFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TopBar topBar,
      AppCompatTextView tvOk, AppCompatTextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
  }

  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload names the layout id for inflation under a parent; the other inflate
    // overloads end here or in the next one.
    return ViewDataBinding.<ActivityCrmFilterBinding>inflateInternal(inflater, R.layout.activity_crm_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCrmFilterBinding>inflateInternal(inflater, R.layout.activity_crm_filter, null, false, component);
  }

  public static ActivityCrmFilterBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_crm_filter; the default component is added before
    // delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrmFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCrmFilterBinding)bind(component, view, R.layout.activity_crm_filter);
  }
}
