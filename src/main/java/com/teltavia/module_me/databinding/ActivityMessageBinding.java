/*
 * Gives typed access to the four id-bearing views of the activity_message layout: a TopBar, an
 * AppCompatTextView, a SmartRefreshLayout and a RecyclerView. Static factories either inflate the
 * layout or bind an existing tree. Those without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which alone call ViewDataBinding's
 * bind or inflateInternal with R.layout.activity_message.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvReadAll;

  /**
   * A subclass passes views it has already located, in the order recyclerView, smartRefreshLayout,
   * topbar, tvReadAll; each is stored once in a final field.
   */
  public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TopBar topbar,
      AppCompatTextView tvReadAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topbar = topbar;
    this.tvReadAll = tvReadAll;
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id decides which binding class the base call returns, which is what makes the
    // cast to this type valid.
    return (ActivityMessageBinding)bind(bindingComponent, view, R.layout.activity_message);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root, otherwise root only supplies
    // layout params.
    return (ActivityMessageBinding)inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view.
    return (ActivityMessageBinding)inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
  }
}
