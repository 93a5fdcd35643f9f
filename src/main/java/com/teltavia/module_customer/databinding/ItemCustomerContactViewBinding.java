/*
 * Holds the views of the item_customer_contact_view layout: a CardView root holding a name line
 * and text views for email, platform, phone and WhatsApp. inflate creates the view, attaches it
 * only if asked, and hands it to bind. bind resolves each of the five children in a fixed order
 * and builds the holder only when all are present. The first absent one aborts binding with a
 * NullPointerException that carries its resource name.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_customer.R;

public final class ItemCustomerContactViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvEmail;

  /**
   * The name uses DrawableTextView, a widget from a separate library. The view with id tv_name
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvName;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvTel;

  @NonNull
  public final AppCompatTextView tvWhatsApp;

  private ItemCustomerContactViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvEmail, @NonNull DrawableTextView tvName,
      @NonNull AppCompatTextView tvPlatform, @NonNull AppCompatTextView tvTel,
      @NonNull AppCompatTextView tvWhatsApp) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPlatform = tvPlatform;
    this.tvTel = tvTel;
    this.tvWhatsApp = tvWhatsApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while forcing attach to false yields correct layout params for the card
    // without adding it twice when the flag below is true.
    View root = inflater.inflate(R.layout.item_customer_contact_view, parent, false);
    // Callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerContactViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // If tv_email exists but tv_name is absent, the break leaves id at R.id.tv_name. The
      // remaining three lookups are skipped and the message names tv_name.
      DrawableTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_whats_app;
      AppCompatTextView tvWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      // The root is cast only once all five children are found. A non-CardView root with every
      // child present fails here with ClassCastException.
      return new ItemCustomerContactViewBinding((CardView) rootView, tvEmail, tvName, tvPlatform,
          tvTel, tvWhatsApp);
    }
    // This is reached only by a break, so id is the single failed id and never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
