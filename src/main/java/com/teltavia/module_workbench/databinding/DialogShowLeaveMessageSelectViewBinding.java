/*
 * Provides factory methods for dialog_show_leave_message_select_view bindings, which carry no
 * typed view fields. Each inflate overload without a component passes DataBindingUtil's default
 * component on. The deprecated overloads give this layout's resource id to inflateInternal, and
 * bind does the same through the base bind. The class of the returned object is chosen by the
 * layout id, so callers get the concrete subclass behind this abstract type.
 */
package com.teltavia.module_workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_workbench.R;

/**
 * Binding for the dialog_show_leave_message_select_view layout. It has no views with an id that
 * code reads, so the binding holds only its root.
 */
public abstract class DialogShowLeaveMessageSelectViewBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count go up to ViewDataBinding; with no variables, the
   * subclass passes 0.
   */
  public DialogShowLeaveMessageSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the new view is added to root; with false, it only takes root's layout
   * parameters.
   */
  @NonNull
  public static DialogShowLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowLeaveMessageSelectViewBinding>inflateInternal(inflater, R.layout.dialog_show_leave_message_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowLeaveMessageSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<DialogShowLeaveMessageSelectViewBinding>inflateInternal(inflater, R.layout.dialog_show_leave_message_select_view, null, false, component);
  }

  /**
   * Builds a binding for an already inflated root of this layout, using the default component.
   */
  public static DialogShowLeaveMessageSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowLeaveMessageSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_show_leave_message_select_view.
    return (DialogShowLeaveMessageSelectViewBinding)bind(component, view, R.layout.dialog_show_leave_message_select_view);
  }
}
