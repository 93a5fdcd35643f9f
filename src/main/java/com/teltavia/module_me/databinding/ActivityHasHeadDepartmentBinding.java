/*
 * Declares the typed handle for the activity_has_head_department layout; recyclerView and topBar
 * are fixed at construction. The static inflate and bind methods are the ways to obtain an
 * instance. Overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the component-taking version, which hands the layout id to ViewDataBinding's
 * inflateInternal or bind and casts the result to this type.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_has_head_department layout. It holds 2 id'd views that code reads.
 */
public abstract class ActivityHasHeadDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the two views
   * are then assigned once to final fields.
   */
  public ActivityHasHeadDepartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityHasHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params, and the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHasHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHasHeadDepartmentBinding>inflateInternal(inflater, R.layout.activity_has_head_department, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHasHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload, so the resulting tree is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHasHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityHasHeadDepartmentBinding>inflateInternal(inflater, R.layout.activity_has_head_department, null, false, component);
  }

  public static ActivityHasHeadDepartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHasHeadDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_has_head_department.
    return (ActivityHasHeadDepartmentBinding)bind(component, view, R.layout.activity_has_head_department);
  }
}
