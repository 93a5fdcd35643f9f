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
 * Binding for the view_work_bench_ai_view layout. It has no views with an id that code reads, so
 * the binding holds only its root.
 */
public abstract class ViewWorkBenchAiViewBinding extends ViewDataBinding {
  public ViewWorkBenchAiViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewWorkBenchAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWorkBenchAiViewBinding>inflateInternal(inflater, R.layout.view_work_bench_ai_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkBenchAiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ViewWorkBenchAiViewBinding>inflateInternal(inflater, R.layout.view_work_bench_ai_view, null, false, component);
  }

  public static ViewWorkBenchAiViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkBenchAiViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_work_bench_ai_view.
    return (ViewWorkBenchAiViewBinding)bind(component, view, R.layout.view_work_bench_ai_view);
  }
}
