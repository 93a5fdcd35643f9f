/*
 * Holds typed references to the five id'd views of activity_select_recipient: a search
 * LinearLayout, a TopBar, two text views and a DrawableTextView. The static inflate methods build
 * a fresh tree from that layout, and bind wraps an existing one. Overloads without a component
 * take DataBindingUtil's default and forward to the deprecated ones. Those overloads hand the
 * layout id to ViewDataBinding. All view fields are final and set only in the constructor.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_select_recipient layout. It holds 5 id'd views that code reads.
 */
public abstract class ActivitySelectRecipientBinding extends ViewDataBinding {
  /**
   * Filled from the view with id ll_search.
   */
  @NonNull
  public final LinearLayout llSearch;

  /**
   * Filled from the view with id top_bar.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * Filled from the view with id tv_add_bz.
   */
  @NonNull
  public final TextView tvAddBz;

  /**
   * Filled from the view with id tv_select_number.
   */
  @NonNull
  public final DrawableTextView tvSelectNumber;

  /**
   * Filled from the view with id tv_send.
   */
  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Gets its views already cast by a subclass, in the order the parameters list them.
   */
  public ActivitySelectRecipientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSearch, TopBar topBar, TextView tvAddBz, DrawableTextView tvSelectNumber,
      AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearch = llSearch;
    this.topBar = topBar;
    this.tvAddBz = tvAddBz;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the caller must add the result; root is used only for its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding inflateInternal returns for the new tree.
    return ViewDataBinding.<ActivitySelectRecipientBinding>inflateInternal(inflater, R.layout.activity_select_recipient, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySelectRecipientBinding>inflateInternal(inflater, R.layout.activity_select_recipient, null, false, component);
  }

  public static ActivitySelectRecipientBinding bind(@NonNull View view) {
    // For an already inflated root of this layout; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectRecipientBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_select_recipient.
    return (ActivitySelectRecipientBinding)bind(component, view, R.layout.activity_select_recipient);
  }
}
