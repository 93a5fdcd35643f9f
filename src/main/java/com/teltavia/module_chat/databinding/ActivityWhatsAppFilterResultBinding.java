/*
 * Declares the typed view fields for activity_whats_app_filter_result and the static ways to get a
 * binding. The inflate overloads build a new view tree from the layout, and bind wraps a tree that
 * already exists. Overloads without a component parameter pass DataBindingUtil's default component
 * to the deprecated ones that take it. Every path ends in inflateInternal or bind of
 * ViewDataBinding, whose result is cast to this type, with tabLayout and viewPager filled in.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.module_chat.R;

/**
 * Binding for the activity_whats_app_filter_result layout. It holds 2 id'd views that code reads.
 */
public abstract class ActivityWhatsAppFilterResultBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view fields are final and set only here, so a binding keeps pointing at the views of the
   * tree it was made for.
   */
  public ActivityWhatsAppFilterResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true the new tree is added to root. Otherwise root only supplies the layout
   * params for the tree's root view, and a null root supplies none.
   */
  @NonNull
  public static ActivityWhatsAppFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All the inflate overloads meet here, with the layout id fixed to this binding's layout.
   */
  @NonNull
  @Deprecated
  public static ActivityWhatsAppFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWhatsAppFilterResultBinding>inflateInternal(inflater, R.layout.activity_whats_app_filter_result, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityWhatsAppFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityWhatsAppFilterResultBinding>inflateInternal(inflater, R.layout.activity_whats_app_filter_result, null, false, component);
  }

  /**
   * Shortcut for the deprecated overload with the default component.
   */
  public static ActivityWhatsAppFilterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsAppFilterResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_whats_app_filter_result.
    return (ActivityWhatsAppFilterResultBinding)bind(component, view, R.layout.activity_whats_app_filter_result);
  }
}
