/*
 * Binds a single-line inflated row: a LinearLayout root with one name text view. The inflate
 * overloads create the tree and pass it to bind, which confirms that tv_name exists and otherwise
 * throws with that id's resource name.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

/**
 * Layout bindings for "item_select_whatsapp_view.xml".
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ItemSelectWhatsappViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming that tvName is present.
   */
  private ItemSelectWhatsappViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWhatsappViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row: no parent is given, so nothing is attached and root-level layout_
    // attributes lack a container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWhatsappViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so the returned root is always this row; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_whatsapp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWhatsappViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectWhatsappViewBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
