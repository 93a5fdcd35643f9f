/*
 * Declares the typed view fields for activity_whats_app_historical_account, a search box and a
 * list, along with the static ways to obtain the binding. The inflate overloads create a new view
 * tree from the layout, and bind wraps a tree that already exists. Overloads without a component
 * parameter fill in DataBindingUtil's default component and forward to the deprecated ones that
 * take it. Each path ends in inflateInternal or bind of ViewDataBinding, and the result is cast to
 * this type with etSearch and recyclerView already set.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_chat.R;

/**
 * Binding for the activity_whats_app_historical_account layout. It holds 2 id'd views that code
 * reads.
 */
public abstract class ActivityWhatsAppHistoricalAccountBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view fields are final and assigned only here, so they stay tied to the tree this binding
   * was made for.
   */
  public ActivityWhatsAppHistoricalAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the new tree to root. With false, root only provides the layout params
   * for the tree's root view, and a null root provides none.
   */
  @NonNull
  public static ActivityWhatsAppHistoricalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload arrives here, with this binding's layout id fixed.
   */
  @NonNull
  @Deprecated
  public static ActivityWhatsAppHistoricalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWhatsAppHistoricalAccountBinding>inflateInternal(inflater, R.layout.activity_whats_app_historical_account, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityWhatsAppHistoricalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsAppHistoricalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityWhatsAppHistoricalAccountBinding>inflateInternal(inflater, R.layout.activity_whats_app_historical_account, null, false, component);
  }

  /**
   * Shortcut for the deprecated overload with the default component.
   */
  public static ActivityWhatsAppHistoricalAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsAppHistoricalAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_whats_app_historical_account.
    return (ActivityWhatsAppHistoricalAccountBinding)bind(component, view, R.layout.activity_whats_app_historical_account);
  }
}
