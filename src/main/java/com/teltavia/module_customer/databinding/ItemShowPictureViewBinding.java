/*
 * Binds item_show_picture_view, a LinearLayout root with a picture RecyclerView and a title. These
 * are the same two ids the picture-info item uses, without its select text view. inflate creates
 * the tree from the layout, and bind locates both children before building a holder whose fields
 * never change afterwards.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * All fields are final and set once in the private constructor, so each inflated row needs its own
 * binding from bind or inflate.
 */
public final class ItemShowPictureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPicture;

  @NonNull
  public final TextView tvTitle;

  private ItemShowPictureViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewPicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerViewPicture = recyclerViewPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPictureViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Example: if recycler_view_picture is missing, the block breaks before tv_title is checked,
    // and the message names recycler_view_picture even if tv_title is also absent.
    missingId: {
      id = R.id.recycler_view_picture;
      RecyclerView recyclerViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShowPictureViewBinding((LinearLayout) rootView, recyclerViewPicture, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not taken from any
   * parent.
   */
  @NonNull
  public static ItemShowPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done manually below, so bind gets
    // the LinearLayout root.
    View root = inflater.inflate(R.layout.item_show_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
