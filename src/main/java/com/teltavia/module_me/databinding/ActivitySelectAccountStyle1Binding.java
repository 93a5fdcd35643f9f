/*
 * Typed handle for the activity_select_account_style1 layout, exposing four of its views:
 * llSearch, topBar, tvSelectNumber and tvSend. Instances come from the static methods: inflate
 * builds a fresh tree, and bind wraps one already inflated from this layout. Overloads without a
 * component take DataBindingUtil's default component and forward to the deprecated ones, which
 * call ViewDataBinding with this layout's id and cast the result.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_select_account_style1 layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivitySelectAccountStyle1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final DrawableTextView tvSelectNumber;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Views are taken in the order llSearch, topBar, tvSelectNumber, tvSend and stored unchanged
   * after the super call, which receives _localFieldCount for the parent's observer table.
   */
  public ActivitySelectAccountStyle1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSearch, TopBar topBar, DrawableTextView tvSelectNumber,
      AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearch = llSearch;
    this.topBar = topBar;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root non-null and attachToRoot false, root is used only for layout params. With true,
    // the tree is added to root, and the binding is still what is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAccountStyle1Binding>inflateInternal(inflater, R.layout.activity_select_account_style1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySelectAccountStyle1Binding>inflateInternal(inflater, R.layout.activity_select_account_style1, null, false, component);
  }

  public static ActivitySelectAccountStyle1Binding bind(@NonNull View view) {
    // Works on a view tree that already exists, so no inflation takes place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAccountStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_select_account_style1.
    return (ActivitySelectAccountStyle1Binding)bind(component, view, R.layout.activity_select_account_style1);
  }
}
