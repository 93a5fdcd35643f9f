package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_im.R;

/**
 * Binding for the activity_see_visitors_dynamic layout. It has no views with an id that code reads,
 * so the binding holds only its root.
 */
public abstract class ActivitySeeVisitorsDynamicBinding extends ViewDataBinding {
  public ActivitySeeVisitorsDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySeeVisitorsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeVisitorsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeVisitorsDynamicBinding>inflateInternal(inflater, R.layout.activity_see_visitors_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeeVisitorsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeVisitorsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySeeVisitorsDynamicBinding>inflateInternal(inflater, R.layout.activity_see_visitors_dynamic, null, false, component);
  }

  public static ActivitySeeVisitorsDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeeVisitorsDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_see_visitors_dynamic.
    return (ActivitySeeVisitorsDynamicBinding)bind(component, view, R.layout.activity_see_visitors_dynamic);
  }
}
