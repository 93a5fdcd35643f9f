/*
 * Gives typed access to four views of the activity_dash_board_customize_time layout: two TextViews
 * and two AppCompatTextViews. Every inflate and bind entry point ends in ViewDataBinding, which
 * builds the concrete subclass and passes the views to the constructor. The overloads without a
 * component pass whatever DataBindingUtil holds as its default component.
 */
package com.teltavia.module_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_dashboard.R;

/**
 * Binding for the activity_dash_board_customize_time layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivityDashBoardCustomizeTimeBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so callers see the same view for the life of the
   * binding.
   */
  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Views arrive in the order end time, ok, reset, start time. The ok and reset views share a
   * type, so passing them in the wrong order would not fail a cast; it would only swap them.
   */
  public ActivityDashBoardCustomizeTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvEndTime, AppCompatTextView tvOk, AppCompatTextView tvReset,
      TextView tvStartTime) {
    // Must come first, as Java requires; the local field count tells the base class how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEndTime = tvEndTime;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityDashBoardCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the inflated view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBoardCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root still supplies layout params to the
    // inflated root view.
    return ViewDataBinding.<ActivityDashBoardCustomizeTimeBinding>inflateInternal(inflater, R.layout.activity_dash_board_customize_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashBoardCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBoardCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityDashBoardCustomizeTimeBinding>inflateInternal(inflater, R.layout.activity_dash_board_customize_time, null, false, component);
  }

  public static ActivityDashBoardCustomizeTimeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashBoardCustomizeTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_dash_board_customize_time.
    return (ActivityDashBoardCustomizeTimeBinding)bind(component, view, R.layout.activity_dash_board_customize_time);
  }
}
