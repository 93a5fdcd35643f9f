/*
 * Abstract binding type for layout activity_follow_up_location, exposing six views as final
 * fields: a ClearEditText, the map SDK's MapView, a MergerStatus, a RecyclerView, a
 * SmartRefreshLayout and a TopBar. The constructor sets the fields once, called by the concrete
 * binding after it casts its mapped views. The overloads without a component take
 * DataBindingUtil's default component and forward to deprecated overloads. Those bind an existing
 * tree or inflate the layout, then cast the ViewDataBinding result to this type.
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

import com.baidu.mapapi.map.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.MergerStatus;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityFollowUpLocationBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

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

  /**
   * Parameter order is alphabetical by field name, and the concrete binding must pass its cast
   * views in this same order.
   */
  public ActivityFollowUpLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, MapView mapView, MergerStatus mergerStatus,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.mapView = mapView;
    this.mergerStatus = mergerStatus;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * Binds a view tree of this layout that is already inflated, through the default component.
   */
  public static ActivityFollowUpLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, passing root and attachToRoot to the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowUpLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class for this layout id; the cast expects it to
    // extend this type.
    return (ActivityFollowUpLocationBinding)bind(component, view, R.layout.activity_follow_up_location);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and creates its binding with the given component.
    return (ActivityFollowUpLocationBinding)inflateInternal(inflater, R.layout.activity_follow_up_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and without parent
    // layout params.
    return (ActivityFollowUpLocationBinding)inflateInternal(inflater, R.layout.activity_follow_up_location, null, false, component);
  }
}
