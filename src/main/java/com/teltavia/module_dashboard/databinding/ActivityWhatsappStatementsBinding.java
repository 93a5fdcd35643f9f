/*
 * Gives typed access to four views of the activity_whatsapp_statements layout: a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a TextView. Every inflate and bind entry point leads to
 * ViewDataBinding, which creates the concrete subclass and passes the views in through the
 * constructor. The forms without a component use DataBindingUtil's default component.
 */
package com.teltavia.module_dashboard.databinding;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_dashboard.R;

/**
 * Binding for the activity_whatsapp_statements layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivityWhatsappStatementsBinding extends ViewDataBinding {
  /**
   * Each of these four fields is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvFilterSlect;

  /**
   * Views come in the order filter row, list, refresh layout, filter text. The four types all
   * differ, so a misordered argument would fail its cast in the subclass.
   */
  public ActivityWhatsappStatementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFilter, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvFilterSlect) {
    // Must come first, as Java requires; the local field count sets how many observables the base
    // class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFilterSlect = tvFilterSlect;
  }

  @NonNull
  public static ActivityWhatsappStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the result is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsappStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still provides layout params for the inflated root.
    return ViewDataBinding.<ActivityWhatsappStatementsBinding>inflateInternal(inflater, R.layout.activity_whatsapp_statements, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhatsappStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsappStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityWhatsappStatementsBinding>inflateInternal(inflater, R.layout.activity_whatsapp_statements, null, false, component);
  }

  public static ActivityWhatsappStatementsBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsappStatementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_whatsapp_statements.
    return (ActivityWhatsappStatementsBinding)bind(component, view, R.layout.activity_whatsapp_statements);
  }
}
