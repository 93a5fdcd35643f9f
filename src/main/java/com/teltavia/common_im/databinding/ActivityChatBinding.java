/*
 * Gives typed access to the TopBar in the activity_chat layout, and inflates or attaches bindings
 * for that layout. Each overload without a component passes DataBindingUtil's default component to
 * its deprecated twin. That twin hands R.layout.activity_chat to ViewDataBinding.inflateInternal,
 * or to ViewDataBinding.bind for the bind overloads. The concrete subclass fills topBar from the
 * views it finds in the layout.
 */
package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.common_im.R;

/**
 * Binding for the activity_chat layout. It holds 1 id'd view that code reads.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same view for as long as this
   * binding lives.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the concrete
   * subclass passes 0.
   */
  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params, and the
    // inflated view is not added to it.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from activity_chat, for example by
   * setContentView.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_chat.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
