/*
 * Gives typed access to the two RecyclerViews of the fragment_select_database_layout layout
 * through static factory methods. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, while bind wraps a view that was inflated elsewhere. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). The subclass decides which
 * inflated view becomes recyclerView and which becomes rvTop.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_me.R;

public abstract class FragmentSelectDatabaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * The order recyclerView, rvTop matters to callers. Both parameters share the type RecyclerView,
   * so passing them swapped would still compile.
   */
  public FragmentSelectDatabaseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, RecyclerView rvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvTop = rvTop;
  }

  @NonNull
  public static FragmentSelectDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent for layout parameters, while attachToRoot decides whether the root
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectDatabaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_select_database_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectDatabaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_select_database_layout, null, false, component);
  }

  public static FragmentSelectDatabaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectDatabaseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout instead of inflating a new
    // one.
    return (FragmentSelectDatabaseLayoutBinding)bind(component, view, R.layout.fragment_select_database_layout);
  }
}
