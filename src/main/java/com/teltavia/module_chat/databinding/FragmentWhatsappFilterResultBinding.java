/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the
 * fragment_whatsapp_filter_result layout. Its static factories inflate that layout or bind an
 * existing root. Calls without a binding component forward with
 * DataBindingUtil.getDefaultComponent(). The final overloads pass the layout ID to ViewDataBinding
 * and cast the result to this type.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_chat.R;

public abstract class FragmentWhatsappFilterResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The two views come in field order, recyclerView then smartRefreshLayout, and a subclass must
   * keep that order when reading its lookup array.
   */
  public FragmentWhatsappFilterResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view should be the root of a fragment_whatsapp_filter_result layout, since the
   * two-argument overload binds against that layout ID.
   */
  public static FragmentWhatsappFilterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhatsappFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWhatsappFilterResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentWhatsappFilterResultBinding) bind(bindingComponent, view, R.layout.fragment_whatsapp_filter_result);
  }

  @Deprecated
  @NonNull
  public static FragmentWhatsappFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWhatsappFilterResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_filter_result, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWhatsappFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWhatsappFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWhatsappFilterResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_filter_result, null, false, bindingComponent);
  }
}
