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
 * Binding for the base_dialog_select_view layout. It has no views with an id that code reads, so
 * the binding holds only its root.
 */
public abstract class BaseDialogSelectViewBinding extends ViewDataBinding {
  public BaseDialogSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseDialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogSelectViewBinding>inflateInternal(inflater, R.layout.base_dialog_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<BaseDialogSelectViewBinding>inflateInternal(inflater, R.layout.base_dialog_select_view, null, false, component);
  }

  public static BaseDialogSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of base_dialog_select_view.
    return (BaseDialogSelectViewBinding)bind(component, view, R.layout.base_dialog_select_view);
  }
}
