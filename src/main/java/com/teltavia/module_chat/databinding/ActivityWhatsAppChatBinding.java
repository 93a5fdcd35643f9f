/*
 * Typed view binding for the activity_whats_app_chat layout, giving the WhatsAppTopTitle header
 * and the FrameLayout containerWhatsappChat. The static inflate and bind overloads add
 * DataBindingUtil's default component when none is given, then call ViewDataBinding with this
 * layout id. A subclass fills the two final fields in its constructor.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.R;
import com.teltavia.module_chat.widget.WhatsAppTopTitle;

/**
 * Same shape as ActivityMainAiBinding, except that topBar is a WhatsAppTopTitle rather than a
 * TopBar.
 */
public abstract class ActivityWhatsAppChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerWhatsappChat;

  @NonNull
  public final WhatsAppTopTitle topBar;

  /**
   * The views are assigned once and cannot be changed afterward.
   */
  public ActivityWhatsAppChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerWhatsappChat, WhatsAppTopTitle topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerWhatsappChat = containerWhatsappChat;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot and root arguments go straight to ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ActivityWhatsAppChatBinding>inflateInternal(inflater, R.layout.activity_whats_app_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree has no parent.
    return ViewDataBinding.<ActivityWhatsAppChatBinding>inflateInternal(inflater, R.layout.activity_whats_app_chat, null, false, component);
  }

  public static ActivityWhatsAppChatBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsAppChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding for activity_whats_app_chat.
    return (ActivityWhatsAppChatBinding)bind(component, view, R.layout.activity_whats_app_chat);
  }
}
