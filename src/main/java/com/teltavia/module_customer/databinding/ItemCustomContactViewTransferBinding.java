/*
 * Binds the item_custom_contact_view_transfer layout: a LinearLayout root with a selection icon
 * and a name label. The inflate methods pass the created view to bind. bind requires iv_select and
 * tv_name to be present below the root, and it exposes the root both through getRoot and as
 * llParent. Each field is final and set only through bind, so a constructed holder always has
 * every view.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemCustomContactViewTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This image view is found by id below the root. A layout without it cannot be bound at all.
   */
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCustomContactViewTransferBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayout llParent,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llParent = llParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomContactViewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomContactViewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so that the root receives matching layout params. Attaching is
    // deferred to the check below.
    View root = inflater.inflate(R.layout.item_custom_contact_view_transfer, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent. A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomContactViewTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-LinearLayout root that lacks iv_select
      // therefore reports the missing view, while one that has it fails here with
      // ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomContactViewTransferBinding((LinearLayout) rootView, ivSelect, llParent,
          tvName);
    }
    // The resource name comes from the id of the failed lookup, for example tv_name when the icon
    // exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
