/*
 * Declares the binding for activity_multi_select_page, exposing a close image, a RecyclerView, a
 * right-side text view and a title TextView. The inflate overloads narrow step by step: the one-
 * and three-argument forms add the default component, and both land in
 * ViewDataBinding.inflateInternal with this layout id. bind works the same way for a view that is
 * already inflated, casting what the inherited bind returns.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_customer.R;

public abstract class ActivityMultiSelectPageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final TextView tvTopTitle;

  public ActivityMultiSelectPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, RecyclerView recyclerView,
      AppCompatTextView tvRight, TextView tvTopTitle) {
    // The parent constructor runs first; the four view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvRight = tvRight;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static ActivityMultiSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still only supplies layout params, and the caller
    // attaches getRoot itself.
    return ViewDataBinding.<ActivityMultiSelectPageBinding>inflateInternal(inflater, R.layout.activity_multi_select_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMultiSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiSelectPageBinding>inflateInternal(inflater, R.layout.activity_multi_select_page, null, false, component);
  }

  public static ActivityMultiSelectPageBinding bind(@NonNull View view) {
    // Example: bind(view) becomes bind(view, default component), which calls the inherited bind
    // with this layout id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiSelectPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMultiSelectPageBinding)bind(component, view, R.layout.activity_multi_select_page);
  }
}
