/*
 * Gives typed access to four views of the activity_chat_history_record layout: a parent
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a TopBar. It inflates or attaches
 * bindings for that layout. Overloads without a component pass DataBindingUtil's default component
 * on to their deprecated twins. Those twins call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_chat_history_record. The concrete subclass supplies
 * the four views, in slot order, through the constructor.
 */
package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.common_im.R;

/**
 * Binding for the activity_chat_history_record layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivityChatHistoryRecordBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, like the other three view fields.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The parameter order matches the order in which the subclass passes slots 1 to 4, so a new view
   * field needs a new parameter here and a new slot there.
   */
  public ActivityChatHistoryRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llParent, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * This is the usual entry point when a parent is known. The default component is filled in here.
   */
  @NonNull
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root and the binding still wraps the
    // inflated layout. With false, root only lends layout params.
    return ViewDataBinding.<ActivityChatHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_chat_history_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityChatHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_chat_history_record, null, false, component);
  }

  /**
   * The view must already be an inflated activity_chat_history_record root, for example after
   * setContentView.
   */
  public static ActivityChatHistoryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatHistoryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_chat_history_record.
    return (ActivityChatHistoryRecordBinding)bind(component, view, R.layout.activity_chat_history_record);
  }
}
