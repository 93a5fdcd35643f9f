/*
 * Gives typed access to the SmartRefreshLayout and RecyclerView of the fragment_customer_info_view
 * layout, plus static factories that inflate or bind it. The inflate overloads go through
 * inflateInternal with this layout's id, and the bind overloads wrap a tree that already exists.
 * The overloads without a component argument substitute DataBindingUtil's default component and
 * forward to the forms that take one. The views are fixed at construction and stay in final
 * fields.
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

public abstract class FragmentCustomerInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass supplies both views from its lookup array and passes 0 as the observable field
   * count.
   */
  public FragmentCustomerInfoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of an inflated fragment_customer_info_view; the default component is
   * used.
   */
  public static FragmentCustomerInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is false and root is non-null, root only provides layout parameters for the
   * inflated view.
   */
  @NonNull
  public static FragmentCustomerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerInfoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCustomerInfoViewBinding)bind(component, view, R.layout.fragment_customer_info_view);
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCustomerInfoViewBinding)inflateInternal(inflater, R.layout.fragment_customer_info_view, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and does not attach, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentCustomerInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCustomerInfoViewBinding)inflateInternal(inflater, R.layout.fragment_customer_info_view, null, false, component);
  }
}
