/*
 * Binds item_search_customer_company_name_view, exposing its root ConstraintLayout, an
 * auto-complete input, a right-hand image, a left label and two line views. Both inflate overloads
 * end in bind, which looks up the five children by id in a fixed order and throws naming the first
 * one absent. The private constructor is the only place the fields are set.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemSearchCustomerCompanyNameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  /**
   * Typed as a plain View, so only View methods are available through it; likewise for viewLineTop
   * below.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private ItemSearchCustomerCompanyNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView etInput, @NonNull ImageView ivRight,
      @NonNull TextView tvLeft, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCustomerCompanyNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCustomerCompanyNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params since the inflater does not attach; attachToParent true
    // means the root is added to parent by hand, which must then be non-null.
    View root = inflater.inflate(R.layout.item_search_customer_company_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCustomerCompanyNameViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run et_input, iv_right, tv_left, view_line_bottom, view_line_top; with several
      // children missing, the first in this order is the one reported.
      id = R.id.et_input;
      AppCompatAutoCompleteTextView etInput = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast of the root comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five children were found.
      return new ItemSearchCustomerCompanyNameViewBinding((ConstraintLayout) rootView, etInput,
          ivRight, tvLeft, viewLineBottom, viewLineTop);
    }
    // Only a break reaches here, with id holding the failed child's id, which getResourceName
    // turns into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
