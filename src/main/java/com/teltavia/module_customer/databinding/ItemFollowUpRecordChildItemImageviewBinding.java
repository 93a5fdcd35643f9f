/*
 * Binds the item_follow_up_record_child_item_imageview layout, whose root is a FrameLayout, so
 * getRoot returns that type. bind requires six children below the root: a ConstraintLayout, a
 * FrameLayout, two image views and two text views. inflate builds the views and hands the root to
 * bind, which finds each child by id and throws at the first one missing.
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

import com.teltavia.module_customer.R;

public final class ItemFollowUpRecordChildItemImageviewBinding implements ViewBinding {
  /**
   * Declared as FrameLayout to match the layout's root. bind casts to this type, so a root of any
   * other type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csFile;

  /**
   * A FrameLayout distinct from rootView: it is found by id below the root, not taken from the
   * root itself.
   */
  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final AppCompatImageView ivRecordImage;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemFollowUpRecordChildItemImageviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout csFile, @NonNull FrameLayout flImage,
      @NonNull AppCompatImageView ivRecordImage, @NonNull ImageView ivTag,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.csFile = csFile;
    this.flImage = flImage;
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
  public static ItemFollowUpRecordChildItemImageviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpRecordChildItemImageviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The view joins the parent
    // through addView, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_up_record_child_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpRecordChildItemImageviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cs_file, fl_image, iv_record_image, iv_tag, tv_name, tv_size. For
    // example, if only iv_tag is absent, the first three succeed, the break leaves id at iv_tag,
    // and the last two are never searched.
    missingId: {
      id = R.id.cs_file;
      ConstraintLayout csFile = ViewBindings.findChildViewById(rootView, id);
      if (csFile == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_record_image;
      AppCompatImageView ivRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Only reached when all six children were found, so every field of the holder is non-null.
      return new ItemFollowUpRecordChildItemImageviewBinding((FrameLayout) rootView, csFile, flImage,
          ivRecordImage, ivTag, tvName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
