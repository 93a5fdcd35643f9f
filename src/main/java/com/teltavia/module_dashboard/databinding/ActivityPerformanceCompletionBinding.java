/*
 * Gives typed access to the TabLayout of the activity_performance_completion layout. All inflate
 * and bind overloads hand off to ViewDataBinding, which builds the concrete subclass and passes
 * the tab layout into the constructor. When no component is given, DataBindingUtil's default
 * component is used.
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
 * Binding for the activity_performance_completion layout. It holds 1 id'd view that code reads.
 */
public abstract class ActivityPerformanceCompletionBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so every read returns the same TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Takes the one id'd view; the local field count is forwarded to the base class.
   */
  public ActivityPerformanceCompletionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout) {
    // Runs before the field assignment, as Java requires of a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityPerformanceCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated root whether or not it is attached.
    return ViewDataBinding.<ActivityPerformanceCompletionBinding>inflateInternal(inflater, R.layout.activity_performance_completion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerformanceCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityPerformanceCompletionBinding>inflateInternal(inflater, R.layout.activity_performance_completion, null, false, component);
  }

  public static ActivityPerformanceCompletionBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerformanceCompletionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_performance_completion.
    return (ActivityPerformanceCompletionBinding)bind(component, view, R.layout.activity_performance_completion);
  }
}
