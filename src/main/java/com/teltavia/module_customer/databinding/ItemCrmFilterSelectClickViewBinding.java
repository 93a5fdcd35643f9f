/*
 * Binds the item_crm_filter_select_click_view layout, a ConstraintLayout root with an image and
 * two text views, to typed fields. Callers get an instance from inflate, which builds the tree and
 * calls bind, or from bind on a tree that already exists. bind casts the root first, then looks up
 * iv_right, tv_click_left and tv_click_select in order, throwing with the first missing id.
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

public final class ItemCrmFilterSelectClickViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvClickLeft;

  @NonNull
  public final TextView tvClickSelect;

  private ItemCrmFilterSelectClickViewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCrmFilterSelectClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterSelectClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters for the root. Adding to parent
    // happens below and needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_crm_filter_select_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterSelectClickViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // before any missing-view check runs.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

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

      return new ItemCrmFilterSelectClickViewBinding((ConstraintLayout) rootView, csParent, ivRight,
          tvClickLeft, tvClickSelect);
    }
    // The message carries the full resource name of the failing id, for example one ending in
    // id/tv_click_select when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
