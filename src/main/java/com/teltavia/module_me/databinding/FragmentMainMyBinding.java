/*
 * Holds typed references to the ten views of the fragment_main_my layout and provides static
 * factories that inflate that layout or bind a view that already exists. The shorter overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The deprecated overloads are
 * the only places that name R.layout.fragment_main_my. A subclass supplies the actual view objects
 * through the constructor, and callers read the public final fields afterwards.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.PersonalCustomView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is assigned exactly once in the constructor; the class is abstract because locating
 * the views and rebinding them are left to the subclass.
 */
public abstract class FragmentMainMyBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final PersonalCustomView pvAccount;

  @NonNull
  public final PersonalCustomView pvDepartment;

  @NonNull
  public final PersonalCustomView pvEmail;

  @NonNull
  public final PersonalCustomView pvTel;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvZc;

  /**
   * Arguments are ordered by field name, not by where the views sit in the layout. A caller must
   * match each position, because the four PersonalCustomView parameters and the three TextView
   * parameters can be swapped without a compile error.
   */
  public FragmentMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, PersonalCustomView pvAccount, PersonalCustomView pvDepartment,
      PersonalCustomView pvEmail, PersonalCustomView pvTel, TopBar topbar,
      AppCompatTextView tvLogout, TextView tvName, TextView tvNick, TextView tvZc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.pvAccount = pvAccount;
    this.pvDepartment = pvDepartment;
    this.pvEmail = pvEmail;
    this.pvTel = pvTel;
    this.topbar = topbar;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvZc = tvZc;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, null, false, component);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, root, attachToRoot, component);
  }

  public static FragmentMainMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view through the fragment_main_my layout ID and casts
    // it to this type.
    return (FragmentMainMyBinding)bind(component, view, R.layout.fragment_main_my);
  }
}
