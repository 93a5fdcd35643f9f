/*
 * Holds typed references to the seven id'd views of activity_setting: five PersonalCustomView
 * rows, a TextView and an AppCompatTextView. Callers inflate the layout or bind an existing root
 * to get an instance. Overloads that omit the component fill in DataBindingUtil's default and hand
 * off to the deprecated overloads. Those overloads pass the layout id to ViewDataBinding. Every
 * view field is final and set once, in the constructor.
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
import com.teltavia.module_me.R;

/**
 * Binding for the activity_setting layout. It holds 7 id'd views that code reads.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Filled from the view with id pv_about_xpy.
   */
  @NonNull
  public final PersonalCustomView pvAboutXpy;

  /**
   * Filled from the view with id pv_account_zx.
   */
  @NonNull
  public final PersonalCustomView pvAccountZx;

  /**
   * Filled from the view with id pv_check_language.
   */
  @NonNull
  public final PersonalCustomView pvCheckLanguage;

  /**
   * Filled from the view with id pv_clear_cache.
   */
  @NonNull
  public final PersonalCustomView pvClearCache;

  /**
   * Filled from the view with id pv_default_map.
   */
  @NonNull
  public final PersonalCustomView pvDefaultMap;

  /**
   * Filled from the view with id tv_domain.
   */
  @NonNull
  public final TextView tvDomain;

  /**
   * Filled from the view with id tv_logout.
   */
  @NonNull
  public final AppCompatTextView tvLogout;

  /**
   * The five PersonalCustomView parameters share a type, so swapping their order would compile but
   * fill the wrong fields.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PersonalCustomView pvAboutXpy, PersonalCustomView pvAccountZx,
      PersonalCustomView pvCheckLanguage, PersonalCustomView pvClearCache,
      PersonalCustomView pvDefaultMap, TextView tvDomain, AppCompatTextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pvAboutXpy = pvAboutXpy;
    this.pvAccountZx = pvAccountZx;
    this.pvCheckLanguage = pvCheckLanguage;
    this.pvClearCache = pvClearCache;
    this.pvDefaultMap = pvDefaultMap;
    this.tvDomain = tvDomain;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds the returned root, and root only shapes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding type to make.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Fills in the default component for an already inflated root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
