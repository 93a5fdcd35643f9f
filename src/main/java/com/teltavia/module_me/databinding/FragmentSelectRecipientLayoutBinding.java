/*
 * Exposes the two RecyclerViews of fragment_select_recipient_layout, recyclerView and rvTop, as
 * final fields. The binding is created either by inflating that layout or by wrapping an existing
 * view. Each inflate call reaches ViewDataBinding.inflateInternal with the layout id. The
 * deprecated overloads take an explicit component, while the others pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_me.R;

public abstract class FragmentSelectRecipientLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * Both view parameters have the same type, so only the caller, not the compiler, checks their
   * order of recyclerView then rvTop.
   */
  public FragmentSelectRecipientLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, RecyclerView rvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvTop = rvTop;
  }

  @NonNull
  public static FragmentSelectRecipientLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectRecipientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectRecipientLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectRecipientLayoutBinding>inflateInternal(inflater, R.layout.fragment_select_recipient_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectRecipientLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false leaves the returned root detached, so
    // the caller adds it to a hierarchy.
    return ViewDataBinding.<FragmentSelectRecipientLayoutBinding>inflateInternal(inflater, R.layout.fragment_select_recipient_layout, null, false, component);
  }

  public static FragmentSelectRecipientLayoutBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from this layout rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectRecipientLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectRecipientLayoutBinding)bind(component, view, R.layout.fragment_select_recipient_layout);
  }
}
