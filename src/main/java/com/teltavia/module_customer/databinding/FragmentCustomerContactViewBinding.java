/*
 * Gives typed access to the contact list layout, which holds a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads build a new view tree from
 * R.layout.fragment_customer_contact_view, and the bind overloads wrap a tree already inflated
 * from it. Both paths go through ViewDataBinding, which returns the concrete subclass whose
 * constructor fills the two final fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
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
 * Binding for the fragment_customer_contact_view layout: the contact list and its refresh layout.
 */
public abstract class FragmentCustomerContactViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The views arrive already found in the inflated tree, so each field is set once here and never
   * changes. _localFieldCount is how many observable fields the subclass watches.
   */
  public FragmentCustomerContactViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself; with true the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding subclass for this layout, typed as this class.
    return ViewDataBinding.<FragmentCustomerContactViewBinding>inflateInternal(inflater, R.layout.fragment_customer_contact_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentCustomerContactViewBinding>inflateInternal(inflater, R.layout.fragment_customer_contact_view, null, false, component);
  }

  public static FragmentCustomerContactViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerContactViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_customer_contact_view.
    return (FragmentCustomerContactViewBinding)bind(component, view, R.layout.fragment_customer_contact_view);
  }
}
