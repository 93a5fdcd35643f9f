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
 * Binding for the view_work_bench_chat_remind layout. It has no views with an id that code reads,
 * so the binding holds only its root.
 */
public abstract class ViewWorkBenchChatRemindBinding extends ViewDataBinding {
  public ViewWorkBenchChatRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWorkBenchChatRemindBinding>inflateInternal(inflater, R.layout.view_work_bench_chat_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ViewWorkBenchChatRemindBinding>inflateInternal(inflater, R.layout.view_work_bench_chat_remind, null, false, component);
  }

  public static ViewWorkBenchChatRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkBenchChatRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_work_bench_chat_remind.
    return (ViewWorkBenchChatRemindBinding)bind(component, view, R.layout.view_work_bench_chat_remind);
  }
}
