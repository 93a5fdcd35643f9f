/*
 * Binds the item_leave_message_view layout, a ConstraintLayout row with text fields, two
 * DrawableTextViews, a bottom divider and a nested RecyclerView. inflate builds the view tree and
 * passes it to bind. bind resolves seven children by id in a fixed order, stops at the first one
 * that is absent and reports it, and otherwise wraps them with the root in one holder whose fields
 * never change. Unlike the dynamic variant, no field points at the root itself.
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

public final class ItemLeaveMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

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

  private ItemLeaveMessageViewBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ItemLeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view, so a caller such as a list adapter can use inflate(inflater, parent, false)
    // and let the list attach the row itself.
    View root = inflater.inflate(R.layout.item_leave_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: every failed lookup jumps past the return to the throw below, and id carries
    // the id that failed.
    missingId: {
      // The check order is bottom_line, recycler_view, tv_code, tv_name, tv_page_leave_message,
      // tv_status, tv_time; when several are missing, only the first in this order is reported.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_page_leave_message;
      DrawableTextView tvPageLeaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLeaveMessage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new ItemLeaveMessageViewBinding((ConstraintLayout) rootView, bottomLine, recyclerView,
          tvCode, tvName, tvPageLeaveMessage, tvStatus, tvTime);
    }
    // Builds the message from the full resource name; for example, a missing tv_status gives a
    // message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
