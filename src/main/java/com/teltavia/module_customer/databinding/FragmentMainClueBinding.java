/*
 * Gives typed access to the ten id'd views of fragment_main_clue. These are a DragView, two
 * LinearLayouts, two AppCompatImageViews and two TextViews for filter and sort, a
 * SwipeRecyclerView, a SmartRefreshLayout and a TopBar. The inflate overloads build a new tree
 * from the layout, and the bind overloads wrap one already inflated from it. Each path ends in
 * ViewDataBinding, which returns the layout's binding subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for the fragment_main_clue layout. It holds 10 id'd views that code reads.
 */
public abstract class FragmentMainClueBinding extends ViewDataBinding {
  @NonNull
  public final DragView dragview;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  /**
   * The list is a SwipeRecyclerView here, not the plain RecyclerView of the smaller list layouts.
   */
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
   * Parameters follow the field order, and the subclass fills them from slots 1 to 10 in that
   * order. Swapping two views of the same type would still compile but would bind the wrong view.
   */
  public FragmentMainClueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView dragview, AppCompatImageView ivFilter, AppCompatImageView ivSort,
      LinearLayout llFilter, LinearLayout llSort, SwipeRecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TopBar topBar, TextView tvFilterSlect,
      TextView tvSortName) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.dragview = dragview;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvFilterSlect = tvFilterSlect;
    this.tvSortName = tvSortName;
  }

  @NonNull
  public static FragmentMainClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding subclass, typed as this class.
    return ViewDataBinding.<FragmentMainClueBinding>inflateInternal(inflater, R.layout.fragment_main_clue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainClueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given; see the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentMainClueBinding>inflateInternal(inflater, R.layout.fragment_main_clue, null, false, component);
  }

  public static FragmentMainClueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainClueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_main_clue.
    return (FragmentMainClueBinding)bind(component, view, R.layout.fragment_main_clue);
  }
}
