package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_im.R;

/**
 * Binding for the fragment_chat_child_view layout. It has no views with an id that code reads, so
 * the binding holds only its root.
 */
public abstract class FragmentChatChildViewBinding extends ViewDataBinding {
  public FragmentChatChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChatChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatChildViewBinding>inflateInternal(inflater, R.layout.fragment_chat_child_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentChatChildViewBinding>inflateInternal(inflater, R.layout.fragment_chat_child_view, null, false, component);
  }

  public static FragmentChatChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatChildViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_chat_child_view.
    return (FragmentChatChildViewBinding)bind(component, view, R.layout.fragment_chat_child_view);
  }
}
