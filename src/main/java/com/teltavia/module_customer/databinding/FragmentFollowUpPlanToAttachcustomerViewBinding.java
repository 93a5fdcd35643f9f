/*
 * Gives typed access to a RecyclerView, a SmartRefreshLayout and a TextView from the
 * fragment_follow_up_plan_to_attachcustomer_view layout, together with static ways to create the
 * binding. The inflate overloads inflate the layout through inflateInternal, and the bind
 * overloads attach a binding to a tree that is already inflated. Overloads that omit the component
 * use DataBindingUtil's default component and forward to the forms that take one. The subclass
 * provides the views once at construction, and they stay in final fields for the rest of the
 * binding's life.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_customer.R;

public abstract class FragmentFollowUpPlanToAttachcustomerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvProgress;

  /**
   * Views arrive already located by the subclass; 0 is passed as the local field count because
   * nothing observable is tracked.
   */
  public FragmentFollowUpPlanToAttachcustomerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvProgress = tvProgress;
  }

  /**
   * The view must be the root of an inflated fragment_follow_up_plan_to_attachcustomer_view; the
   * default component is used.
   */
  public static FragmentFollowUpPlanToAttachcustomerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, root only lends its layout parameters; with true,
   * the view is added to root.
   */
  @NonNull
  public static FragmentFollowUpPlanToAttachcustomerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowUpPlanToAttachcustomerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowUpPlanToAttachcustomerViewBinding)bind(component, view, R.layout.fragment_follow_up_plan_to_attachcustomer_view);
  }

  @Deprecated
  @NonNull
  public static FragmentFollowUpPlanToAttachcustomerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentFollowUpPlanToAttachcustomerViewBinding)inflateInternal(inflater, R.layout.fragment_follow_up_plan_to_attachcustomer_view, root, attachToRoot, component);
  }

  /**
   * Uses a null parent without attaching, so the returned view has no parent until the caller adds
   * it.
   */
  @NonNull
  public static FragmentFollowUpPlanToAttachcustomerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowUpPlanToAttachcustomerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentFollowUpPlanToAttachcustomerViewBinding)inflateInternal(inflater, R.layout.fragment_follow_up_plan_to_attachcustomer_view, null, false, component);
  }
}
