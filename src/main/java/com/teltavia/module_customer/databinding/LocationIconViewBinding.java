/*
 * Binds location_icon_view, whose whole layout is a single ImageView, so the root and
 * ivLocationView are the same object. There are no children to find, so bind only checks for null
 * and casts. Both inflate overloads go through bind.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.module_customer.R;

public final class LocationIconViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivLocationView;

  private LocationIconViewBinding(@NonNull ImageView rootView, @NonNull ImageView ivLocationView) {
    this.rootView = rootView;
    this.ivLocationView = ivLocationView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIconViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave null fields in the binding, so this check is what turns
    // a null root into an immediate NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView throws ClassCastException here.
    ImageView ivLocationView = (ImageView) rootView;
    return new LocationIconViewBinding((ImageView) rootView, ivLocationView);
  }
}
