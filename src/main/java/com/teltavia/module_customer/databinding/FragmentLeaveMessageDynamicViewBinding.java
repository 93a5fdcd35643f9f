/*
 * Gives typed access to the fragment_leave_message_dynamic_view layout, which holds a RecyclerView
 * and a SmartRefreshLayout. inflate builds a new tree from the layout, and bind wraps a tree
 * already inflated from it. Both return the layout's binding subclass through ViewDataBinding. The
 * shorter overloads pass DataBindingUtil.getDefaultComponent() and delegate, so each path ends in
 * inflateInternal or the protected bind.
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
 * Binding for the fragment_leave_message_dynamic_view layout. It holds 2 id'd views that code
 * reads.
 */
public abstract class FragmentLeaveMessageDynamicViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Both views come from the inflated tree and stay fixed for the life of the binding.
   * _localFieldCount counts the observable fields the subclass watches.
   */
  public FragmentLeaveMessageDynamicViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentLeaveMessageDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaveMessageDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding subclass for this layout, typed as this class.
    return ViewDataBinding.<FragmentLeaveMessageDynamicViewBinding>inflateInternal(inflater, R.layout.fragment_leave_message_dynamic_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaveMessageDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaveMessageDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentLeaveMessageDynamicViewBinding>inflateInternal(inflater, R.layout.fragment_leave_message_dynamic_view, null, false, component);
  }

  public static FragmentLeaveMessageDynamicViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaveMessageDynamicViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_leave_message_dynamic_view.
    return (FragmentLeaveMessageDynamicViewBinding)bind(component, view, R.layout.fragment_leave_message_dynamic_view);
  }
}
