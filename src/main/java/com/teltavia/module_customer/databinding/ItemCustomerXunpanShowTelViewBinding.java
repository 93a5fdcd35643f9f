/*
 * Binds the item_customer_xunpan_show_tel_view layout to typed fields. Either inflate overload
 * builds the layout and hands the new root to bind, which can also take a view inflated elsewhere.
 * bind resolves four child views by id and builds an immutable binding. The root is used both for
 * getRoot() and for the csParent field, so those two refer to the same ConstraintLayout.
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

import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public final class ItemCustomerXunpanShowTelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final View viewLineBottom;

  private ItemCustomerXunpanShowTelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ClearEditText etInput,
      @NonNull ImageView ivRight, @NonNull TextView tvLeft, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanShowTelViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for its layout parameters, since attachToRoot is
   * false, and the view is attached afterwards by hand. parent must therefore be non-null whenever
   * attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemCustomerXunpanShowTelViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_xunpan_show_tel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanShowTelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // csParent is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout fails here with a ClassCastException before any child is checked.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a break it already holds the id that was not found.
      // For example, if et_input exists but iv_right does not, id is R.id.iv_right at the break.
      id = R.id.et_input;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      return new ItemCustomerXunpanShowTelViewBinding((ConstraintLayout) rootView, csParent, etInput,
          ivRight, tvLeft, viewLineBottom);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, which
    // keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
