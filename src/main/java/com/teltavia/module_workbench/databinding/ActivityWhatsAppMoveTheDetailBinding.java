/*
 * Gives typed access to the RecyclerView, SmartRefreshLayout and TopBar of
 * activity_whats_app_move_the_detail, with factories that inflate or bind that layout. Overloads
 * without a component fill in DataBindingUtil's default component and call their deprecated twins.
 * Those twins give this layout's resource id to inflateInternal or to the base bind.
 * ActivityWhatsAppMoveTheDetailBindingImpl locates the three views and hands them to the
 * constructor, after which the fields never change.
 */
package com.teltavia.module_workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_workbench.R;

/**
 * Binding for the activity_whats_app_move_the_detail layout. It holds 3 id'd views that code reads.
 */
public abstract class ActivityWhatsAppMoveTheDetailBinding extends ViewDataBinding {
  /**
   * This is set once from the constructor's argument and never reassigned, like the two fields
   * below.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field table with it; the
   * Impl passes 0.
   */
  public ActivityWhatsAppMoveTheDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root is used only to build
   * its layout parameters.
   */
  @NonNull
  public static ActivityWhatsAppMoveTheDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppMoveTheDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class that inflateInternal returns.
    return ViewDataBinding.<ActivityWhatsAppMoveTheDetailBinding>inflateInternal(inflater, R.layout.activity_whats_app_move_the_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhatsAppMoveTheDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppMoveTheDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityWhatsAppMoveTheDetailBinding>inflateInternal(inflater, R.layout.activity_whats_app_move_the_detail, null, false, component);
  }

  public static ActivityWhatsAppMoveTheDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsAppMoveTheDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_whats_app_move_the_detail.
    return (ActivityWhatsAppMoveTheDetailBinding)bind(component, view, R.layout.activity_whats_app_move_the_detail);
  }
}
