/*
 * Exposes the six id'd views of fragment_child_dash_board_layout as final fields and offers the
 * same inflate and bind entry points as the other layout bindings. The constructor fills the
 * fields once, from the views the concrete binding found, so callers can read them as soon as
 * inflate or bind returns. Overloads without a component forward DataBindingUtil's default
 * component. The deprecated overloads pass the layout id to ViewDataBinding, which builds the
 * matching concrete binding.
 */
package com.teltavia.module_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_dashboard.R;

/**
 * Binding for the fragment_child_dash_board_layout layout. It holds 6 id'd views that code reads.
 */
public abstract class FragmentChildDashBoardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Impl casts slot 2 to SmartRefreshLayout, so the view with id smartRefreshLayout in the
   * layout must be of that class or the cast fails at bind time.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvFollowUp;

  @NonNull
  public final TextView tvRankingDesc;

  @NonNull
  public final TextView tvRankingMe;

  @NonNull
  public final TextView tvSequential;

  /**
   * The parameters follow the Impl's slot order, 1 to 6. The four TextView parameters share a
   * type, so swapping two of them would still compile but would wire the wrong views to the
   * fields.
   */
  public FragmentChildDashBoardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvFollowUp, TextView tvRankingDesc, TextView tvRankingMe, TextView tvSequential) {
    // The base constructor has to run first; each final field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFollowUp = tvFollowUp;
    this.tvRankingDesc = tvRankingDesc;
    this.tvRankingMe = tvRankingMe;
    this.tvSequential = tvSequential;
  }

  @NonNull
  public static FragmentChildDashBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildDashBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding, so it must match the layout that declares these
    // six ids.
    return ViewDataBinding.<FragmentChildDashBoardLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_dash_board_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildDashBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildDashBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentChildDashBoardLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_dash_board_layout, null, false, component);
  }

  public static FragmentChildDashBoardLayoutBinding bind(@NonNull View view) {
    // Use this on a tree that was inflated without data binding, for example one inflated by a
    // plain LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildDashBoardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_child_dash_board_layout.
    return (FragmentChildDashBoardLayoutBinding)bind(component, view, R.layout.fragment_child_dash_board_layout);
  }
}
