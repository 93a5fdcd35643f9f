/*
 * Declares the two typed view handles for the company log layout, a RecyclerView and a
 * SmartRefreshLayout, plus the static ways to obtain a binding for it. Each inflate overload
 * reaches inflateInternal with this layout's id, and each bind overload reaches the base bind with
 * the same id. The forms without a component use DataBindingUtil's default one.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_customer.R;

/**
 * Binding for the fragment_customer_company_log_view layout. It holds 2 id'd views that code reads.
 */
public abstract class FragmentCustomerCompanyLogViewBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view found by id, so it keeps pointing at the
   * same view.
   */
  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Argument order must follow the concrete class, which passes bindings[1] and then bindings[2].
   */
  public FragmentCustomerCompanyLogViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView logRecyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logRecyclerView = logRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was set. With attachToRoot true the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal builds for this layout, cast to this type.
    return ViewDataBinding.<FragmentCustomerCompanyLogViewBinding>inflateInternal(inflater, R.layout.fragment_customer_company_log_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerCompanyLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentCustomerCompanyLogViewBinding>inflateInternal(inflater, R.layout.fragment_customer_company_log_view, null, false, component);
  }

  public static FragmentCustomerCompanyLogViewBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerCompanyLogViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_customer_company_log_view.
    return (FragmentCustomerCompanyLogViewBinding)bind(component, view, R.layout.fragment_customer_company_log_view);
  }
}
