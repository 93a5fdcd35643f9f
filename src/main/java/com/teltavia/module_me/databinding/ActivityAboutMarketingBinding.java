/*
 * Holds typed references to the views of the activity_about_marketing layout and offers static
 * ways to obtain them. The bind overloads wrap an already inflated view, and the inflate overloads
 * inflate the layout first. Each overload without a component argument passes DataBindingUtil's
 * default component on to its deprecated counterpart. That counterpart does the work through
 * ViewDataBinding. The view fields are set once in the constructor by a concrete subclass that
 * knows where each view sits.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.PersonalCustomView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Abstract so that a concrete subclass supplies the views; each factory casts the result of the
 * library call to this type.
 */
public abstract class ActivityAboutMarketingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final PersonalCustomView pvTel;

  @NonNull
  public final PersonalCustomView pvUpdate;

  @NonNull
  public final PersonalCustomView pvYhxy;

  @NonNull
  public final PersonalCustomView pvYsxy;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvIcp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields the
   * binding tracks; each view argument is stored unchanged.
   */
  public ActivityAboutMarketingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, PersonalCustomView pvTel, PersonalCustomView pvUpdate,
      PersonalCustomView pvYhxy, PersonalCustomView pvYsxy, TopBar topbar,
      AppCompatTextView tvIcp, TextView tvName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.pvTel = pvTel;
    this.pvUpdate = pvUpdate;
    this.pvYhxy = pvYhxy;
    this.pvYsxy = pvYsxy;
    this.topbar = topbar;
    this.tvIcp = tvIcp;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  /**
   * Binds an existing hierarchy; the view should come from activity_about_marketing, because that
   * layout id is what the delegate passes to the library.
   */
  public static ActivityAboutMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the new hierarchy is added to root; with a null root nothing can
   * be attached.
   */
  @NonNull
  public static ActivityAboutMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutMarketingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the data binding lookup builds this class for this layout id.
    return (ActivityAboutMarketingBinding)bind(component, view, R.layout.activity_about_marketing);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast to this type.
    return (ActivityAboutMarketingBinding)inflateInternal(inflater, R.layout.activity_about_marketing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, because the overload below passes null and
   * false.
   */
  @NonNull
  public static ActivityAboutMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutMarketingBinding)inflateInternal(inflater, R.layout.activity_about_marketing, null, false, component);
  }
}
