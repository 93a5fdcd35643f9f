/*
 * Gives code typed access to the workbench screen's views. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the binding and hands the views it finds to
 * the constructor, where they are stored once in final fields. The overloads without a component
 * fill it in from DataBindingUtil.getDefaultComponent() and then call the overloads that take one.
 */
package com.teltavia.module_workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_workbench.R;
import com.teltavia.module_workbench.widget.WorkbenchAiView;
import com.teltavia.module_workbench.widget.WorkbenchApplicationView;
import com.teltavia.module_workbench.widget.WorkbenchChatRemindView;
import com.teltavia.module_workbench.widget.WorkbenchToDoView;
import com.teltavia.module_workbench.widget.WorkbenchTopTagView;

/**
 * Binding for the fragment_main_workbench layout. It holds 8 id'd views that code reads.
 */
public abstract class FragmentMainWorkbenchBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set only in the constructor, so it keeps pointing at the view
   * in the tree this binding was made for.
   */
  @NonNull
  public final WorkbenchAiView aiView;

  @NonNull
  public final WorkbenchApplicationView applicationView;

  @NonNull
  public final WorkbenchToDoView benchTodoView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final WorkbenchChatRemindView remindView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WorkbenchTopTagView topTagView;

  @NonNull
  public final DragView workBenchDragview;

  /**
   * _localFieldCount is how many observable fields the binding watches;
   * FragmentMainWorkbenchBindingImpl passes 0 and supplies the eight views in this parameter
   * order.
   */
  public FragmentMainWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WorkbenchAiView aiView, WorkbenchApplicationView applicationView,
      WorkbenchToDoView benchTodoView, LinearLayout llSearch, WorkbenchChatRemindView remindView,
      SmartRefreshLayout smartRefreshLayout, WorkbenchTopTagView topTagView,
      DragView workBenchDragview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiView = aiView;
    this.applicationView = applicationView;
    this.benchTodoView = benchTodoView;
    this.llSearch = llSearch;
    this.remindView = remindView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topTagView = topTagView;
    this.workBenchDragview = workBenchDragview;
  }

  @NonNull
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout params to the new tree, and attachToRoot decides whether the tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns its binding, typed by the generic
    // argument.
    return ViewDataBinding.<FragmentMainWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_main_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentMainWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_main_workbench, null, false, component);
  }

  public static FragmentMainWorkbenchBinding bind(@NonNull View view) {
    // Builds a binding for a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_main_workbench.
    return (FragmentMainWorkbenchBinding)bind(component, view, R.layout.fragment_main_workbench);
  }
}
