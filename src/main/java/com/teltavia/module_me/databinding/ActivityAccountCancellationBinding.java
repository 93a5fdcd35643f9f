/*
 * Holds typed references to the five views of activity_account_cancellation and provides static
 * factories for them. The bind overloads wrap a view that is already inflated, and the inflate
 * overloads create the hierarchy from that layout. Overloads without a component fill in
 * DataBindingUtil's default component and call the deprecated variants. The deprecated variants
 * reach ViewDataBinding and cast the result to this type.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Abstract: the concrete subclass extracts the views from the inflated hierarchy and passes them
 * to the constructor.
 */
public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvUserXy;

  /**
   * Views arrive in alphabetical field order, not in the order they sit in the layout;
   * _localFieldCount goes to ViewDataBinding as the observable-field count.
   */
  public ActivityAccountCancellationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnLogin, AppCompatImageView ivSelect,
      LinearLayout llSelect, TopBar topBar, TextView tvUserXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.topBar = topBar;
    this.tvUserXy = tvUserXy;
  }

  /**
   * The view must belong to activity_account_cancellation, the layout id that the delegate hands
   * to the library.
   */
  public static ActivityAccountCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root may still be supplied so that layout parameters can be
   * computed from it.
   */
  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancellationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the data binding lookup yields this class for this layout id.
    return (ActivityAccountCancellationBinding)bind(component, view, R.layout.activity_account_cancellation);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountCancellationBinding)inflateInternal(inflater, R.layout.activity_account_cancellation, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, because the overload below passes null and false.
   */
  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step; the result is cast to this type.
    return (ActivityAccountCancellationBinding)inflateInternal(inflater, R.layout.activity_account_cancellation, null, false, component);
  }
}
