/*
 * Binds item_provider_second_common_search_view, giving typed access to its root LinearLayout, a
 * select image and a title text. Either inflate overload builds the layout and hands the root to
 * bind, which finds each required child by id and throws naming the first one missing. A binding's
 * fields never change once constructed.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ItemProviderSecondCommonSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Holds the root view itself, cast in bind, so it and getRoot refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final TextView tvTitle;

  private ItemProviderSecondCommonSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayout llItemParent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llItemParent = llItemParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderSecondCommonSearchViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderSecondCommonSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent still supplies layout params, and
    // with attachToParent true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_provider_second_common_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderSecondCommonSearchViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The image is looked up before the title, so it is the one named when both are absent.
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout; it only runs
      // once iv_select was found.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProviderSecondCommonSearchViewBinding((LinearLayout) rootView, ivSelect,
          llItemParent, tvTitle);
    }
    // Reached only by a break, and id then holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
