/*
 * Holds typed references to two views, a SmartRefreshLayout and a SwipeRecyclerView, and offers
 * static ways to get a binding that fills them. The inflate overloads load
 * R.layout.fragment_email_contact_info_attachment_child_view through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from that
 * layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The concrete subclass sets both final fields once, in its constructor.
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

public abstract class FragmentEmailContactInfoAttachmentChildViewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   * FragmentEmailContactInfoAttachmentChildViewBindingImpl passes 0.
   */
  public FragmentEmailContactInfoAttachmentChildViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout smartRefreshLayout,
      SwipeRecyclerView swiperRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
  }

  @NonNull
  public static FragmentEmailContactInfoAttachmentChildViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it. With true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailContactInfoAttachmentChildViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and creates the binding in one step. The result is typed by the explicit
    // type argument.
    return ViewDataBinding.<FragmentEmailContactInfoAttachmentChildViewBinding>inflateInternal(inflater, R.layout.fragment_email_contact_info_attachment_child_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailContactInfoAttachmentChildViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailContactInfoAttachmentChildViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false together return a detached root view that has no layout params from
    // a parent.
    return ViewDataBinding.<FragmentEmailContactInfoAttachmentChildViewBinding>inflateInternal(inflater, R.layout.fragment_email_contact_info_attachment_child_view, null, false, component);
  }

  public static FragmentEmailContactInfoAttachmentChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailContactInfoAttachmentChildViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class for the view. The cast assumes the view really came
    // from this layout.
    return (FragmentEmailContactInfoAttachmentChildViewBinding)bind(component, view, R.layout.fragment_email_contact_info_attachment_child_view);
  }
}
