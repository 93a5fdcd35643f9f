/*
 * Holds typed references to ten views of the activity_face_book_leads_info layout. These include
 * an AppBarLayout, a CoordinatorLayout, a SmartRefreshLayout, a RecyclerView, a TopBar and five
 * text views. The fields are set once through the constructor and never change. Every static
 * factory reduces to one of two runtime calls, both keyed by the same layout id: inflateInternal
 * for a fresh tree and bind for an existing one.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityFaceBookLeadsInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvLeaveBz;

  @NonNull
  public final AppCompatTextView tvLeaveMessageMore;

  @NonNull
  public final AppCompatTextView tvLeaveName;

  @NonNull
  public final AppCompatTextView tvLeaveStartTime;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Parameters follow alphabetical field order, from appBarLayout to tvStatus. The implementing
   * class relies on this order when it casts its array slots.
   */
  public ActivityFaceBookLeadsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinator,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TopBar topBar,
      AppCompatTextView tvLeaveBz, AppCompatTextView tvLeaveMessageMore,
      AppCompatTextView tvLeaveName, AppCompatTextView tvLeaveStartTime,
      AppCompatTextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvLeaveBz = tvLeaveBz;
    this.tvLeaveMessageMore = tvLeaveMessageMore;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component. Pass a
    // non-null root so layout params are taken from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceBookLeadsInfoBinding>inflateInternal(inflater, R.layout.activity_face_book_leads_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params from a parent are not applied to the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceBookLeadsInfoBinding>inflateInternal(inflater, R.layout.activity_face_book_leads_info, null, false, component);
  }

  public static ActivityFaceBookLeadsInfoBinding bind(@NonNull View view) {
    // Reuses a view tree that is already inflated. The view must be the root of
    // activity_face_book_leads_info for the cast at the end to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceBookLeadsInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFaceBookLeadsInfoBinding)bind(component, view, R.layout.activity_face_book_leads_info);
  }
}
