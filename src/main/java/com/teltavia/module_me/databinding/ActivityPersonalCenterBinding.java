/*
 * Exposes nine id-bearing views of the activity_personal_center layout as final fields: a
 * CircleImageView, two LinearLayouts, a TopBar, four TextViews and a plain View. It also supplies
 * static factories that inflate the layout or bind to an existing view tree. Factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads call ViewDataBinding's bind or inflateInternal with this layout id and cast the
 * result.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final LinearLayout llPc;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPc;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View viewHeadBg;

  /**
   * Parameter order is alphabetical by field. With four TextView and two LinearLayout parameters,
   * swapping two of the same type compiles but binds the wrong view.
   */
  public ActivityPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView cvHead, LinearLayout llPc, LinearLayout llSetting,
      TopBar topbar, TextView tvCompany, TextView tvName, TextView tvPc, TextView tvSetting,
      View viewHeadBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHead = cvHead;
    this.llPc = llPc;
    this.llSetting = llSetting;
    this.topbar = topbar;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvPc = tvPc;
    this.tvSetting = tvSetting;
    this.viewHeadBg = viewHeadBg;
  }

  /**
   * Goes through the deprecated two-argument bind with the default component, which is null when
   * none has been set.
   */
  public static ActivityPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPersonalCenterBinding)bind(bindingComponent, view, R.layout.activity_personal_center);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id passed here decides which binding inflateInternal builds, which lets the cast
    // succeed.
    return (ActivityPersonalCenterBinding)inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and no attach, so the caller receives an unattached root.
    return (ActivityPersonalCenterBinding)inflateInternal(inflater, R.layout.activity_personal_center, null, false, bindingComponent);
  }
}
