/*
 * Wraps the crm_ocr_bottom_move_view layout, a LinearLayout root holding a status row and a
 * recycler view, in a binding with typed fields. inflate builds the tree and then calls bind,
 * which looks up each required child by id. A successful lookup of every child yields the binding;
 * the first missing one ends binding with an exception naming that id.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class CrmOcrBottomMoveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked every view is present.
   */
  private CrmOcrBottomMoveViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.recyclerView = recyclerView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but attaches manually afterward so bind always
    // receives the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.crm_ocr_bottom_move_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed; with
    // both iv_status and tv_status missing, iv_status is reported.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CrmOcrBottomMoveViewBinding((LinearLayout) rootView, ivStatus, llStatus,
          recyclerView, tvStatus);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
