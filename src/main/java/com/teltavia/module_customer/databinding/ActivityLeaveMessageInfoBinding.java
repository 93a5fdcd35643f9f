/*
 * Exposes the leave-message detail screen's binding as 14 final view fields: a tab layout, a top
 * bar, a view pager and eleven text views. The constructor sets them once. The static inflate
 * overloads create the layout and its binding together. The bind overloads attach a binding to a
 * root that already exists. Each overload without a component adds the default one and forwards to
 * its longer form, and the longer forms end in library calls that pick the concrete class by
 * layout resource.
 */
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
 * Binding for the activity_leave_message_info layout. It holds 14 id'd views that code reads.
 */
public abstract class ActivityLeaveMessageInfoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvLeaveBz;

  @NonNull
  public final TextView tvLeaveCode;

  @NonNull
  public final TextView tvLeaveEndTime;

  @NonNull
  public final TextView tvLeaveFwcs;

  @NonNull
  public final TextView tvLeaveFwxxzs;

  @NonNull
  public final TextView tvLeaveKfxxzs;

  @NonNull
  public final AppCompatTextView tvLeaveMessageMore;

  @NonNull
  public final AppCompatTextView tvLeaveName;

  @NonNull
  public final TextView tvLeaveNumber;

  @NonNull
  public final AppCompatTextView tvLeaveStartTime;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the concrete subclass with views from slots 1 to 14. The subclass's slot numbers
   * follow the same order as these parameters, so inserting a parameter means renumbering its
   * table.
   */
  public ActivityLeaveMessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TopBar topBar, AppCompatTextView tvLeaveBz, TextView tvLeaveCode,
      TextView tvLeaveEndTime, TextView tvLeaveFwcs, TextView tvLeaveFwxxzs, TextView tvLeaveKfxxzs,
      AppCompatTextView tvLeaveMessageMore, AppCompatTextView tvLeaveName, TextView tvLeaveNumber,
      AppCompatTextView tvLeaveStartTime, AppCompatTextView tvStatus, ViewPager viewPager) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvLeaveBz = tvLeaveBz;
    this.tvLeaveCode = tvLeaveCode;
    this.tvLeaveEndTime = tvLeaveEndTime;
    this.tvLeaveFwcs = tvLeaveFwcs;
    this.tvLeaveFwxxzs = tvLeaveFwxxzs;
    this.tvLeaveKfxxzs = tvLeaveKfxxzs;
    this.tvLeaveMessageMore = tvLeaveMessageMore;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveNumber = tvLeaveNumber;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvStatus = tvStatus;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so callers can use the three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library registered for that
    // resource. attachToRoot false leaves the parent as a source of layout params only.
    return ViewDataBinding.<ActivityLeaveMessageInfoBinding>inflateInternal(inflater, R.layout.activity_leave_message_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, forwarding with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityLeaveMessageInfoBinding>inflateInternal(inflater, R.layout.activity_leave_message_info, null, false, component);
  }

  public static ActivityLeaveMessageInfoBinding bind(@NonNull View view) {
    // Wraps a root that was inflated without data binding, so the views are not created twice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeaveMessageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_leave_message_info.
    return (ActivityLeaveMessageInfoBinding)bind(component, view, R.layout.activity_leave_message_info);
  }
}
