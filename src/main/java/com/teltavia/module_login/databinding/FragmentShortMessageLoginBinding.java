/*
 * Binding class for the fragment_short_message_login layout: it holds a typed reference to each
 * view of that layout and a bindable LoginViewModel slot. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_short_message_login. The library then builds the concrete subclass, which
 * resolves the views and passes them to the constructor here. Callers obtain an instance from a
 * factory first and then call setViewModel, which the subclass implements.
 */
package com.teltavia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.ClearEditAutoCompleteTextView;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_login.R;
import com.teltavia.module_login.model.LoginViewModel;

public abstract class FragmentShortMessageLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditAutoCompleteTextView etInputAccount;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llAnimParent;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorTel;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOverseas;

  @NonNull
  public final View viewTopSpace;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it stays null until
   * a model is set.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field, so the subclass must pass them in
   * this exact parameter order or fields get the wrong views.
   */
  public FragmentShortMessageLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, ClearEditText etCode,
      ClearEditAutoCompleteTextView etInputAccount, FrameLayout flAccount, AppCompatImageView ivPic,
      AppCompatImageView ivSelect, LinearLayout llAnimParent, LinearLayout llCode,
      LinearLayout llParent, LinearLayout llSelect, NestedScrollView scrollView,
      TextView tvAccountLogin, TextView tvAgreement, TextView tvErrorCode, TextView tvErrorTel,
      TextView tvGetCode, TextView tvOverseas, View viewTopSpace) {
    // The local field count passed here tells the base class how many observable fields the
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etInputAccount = etInputAccount;
    this.flAccount = flAccount;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.llAnimParent = llAnimParent;
    this.llCode = llCode;
    this.llParent = llParent;
    this.llSelect = llSelect;
    this.scrollView = scrollView;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgreement = tvAgreement;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorTel = tvErrorTel;
    this.tvGetCode = tvGetCode;
    this.tvOverseas = tvOverseas;
    this.viewTopSpace = viewTopSpace;
  }

  /**
   * Declared abstract so the concrete subclass decides how the model is stored and whether a
   * rebind follows.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, and the delegate passes a null parent and attachToRoot
    // false, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the three-argument form but fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentShortMessageLoginBinding>inflateInternal(inflater, R.layout.fragment_short_message_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters declared on the root element are not applied
    // until the view is attached.
    return ViewDataBinding.<FragmentShortMessageLoginBinding>inflateInternal(inflater, R.layout.fragment_short_message_login, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static FragmentShortMessageLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortMessageLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (FragmentShortMessageLoginBinding)bind(component, view, R.layout.fragment_short_message_login);
  }
}
