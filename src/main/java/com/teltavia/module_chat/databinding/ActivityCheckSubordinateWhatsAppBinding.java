/*
 * Typed view binding for the activity_check_subordinate_whats_app layout, giving its root
 * LinearLayout, a TopBar, a SmartRefreshLayout and a RecyclerView as final fields. Each static
 * inflate or bind call passes on to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, using DataBindingUtil's default component when none is given. The concrete
 * subclass ActivityCheckSubordinateWhatsAppBindingImpl fills the fields from the mapped views.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_chat.R;

/**
 * Abstract; an instance comes from the static inflate or bind methods, and each field refers to a
 * view in the bound hierarchy.
 */
public abstract class ActivityCheckSubordinateWhatsAppBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the Impl subclass passes 0.
   */
  public ActivityCheckSubordinateWhatsAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityCheckSubordinateWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and calls the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckSubordinateWhatsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to a parent; it goes through the two-argument overload, which passes a null
    // root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckSubordinateWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, and both name the same layout id.
    return ViewDataBinding.<ActivityCheckSubordinateWhatsAppBinding>inflateInternal(inflater, R.layout.activity_check_subordinate_whats_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckSubordinateWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the binding's root without adding it to any
    // parent.
    return ViewDataBinding.<ActivityCheckSubordinateWhatsAppBinding>inflateInternal(inflater, R.layout.activity_check_subordinate_whats_app, null, false, component);
  }

  public static ActivityCheckSubordinateWhatsAppBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckSubordinateWhatsAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type; ViewDataBinding.bind checks the view against the given
    // layout id.
    return (ActivityCheckSubordinateWhatsAppBinding)bind(component, view, R.layout.activity_check_subordinate_whats_app);
  }
}
