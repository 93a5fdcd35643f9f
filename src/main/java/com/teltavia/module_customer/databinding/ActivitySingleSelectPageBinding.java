/*
 * Binds the single-select page layout to three typed view fields, a close image, a recycler view
 * and a top title text. The static inflate and bind methods pass the layout resource to the
 * data-binding runtime, which builds the concrete subclass and hands the found views to the
 * constructor. Use inflate when the views must be created, and bind when the view tree already
 * exists.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_customer.R;

public abstract class ActivitySingleSelectPageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Receives views the concrete subclass has already found; _localFieldCount is how many
   * observable fields the base class tracks, and the subclass shown passes zero.
   */
  public ActivitySingleSelectPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, RecyclerView recyclerView, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static ActivitySingleSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this gives the same result as the
    // four-argument overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_single_select_page and returns the binding the runtime
    // builds for it; root, when given, only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivitySingleSelectPageBinding>inflateInternal(inflater, R.layout.activity_single_select_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySingleSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root gets no container layout params and stays detached until the
    // caller adds it.
    return ViewDataBinding.<ActivitySingleSelectPageBinding>inflateInternal(inflater, R.layout.activity_single_select_page, null, false, component);
  }

  @NonNull
  public static ActivitySingleSelectPageBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_single_select_page; the default component is
    // filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleSelectPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's result is narrowed to this layout's binding type.
    return (ActivitySingleSelectPageBinding)bind(component, view, R.layout.activity_single_select_page);
  }
}
