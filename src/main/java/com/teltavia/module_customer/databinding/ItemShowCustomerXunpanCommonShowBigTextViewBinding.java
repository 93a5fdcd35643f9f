/*
 * Wraps the row layout item_show_customer_xunpan_common_show_big_text_view and gives typed access
 * to its root ConstraintLayout, a left label, a selectable text view and a divider view. Both
 * inflate overloads build the view tree and hand its root to bind. bind can also be called
 * directly on a root that is already inflated. It looks up each child once, and the resulting
 * object only holds those references, so reading a field never searches the tree again.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * 顾客询盘 通用显示
 */
public final class ItemShowCustomerXunpanCommonShowBigTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final View viewLine;

  private ItemShowCustomerXunpanCommonShowBigTextViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csParent,
      @NonNull TextView tvLeft, @NonNull AppCompatTextView tvSelect, @NonNull View viewLine) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvLeft = tvLeft;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are checked in field order, and id is set before each lookup. For example, if
    // tv_left and tv_select are found but view_line is not, id still holds R.id.view_line at the
    // break, so the exception names that resource.
    missingId: {
      // The root itself fills csParent, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemShowCustomerXunpanCommonShowBigTextViewBinding((ConstraintLayout) rootView,
          csParent, tvLeft, tvSelect, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done in the next step so that the returned view is the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_show_customer_xunpan_common_show_big_text_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
