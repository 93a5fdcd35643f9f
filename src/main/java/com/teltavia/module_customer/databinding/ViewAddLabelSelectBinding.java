/*
 * Wraps the label-select card layout, which is a CardView root holding a frame container and a
 * selection icon. inflate builds the tree from the layout resource, and bind finds both children
 * by id, the frame first and then the icon, before it casts the root to CardView.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ViewAddLabelSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A container found inside the card by id; it is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivSelect;

  private ViewAddLabelSelectBinding(@NonNull CardView rootView, @NonNull FrameLayout flParent,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_label_select, parent, false);
    // The root is attached only here; with attachToParent false the caller must add getRoot() to a
    // container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddLabelSelectBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This line runs only when both lookups succeeded; a root that is not a CardView still
      // fails, with ClassCastException rather than the missing-id error.
      return new ViewAddLabelSelectBinding((CardView) rootView, flParent, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
