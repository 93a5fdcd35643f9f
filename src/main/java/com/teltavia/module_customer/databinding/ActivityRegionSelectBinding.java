/*
 * Abstract binding for the activity_region_select layout, exposing its RecyclerView and TopBar as
 * public final fields. A subclass looks the views up and passes them to the constructor. The
 * static bind and inflate overloads all end in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_region_select, casting the result to this type. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), and the single-argument inflate
 * also passes no parent and attachToRoot false.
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

public abstract class ActivityRegionSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then keeps the two
   * view references for callers.
   */
  public ActivityRegionSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  public static ActivityRegionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under the region-select layout id and casts the returned
    // binding.
    return (ActivityRegionSelectBinding)bind(component, view, R.layout.activity_region_select);
  }

  @Deprecated
  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through inflateInternal, which creates the matching binding for the
    // given layout id.
    return (ActivityRegionSelectBinding)inflateInternal(inflater, R.layout.activity_region_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return (ActivityRegionSelectBinding)inflateInternal(inflater, R.layout.activity_region_select, null, false, component);
  }
}
