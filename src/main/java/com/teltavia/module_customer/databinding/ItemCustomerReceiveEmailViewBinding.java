/*
 * Gives typed access to an inflated receive-email item: a root ConstraintLayout and seven child
 * views. The children are four AppCompatTextViews, a DrawableTextView, an image view and a plain
 * View. Both inflate overloads load item_customer_receive_email_view and pass the root to bind,
 * the only caller of the private constructor. bind must find all seven children or it throws, so
 * every public field is non-null once an instance exists.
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

public final class ItemCustomerReceiveEmailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Typed as DrawableTextView here, so the view under tv_from must be that class; any other view
   * type makes bind's assignment fail with ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine1;

  private ItemCustomerReceiveEmailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvContent, @NonNull DrawableTextView tvFrom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvCommentCount = tvCommentCount;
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
  public static ItemCustomerReceiveEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerReceiveEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_receive_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerReceiveEmailViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in field order, iv_pic first and view_line1 last, and the first miss ends the
      // search.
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
      DrawableTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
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
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemCustomerReceiveEmailViewBinding((ConstraintLayout) rootView, ivPic,
          tvCommentCount, tvContent, tvFrom, tvName, tvTime, viewLine1);
    }
    // id holds the failed lookup, so a missing tv_from is reported by its resource name ending in
    // id/tv_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
