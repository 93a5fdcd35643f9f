/*
 * Gives typed references to the views of the activity_email_info layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Both paths go
 * through ViewDataBinding, which returns the ActivityEmailInfoBindingImpl registered for
 * R.layout.activity_email_info, cast to this type. The Impl's constructor finds each view by id,
 * places it in an array slot and passes the views into this class's constructor, which stores each
 * one once in a final field. The non-deprecated factories only add DataBindingUtil's default
 * component and forward to the deprecated overloads that do the work.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.html.EmailWebView;
import com.teltavia.module_me.R;
import com.teltavia.module_me.widget.EmailTranslationMoveView;

/**
 * Holds no lookup logic of its own: every field value comes from the subclass constructor, which
 * reads it out of the mapped view array.
 */
public abstract class ActivityEmailInfoBinding extends ViewDataBinding {
  /**
   * Each field below holds the view the subclass found under the matching id in
   * activity_email_info; for example attachment_recycler_view is put in slot 27 and cast to
   * RecyclerView before it reaches this field.
   */
  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final DrawableTextView dtvEmailSender;

  @NonNull
  public final RecyclerView emailRecyclerSender;

  @NonNull
  public final EmailTranslationMoveView emailTranslationView;

  @NonNull
  public final DrawableTextView ivEmailMore;

  @NonNull
  public final DrawableTextView ivForwarding;

  @NonNull
  public final DrawableTextView ivInternalForwarding;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final DrawableTextView ivReply;

  @NonNull
  public final DrawableTextView ivReplyAll;

  @NonNull
  public final ImageView ivTopArray;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final LinearLayout llArray;

  @NonNull
  public final LinearLayout llBzInfo;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llInterForward;

  @NonNull
  public final LinearLayout llOpenInfo;

  @NonNull
  public final LinearLayout llReplyParent;

  @NonNull
  public final TextView tvEmailAttachmentCount;

  @NonNull
  public final TextView tvEmailAttachmentText;

  @NonNull
  public final TextView tvEmailBz;

  @NonNull
  public final TextView tvEmailBzInfo;

  @NonNull
  public final TextView tvEmailOpen;

  @NonNull
  public final TextView tvEmailOpenInfo;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailToSend;

  @NonNull
  public final TextView tvIconDate;

  @NonNull
  public final TextView tvInterForwardStatus;

  @NonNull
  public final TextView tvSendErrorMessage;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Comes from slot 25 (id web_view) and is the last constructor argument.
   */
  @NonNull
  public final EmailWebView webView;

  /**
   * Parameters come in alphabetical field order, not layout order, and the subclass supplies them
   * by position, so changing the order here without changing the casts there would hand views to
   * the wrong fields.
   */
  public ActivityEmailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attachmentRecyclerView, ConsecutiveScrollerLayout consecutiveLayout,
      DrawableTextView dtvEmailSender, RecyclerView emailRecyclerSender,
      EmailTranslationMoveView emailTranslationView, DrawableTextView ivEmailMore,
      DrawableTextView ivForwarding, DrawableTextView ivInternalForwarding, AppCompatImageView ivLeft,
      AppCompatImageView ivNext, AppCompatImageView ivPrevious, DrawableTextView ivReply,
      DrawableTextView ivReplyAll, ImageView ivTopArray, ImageView ivTopBottom,
      LinearLayout llArray, LinearLayout llBzInfo, LinearLayout llFinish,
      LinearLayout llInterForward, LinearLayout llOpenInfo, LinearLayout llReplyParent,
      TextView tvEmailAttachmentCount, TextView tvEmailAttachmentText, TextView tvEmailBz,
      TextView tvEmailBzInfo, TextView tvEmailOpen, TextView tvEmailOpenInfo,
      TextView tvEmailTitle, TextView tvEmailToSend, TextView tvIconDate,
      TextView tvInterForwardStatus, TextView tvSendErrorMessage, TextView tvTopLeft,
      View viewBottom, View viewTop, EmailWebView webView) {
    // The local field count is the number of observable fields the binding tracks; the subclass
    // passes 0, so no field listeners are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentRecyclerView = attachmentRecyclerView;
    this.consecutiveLayout = consecutiveLayout;
    this.dtvEmailSender = dtvEmailSender;
    this.emailRecyclerSender = emailRecyclerSender;
    this.emailTranslationView = emailTranslationView;
    this.ivEmailMore = ivEmailMore;
    this.ivForwarding = ivForwarding;
    this.ivInternalForwarding = ivInternalForwarding;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivReply = ivReply;
    this.ivReplyAll = ivReplyAll;
    this.ivTopArray = ivTopArray;
    this.ivTopBottom = ivTopBottom;
    this.llArray = llArray;
    this.llBzInfo = llBzInfo;
    this.llFinish = llFinish;
    this.llInterForward = llInterForward;
    this.llOpenInfo = llOpenInfo;
    this.llReplyParent = llReplyParent;
    this.tvEmailAttachmentCount = tvEmailAttachmentCount;
    this.tvEmailAttachmentText = tvEmailAttachmentText;
    this.tvEmailBz = tvEmailBz;
    this.tvEmailBzInfo = tvEmailBzInfo;
    this.tvEmailOpen = tvEmailOpen;
    this.tvEmailOpenInfo = tvEmailOpenInfo;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailToSend = tvEmailToSend;
    this.tvIconDate = tvIconDate;
    this.tvInterForwardStatus = tvInterForwardStatus;
    this.tvSendErrorMessage = tvSendErrorMessage;
    this.tvTopLeft = tvTopLeft;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  /**
   * Attaches to a view that was already inflated; the lookup is keyed by
   * R.layout.activity_email_info, so the view must come from that layout.
   */
  public static ActivityEmailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime maps this layout id to ActivityEmailInfoBindingImpl, a
    // subclass of this type.
    return (ActivityEmailInfoBinding)bind(component, view, R.layout.activity_email_info);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a window
    // or parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates the layout and binds it, which
    // builds the Impl.
    return (ActivityEmailInfoBinding)inflateInternal(inflater, R.layout.activity_email_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityEmailInfoBinding)inflateInternal(inflater, R.layout.activity_email_info, null, false, component);
  }
}
