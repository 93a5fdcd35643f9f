/*
 * Holds typed references to the two id'd views of activity_select_head_department and creates
 * instances of itself. inflate makes a new tree from that layout, and bind attaches to a root that
 * is already inflated. The short overloads supply DataBindingUtil's default component, then defer
 * to the deprecated overloads. Those overloads pass the layout id on to ViewDataBinding. The
 * TopBar and DrawableTextView fields are fixed once the constructor returns.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_select_head_department layout. It holds 2 id'd views that code reads.
 */
public abstract class ActivitySelectHeadDepartmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id top_bar.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * Filled from the view with id tv_select_number.
   */
  @NonNull
  public final DrawableTextView tvSelectNumber;

  /**
   * A subclass passes the two views after casting them; _localFieldCount counts the observable
   * fields to watch.
   */
  public ActivitySelectHeadDepartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopBar topBar, DrawableTextView tvSelectNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.tvSelectNumber = tvSelectNumber;
  }

  @NonNull
  public static ActivitySelectHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned root must be added by the caller, and root only
    // supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout id so the new tree yields this binding type.
    return ViewDataBinding.<ActivitySelectHeadDepartmentBinding>inflateInternal(inflater, R.layout.activity_select_head_department, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectHeadDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySelectHeadDepartmentBinding>inflateInternal(inflater, R.layout.activity_select_head_department, null, false, component);
  }

  public static ActivitySelectHeadDepartmentBinding bind(@NonNull View view) {
    // Fills in the default component for the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectHeadDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_select_head_department.
    return (ActivitySelectHeadDepartmentBinding)bind(component, view, R.layout.activity_select_head_department);
  }
}
