/*
 * Binds one inflated row whose root is a LinearLayout containing a circular avatar image and text
 * views for content, date and name. The inflate overloads create the tree and pass it to bind.
 * bind resolves the four children by id in that order and throws naming the first one it cannot
 * find; otherwise all four fields are set.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Layout bindings for "item_second_follow_up_comments_view.xml".
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ItemSecondFollowUpCommentsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts to that type, so a root of any other class
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind constructs instances, so every field has already been checked for null.
   */
  private ItemSecondFollowUpCommentsViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cvHead, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondFollowUpCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondFollowUpCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root remains the row view, then adds it to parent only when
    // attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_second_follow_up_comments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondFollowUpCommentsViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // For example, if cv_head and tv_content exist but tv_date does not, the break leaves id at
    // R.id.tv_date and tv_name is never searched.
    missingId: {
      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSecondFollowUpCommentsViewBinding((LinearLayout) rootView, cvHead, tvContent,
          tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
