/*
 * Declares a typed binding for R.layout.activity_select_location with eight final view fields,
 * including a Baidu MapView, a SmartRefreshLayout and a RecyclerView. The constructor assigns each
 * field once. The static inflate and bind overloads resolve that layout ID through inflateInternal
 * or the base bind. Overloads without a component argument supply DataBindingUtil's default
 * component.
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
import com.teltavia.common_core.widget.MergerStatus;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivitySelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Holds the Baidu map widget from the layout; this class only exposes it and calls none of its
   * methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MergerStatus mergerStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters are in alphabetical order of field name, which is why the subclass passes slots out
   * of numeric order.
   */
  public ActivitySelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLocation, LinearLayout llSearch, MapView mapView,
      MergerStatus mergerStatus, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TopBar topBar, TextView tvSearch) {
    // Runs first because Java requires the superclass constructor before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.llSearch = llSearch;
    this.mapView = mapView;
    this.mergerStatus = mergerStatus;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot is ignored and the view is returned detached, following
    // LayoutInflater's rules.
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must place the returned root into a hierarchy itself.
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, null, false, component);
  }

  public static ActivitySelectLocationBinding bind(@NonNull View view) {
    // Uses the default component, matching what the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to activity_select_location; the layout ID is what the
    // base bind uses to pick the binding.
    return (ActivitySelectLocationBinding)bind(component, view, R.layout.activity_select_location);
  }
}
