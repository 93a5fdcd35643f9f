/*
 * Gives typed access to an inflated follow-up record item: a root ConstraintLayout and eleven
 * child views. The children are six AppCompatTextViews, two DrawableTextViews, an image view, a
 * nested RecyclerView and a plain View. Both inflate overloads load
 * item_customer_follow_up_records_view and hand its root to bind, which is the only path to the
 * private constructor. A caller that already holds an inflated root can call bind directly. Every
 * field is final, so the object keeps the views found at bind time for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemCustomerFollowUpRecordsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvFileStatus;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final DrawableTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine1;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ItemCustomerFollowUpRecordsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvFileStatus, @NonNull AppCompatImageView ivPic,
      @NonNull RecyclerView recordRecyclerView, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvFrom, @NonNull DrawableTextView tvLocation,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.dtvFileStatus = dtvFileStatus;
    this.ivPic = ivPic;
    this.recordRecyclerView = recordRecyclerView;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvFrom = tvFrom;
    this.tvLocation = tvLocation;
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
  public static ItemCustomerFollowUpRecordsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerFollowUpRecordsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_customer_follow_up_records_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerFollowUpRecordsViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss, so if several views are absent only
    // the first one is named in the error. For example, dtv_file_status is checked before iv_pic,
    // and iv_pic before the rest.
    missingId: {
      id = R.id.dtv_file_status;
      DrawableTextView dtvFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (dtvFileStatus == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.record_recycler_view;
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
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

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_from;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_location;
      DrawableTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException even when all children were found.
      return new ItemCustomerFollowUpRecordsViewBinding((ConstraintLayout) rootView, dtvFileStatus,
          ivPic, recordRecyclerView, tvCommentCount, tvContent, tvCreateTime, tvFrom, tvLocation,
          tvName, tvTime, viewLine1);
    }
    // id still holds the id of the failed lookup, so the message names it; for example, a missing
    // tv_time yields a resource name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partly filled binding, so callers
    // never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
