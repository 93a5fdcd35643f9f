/*
 * Exposes fourteen views of the activity_mail_template_preview layout as public final fields,
 * among them a TopBar, a ConsecutiveScrollerLayout, an EmailWebView, an attachment RecyclerView
 * and a CardView. It also offers static factories that inflate that layout or bind to an existing
 * tree. The short factories fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding's bind or inflateInternal with this layout's id
 * and cast the result. The fields are filled only by the constructor, which a concrete subclass
 * calls after finding the views, so callers can read them but never reassign them.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.common_core.html.EmailWebView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;

public abstract class ActivityMailTemplatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final CardView cwBottomOptions;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvAppendInset;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvEmailAttachmentCount;

  @NonNull
  public final TextView tvEmailAttachmentText;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvOverlayInset;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  @NonNull
  public final EmailWebView webView;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and a subclass must pass each
   * view in the matching position. Among them are three TextView, three AppCompatTextView and two
   * View parameters, so a swapped pair of the same type still compiles but attaches a field to the
   * wrong view.
   */
  public ActivityMailTemplatePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachmentRecyclerView,
      ConsecutiveScrollerLayout consecutiveLayout, CardView cwBottomOptions, ImageView ivTopBottom,
      TopBar topBar, AppCompatTextView tvAppendInset, AppCompatTextView tvCancel,
      TextView tvEmailAttachmentCount, TextView tvEmailAttachmentText, TextView tvEmailTitle,
      AppCompatTextView tvOverlayInset, View viewBottom, View viewTop, EmailWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentRecyclerView = attachmentRecyclerView;
    this.consecutiveLayout = consecutiveLayout;
    this.cwBottomOptions = cwBottomOptions;
    this.ivTopBottom = ivTopBottom;
    this.topBar = topBar;
    this.tvAppendInset = tvAppendInset;
    this.tvCancel = tvCancel;
    this.tvEmailAttachmentCount = tvEmailAttachmentCount;
    this.tvEmailAttachmentText = tvEmailAttachmentText;
    this.tvEmailTitle = tvEmailTitle;
    this.tvOverlayInset = tvOverlayInset;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  /**
   * Looks up the default component on every call; if none has been set, null is passed through to
   * the two-argument bind.
   */
  public static ActivityMailTemplatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMailTemplatePreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMailTemplatePreviewBinding)bind(bindingComponent, view, R.layout.activity_mail_template_preview);
  }

  @Deprecated
  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is forwarded unchanged; when it is true the inflated tree is added to root.
    return (ActivityMailTemplatePreviewBinding)inflateInternal(inflater, R.layout.activity_mail_template_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // into a container or activity.
    return (ActivityMailTemplatePreviewBinding)inflateInternal(inflater, R.layout.activity_mail_template_preview, null, false, bindingComponent);
  }
}
