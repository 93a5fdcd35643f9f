/*
 * Holds typed references to five views of the fragment_whatsapp_chat layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a binding component forwards to the overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(). That overload hands the layout ID to ViewDataBinding and
 * casts the result to this type. The fields are final and set once by the constructor, so each
 * reference stays fixed for the binding's lifetime.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TranslationMoveView;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.widget.WhatsAppChatBottomView;

public abstract class FragmentWhatsappChatBinding extends ViewDataBinding {
  @NonNull
  public final WhatsAppChatBottomView chatBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TranslationMoveView tmPageTranslation;

  @NonNull
  public final DragView translationDragview;

  @NonNull
  public final TextView tvNoChat;

  /**
   * Views arrive in field order, and a subclass must keep that order when it pulls them out of its
   * own lookup array. _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentWhatsappChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhatsAppChatBottomView chatBottomView, RecyclerView recyclerView,
      TranslationMoveView tmPageTranslation, DragView translationDragview, TextView tvNoChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomView = chatBottomView;
    this.recyclerView = recyclerView;
    this.tmPageTranslation = tmPageTranslation;
    this.translationDragview = translationDragview;
    this.tvNoChat = tvNoChat;
  }

  /**
   * The view passed in should be the root of a fragment_whatsapp_chat layout, because the
   * two-argument overload binds it against that layout ID.
   */
  public static FragmentWhatsappChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWhatsappChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentWhatsappChatBinding) bind(bindingComponent, view, R.layout.fragment_whatsapp_chat);
  }

  @Deprecated
  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWhatsappChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_chat, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWhatsappChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_chat, null, false, bindingComponent);
  }
}
