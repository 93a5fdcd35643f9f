package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

/**
 * Binding for the activity_follow_up_plan_info layout. It holds 11 id'd views that code reads.
 */
public abstract class ActivityFollowUpPlanInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView expandView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final TextView tvCreateUser;

  @NonNull
  public final AppCompatTextView tvExecutor;

  @NonNull
  public final TextView tvFollowRoute;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPlanRoute;

  @NonNull
  public final TextView tvQzTime;

  @NonNull
  public final ViewPager viewPager;

  public ActivityFollowUpPlanInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expandView, TabLayout tabLayout, TopBar topBar, AppCompatTextView tvCreateTime,
      TextView tvCreateUser, AppCompatTextView tvExecutor, TextView tvFollowRoute,
      AppCompatTextView tvName, TextView tvPlanRoute, TextView tvQzTime, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandView = expandView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateUser = tvCreateUser;
    this.tvExecutor = tvExecutor;
    this.tvFollowRoute = tvFollowRoute;
    this.tvName = tvName;
    this.tvPlanRoute = tvPlanRoute;
    this.tvQzTime = tvQzTime;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFollowUpPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowUpPlanInfoBinding>inflateInternal(inflater, R.layout.activity_follow_up_plan_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowUpPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityFollowUpPlanInfoBinding>inflateInternal(inflater, R.layout.activity_follow_up_plan_info, null, false, component);
  }

  public static ActivityFollowUpPlanInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowUpPlanInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_follow_up_plan_info.
    return (ActivityFollowUpPlanInfoBinding)bind(component, view, R.layout.activity_follow_up_plan_info);
  }
}
