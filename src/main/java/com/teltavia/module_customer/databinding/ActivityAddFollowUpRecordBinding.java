/*
 * Typed handle for the activity_add_follow_up_record layout, holding nineteen of its views as
 * final fields: scroll containers, three lists, image views, text views and plain spacer views. An
 * instance comes from an inflate overload, which creates the tree from the layout resource, or
 * from bind, which adopts an existing tree. Either way ViewDataBinding does the work with this
 * layout's resource id, and a concrete subclass resolves each view and hands it to the
 * constructor. Code using the binding reads these fields directly instead of searching by id, so
 * renaming a view id in the layout changes the field name here.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityAddFollowUpRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final ConstraintLayout csLocation;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ImageView ivLocationClosed;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llPic;

  /**
   * Three distinct RecyclerView instances; recyclerView, recyclerViewFile and recyclerViewPic are
   * separate views, each needing its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final NestedScrollView scrollViewFile;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvWz;

  /**
   * Both bottom fields are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewBottomSpace;

  /**
   * Parameters are in alphabetical order of field name, and each is stored unchanged after the
   * base class records the component, root and field count.
   */
  public ActivityAddFollowUpRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConsecutiveScrollerLayout consecutiveLayout,
      ConstraintLayout csLocation, AppCompatImageView ivFile, AppCompatImageView ivLocation,
      ImageView ivLocationClosed, AppCompatImageView ivPhone, LinearLayout llFile,
      LinearLayout llPic, RecyclerView recyclerView, RecyclerView recyclerViewFile,
      RecyclerView recyclerViewPic, NestedScrollView scrollViewFile, TopBar topBar, TextView tvFile,
      TextView tvLocation, TextView tvPic, TextView tvWz, View viewBottomLine,
      View viewBottomSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consecutiveLayout = consecutiveLayout;
    this.csLocation = csLocation;
    this.ivFile = ivFile;
    this.ivLocation = ivLocation;
    this.ivLocationClosed = ivLocationClosed;
    this.ivPhone = ivPhone;
    this.llFile = llFile;
    this.llPic = llPic;
    this.recyclerView = recyclerView;
    this.recyclerViewFile = recyclerViewFile;
    this.recyclerViewPic = recyclerViewPic;
    this.scrollViewFile = scrollViewFile;
    this.topBar = topBar;
    this.tvFile = tvFile;
    this.tvLocation = tvLocation;
    this.tvPic = tvPic;
    this.tvWz = tvWz;
    this.viewBottomLine = viewBottomLine;
    this.viewBottomSpace = viewBottomSpace;
  }

  @NonNull
  public static ActivityAddFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater build correct layout parameters; with attachToRoot false
    // the caller must add the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation to ViewDataBinding with this layout's resource id, which decides the
    // concrete class that is returned.
    return ViewDataBinding.<ActivityAddFollowUpRecordBinding>inflateInternal(inflater, R.layout.activity_add_follow_up_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root has no parent layout parameters.
    return ViewDataBinding.<ActivityAddFollowUpRecordBinding>inflateInternal(inflater, R.layout.activity_add_follow_up_record, null, false, component);
  }

  public static ActivityAddFollowUpRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFollowUpRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts to this type; a view from another layout would not yield this binding.
    return (ActivityAddFollowUpRecordBinding)bind(component, view, R.layout.activity_add_follow_up_record);
  }
}
