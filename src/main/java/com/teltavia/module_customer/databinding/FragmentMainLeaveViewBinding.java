/*
 * Declares the typed view fields for the leave view layout and the static ways to get a binding
 * for it. The inflate overloads build the view tree from fragment_main_leave_view, while bind
 * wraps a tree that already exists. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated forms that take one. A
 * concrete subclass resolves the views and passes them to the constructor, so each field is set
 * once and never changes afterwards.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMainLeaveViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final AppCompatImageView ivTriangleDown;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvFilterSlect;

  @NonNull
  public final TextView tvSortName;

  /**
   * Takes views already resolved by a subclass; _localFieldCount tells ViewDataBinding how many
   * observable fields to track for change listeners.
   */
  public FragmentMainLeaveViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFilter, AppCompatImageView ivSort, AppCompatImageView ivTriangleDown,
      LinearLayout llFilter, LinearLayout llSort, SwipeRecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TopBar topBar, TextView tvFilterSlect,
      TextView tvSortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.ivTriangleDown = ivTriangleDown;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvFilterSlect = tvFilterSlect;
    this.tvSortName = tvSortName;
  }

  /**
   * Wraps an existing tree that must have been inflated from fragment_main_leave_view, since the
   * lookup goes through that layout id.
   */
  public static FragmentMainLeaveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainLeaveViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component through as a plain Object, and it may be null; the layout id decides
    // which binding class is created.
    return (FragmentMainLeaveViewBinding)bind(component, view, R.layout.fragment_main_leave_view);
  }

  @Deprecated
  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and builds the binding from the result; the
    // cast depends on this layout id resolving to a FragmentMainLeaveViewBinding subtype.
    return (FragmentMainLeaveViewBinding)inflateInternal(inflater, R.layout.fragment_main_leave_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the overload above with a null parent and no attachment.
    return (FragmentMainLeaveViewBinding)inflateInternal(inflater, R.layout.fragment_main_leave_view, null, false, component);
  }
}
