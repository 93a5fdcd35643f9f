/*
 * Wraps the item_crm_ocr_bottoom_move_view layout, a LinearLayout root holding a selection image
 * and a key text and a value text, in typed fields. Inflating, with or without a parent, goes
 * through bind. bind finds the three children in a fixed order and stops at the first one that is
 * absent. A missing child turns into a NullPointerException that names its resource, not into a
 * holder with null fields.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCrmOcrBottoomMoveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOcrSelect;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemCrmOcrBottoomMoveViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOcrSelect, @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivOcrSelect = ivOcrSelect;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here, even when one is asked for, so the inflater only borrows the
    // parent's layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_crm_ocr_bottoom_move_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The image is looked up first. A layout without iv_select fails here, before tv_key or
      // tv_value is searched.
      id = R.id.iv_ocr_select;
      ImageView ivOcrSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOcrSelect == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast happens only after all three children are found. A root that is not a
      // LinearLayout then throws ClassCastException instead of the missing-view error.
      return new ItemCrmOcrBottoomMoveViewBinding((LinearLayout) rootView, ivOcrSelect, tvKey,
          tvValue);
    }
    // At this point id holds the failed lookup's resource, so the error can give a readable name,
    // such as the one for tv_key when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
