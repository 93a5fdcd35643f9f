/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the
 * fragment_follow_up_plan_to_followupplan_view layout, and static factories that create the
 * binding. The inflate overloads inflate the layout via inflateInternal, and the bind overloads
 * wrap a tree that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the ones that take one. The views are handed
 * in once by a subclass and kept in final fields.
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

public abstract class FragmentFollowUpPlanToFollowupplanViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Both views come from the subclass's lookup of the inflated tree; _localFieldCount is the
   * number of observable fields tracked.
   */
  public FragmentFollowUpPlanToFollowupplanViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of an inflated fragment_follow_up_plan_to_followupplan_view; the
   * default component is supplied.
   */
  public static FragmentFollowUpPlanToFollowupplanViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, if given, provides layout parameters; the inflated view joins root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentFollowUpPlanToFollowupplanViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowUpPlanToFollowupplanViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowUpPlanToFollowupplanViewBinding)bind(component, view, R.layout.fragment_follow_up_plan_to_followupplan_view);
  }

  @Deprecated
  @NonNull
  public static FragmentFollowUpPlanToFollowupplanViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentFollowUpPlanToFollowupplanViewBinding)inflateInternal(inflater, R.layout.fragment_follow_up_plan_to_followupplan_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned view to a
   * container.
   */
  @NonNull
  public static FragmentFollowUpPlanToFollowupplanViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowUpPlanToFollowupplanViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentFollowUpPlanToFollowupplanViewBinding)inflateInternal(inflater, R.layout.fragment_follow_up_plan_to_followupplan_view, null, false, component);
  }
}
