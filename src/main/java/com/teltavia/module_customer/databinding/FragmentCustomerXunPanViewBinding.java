/*
 * Gives typed access to a DrawableTextView, a RecyclerView and a SmartRefreshLayout from the
 * fragment_customer_xun_pan_view layout, along with static factories that create the binding. The
 * inflate overloads call inflateInternal with this layout's id, and the bind overloads wrap a view
 * tree that was inflated elsewhere. Overloads without a component argument insert
 * DataBindingUtil's default component and forward to the ones that accept it. The constructor
 * stores the found views in final fields that callers use for the life of the binding.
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
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public abstract class FragmentCustomerXunPanViewBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView dtvSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The views come from the subclass's lookup array; _localFieldCount is passed as 0 because no
   * observable fields are tracked.
   */
  public FragmentCustomerXunPanViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView dtvSort, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvSort = dtvSort;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of an inflated fragment_customer_xun_pan_view; the default component
   * is supplied.
   */
  public static FragmentCustomerXunPanViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; the inflated view is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerXunPanViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCustomerXunPanViewBinding)bind(component, view, R.layout.fragment_customer_xun_pan_view);
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCustomerXunPanViewBinding)inflateInternal(inflater, R.layout.fragment_customer_xun_pan_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for placing the
   * returned view.
   */
  @NonNull
  public static FragmentCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCustomerXunPanViewBinding)inflateInternal(inflater, R.layout.fragment_customer_xun_pan_view, null, false, component);
  }
}
