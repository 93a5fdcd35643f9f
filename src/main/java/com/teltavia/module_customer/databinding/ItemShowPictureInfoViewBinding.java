/*
 * Binds item_show_picture_info_view, a FrameLayout root holding a picture RecyclerView, a select
 * text view and a title. Both inflate overloads end in bind, which resolves the three children in
 * the order recycler_view_picture, tv_select, tv_title and stops at the first one it cannot find.
 * The binding only keeps the found views, and the caller fills the RecyclerView and the texts.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * 图片信息
 */
public final class ItemShowPictureInfoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPicture;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemShowPictureInfoViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewPicture, @NonNull AppCompatTextView tvSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerViewPicture = recyclerViewPicture;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPictureInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Example: if a layout lacks both tv_select and tv_title, only tv_select is reported, because
    // the block breaks before tv_title is tried.
    missingId: {
      id = R.id.recycler_view_picture;
      RecyclerView recyclerViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPicture == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemShowPictureInfoViewBinding((FrameLayout) rootView, recyclerViewPicture,
          tvSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemShowPictureInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPictureInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, so bind always receives the
    // item root.
    View root = inflater.inflate(R.layout.item_show_picture_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
