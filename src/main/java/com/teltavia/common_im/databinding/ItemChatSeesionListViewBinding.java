package com.teltavia.common_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_im.R;

/**
 * Binding for the item_chat_seesion_list_view layout. It has no views with an id that code reads,
 * so the binding holds only its root.
 */
public abstract class ItemChatSeesionListViewBinding extends ViewDataBinding {
  public ItemChatSeesionListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatSeesionListViewBinding>inflateInternal(inflater, R.layout.item_chat_seesion_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ItemChatSeesionListViewBinding>inflateInternal(inflater, R.layout.item_chat_seesion_list_view, null, false, component);
  }

  public static ItemChatSeesionListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatSeesionListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_chat_seesion_list_view.
    return (ItemChatSeesionListViewBinding)bind(component, view, R.layout.item_chat_seesion_list_view);
  }
}
