/*
 * Binds the score widget layout: a seek bar, a current-score label, left and right labels and a
 * score label inside a ConstraintLayout root. inflate builds the tree, and bind finds the five
 * children by id in field order and throws a NullPointerException on the first one that is absent.
 * Unlike the other children, csParent is not looked up by id: it is the root view itself, so
 * csParent and getRoot() return the same object.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.module_customer.R;

public final class ViewCustomScoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root rather than finding
   * it by id.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvScore;

  private ViewCustomScoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatSeekBar seekbar,
      @NonNull TextView tvCurrentScore, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.seekbar = seekbar;
    this.tvCurrentScore = tvCurrentScore;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomScoreViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present, and no id is reported.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // tv_score is checked last, so it is reported only when the seek bar and the other three
      // labels were all found.
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast again here, but it is the same object that csParent already holds.
      return new ViewCustomScoreViewBinding((ConstraintLayout) rootView, csParent, seekbar,
          tvCurrentScore, tvLeft, tvRight, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
