/*
 * Binds the item_inquiry_list_view layout, a ConstraintLayout root with seven required children: a
 * bottom line view, two DrawableTextView fields and four AppCompatTextView fields. inflate
 * produces the tree and delegates to bind. bind looks up each child in a fixed order and builds
 * the holder only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemInquiryListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with the bottom_line id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final DrawableTextView dtvStatusDesc;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvHead;

  /**
   * Typed as DrawableTextView, so the view with id tv_inquiry_level must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvInquiryLevel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemInquiryListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull DrawableTextView dtvStatusDesc,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvHead,
      @NonNull DrawableTextView tvInquiryLevel, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dtvStatusDesc = dtvStatusDesc;
    this.tvCode = tvCode;
    this.tvHead = tvHead;
    this.tvInquiryLevel = tvInquiryLevel;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInquiryListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params. The view is added below when
    // the flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inquiry_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInquiryListViewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order, and each stores its id before searching, so a
    // null result breaks out with id naming that view. For example, with bottom_line and
    // dtv_status_desc found and tv_code absent, the exception reports tv_code and the remaining
    // four are skipped.
    missingId: {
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

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_level;
      DrawableTextView tvInquiryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces only once
      // every child check has passed.
      return new ItemInquiryListViewBinding((ConstraintLayout) rootView, bottomLine,
          dtvStatusDesc, tvCode, tvHead, tvInquiryLevel, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
