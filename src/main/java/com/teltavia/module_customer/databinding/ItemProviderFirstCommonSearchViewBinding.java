/*
 * Binds item_provider_first_common_search_view, exposing the root LinearLayout, a select image and
 * a title text. The inflate overloads build the view tree and pass its root to bind, which
 * requires each child by id and throws naming the first one absent. Fields are assigned once in
 * the private constructor.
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

public final class ItemProviderFirstCommonSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Not a separate child: bind fills it by casting rootView, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final TextView tvTitle;

  private ItemProviderFirstCommonSearchViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemProviderFirstCommonSearchViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderFirstCommonSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params since the inflater does not attach; attachToParent
    // true makes the code below add the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_provider_first_common_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderFirstCommonSearchViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked before tv_title, so the image is the one reported when both children are absent.
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the image
      // lookup has already passed.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProviderFirstCommonSearchViewBinding((LinearLayout) rootView, ivSelect,
          llItemParent, tvTitle);
    }
    // Only a break reaches this point, leaving id equal to the child id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
