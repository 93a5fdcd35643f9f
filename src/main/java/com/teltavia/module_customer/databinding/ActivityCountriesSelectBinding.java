/*
 * Holds typed references to the search field, list and top bar of the activity_countries_select
 * layout, with static factories that create an instance from an inflater or an existing view.
 * Every inflate overload ends in inflateInternal with the layout id, and every bind overload ends
 * in ViewDataBinding.bind with the same id. Callers reach the views through the final fields
 * instead of looking them up by id.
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

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityCountriesSelectBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * Passes the component, root view and count of observed local fields to ViewDataBinding, then
   * keeps the three views for the life of the binding.
   */
  public ActivityCountriesSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityCountriesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component from DataBindingUtil and goes through the two-argument overload,
    // which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCountriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityCountriesSelectBinding>inflateInternal(inflater, R.layout.activity_countries_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCountriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCountriesSelectBinding>inflateInternal(inflater, R.layout.activity_countries_select, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout, and adds the default component before
   * delegating.
   */
  public static ActivityCountriesSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountriesSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCountriesSelectBinding)bind(component, view, R.layout.activity_countries_select);
  }
}
