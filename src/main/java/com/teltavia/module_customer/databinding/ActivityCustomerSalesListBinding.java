/*
 * Gives typed access to the four views of the activity_customer_sales_list layout, and the ways to
 * obtain them. The inflate overloads create the view tree through ViewDataBinding.inflateInternal
 * with that layout id. bind wraps a view tree that already exists. In both cases the fields are
 * filled by the binding object the data binding runtime returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityCustomerSalesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TopBar topBar;

  /**
   * Views arrive in field-name order (recyclerView, sidebar, textDialog, topBar), and a subclass
   * must pass them in that order.
   */
  public ActivityCustomerSalesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SideBar sidebar, TextView textDialog,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityCustomerSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is substituted when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSalesListBinding>inflateInternal(inflater, R.layout.activity_customer_sales_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false here, so the result stands alone and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityCustomerSalesListBinding>inflateInternal(inflater, R.layout.activity_customer_sales_list, null, false, component);
  }

  public static ActivityCustomerSalesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerSalesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of activity_customer_sales_list.
    return (ActivityCustomerSalesListBinding)bind(component, view, R.layout.activity_customer_sales_list);
  }
}
