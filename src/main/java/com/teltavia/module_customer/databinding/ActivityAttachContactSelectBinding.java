/*
 * Typed handle for the activity_attach_contact_select layout, exposing a top bar, a
 * SmartRefreshLayout container and a RecyclerView as final fields. Instances are made by inflate,
 * which builds a fresh view tree, or by bind, which wraps a tree that was already inflated. Both
 * paths call into ViewDataBinding with this layout's resource id, and the concrete subclass
 * resolves each view before the constructor stores it. Overloads without a component argument fill
 * it from DataBindingUtil's default component.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityAttachContactSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The base class takes the component, root and local field count, and the three views are then
   * kept unchanged.
   */
  public ActivityAttachContactSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityAttachContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttachContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed, and attachToRoot then has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttachContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_attach_contact_select; with root non-null and attachToRoot true, the tree
    // joins root, otherwise root gives only layout parameters.
    return ViewDataBinding.<ActivityAttachContactSelectBinding>inflateInternal(inflater, R.layout.activity_attach_contact_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAttachContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAttachContactSelectBinding>inflateInternal(inflater, R.layout.activity_attach_contact_select, null, false, component);
  }

  public static ActivityAttachContactSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttachContactSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from activity_attach_contact_select.
    return (ActivityAttachContactSelectBinding)bind(component, view, R.layout.activity_attach_contact_select);
  }
}
