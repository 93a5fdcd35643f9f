/*
 * Declares a typed binding for R.layout.activity_select_label that exposes its recycler view and
 * top bar as final fields. Both fields are assigned once in the constructor. Every static inflate
 * and bind overload ends in inflateInternal or the base bind with that layout ID. When the caller
 * gives no component, the overloads fill in DataBindingUtil's default one.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivitySelectLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * _localFieldCount goes to the base class and counts observed fields. The subclass shown passes
   * 0.
   */
  public ActivitySelectLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; root and attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null, following LayoutInflater's rules.
    return ViewDataBinding.<ActivitySelectLabelBinding>inflateInternal(inflater, R.layout.activity_select_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is left detached, and the caller must add it to
    // a view hierarchy itself.
    return ViewDataBinding.<ActivitySelectLabelBinding>inflateInternal(inflater, R.layout.activity_select_label, null, false, component);
  }

  public static ActivitySelectLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to activity_select_label; the layout ID is passed so the
    // base bind can choose the matching binding.
    return (ActivitySelectLabelBinding)bind(component, view, R.layout.activity_select_label);
  }
}
