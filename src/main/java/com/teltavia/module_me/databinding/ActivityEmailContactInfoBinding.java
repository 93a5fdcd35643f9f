/*
 * Holds one final reference for each view with an id in the activity_email_contact_info layout: a
 * CoordinatorLayout with an AppBarLayout, a TabLayout and a ViewPager, plus image and text views.
 * The static inflate and bind variants all end in ViewDataBinding.inflateInternal or bind with
 * that layout id. The variants without a component argument pass DataBindingUtil's default
 * component. The concrete subclass supplies the located views through the constructor, in its
 * parameter order.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEmailContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final DrawableTextView dtvDepartmentGroup;

  @NonNull
  public final DrawableTextView dtvEmail;

  @NonNull
  public final DrawableTextView dtvName;

  @NonNull
  public final DrawableTextView dtvTel;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the alphabetical field order, and the subclass fills them by position, so
   * both lists must change together.
   */
  public ActivityEmailContactInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinator,
      CircleImageView cvHead, DrawableTextView dtvDepartmentGroup, DrawableTextView dtvEmail,
      DrawableTextView dtvName, DrawableTextView dtvTel, ImageView ivEnter,
      AppCompatImageView ivLeft, LinearLayout llFinish, LinearLayout llName, TabLayout tabLayout,
      TextView tvHead, TextView tvTopLeft, ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.cvHead = cvHead;
    this.dtvDepartmentGroup = dtvDepartmentGroup;
    this.dtvEmail = dtvEmail;
    this.dtvName = dtvName;
    this.dtvTel = dtvTel;
    this.ivEnter = ivEnter;
    this.ivLeft = ivLeft;
    this.llFinish = llFinish;
    this.llName = llName;
    this.tabLayout = tabLayout;
    this.tvHead = tvHead;
    this.tvTopLeft = tvTopLeft;
    this.viewPager = viewPager;
  }

  /**
   * Passing root gives the inflated layout its layout params from that parent; it is attached only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; callers choose only the parent, attachment and component.
    return ViewDataBinding.<ActivityEmailContactInfoBinding>inflateInternal(inflater, R.layout.activity_email_contact_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the caller to attach
   * binding.getRoot().
   */
  @NonNull
  public static ActivityEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailContactInfoBinding>inflateInternal(inflater, R.layout.activity_email_contact_info, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_email_contact_info rather than inflating
   * again.
   */
  public static ActivityEmailContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailContactInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes bind returned this layout's binding type for the given view.
    return (ActivityEmailContactInfoBinding)bind(component, view, R.layout.activity_email_contact_info);
  }
}
