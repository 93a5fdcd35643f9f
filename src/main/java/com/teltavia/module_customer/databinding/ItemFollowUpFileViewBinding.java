/*
 * Binds item_follow_up_file_view, a FrameLayout item. It holds a circular progress view, a
 * progress background, an image area, a file block with name and size text, and two icons. inflate
 * creates the layout and passes the root to bind. bind looks up nine children by id in field order
 * and throws a NullPointerException naming the first one not found. The finished binding returns
 * the root from getRoot() and exposes every child as a final public field, so the references
 * cannot change after construction.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_im.chat.widget.CircleProgressbar;
import com.teltavia.module_customer.R;

public final class ItemFollowUpFileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id circle_progress must be a CircleProgressbar or a subclass of it, otherwise
   * bind fails with a ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final CircleProgressbar circleProgress;

  @NonNull
  public final ConstraintLayout csFile;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flProgressBg;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final AppCompatImageView ivRecordImage;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private, so instances come only from bind, which passes it nine non-null
   * children.
   */
  private ItemFollowUpFileViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressbar circleProgress, @NonNull ConstraintLayout csFile,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flProgressBg, @NonNull ImageView ivClosed,
      @NonNull AppCompatImageView ivRecordImage, @NonNull ImageView ivTag, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.csFile = csFile;
    this.flImage = flImage;
    this.flProgressBg = flProgressBg;
    this.ivClosed = ivClosed;
    this.ivRecordImage = ivRecordImage;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUpFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater itself never attaches, since its third argument is false.
   */
  @NonNull
  public static ItemFollowUpFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_up_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpFileViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every lookup follows the same pattern: find, and on null store the id and break. This keeps
    // a single throw for all nine views.
    missingId: {
      // Only views below rootView are searched, so an id on the FrameLayout root itself would not
      // satisfy this lookup.
      CircleProgressbar circleProgress = ViewBindings.findChildViewById(rootView,
          R.id.circle_progress);
      if (circleProgress == null) {
        id = R.id.circle_progress;
        break missingId;
      }
      ConstraintLayout csFile = ViewBindings.findChildViewById(rootView, R.id.cs_file);
      if (csFile == null) {
        id = R.id.cs_file;
        break missingId;
      }
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, R.id.fl_image);
      if (flImage == null) {
        id = R.id.fl_image;
        break missingId;
      }
      FrameLayout flProgressBg = ViewBindings.findChildViewById(rootView, R.id.fl_progress_bg);
      if (flProgressBg == null) {
        id = R.id.fl_progress_bg;
        break missingId;
      }
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, R.id.iv_closed);
      if (ivClosed == null) {
        id = R.id.iv_closed;
        break missingId;
      }
      // Example: if the first five views exist but iv_record_image is absent, id becomes
      // R.id.iv_record_image. In that case iv_tag, tv_name and tv_size are never looked up.
      AppCompatImageView ivRecordImage = ViewBindings.findChildViewById(rootView,
          R.id.iv_record_image);
      if (ivRecordImage == null) {
        id = R.id.iv_record_image;
        break missingId;
      }
      ImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (ivTag == null) {
        id = R.id.iv_tag;
        break missingId;
      }
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvSize = ViewBindings.findChildViewById(rootView, R.id.tv_size);
      if (tvSize == null) {
        id = R.id.tv_size;
        break missingId;
      }
      // The FrameLayout cast on the root happens only after all nine children are found, so a root
      // of another type fails here.
      return new ItemFollowUpFileViewBinding((FrameLayout) rootView, circleProgress, csFile, flImage,
          flProgressBg, ivClosed, ivRecordImage, ivTag, tvName, tvSize);
    }
    // Turns the stored id into its package:id/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
