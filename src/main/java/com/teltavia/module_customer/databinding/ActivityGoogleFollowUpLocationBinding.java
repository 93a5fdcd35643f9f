/*
 * Exposes the location-search screen's binding as four final view fields set once in the
 * constructor. Two factory families produce it. The inflate overloads create the layout and its
 * binding together, and the bind overloads attach a binding to an existing root. The shorter
 * overloads add the default component and delegate to the longer ones. The longer ones rely on the
 * library to pick the concrete class for this layout resource.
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
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

/**
 * Binding for the activity_google_follow_up_location layout. It holds 4 id'd views that code
 * reads.
 */
public abstract class ActivityGoogleFollowUpLocationBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The concrete subclass supplies these views from its id-to-slot table; the parameter order must
   * match the order it passes them in.
   */
  public ActivityGoogleFollowUpLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityGoogleFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for that resource; with
    // attachToRoot false the parent is used only for layout params.
    return ViewDataBinding.<ActivityGoogleFollowUpLocationBinding>inflateInternal(inflater, R.layout.activity_google_follow_up_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityGoogleFollowUpLocationBinding>inflateInternal(inflater, R.layout.activity_google_follow_up_location, null, false, component);
  }

  public static ActivityGoogleFollowUpLocationBinding bind(@NonNull View view) {
    // Useful when the root was inflated by other means and only the binding is still needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleFollowUpLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_google_follow_up_location.
    return (ActivityGoogleFollowUpLocationBinding)bind(component, view, R.layout.activity_google_follow_up_location);
  }
}
