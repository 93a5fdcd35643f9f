/*
 * Gives typed access to the item_customer_create_a_clue_view layout: a ConstraintLayout root with
 * an image, content, source, name and time texts, and a divider view. Both inflate methods go
 * through bind, which resolves six children in order and fails at the first one missing, naming
 * its resource. Only a successful bind reaches the private constructor, so each public field holds
 * a non-null view that belongs to this root.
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

import com.teltavia.module_customer.R;

public final class ItemCustomerCreateAClueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * This is a plain View, not a text or image widget, so any view class with id view_line1 is
   * accepted.
   */
  @NonNull
  public final View viewLine1;

  private ItemCustomerCreateAClueViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerCreateAClueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerCreateAClueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The root is attached further down, and only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.item_customer_create_a_clue_view, parent, false);
    // The flag assumes a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerCreateAClueViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // The call is generic, so a child with the right id but another class, such as a TextView
      // under iv_pic, fails with ClassCastException at this assignment rather than with the
      // missing-view error.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // This is the last lookup. Reaching it means the five earlier children were all found, so a
      // failure here always reports view_line1.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds. A root of another class
      // with all six children throws ClassCastException here.
      return new ItemCustomerCreateAClueViewBinding((ConstraintLayout) rootView, ivPic, tvContent,
          tvFrom, tvName, tvTime, viewLine1);
    }
    // The resource name is built from the id of the one lookup that returned null, for example
    // tv_time when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
