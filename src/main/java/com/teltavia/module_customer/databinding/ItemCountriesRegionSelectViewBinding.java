/*
 * Wraps the item_countries_region_select_view layout, whose root is a LinearLayout, exposing one
 * image child, one text child and the root itself. Instances come only from bind, reached directly
 * or through inflate. bind resolves iv_select, takes llSelect from the root, then resolves
 * tv_select, throwing with the first id it cannot find.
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

public final class ItemCountriesRegionSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * This is always the same object as rootView, because bind assigns it from the root cast.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvSelect;

  private ItemCountriesRegionSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayout llSelect,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountriesRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountriesRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it without
    // attaching. The add below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_countries_region_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountriesRegionSelectViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after iv_select is found. The cast does not change id, so a later
      // failure still reports tv_select.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemCountriesRegionSelectViewBinding((LinearLayout) rootView, ivSelect, llSelect,
          tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
