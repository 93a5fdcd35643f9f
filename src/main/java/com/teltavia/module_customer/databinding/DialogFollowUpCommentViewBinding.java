/*
 * Wraps the dialog_follow_up_comment_view layout in a binding with typed fields: a MentionEditText
 * input plus three text views named tv_at, tv_cancel and tv_ok. inflate builds the tree and hands
 * its root to bind. bind looks up the four children in order and fails on the first missing one
 * with an exception naming it. Every field is set only once all four lookups succeed.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.common_core.widget.MentionEditText;
import com.teltavia.module_customer.R;

public final class DialogFollowUpCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MentionEditText etInput;

  @NonNull
  public final AppCompatTextView tvAt;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Private, so an instance exists only after bind found all four views.
   */
  private DialogFollowUpCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull MentionEditText etInput, @NonNull AppCompatTextView tvAt,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvAt = tvAt;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static DialogFollowUpCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUpCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so bind works on the inflated
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.dialog_follow_up_comment_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUpCommentViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookup order decides which missing view is reported: with et_input and tv_ok both absent,
    // the message names et_input.
    missingId: {
      id = R.id.et_input;
      // The found view must be a MentionEditText; another view type under this id fails with
      // ClassCastException at this assignment.
      MentionEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_at;
      AppCompatTextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogFollowUpCommentViewBinding((LinearLayout) rootView, etInput, tvAt, tvCancel,
          tvOk);
    }
    // Turns the failing id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
