/*
 * Binds item_follow_up_list_view, a ConstraintLayout row. The row has a circular avatar, a nested
 * record RecyclerView, two LinearLayout groups and nine text views. Both inflate overloads create
 * the layout and call bind. bind fetches the thirteen children in field order, sets id to each
 * one's id before testing it, and breaks to a single throw on the first null. Only a full set of
 * thirteen non-null views reaches the private constructor, which assigns them to final fields.
 * getRoot() returns the ConstraintLayout root.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowUpListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library, so the layout's view with id
   * iv_pic must be that class.
   */
  @NonNull
  public final CircleImageView ivPic;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llGlkh;

  /**
   * This binding attaches no adapter or layout manager to the nested list.
   */
  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final TextView tvFollowTime;

  @NonNull
  public final TextView tvFollowWay;

  @NonNull
  public final TextView tvGlkh;

  @NonNull
  public final TextView tvGlkhName;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The constructor is private, so instances come only from bind once every lookup has succeeded.
   */
  private ItemFollowUpListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivPic, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llGlkh, @NonNull RecyclerView recordRecyclerView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCreateTime,
      @NonNull TextView tvFollowTime, @NonNull TextView tvFollowWay, @NonNull TextView tvGlkh,
      @NonNull TextView tvGlkhName, @NonNull TextView tvHead, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llFollow = llFollow;
    this.llGlkh = llGlkh;
    this.recordRecyclerView = recordRecyclerView;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvFollowTime = tvFollowTime;
    this.tvFollowWay = tvFollowWay;
    this.tvGlkh = tvGlkh;
    this.tvGlkhName = tvGlkhName;
    this.tvHead = tvHead;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no layout parameters until it is
   * placed in a container.
   */
  @NonNull
  public static ItemFollowUpListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lends its layout parameters to the root. With attachToParent true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ItemFollowUpListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_up_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labelled block lets thirteen lookups share one exit, and id holds the culprit when the
    // block is left by break.
    missingId: {
      CircleImageView ivPic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
      if (ivPic == null) {
        id = R.id.iv_pic;
        break missingId;
      }
      // The id resource ends in an underscore, ll_follow_, while the field is llFollow. Searches
      // for the id must use it exactly as written.
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, R.id.ll_follow_);
      if (llFollow == null) {
        id = R.id.ll_follow_;
        break missingId;
      }
      LinearLayout llGlkh = ViewBindings.findChildViewById(rootView, R.id.ll_glkh);
      if (llGlkh == null) {
        id = R.id.ll_glkh;
        break missingId;
      }
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.record_recycler_view);
      if (recordRecyclerView == null) {
        id = R.id.record_recycler_view;
        break missingId;
      }
      // The declared types differ by view: some are AppCompatTextView and some plain TextView. A
      // view in the layout whose class does not match its declared type throws a
      // ClassCastException at this assignment.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView,
          R.id.tv_create_time);
      if (tvCreateTime == null) {
        id = R.id.tv_create_time;
        break missingId;
      }
      TextView tvFollowTime = ViewBindings.findChildViewById(rootView, R.id.tv_follow_time);
      if (tvFollowTime == null) {
        id = R.id.tv_follow_time;
        break missingId;
      }
      TextView tvFollowWay = ViewBindings.findChildViewById(rootView, R.id.tv_follow_way);
      if (tvFollowWay == null) {
        id = R.id.tv_follow_way;
        break missingId;
      }
      TextView tvGlkh = ViewBindings.findChildViewById(rootView, R.id.tv_glkh);
      if (tvGlkh == null) {
        id = R.id.tv_glkh;
        break missingId;
      }
      // Example: if every view through tv_glkh exists but tv_glkh_name does not, id becomes
      // R.id.tv_glkh_name. In that case tv_head, tv_location and tv_name are never searched.
      TextView tvGlkhName = ViewBindings.findChildViewById(rootView, R.id.tv_glkh_name);
      if (tvGlkhName == null) {
        id = R.id.tv_glkh_name;
        break missingId;
      }
      TextView tvHead = ViewBindings.findChildViewById(rootView, R.id.tv_head);
      if (tvHead == null) {
        id = R.id.tv_head;
        break missingId;
      }
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
      if (tvLocation == null) {
        id = R.id.tv_location;
        break missingId;
      }
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      // The root is cast to ConstraintLayout only here, after all thirteen children are found, so
      // a root of another type fails at this point.
      return new ItemFollowUpListViewBinding((ConstraintLayout) rootView, ivPic, llFollow, llGlkh,
          recordRecyclerView, tvContent, tvCreateTime, tvFollowTime, tvFollowWay, tvGlkh,
          tvGlkhName, tvHead, tvLocation, tvName);
    }
    // Reached only by break, so id is set. getResourceName gives the package:id/entry form shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
