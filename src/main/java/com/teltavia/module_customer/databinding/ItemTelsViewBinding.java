/*
 * Binds item_tels_view, a LinearLayout whose only looked-up child is the tv_tel text view. bind
 * reuses the root as llTel and then finds tv_tel. If tv_tel is missing, it raises a
 * NullPointerException with that view's resource name.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * 电话区域
 */
public final class ItemTelsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so layout or visibility changes made through llTel affect the whole
   * row.
   */
  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final AppCompatTextView tvTel;

  private ItemTelsViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTel,
      @NonNull AppCompatTextView tvTel) {
    this.rootView = rootView;
    this.llTel = llTel;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llTel = (LinearLayout) rootView;

      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      return new ItemTelsViewBinding((LinearLayout) rootView, llTel, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTelsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The manual addView below attaches the row, so
    // bind still sees the LinearLayout root.
    View root = inflater.inflate(R.layout.item_tels_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
