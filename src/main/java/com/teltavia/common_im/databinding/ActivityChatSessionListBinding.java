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
 * Binding for the activity_chat_session_list layout. It has no views with an id that code reads, so
 * the binding holds only its root.
 */
public abstract class ActivityChatSessionListBinding extends ViewDataBinding {
  public ActivityChatSessionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChatSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatSessionListBinding>inflateInternal(inflater, R.layout.activity_chat_session_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityChatSessionListBinding>inflateInternal(inflater, R.layout.activity_chat_session_list, null, false, component);
  }

  public static ActivityChatSessionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSessionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_chat_session_list.
    return (ActivityChatSessionListBinding)bind(component, view, R.layout.activity_chat_session_list);
  }
}
