/*
 * Binds the item_customer_view layout to a holder with six required children under a
 * ConstraintLayout root: a bottom line view, a DrawableTextView, an image and three text views.
 * Callers inflate through either overload or pass an existing root to bind, which checks the
 * children in a fixed order and fails on the first one missing, so a built holder never holds a
 * null view.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemCustomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final DrawableTextView dtvStatusDesc;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvCustomerType;

  @NonNull
  public final AppCompatTextView tvHead;

  /**
   * Private, so instances only come from bind after every child has been found non-null.
   */
  private ItemCustomerViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull DrawableTextView dtvStatusDesc, @NonNull AppCompatImageView ivTag,
      @NonNull AppCompatTextView tvCustomer, @NonNull AppCompatTextView tvCustomerType,
      @NonNull AppCompatTextView tvHead) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dtvStatusDesc = dtvStatusDesc;
    this.ivTag = ivTag;
    this.tvCustomer = tvCustomer;
    this.tvCustomerType = tvCustomerType;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the item root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_customer_view, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Each step sets id before searching, so on failure id matches the first missing child and
      // no later lookup runs.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dtv_status_desc;
      DrawableTextView dtvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (dtvStatusDesc == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_type;
      AppCompatTextView tvCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerType == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemCustomerViewBinding((ConstraintLayout) rootView, bottomLine, dtvStatusDesc,
          ivTag, tvCustomer, tvCustomerType, tvHead);
    }
    // If bottom_line exists but dtv_status_desc does not, id is R.id.dtv_status_desc here and only
    // that name is reported, even when later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
