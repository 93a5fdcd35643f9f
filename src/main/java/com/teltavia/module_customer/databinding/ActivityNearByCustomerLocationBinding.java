/*
 * Declares the seven typed view handles for the nearby-customer location layout, including its map
 * view, plus the static ways to obtain a binding for it. Each inflate overload reaches
 * inflateInternal with this layout's id, and each bind overload reaches the base bind with the
 * same id. The forms without a component use DataBindingUtil's default one. The concrete class
 * passes the views it found by id to the constructor in field order.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_customer.R;

/**
 * Binding for the activity_near_by_customer_location layout. It holds 7 id'd views that code
 * reads.
 */
public abstract class ActivityNearByCustomerLocationBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it keeps pointing at the view found
   * when the binding was built.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSortName;

  /**
   * Parameter order must match the casts in the concrete class, which passes bindings[1] to
   * bindings[7] in this order.
   */
  public ActivityNearByCustomerLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivArrow, AppCompatImageView ivLocation, LinearLayout llSort, MapView mapView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tvSortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.llSort = llSort;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSortName = tvSortName;
  }

  @NonNull
  public static ActivityNearByCustomerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set. With
    // attachToRoot true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearByCustomerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal builds for this layout, cast to this type.
    return ViewDataBinding.<ActivityNearByCustomerLocationBinding>inflateInternal(inflater, R.layout.activity_near_by_customer_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearByCustomerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, as in the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearByCustomerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityNearByCustomerLocationBinding>inflateInternal(inflater, R.layout.activity_near_by_customer_location, null, false, component);
  }

  public static ActivityNearByCustomerLocationBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearByCustomerLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_near_by_customer_location.
    return (ActivityNearByCustomerLocationBinding)bind(component, view, R.layout.activity_near_by_customer_location);
  }
}
