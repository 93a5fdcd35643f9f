/*
 * Declares the typed view fields for fragment_ai_chat, a bottom input view and a message list, and
 * the static ways to get the binding. The inflate overloads create a new view tree from the
 * layout, and bind wraps a tree that already exists. The overloads without a component parameter
 * pass DataBindingUtil's default component on to the deprecated ones that take it. Every path ends
 * in inflateInternal or bind of ViewDataBinding, whose result is cast to this type.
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

import com.teltavia.module_chat.R;
import com.teltavia.module_chat.widget.AiChatBottomView;

/**
 * Binding for the fragment_ai_chat layout. It holds 2 id'd views that code reads.
 */
public abstract class FragmentAiChatBinding extends ViewDataBinding {
  @NonNull
  public final AiChatBottomView chatBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The fields are final and set only here, so chatBottomView and recyclerView stay tied to the
   * tree this binding was created for.
   */
  public FragmentAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiChatBottomView chatBottomView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomView = chatBottomView;
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the new tree to root. With false, root only supplies the layout params
   * for the tree's root view, and a null root supplies none.
   */
  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All the inflate overloads end here, with the layout id fixed to fragment_ai_chat.
   */
  @NonNull
  @Deprecated
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, root, attachToRoot, component);
  }

  /**
   * The same as a null root with attachToRoot false.
   */
  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, null, false, component);
  }

  /**
   * Shortcut for the deprecated overload with the default component.
   */
  public static FragmentAiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_ai_chat.
    return (FragmentAiChatBinding)bind(component, view, R.layout.fragment_ai_chat);
  }
}
