/*
 * Typed handle to the activity_base_web_view layout that exposes its TopBar and the FrameLayout
 * with id web_view_root as final fields. The inflate overloads all end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, which build or
 * look up the concrete binding for this layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltavia.common_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.R;
import com.teltavia.common_core.widget.TopBar;

/**
 * Binding for the activity_base_web_view layout. It holds 2 id'd views that code reads.
 */
public abstract class ActivityBaseWebViewBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from binding slot 1, the view found by the top_bar id.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * Filled from binding slot 2, the view with id web_view_root.
   */
  @NonNull
  public final FrameLayout webViewRoot;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0.
   */
  public ActivityBaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBar topBar, FrameLayout webViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are already found before this runs, so the fields are set once and never change.
    this.topBar = topBar;
    this.webViewRoot = webViewRoot;
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is already added to root when the binding
    // returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseWebViewBinding>inflateInternal(inflater, R.layout.activity_base_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityBaseWebViewBinding>inflateInternal(inflater, R.layout.activity_base_web_view, null, false, component);
  }

  public static ActivityBaseWebViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; reuses the binding stored on it if one exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_base_web_view.
    return (ActivityBaseWebViewBinding)bind(component, view, R.layout.activity_base_web_view);
  }
}
