/*
 * Exposes four typed views of R.layout.fragment_main_message_center: a TabLayout, two TextViews
 * and a NoScrollViewPager. It also offers the static entry points for creating a binding for that
 * layout. The inflate overloads use ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * FragmentMainMessageCenterBindingImpl supplies the views in field-name order.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.common_core.widget.NoScrollViewPager;
import com.teltavia.module_me.R;

public abstract class FragmentMainMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRightAllRead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. For
   * example, tabLayout comes before tvTitle even though tvTitle maps to an earlier slot.
   */
  public FragmentMainMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, TextView tvRightAllRead, TextView tvTitle,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvRightAllRead = tvRightAllRead;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, typed by the explicit type argument.
    return ViewDataBinding.<FragmentMainMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_main_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root the caller gets back is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false leave the root detached and without parent layout params.
    return ViewDataBinding.<FragmentMainMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_main_message_center, null, false, component);
  }

  public static FragmentMainMessageCenterBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast expects a view inflated from
    // R.layout.fragment_main_message_center.
    return (FragmentMainMessageCenterBinding)bind(component, view, R.layout.fragment_main_message_center);
  }
}
