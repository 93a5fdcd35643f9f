/*
 * Holds typed references to the views of the item_crm_filter_time_view layout: a LinearLayout root
 * holding title, start-time and end-time text views. Both inflate methods end in bind. bind looks
 * up every required child and builds the holder only when all of them are found, so a returned
 * instance never has a null field.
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

public final class ItemCrmFilterTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind casts the root view itself, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCrmFilterTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so the inflater can build layout
    // params from the parent without adding the view; the add happens below, and only on request.
    View root = inflater.inflate(R.layout.item_crm_filter_time_view, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterTimeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in order. If tv_start_time is absent, id still holds R.id.tv_start_time at
      // the break, so the message names that view and tv_title is never searched.
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCrmFilterTimeViewBinding((LinearLayout) rootView, llParent, tvEndTime,
          tvStartTime, tvTitle);
    }
    // This line is reached only by a break, so id is always the last id looked up, the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
