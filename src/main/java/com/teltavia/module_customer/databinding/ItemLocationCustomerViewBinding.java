/*
 * Binds the item_location_customer_view layout: a ConstraintLayout row with a left label, an
 * editable input, a right-hand icon and a divider line. inflate creates the tree and passes it to
 * bind. bind treats the root as csParent, looks up the four children by id and throws on the first
 * absent one. Fields are public and final, so callers read them directly after one successful
 * bind.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemLocationCustomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final View viewLine;

  private ItemLocationCustomerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatEditText etInput,
      @NonNull ImageView ivRight, @NonNull TextView tvLeft, @NonNull View viewLine) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationCustomerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when requested, is a separate addView,
    // so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_location_customer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationCustomerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before any
      // NullPointerException for a missing child.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemLocationCustomerViewBinding((ConstraintLayout) rootView, csParent, etInput,
          ivRight, tvLeft, viewLine);
    }
    // For example, a layout that has et_input but lacks iv_right stops at the second lookup and
    // reports iv_right; tv_left and view_line are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
