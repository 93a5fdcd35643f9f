/*
 * Wraps an inflated item_customer_send_the_email_view layout in a holder whose public final fields
 * point at its eight required child views. Both static inflate overloads end in bind, and callers
 * with an already inflated root can call bind directly. bind resolves every child once and throws
 * a NullPointerException naming the first absent id, so any returned instance has all fields set.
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

public final class ItemCustomerSendTheEmailViewBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to ConstraintLayout; getRoot returns it so the caller can
   * place the whole item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvLastLogin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine1;

  private ItemCustomerSendTheEmailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvFrom,
      @NonNull AppCompatTextView tvLastLogin, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvLastLogin = tvLastLogin;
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
  public static ItemCustomerSendTheEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerSendTheEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without attaching, so inflate returns the item root rather than parent, and bind then
    // searches the right view.
    View root = inflater.inflate(R.layout.item_customer_send_the_email_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerSendTheEmailViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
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

      id = R.id.tv_last_login;
      AppCompatTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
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
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // All lookups succeeded; the cast throws ClassCastException if bind was given a root that is
      // not a ConstraintLayout.
      return new ItemCustomerSendTheEmailViewBinding((ConstraintLayout) rootView, ivPic,
          tvCommentCount, tvContent, tvFrom, tvLastLogin, tvName, tvTime, viewLine1);
    }
    // Reached only through a break, with id still set to the failed lookup: if tv_from is absent,
    // the three earlier lookups passed and id is R.id.tv_from, which getResourceName turns into
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
