/*
 * Exposes the views of the activity_xun_pan_info layout as twelve final fields: a top bar, a
 * coordinator with an app bar, several text views, a follow view, and a tab layout with a view
 * pager. Static inflate and bind methods route through the data-binding runtime. The runtime
 * builds the concrete subclass, which finds each view by id and hands them all to the constructor
 * in one call. Inflating creates a new view tree, while binding wraps one that already exists, and
 * both paths end in the same constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.InfoFollowView;

public abstract class ActivityXunPanInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final InfoFollowView followView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final DrawableTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvHead;

  @NonNull
  public final AppCompatTextView tvProductType;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvWay;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow alphabetical field order, not layout order; the six text views share one
   * type, so swapping two of those arguments still compiles but binds the wrong view to a field.
   */
  public ActivityXunPanInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinator, InfoFollowView followView,
      TabLayout tabLayout, TopBar topBar, DrawableTextView tvCustomer, AppCompatTextView tvFrom,
      AppCompatTextView tvHead, AppCompatTextView tvProductType, AppCompatTextView tvStatus,
      AppCompatTextView tvWay, ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass shown passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.followView = followView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCustomer = tvCustomer;
    this.tvFrom = tvFrom;
    this.tvHead = tvHead;
    this.tvProductType = tvProductType;
    this.tvStatus = tvStatus;
    this.tvWay = tvWay;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityXunPanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so results match the four-argument overload called
    // with that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXunPanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXunPanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the new tree's root; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<ActivityXunPanInfoBinding>inflateInternal(inflater, R.layout.activity_xun_pan_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityXunPanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root has no container layout params and stays detached until the
    // caller adds it.
    return ViewDataBinding.<ActivityXunPanInfoBinding>inflateInternal(inflater, R.layout.activity_xun_pan_info, null, false, component);
  }

  @NonNull
  public static ActivityXunPanInfoBinding bind(@NonNull View view) {
    // For a tree already built from activity_xun_pan_info; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXunPanInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and layout id to the runtime and narrows the returned binding to this type.
    return (ActivityXunPanInfoBinding)bind(component, view, R.layout.activity_xun_pan_info);
  }
}
