/*
 * Binds the item_customer_show_picture_info_view layout, whose root is a SquareRelativeLayout, to
 * a holder exposing its single ImageView child fiv. Both inflate overloads inflate detached and
 * finish in bind, which returns a holder or throws when fiv is missing.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.teltavia.module_customer.R;

public final class ItemCustomerShowPictureInfoViewBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fiv;

  private ItemCustomerShowPictureInfoViewBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView fiv) {
    this.rootView = rootView;
    this.fiv = fiv;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerShowPictureInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerShowPictureInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_show_picture_info_view, parent, false);
    // Attaching by hand keeps bind working on the item root. A null parent with attachToParent
    // true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerShowPictureInfoViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.fiv;
      ImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout, or this cast throws ClassCastException.
      return new ItemCustomerShowPictureInfoViewBinding((SquareRelativeLayout) rootView, fiv);
    }
    // Only fiv is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
