/*
 * Holds the views of a tappable selection row in the follow-up record form, with a
 * ConstraintLayout root, a right-hand image and two text views. inflate creates the tree and
 * passes it to bind. bind resolves each child by id and raises an error naming the first one that
 * is absent. The root is exposed both as getRoot and as csParent, which refer to the same object.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemAddFollowupRecordSelectClickViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so it shares identity with rootView.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvClickLeft;

  @NonNull
  public final TextView tvClickSelect;

  private ItemAddFollowupRecordSelectClickViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivRight,
      @NonNull TextView tvClickLeft, @NonNull TextView tvClickSelect) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivRight = ivRight;
    this.tvClickLeft = tvClickLeft;
    this.tvClickSelect = tvClickSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFollowupRecordSelectClickViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFollowupRecordSelectClickViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that layout params come from parent while attachment stays under the
    // caller's control.
    View root = inflater.inflate(R.layout.item_add_followup_record_select_click_view, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFollowupRecordSelectClickViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // before any child is looked up.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Each id is stored before its lookup so the error below can name whichever one failed.
      id = R.id.tv_click_left;
      TextView tvClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLeft == null) {
        break missingId;
      }

      id = R.id.tv_click_select;
      TextView tvClickSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSelect == null) {
        break missingId;
      }

      return new ItemAddFollowupRecordSelectClickViewBinding((ConstraintLayout) rootView, csParent,
          ivRight, tvClickLeft, tvClickSelect);
    }
    // Reached only by a break; if tv_click_select alone were missing, the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
