package com.teltavia.common_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.R;

/**
 * Binding for the dialog_show_crm_filter_select layout. It has no views with an id that code reads,
 * so the binding holds only its root.
 */
public abstract class DialogShowCrmFilterSelectBinding extends ViewDataBinding {
  public DialogShowCrmFilterSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogShowCrmFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowCrmFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowCrmFilterSelectBinding>inflateInternal(inflater, R.layout.dialog_show_crm_filter_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowCrmFilterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowCrmFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<DialogShowCrmFilterSelectBinding>inflateInternal(inflater, R.layout.dialog_show_crm_filter_select, null, false, component);
  }

  public static DialogShowCrmFilterSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowCrmFilterSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_show_crm_filter_select.
    return (DialogShowCrmFilterSelectBinding)bind(component, view, R.layout.dialog_show_crm_filter_select);
  }
}
