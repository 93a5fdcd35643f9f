/*
 * Holds one final reference for each view with an id in the activity_create_email layout, and
 * offers the static entry points that create the binding or attach it to an existing view. Every
 * inflate and bind variant ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_create_email. The variants without a component argument pass DataBindingUtil's
 * current default component. A concrete subclass locates the views and passes them to the
 * constructor in its parameter order.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.module_me.R;
import com.teltavia.module_me.email.widget.ContactsCompletionView;
import com.teltavia.module_me.email.widget.CreateEmailPublicView;
import com.teltavia.module_me.widget.EmailBottomUpFileView;
import com.teltavia.module_me.widget.EmailBottomView;

import jp.wasabeef.richeditor.RichEditor;

public abstract class ActivityCreateEmailBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final CreateEmailPublicView cevSender;

  @NonNull
  public final CreateEmailPublicView cevTheme;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final EmailBottomView emailBottomView;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCcPeople;

  @NonNull
  public final LinearLayout llMsPeople;

  @NonNull
  public final ContactsCompletionView searchViewCcPeople;

  @NonNull
  public final ContactsCompletionView searchViewMsPeople;

  @NonNull
  public final ContactsCompletionView searchViewRecipient;

  @NonNull
  public final TextView tvCsMs;

  @NonNull
  public final TextView tvDraftBox;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final EmailBottomUpFileView upLoadFile;

  /**
   * Parameters follow the field order, which is alphabetical by field name. The subclass passes
   * views by position, so reordering parameters here without changing its casts would put views
   * into the wrong fields or throw a ClassCastException.
   */
  public ActivityCreateEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpaceView, CreateEmailPublicView cevSender, CreateEmailPublicView cevTheme,
      ConsecutiveScrollerLayout consecutiveLayout, RichEditor editor,
      EmailBottomView emailBottomView, AppCompatEditText etInputContent, AppCompatImageView ivClose,
      LinearLayout llCcPeople, LinearLayout llMsPeople, ContactsCompletionView searchViewCcPeople,
      ContactsCompletionView searchViewMsPeople, ContactsCompletionView searchViewRecipient,
      TextView tvCsMs, TextView tvDraftBox, TextView tvOk, TextView tvTopTitle,
      EmailBottomUpFileView upLoadFile) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpaceView = bottomSpaceView;
    this.cevSender = cevSender;
    this.cevTheme = cevTheme;
    this.consecutiveLayout = consecutiveLayout;
    this.editor = editor;
    this.emailBottomView = emailBottomView;
    this.etInputContent = etInputContent;
    this.ivClose = ivClose;
    this.llCcPeople = llCcPeople;
    this.llMsPeople = llMsPeople;
    this.searchViewCcPeople = searchViewCcPeople;
    this.searchViewMsPeople = searchViewMsPeople;
    this.searchViewRecipient = searchViewRecipient;
    this.tvCsMs = tvCsMs;
    this.tvDraftBox = tvDraftBox;
    this.tvOk = tvOk;
    this.tvTopTitle = tvTopTitle;
    this.upLoadFile = upLoadFile;
  }

  /**
   * Passing root lets the inflated layout take layout params from that parent, but it is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so callers only choose the parent, attachment and component.
    return ViewDataBinding.<ActivityCreateEmailBinding>inflateInternal(inflater, R.layout.activity_create_email, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so nothing is attached and the caller must add
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateEmailBinding>inflateInternal(inflater, R.layout.activity_create_email, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_create_email instead of inflating a new one.
   */
  public static ActivityCreateEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id over the given view; the cast narrows the
    // returned ViewDataBinding to this type.
    return (ActivityCreateEmailBinding)bind(component, view, R.layout.activity_create_email);
  }
}
