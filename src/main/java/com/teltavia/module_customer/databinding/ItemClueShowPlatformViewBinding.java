/*
 * Maps the item_clue_show_platform_view layout, rooted in a LinearLayout, to eight typed child
 * fields: two ConstraintLayout groups, an input field, two images and three text views. inflate
 * builds the tree from the layout and passes it to bind. bind checks the ids in alphabetical
 * order, from cs_parent_input through tv_select, and throws on the first one it cannot find. So
 * any instance it returns has every field set.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemClueShowPlatformViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ConstraintLayout fields are resolved as children of the root, not taken from the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout csParentInput;

  @NonNull
  public final ConstraintLayout csParentSelect;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivRight;

  /**
   * This view is found under iv_right_1, an id separate from iv_right, so both image views must
   * exist in the layout.
   */
  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftSelect;

  @NonNull
  public final AppCompatTextView tvSelect;

  private ItemClueShowPlatformViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csParentInput, @NonNull ConstraintLayout csParentSelect,
      @NonNull EditText etInput, @NonNull ImageView ivRight, @NonNull ImageView ivRight1,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftSelect,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.csParentInput = csParentInput;
    this.csParentSelect = csParentSelect;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.ivRight1 = ivRight1;
    this.tvLeft = tvLeft;
    this.tvLeftSelect = tvLeftSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClueShowPlatformViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClueShowPlatformViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only so it can build the root's layout parameters. Attaching
    // happens in the next step and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clue_show_platform_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClueShowPlatformViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById is generic and its result is assigned to a typed variable. A view of a
      // different type under cs_parent_input therefore fails with ClassCastException, not the
      // missing-view message.
      id = R.id.cs_parent_input;
      ConstraintLayout csParentInput = ViewBindings.findChildViewById(rootView, id);
      if (csParentInput == null) {
        break missingId;
      }

      id = R.id.cs_parent_select;
      ConstraintLayout csParentSelect = ViewBindings.findChildViewById(rootView, id);
      if (csParentSelect == null) {
        break missingId;
      }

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

      id = R.id.iv_right_1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_select;
      TextView tvLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all eight lookups have succeeded.
      return new ItemClueShowPlatformViewBinding((LinearLayout) rootView, csParentInput,
          csParentSelect, etInput, ivRight, ivRight1, tvLeft, tvLeftSelect, tvSelect);
    }
    // id still holds the value set just before the failed lookup. If only tv_left_select is
    // missing, the message ends in id/tv_left_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
