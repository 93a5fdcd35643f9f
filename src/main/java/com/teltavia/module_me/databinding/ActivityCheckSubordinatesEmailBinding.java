/*
 * Holds typed references to the views of activity_check_subordinates_email: a search row, a
 * RecyclerView, a SideBar, a TextView and the top bar. Static bind methods wrap an inflated view,
 * and inflate methods build the hierarchy from the layout first. Every overload lacking a
 * component argument supplies DataBindingUtil's default component to its deprecated twin. The twin
 * calls into ViewDataBinding and casts the result.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.utils.sortlist.SideBar;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Abstract: a concrete subclass finds the five views and passes them to the constructor.
 */
public abstract class ActivityCheckSubordinatesEmailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TopBar topBar;

  /**
   * Fields are assigned once here; _localFieldCount tells ViewDataBinding how many observable
   * local fields to track.
   */
  public ActivityCheckSubordinatesEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSearch, RecyclerView recyclerView, SideBar sidebar,
      TextView textDialog, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
    this.topBar = topBar;
  }

  /**
   * Expects a view inflated from activity_check_subordinates_email, the layout id that the
   * delegate passes along.
   */
  public static ActivityCheckSubordinatesEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot controls whether the inflated hierarchy is added to it.
   */
  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckSubordinatesEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup producing this class for the given layout id.
    return (ActivityCheckSubordinatesEmailBinding)bind(component, view, R.layout.activity_check_subordinates_email);
  }

  @Deprecated
  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCheckSubordinatesEmailBinding)inflateInternal(inflater, R.layout.activity_check_subordinates_email, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, because the overload below passes null and false.
   */
  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal creates both the views and the binding; the result is cast to this type.
    return (ActivityCheckSubordinatesEmailBinding)inflateInternal(inflater, R.layout.activity_check_subordinates_email, null, false, component);
  }
}
