/*
 * Binds item_facebook_leads_list_view, a ConstraintLayout row. The row holds a bottom line, a
 * nested RecyclerView and five text views, two of which are DrawableTextView. inflate builds the
 * layout and forwards its root to bind. bind resolves the seven children in field order, stops at
 * the first one absent and turns its id into a readable NullPointerException. On success the
 * private constructor stores every view in a final field, and getRoot() returns the root.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemFacebookLeadsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * This binding sets neither an adapter nor a layout manager on the nested list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final DrawableTextView tvPageLeaveMessage;

  @NonNull
  public final DrawableTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemFacebookLeadsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvName,
      @NonNull DrawableTextView tvPageLeaveMessage, @NonNull DrawableTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.recyclerView = recyclerView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvPageLeaveMessage = tvPageLeaveMessage;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout parameters
   * until it is added to a container.
   */
  @NonNull
  public static ItemFacebookLeadsListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacebookLeadsListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_facebook_leads_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacebookLeadsListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each failed lookup records its id and breaks out, so the one throw after the block serves
    // all seven views.
    missingId: {
      // findChildViewById searches below the root, so the root itself is never matched. The result
      // is cast to the declared type, so a view of an unrelated class with this id throws a
      // ClassCastException.
      View bottomLine = ViewBindings.findChildViewById(rootView, R.id.bottom_line);
      if (bottomLine == null) {
        id = R.id.bottom_line;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tv_code);
      if (tvCode == null) {
        id = R.id.tv_code;
        break missingId;
      }
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      // Example: if bottom_line, recycler_view, tv_code and tv_name all exist but this lookup
      // returns null, id becomes R.id.tv_page_leave_message. In that case tv_status and tv_time
      // are never searched.
      DrawableTextView tvPageLeaveMessage = ViewBindings.findChildViewById(rootView,
          R.id.tv_page_leave_message);
      if (tvPageLeaveMessage == null) {
        id = R.id.tv_page_leave_message;
        break missingId;
      }
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      // The root is cast only after all seven children are found. A root of the wrong type
      // therefore surfaces as a ClassCastException here, not as a missing view.
      return new ItemFacebookLeadsListViewBinding((ConstraintLayout) rootView, bottomLine,
          recyclerView, tvCode, tvName, tvPageLeaveMessage, tvStatus, tvTime);
    }
    // This is reached only through a break, so id is always assigned. getResourceName turns it
    // into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
