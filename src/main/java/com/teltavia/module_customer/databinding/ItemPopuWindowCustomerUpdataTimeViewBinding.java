/*
 * Binds item_popu_window_customer_updata_time_view, giving typed access to its root LinearLayout,
 * two images and a name text. inflate builds the view tree and passes its root to bind, which
 * looks up each required child by id in a fixed order and throws for the first one absent. A
 * binding is fully set in the private constructor and never changes.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemPopuWindowCustomerUpdataTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightSelect;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * The root itself under a second name: bind casts rootView to fill it, so this and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPopuWindowCustomerUpdataTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightSelect, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llItemParent, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivRightSelect = ivRightSelect;
    this.ivSelect = ivSelect;
    this.llItemParent = llItemParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it by hand below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_popu_window_customer_updata_time_view, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run iv_right_select, iv_select, then tv_name; with more than one missing, the
      // error names the earliest in this order.
      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, and only after both image
      // lookups succeed.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPopuWindowCustomerUpdataTimeViewBinding((LinearLayout) rootView, ivRightSelect,
          ivSelect, llItemParent, tvName);
    }
    // The break leaves id set to the failed lookup's id; getResourceName maps it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
