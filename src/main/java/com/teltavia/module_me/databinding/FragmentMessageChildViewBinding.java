/*
 * Gives typed access to the two views of the fragment_message_child_view layout, a
 * SmartRefreshLayout and a SwipeRecyclerView, through static factory methods. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the view references through the
 * constructor.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_me.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMessageChildViewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  /**
   * Both fields are final, so a binding keeps the same two views for its whole life.
   * _localFieldCount goes to the superclass unchanged.
   */
  public FragmentMessageChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefreshLayout, SwipeRecyclerView swiperRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
  }

  @NonNull
  public static FragmentMessageChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageChildViewBinding>inflateInternal(inflater, R.layout.fragment_message_child_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated with a null root and attachToRoot false, so the
    // returned root view is detached and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentMessageChildViewBinding>inflateInternal(inflater, R.layout.fragment_message_child_view, null, false, component);
  }

  public static FragmentMessageChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageChildViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageChildViewBinding)bind(component, view, R.layout.fragment_message_child_view);
  }
}
