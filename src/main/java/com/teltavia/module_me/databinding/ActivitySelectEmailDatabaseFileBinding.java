/*
 * Holds typed references to the four id'd views of activity_select_email_database_file: a
 * CardView, a TopBar, a DrawableTextView and an AppCompatTextView. Callers get an instance either
 * by inflating the layout anew or by binding an existing root view. The overloads without a
 * component fill in DataBindingUtil's default component. Each path hands the layout id to a
 * ViewDataBinding helper. Every view field is final and assigned only in the constructor.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

/**
 * Binding for the activity_select_email_database_file layout. It holds 4 id'd views that code
 * reads.
 */
public abstract class ActivitySelectEmailDatabaseFileBinding extends ViewDataBinding {
  /**
   * Filled from the view with id cw_follow_up_records.
   */
  @NonNull
  public final CardView cwFollowUpRecords;

  /**
   * Filled from the view with id top_bar.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * Filled from the view with id tv_select_number.
   */
  @NonNull
  public final DrawableTextView tvSelectNumber;

  /**
   * Filled from the view with id tv_send.
   */
  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Takes the views already cast by a subclass; their order here fixes the order the subclass must
   * pass them in.
   */
  public ActivitySelectEmailDatabaseFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cwFollowUpRecords, TopBar topBar,
      DrawableTextView tvSelectNumber, AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.topBar = topBar;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the caller adds the returned root itself; root then only shapes
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ties the inflate to this layout so the returned binding has the matching type.
    return ViewDataBinding.<ActivitySelectEmailDatabaseFileBinding>inflateInternal(inflater, R.layout.activity_select_email_database_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivitySelectEmailDatabaseFileBinding>inflateInternal(inflater, R.layout.activity_select_email_database_file, null, false, component);
  }

  public static ActivitySelectEmailDatabaseFileBinding bind(@NonNull View view) {
    // For a root view that is already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectEmailDatabaseFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_select_email_database_file.
    return (ActivitySelectEmailDatabaseFileBinding)bind(component, view, R.layout.activity_select_email_database_file);
  }
}
