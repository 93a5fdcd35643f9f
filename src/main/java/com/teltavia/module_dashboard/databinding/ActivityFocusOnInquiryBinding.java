/*
 * Gives typed access to the TabLayout of the activity_focus_on_inquiry layout. Each inflate and
 * bind path reaches ViewDataBinding, which creates the concrete subclass and fills the field
 * through the constructor. Paths without a component fall back on DataBindingUtil's default
 * component.
 */
package com.teltavia.module_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.module_dashboard.R;

/**
 * Binding for the activity_focus_on_inquiry layout. It holds 1 id'd view that code reads.
 */
public abstract class ActivityFocusOnInquiryBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Accepts the single tab layout; the local field count is passed unchanged to the base class.
   */
  public ActivityFocusOnInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    // Must come before the field is set, per Java's constructor rules.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityFocusOnInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the result is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFocusOnInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even without attaching, a non-null root supplies layout params to the inflated root.
    return ViewDataBinding.<ActivityFocusOnInquiryBinding>inflateInternal(inflater, R.layout.activity_focus_on_inquiry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFocusOnInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFocusOnInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityFocusOnInquiryBinding>inflateInternal(inflater, R.layout.activity_focus_on_inquiry, null, false, component);
  }

  public static ActivityFocusOnInquiryBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a fresh one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFocusOnInquiryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_focus_on_inquiry.
    return (ActivityFocusOnInquiryBinding)bind(component, view, R.layout.activity_focus_on_inquiry);
  }
}
