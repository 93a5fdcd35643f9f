/*
 * Typed handle for the activity_add_follow_up_plan layout, exposing its top bar, refresh container
 * and list as final fields. Callers get one either from an inflate method, which builds the view
 * tree from the layout resource, or from bind, which wraps a tree that already exists. Both routes
 * go through ViewDataBinding with this layout's resource id, and a concrete subclass supplies the
 * resolved views to the constructor. Overloads that take no component pass DataBindingUtil's
 * default component.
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
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityAddFollowUpPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The base class records the component, root and local field count first; the three views arrive
   * already looked up from the inflated tree.
   */
  public ActivityAddFollowUpPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityAddFollowUpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFollowUpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed: the layout is then inflated without parent layout parameters, and
    // attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFollowUpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityAddFollowUpPlanBinding>inflateInternal(inflater, R.layout.activity_add_follow_up_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddFollowUpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFollowUpPlanBinding>inflateInternal(inflater, R.layout.activity_add_follow_up_plan, null, false, component);
  }

  public static ActivityAddFollowUpPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFollowUpPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_add_follow_up_plan.
    return (ActivityAddFollowUpPlanBinding)bind(component, view, R.layout.activity_add_follow_up_plan);
  }
}
