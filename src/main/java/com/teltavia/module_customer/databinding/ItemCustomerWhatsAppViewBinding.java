/*
 * Binds the item_customer_whats_app_view layout to a holder exposing eight required children of
 * its ConstraintLayout root: one image, six text views and a divider view. The inflate overloads
 * inflate the layout unattached, optionally add it to a parent, then hand the root to bind. bind
 * resolves the children one by one and throws with the name of the first absent id, so callers can
 * use every field without null checks.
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

public final class ItemCustomerWhatsAppViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the exact view passed to bind.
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
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOpenRecord;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine1;

  private ItemCustomerWhatsAppViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvFrom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOpenRecord,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvOpenRecord = tvOpenRecord;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerWhatsAppViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerWhatsAppViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater so this returns the item root;
    // attaching, when requested, is the separate addView call.
    View root = inflater.inflate(R.layout.item_customer_whats_app_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerWhatsAppViewBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_open_record is checked after tv_name and before tv_time; if it alone is absent, the
      // five earlier lookups pass and id is R.id.tv_open_record at the throw.
      id = R.id.tv_open_record;
      AppCompatTextView tvOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRecord == null) {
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

      // Casting throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemCustomerWhatsAppViewBinding((ConstraintLayout) rootView, ivPic, tvCommentCount,
          tvContent, tvFrom, tvName, tvOpenRecord, tvTime, viewLine1);
    }
    // getResourceName converts the failed integer id into its full resource name for the exception
    // message; a root inflated from another layout most likely fails at the first lookup, iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
