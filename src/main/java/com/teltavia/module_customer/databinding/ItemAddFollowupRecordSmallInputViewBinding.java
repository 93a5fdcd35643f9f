/*
 * Holds the views of a single-line input row in the follow-up record form, with a ConstraintLayout
 * root, an input field, a right-hand image and a label. inflate builds the tree without attaching,
 * optionally adds it to the parent, and then calls bind. bind finds the three required children by
 * id, in order, and throws for the first one absent. The root is also exposed as csParent.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemAddFollowupRecordSmallInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, kept as a field under the root's id.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  private ItemAddFollowupRecordSmallInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull EditText etInput, @NonNull ImageView ivRight,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFollowupRecordSmallInputViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFollowupRecordSmallInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.item_add_followup_record_small_input_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFollowupRecordSmallInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Lookups run et_input, iv_right, tv_left; the first null stops the search with id still set
      // to that entry.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new ItemAddFollowupRecordSmallInputViewBinding((ConstraintLayout) rootView, csParent,
          etInput, ivRight, tvLeft);
    }
    // Turns the failed id into its resource name, so a missing iv_right produces a message naming
    // iv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
