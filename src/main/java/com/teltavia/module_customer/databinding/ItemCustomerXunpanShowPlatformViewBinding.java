/*
 * Binds a LinearLayout-rooted layout with nine required children. These are two ConstraintLayout
 * groups, an EditText, two ImageViews, two TextViews, an AppCompatTextView and a plain bottom
 * View. Both inflate overloads pass the new tree to bind. bind looks up each child in a fixed
 * order and builds the holder through the private constructor only if all nine are found. On the
 * first absent id it throws a NullPointerException naming that id.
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

/**
 * A view binding class for the root node of the layout {@code item_customer_xunpan_show_platform_view.xml}.
 */
public final class ItemCustomerXunpanShowPlatformViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csParentInput;

  @NonNull
  public final ConstraintLayout csParentSelect;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftSelect;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view inflated for tv_select must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvSelect;

  /**
   * Declared as a plain View, so any view type carrying view_line_bottom satisfies the binding.
   */
  @NonNull
  public final View viewLineBottom;

  /**
   * Private so that every instance has passed all nine null checks in bind.
   */
  private ItemCustomerXunpanShowPlatformViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csParentInput, @NonNull ConstraintLayout csParentSelect,
      @NonNull EditText etInput, @NonNull ImageView ivRight, @NonNull ImageView ivRight1,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftSelect, @NonNull AppCompatTextView tvSelect,
      @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.csParentInput = csParentInput;
    this.csParentSelect = csParentSelect;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.ivRight1 = ivRight1;
    this.tvLeft = tvLeft;
    this.tvLeftSelect = tvLeftSelect;
    this.tvSelect = tvSelect;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunpanShowPlatformViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunpanShowPlatformViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets parent supply layout params; addView then attaches, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_xunpan_show_platform_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunpanShowPlatformViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup so that, after any break, it names the child that was not
    // found; checks run from cs_parent_input through view_line_bottom, and only the first absent
    // child is reported.
    missingId: {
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

      // iv_right_1 is a separate id from iv_right, and both are required; a layout carrying only
      // one of them fails binding.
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

      // findChildViewById is generic, so the declared local type decides the cast; a view with
      // this id that is not an AppCompatTextView causes a ClassCastException here instead of a
      // null result.
      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a root of another type throws ClassCastException
      // after all lookups succeed.
      return new ItemCustomerXunpanShowPlatformViewBinding((LinearLayout) rootView, csParentInput,
          csParentSelect, etInput, ivRight, ivRight1, tvLeft, tvLeftSelect, tvSelect,
          viewLineBottom);
    }
    // Only a break reaches this point; getResourceName converts the stored id so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
