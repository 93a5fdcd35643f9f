/*
 * Typed view binding for the activity_main_ai layout, giving a TopBar and a FrameLayout named
 * containerWhatsappChat. Each static inflate or bind overload passes on to ViewDataBinding with
 * this layout id, using DataBindingUtil's default component when none is given.
 * ActivityMainAiBindingImpl fills both fields.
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

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_chat.R;

/**
 * Unlike the check-subordinate binding, the root view is not a public field here.
 */
public abstract class ActivityMainAiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerWhatsappChat;

  @NonNull
  public final TopBar topBar;

  /**
   * The fields are assigned once here and are final afterward.
   */
  public ActivityMainAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerWhatsappChat, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerWhatsappChat = containerWhatsappChat;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityMainAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to a parent; it goes through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the one below are the only places that name the layout id for inflation.
    return ViewDataBinding.<ActivityMainAiBinding>inflateInternal(inflater, R.layout.activity_main_ai, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view tree.
    return ViewDataBinding.<ActivityMainAiBinding>inflateInternal(inflater, R.layout.activity_main_ai, null, false, component);
  }

  public static ActivityMainAiBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainAiBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for activity_main_ai.
    return (ActivityMainAiBinding)bind(component, view, R.layout.activity_main_ai);
  }
}
