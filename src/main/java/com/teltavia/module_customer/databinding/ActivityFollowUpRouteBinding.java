/*
 * Exposes the route screen's binding as four final view fields, which the constructor sets once.
 * It also provides static factories that either inflate the layout or wrap a root that is already
 * inflated. Each short overload adds the default binding component and calls the longer one. Every
 * path ends in the library's inflateInternal or bind, which build the concrete class registered
 * for this layout.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.teltavia.module_customer.R;

/**
 * Binding for the activity_follow_up_route layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivityFollowUpRouteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvIndex;

  /**
   * Only the concrete subclass calls this, passing the views found by id in the order of these
   * parameters.
   */
  public ActivityFollowUpRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLeft, AppCompatButton btnRight, MapView mapView, TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.mapView = mapView;
    this.tvIndex = tvIndex;
  }

  @NonNull
  public static ActivityFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated root
    // is added to it.
    return ViewDataBinding.<ActivityFollowUpRouteBinding>inflateInternal(inflater, R.layout.activity_follow_up_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityFollowUpRouteBinding>inflateInternal(inflater, R.layout.activity_follow_up_route, null, false, component);
  }

  public static ActivityFollowUpRouteBinding bind(@NonNull View view) {
    // Lets code that already holds the inflated root get a binding without inflating the layout
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowUpRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_follow_up_route.
    return (ActivityFollowUpRouteBinding)bind(component, view, R.layout.activity_follow_up_route);
  }
}
