/*
 * Binds the item_customer_xun_pan_view layout, whose root is a CardView, to a holder with six
 * required children: five AppCompatTextView fields and tvNumber, which is a DrawableTextView. Both
 * inflate overloads inflate the layout detached and end in bind. bind looks the children up in
 * declaration order and either returns a fully set holder or throws naming the first missing id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemCustomerXunPanViewBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvHead;

  @NonNull
  public final DrawableTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvProductType;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvWay;

  private ItemCustomerXunPanViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvHead,
      @NonNull DrawableTextView tvNumber, @NonNull AppCompatTextView tvProductType,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvWay) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
    this.tvHead = tvHead;
    this.tvNumber = tvNumber;
    this.tvProductType = tvProductType;
    this.tvStatus = tvStatus;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerXunPanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_customer_xun_pan_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerXunPanViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.tv_from;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_head;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // Found by id only, so the lookup cannot check the view's type, and tv_number must be a
      // DrawableTextView or the assignment fails with ClassCastException.
      DrawableTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      AppCompatTextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_way;
      AppCompatTextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new ItemCustomerXunPanViewBinding((CardView) rootView, tvFrom, tvHead, tvNumber,
          tvProductType, tvStatus, tvWay);
    }
    // With tv_head missing, tv_from passed, id equals R.id.tv_head, and that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
