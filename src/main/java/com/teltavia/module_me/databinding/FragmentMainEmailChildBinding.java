/*
 * Provides typed access to a SmartRefreshLayout and a SwipeRecyclerView inside
 * R.layout.fragment_main_email_child. It also provides static ways to get a binding for that
 * layout. The inflate overloads go through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view already inflated from the layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass sets both final fields once.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_me.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMainEmailChildBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  public FragmentMainEmailChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout smartRefreshLayout,
      SwipeRecyclerView swiperRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
  }

  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call. The type argument fixes the returned type.
    return ViewDataBinding.<FragmentMainEmailChildBinding>inflateInternal(inflater, R.layout.fragment_main_email_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give back a detached root with no parent layout params.
    return ViewDataBinding.<FragmentMainEmailChildBinding>inflateInternal(inflater, R.layout.fragment_main_email_child, null, false, component);
  }

  public static FragmentMainEmailChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainEmailChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class. The cast assumes the view was inflated from
    // R.layout.fragment_main_email_child.
    return (FragmentMainEmailChildBinding)bind(component, view, R.layout.fragment_main_email_child);
  }
}
