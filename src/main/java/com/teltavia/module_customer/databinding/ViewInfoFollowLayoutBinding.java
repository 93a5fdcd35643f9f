/*
 * Binds a row of four icons, iv_email, iv_follow_up, iv_tel and iv_whatsapp, held under a
 * LinearLayout root. inflate creates the row from its layout, and bind looks up the four icons by
 * id in that order, with iv_email first and iv_whatsapp last. It returns a holder only when all
 * four are found.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ViewInfoFollowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFollowUp;

  @NonNull
  public final ImageView ivTel;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked for null.
   */
  private ViewInfoFollowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivFollowUp, @NonNull ImageView ivTel, @NonNull ImageView ivWhatsapp) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivFollowUp = ivFollowUp;
    this.ivTel = ivTel;
    this.ivWhatsapp = ivWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is built detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_info_follow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoFollowLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      // Each step reassigns id before it searches, so at the break id names exactly the view that
      // was not found.
      id = R.id.iv_follow_up;
      ImageView ivFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowUp == null) {
        break missingId;
      }

      id = R.id.iv_tel;
      ImageView ivTel = ViewBindings.findChildViewById(rootView, id);
      if (ivTel == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      return new ViewInfoFollowLayoutBinding((LinearLayout) rootView, ivEmail, ivFollowUp, ivTel,
          ivWhatsapp);
    }
    // This line is reached only through a break; the normal path returns above, so it never runs
    // when all four icons are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
