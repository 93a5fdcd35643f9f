/*
 * Gives typed access to the id'd views of activity_ocr_result_card and provides factory methods
 * for that layout. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to their deprecated twins. Those twins hand this layout's id to
 * inflateInternal or to the base bind. ActivityOcrResultCardBindingImpl finds the views by id and
 * passes them to the constructor, and the final fields keep them for the binding's life.
 */
package com.teltavia.module_workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_workbench.R;

/**
 * Binding for the activity_ocr_result_card layout. It holds 5 id'd views that code reads.
 */
public abstract class ActivityOcrResultCardBinding extends ViewDataBinding {
  /**
   * Like the fields below, this is set once in the constructor and refers to a view of the one
   * tree this binding was made from.
   */
  @NonNull
  public final FrameLayout flBottomView;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * ActivityOcrResultCardBindingImpl passes its casts by position in this order, so the two
   * parameter lists must change together.
   */
  public ActivityOcrResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottomView, ImageView resultImageView, RecyclerView resultRecycler,
      TopBar topBar, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottomView = flBottomView;
    this.resultImageView = resultImageView;
    this.resultRecycler = resultRecycler;
    this.topBar = topBar;
    this.tvOk = tvOk;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil.inflate, which uses this layout id to pick the
    // concrete binding class.
    return ViewDataBinding.<ActivityOcrResultCardBinding>inflateInternal(inflater, R.layout.activity_ocr_result_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityOcrResultCardBinding>inflateInternal(inflater, R.layout.activity_ocr_result_card, null, false, component);
  }

  public static ActivityOcrResultCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOcrResultCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ocr_result_card.
    return (ActivityOcrResultCardBinding)bind(component, view, R.layout.activity_ocr_result_card);
  }
}
