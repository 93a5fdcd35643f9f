/*
 * Gives typed access to the three views of the fragment_customer_dynamic_view layout (a
 * CustomerSearchView, a SmartRefreshLayout and a RecyclerView) and the static entry points that
 * create that binding. The inflate overloads inflate the layout through inflateInternal, and the
 * bind overloads wrap a view tree that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component and forward to the forms that take one. A
 * concrete subclass finds the views and passes them to the constructor, which stores them in final
 * fields for callers to read after creation.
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
import com.teltavia.module_customer.widget.CustomerSearchView;

public abstract class FragmentCustomerDynamicViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomerSearchView cusSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Receives views that were already found in the inflated tree; _localFieldCount is the number of
   * observable fields the binding tracks, and the subclass passes 0.
   */
  public FragmentCustomerDynamicViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomerSearchView cusSearchView, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cusSearchView = cusSearchView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of an inflated fragment_customer_dynamic_view; the default component
   * is filled in before delegating.
   */
  public static FragmentCustomerDynamicViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root (if
   * given) only supplies layout parameters.
   */
  @NonNull
  public static FragmentCustomerDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerDynamicViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCustomerDynamicViewBinding)bind(component, view, R.layout.fragment_customer_dynamic_view);
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCustomerDynamicViewBinding)inflateInternal(inflater, R.layout.fragment_customer_dynamic_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the result has no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentCustomerDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCustomerDynamicViewBinding)inflateInternal(inflater, R.layout.fragment_customer_dynamic_view, null, false, component);
  }
}
