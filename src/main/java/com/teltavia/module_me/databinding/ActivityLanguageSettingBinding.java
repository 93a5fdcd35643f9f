/*
 * Declares the typed view holder for the activity_language_setting layout. It holds a fixed pair
 * of final view references and static factories that either inflate that layout or attach to an
 * already inflated tree. Each factory without a component argument passes DataBindingUtil's
 * default component on to its deprecated counterpart. Those counterparts do the actual work
 * through ViewDataBinding's bind or inflateInternal, so every path meets in those two base-class
 * calls.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

public abstract class ActivityLanguageSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar topbar;

  /**
   * Receives views that the concrete subclass has already found; both references are assigned once
   * here and cannot be reassigned afterwards.
   */
  public ActivityLanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.topbar = topbar;
  }

  public static ActivityLanguageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build, which is why the result can be
    // cast to this type.
    return (ActivityLanguageSettingBinding)bind(bindingComponent, view, R.layout.activity_language_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLanguageSettingBinding)inflateInternal(inflater, R.layout.activity_language_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, and no parent layout params
    // are applied to it.
    return (ActivityLanguageSettingBinding)inflateInternal(inflater, R.layout.activity_language_setting, null, false, bindingComponent);
  }
}
