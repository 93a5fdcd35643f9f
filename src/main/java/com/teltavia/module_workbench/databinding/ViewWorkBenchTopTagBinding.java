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
 * Binding for the view_work_bench_top_tag layout. It has no views with an id that code reads, so
 * the binding holds only its root.
 */
public abstract class ViewWorkBenchTopTagBinding extends ViewDataBinding {
  public ViewWorkBenchTopTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewWorkBenchTopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchTopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWorkBenchTopTagBinding>inflateInternal(inflater, R.layout.view_work_bench_top_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkBenchTopTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBenchTopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ViewWorkBenchTopTagBinding>inflateInternal(inflater, R.layout.view_work_bench_top_tag, null, false, component);
  }

  public static ViewWorkBenchTopTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkBenchTopTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_work_bench_top_tag.
    return (ViewWorkBenchTopTagBinding)bind(component, view, R.layout.view_work_bench_top_tag);
  }
}
