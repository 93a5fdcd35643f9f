/*
 * Typed entry points for inflating activity_email_template, or attaching to a tree already
 * inflated from it, and for reaching its CustomViewPager and TabLayout. The constructor stores
 * both views once in final fields, so callers can use them as soon as inflate or bind returns.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those hand R.layout.activity_email_template to ViewDataBinding, which
 * builds the concrete binding registered for that layout.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_core.widget.CustomViewPager;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_email_template layout. It holds 2 id'd views that code reads.
 */
public abstract class ActivityEmailTemplateBinding extends ViewDataBinding {
  /**
   * The pager has the app's own CustomViewPager type, so its extra methods are reachable without a
   * cast.
   */
  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The pager comes before the tabs, and the concrete binding must pass them in that order.
   */
  public ActivityEmailTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager customViewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customViewPager = customViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityEmailTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding, so it must name the layout that declares both
    // ids.
    return ViewDataBinding.<ActivityEmailTemplateBinding>inflateInternal(inflater, R.layout.activity_email_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root's layout_ attributes wait until the caller adds it
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityEmailTemplateBinding>inflateInternal(inflater, R.layout.activity_email_template, null, false, component);
  }

  public static ActivityEmailTemplateBinding bind(@NonNull View view) {
    // Use this on a tree that was inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_email_template.
    return (ActivityEmailTemplateBinding)bind(component, view, R.layout.activity_email_template);
  }
}
