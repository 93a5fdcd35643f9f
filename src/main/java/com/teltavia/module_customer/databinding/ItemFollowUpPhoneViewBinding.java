/*
 * Wraps the item_follow_up_phone_view layout in a holder that exposes a progress circle, a frame
 * and two image views. inflate creates the views from the layout and passes the root to bind. bind
 * looks up each child in a fixed order, builds the holder only when all four are present, and
 * otherwise throws.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_im.chat.widget.CircleProgressbar;
import com.teltavia.module_customer.R;

public final class ItemFollowUpPhoneViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleProgressbar, so the view with id circle_progress must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressbar circleProgress;

  @NonNull
  public final FrameLayout flProgressBg;

  @NonNull
  public final AppCompatImageView ivClosed;

  @NonNull
  public final AppCompatImageView ivPic;

  private ItemFollowUpPhoneViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressbar circleProgress, @NonNull FrameLayout flProgressBg,
      @NonNull AppCompatImageView ivClosed, @NonNull AppCompatImageView ivPic) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.flProgressBg = flProgressBg;
    this.ivClosed = ivClosed;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUpPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false applies the parent's layout params
    // without adding the view. The view is added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_up_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpPhoneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_progress;
      CircleProgressbar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.fl_progress_bg;
      FrameLayout flProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBg == null) {
        break missingId;
      }

      id = R.id.iv_closed;
      AppCompatImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemFollowUpPhoneViewBinding((ConstraintLayout) rootView, circleProgress,
          flProgressBg, ivClosed, ivPic);
    }
    // id is the first id in lookup order that was not found. So with circle_progress present and
    // fl_progress_bg absent, the message reports fl_progress_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
