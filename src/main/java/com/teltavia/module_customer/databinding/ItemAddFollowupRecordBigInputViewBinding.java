/*
 * Holds the views of a large text-input row in the follow-up record form, with a LinearLayout
 * root, an input field, a label and a text view named tvTextIndex. inflate builds the tree without
 * attaching, attaches it when asked, and hands it to bind. bind looks up each required child in
 * turn and throws, naming the first id it cannot find.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemAddFollowupRecordBigInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Refers to the root LinearLayout itself, not to a child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTextIndex;

  private ItemAddFollowupRecordBigInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull LinearLayout llParent, @NonNull TextView tvLeft,
      @NonNull TextView tvTextIndex) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llParent = llParent;
    this.tvLeft = tvLeft;
    this.tvTextIndex = tvTextIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFollowupRecordBigInputViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFollowupRecordBigInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that the optional addView below handles it.
    View root = inflater.inflate(R.layout.item_add_followup_record_big_input_view, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFollowupRecordBigInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root doubles as llParent, so the layout root must be a LinearLayout for this cast to
      // pass.
      LinearLayout llParent = (LinearLayout) rootView;

      // Checked in order et_input, tv_left, tv_text_index; only the first missing one is reported.
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_text_index;
      TextView tvTextIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIndex == null) {
        break missingId;
      }

      return new ItemAddFollowupRecordBigInputViewBinding((LinearLayout) rootView, etInput,
          llParent, tvLeft, tvTextIndex);
    }
    // id still holds the lookup that failed, so a missing tv_text_index produces a message ending
    // in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
