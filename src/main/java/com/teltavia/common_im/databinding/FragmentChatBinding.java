/*
 * Gives typed access to the ChatBottomView in the fragment_chat layout, and inflates or attaches
 * bindings for that layout. Overloads without a component fill in DataBindingUtil's default
 * component and call their deprecated twins. Those twins pass R.layout.fragment_chat to
 * ViewDataBinding.inflateInternal or to ViewDataBinding.bind. The concrete subclass supplies
 * chatBottomView from slot 1 of the views it maps.
 */
package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.widget.ChatBottomView;

/**
 * Binding for the fragment_chat layout. It holds 1 id'd view that code reads.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it refers to the same view for as long as the
   * binding lives.
   */
  @NonNull
  public final ChatBottomView chatBottomView;

  /**
   * The subclass passes 0 for _localFieldCount because the layout observes no fields.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatBottomView chatBottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomView = chatBottomView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual call from a fragment's onCreateView, with the container as root and
    // attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root joins root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_chat layout.
   */
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_chat.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
