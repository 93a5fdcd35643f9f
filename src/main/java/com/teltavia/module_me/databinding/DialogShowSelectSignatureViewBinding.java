package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

/**
 * Binding for the dialog_show_select_signature_view layout. It has no views with an id that code
 * reads, so the binding holds only its root.
 */
public abstract class DialogShowSelectSignatureViewBinding extends ViewDataBinding {
  public DialogShowSelectSignatureViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogShowSelectSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowSelectSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowSelectSignatureViewBinding>inflateInternal(inflater, R.layout.dialog_show_select_signature_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowSelectSignatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowSelectSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<DialogShowSelectSignatureViewBinding>inflateInternal(inflater, R.layout.dialog_show_select_signature_view, null, false, component);
  }

  public static DialogShowSelectSignatureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowSelectSignatureViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_show_select_signature_view.
    return (DialogShowSelectSignatureViewBinding)bind(component, view, R.layout.dialog_show_select_signature_view);
  }
}
