/*
 * Declares the four typed view handles for the new-clue layout, plus the static ways to obtain a
 * binding for it. Each inflate overload reaches inflateInternal with this layout's id, and each
 * bind overload reaches the base bind with the same id. The forms without a component use
 * DataBindingUtil's default one. The concrete class supplies the views it found by id, and the
 * constructor keeps them in final fields.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.CrmOcrBottomMoveView;

/**
 * Binding for the activity_new_add_clue layout. It holds 4 id'd views that code reads.
 */
public abstract class ActivityNewAddClueBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the views found by id, so each field keeps pointing
   * at the same view.
   */
  @NonNull
  public final DrawableTextView dtvInputMore;

  @NonNull
  public final CrmOcrBottomMoveView ocrView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * Argument order must follow the concrete class, which passes bindings[1] to bindings[4] in this
   * order.
   */
  public ActivityNewAddClueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView dtvInputMore, CrmOcrBottomMoveView ocrView, RecyclerView recyclerView,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvInputMore = dtvInputMore;
    this.ocrView = ocrView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityNewAddClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was set. With attachToRoot true the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal builds for this layout, cast to this type.
    return ViewDataBinding.<ActivityNewAddClueBinding>inflateInternal(inflater, R.layout.activity_new_add_clue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAddClueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<ActivityNewAddClueBinding>inflateInternal(inflater, R.layout.activity_new_add_clue, null, false, component);
  }

  public static ActivityNewAddClueBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAddClueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_new_add_clue.
    return (ActivityNewAddClueBinding)bind(component, view, R.layout.activity_new_add_clue);
  }
}
