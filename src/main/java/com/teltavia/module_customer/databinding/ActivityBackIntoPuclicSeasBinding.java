/*
 * Typed handle for the activity_back_into_puclic_seas layout. Its final fields hold a TopBar, a
 * CustomCommonView and a ClearEditText, the text input callers read from. Callers obtain it either
 * through inflate, which creates the view tree from the layout resource, or through bind, which
 * adopts a tree already inflated. Each path passes this layout's resource id to ViewDataBinding,
 * and a concrete subclass supplies the resolved views to the constructor. Component-less overloads
 * use DataBindingUtil's default component.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityBackIntoPuclicSeasBinding extends ViewDataBinding {
  @NonNull
  public final CustomCommonView ctvClosedReason;

  @NonNull
  public final ClearEditText etInputReason;

  @NonNull
  public final TopBar topBar;

  /**
   * After the base class stores component, root and local field count, the three views are stored
   * as passed.
   */
  public ActivityBackIntoPuclicSeasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCommonView ctvClosedReason, ClearEditText etInputReason,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvClosedReason = ctvClosedReason;
    this.etInputReason = etInputReason;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityBackIntoPuclicSeasBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBackIntoPuclicSeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the new tree to root; with false, root only
    // shapes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackIntoPuclicSeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the instance ViewDataBinding builds for activity_back_into_puclic_seas, whose fields
    // are already filled.
    return ViewDataBinding.<ActivityBackIntoPuclicSeasBinding>inflateInternal(inflater, R.layout.activity_back_into_puclic_seas, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBackIntoPuclicSeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackIntoPuclicSeasBinding>inflateInternal(inflater, R.layout.activity_back_into_puclic_seas, null, false, component);
  }

  public static ActivityBackIntoPuclicSeasBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackIntoPuclicSeasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_back_into_puclic_seas.
    return (ActivityBackIntoPuclicSeasBinding)bind(component, view, R.layout.activity_back_into_puclic_seas);
  }
}
