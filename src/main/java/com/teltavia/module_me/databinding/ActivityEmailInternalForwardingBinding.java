/*
 * Gives typed references to the four views with ids in activity_email_internal_forwarding, plus
 * factories that inflate or bind that layout. The factories defer to ViewDataBinding, which builds
 * ActivityEmailInternalForwardingBindingImpl. Its constructor looks the views up by id and passes
 * them here, where each is stored once in a final field. The non-deprecated overloads only add
 * DataBindingUtil's default component before forwarding.
 */
package com.teltavia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_me.R;
import com.teltavia.module_me.email.widget.CreateEmailPublicView;

public abstract class ActivityEmailInternalForwardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText appEtInput;

  @NonNull
  public final CreateEmailPublicView cevRecipient;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  /**
   * Arguments come in field-name order, while the subclass reads them from slots 4, 2, 1 and 3, so
   * the positions here and the casts there must stay matched.
   */
  public ActivityEmailInternalForwardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText appEtInput, CreateEmailPublicView cevRecipient,
      TopBar topBar, AppCompatTextView tvTextNumber) {
    // The subclass passes a local field count of 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.appEtInput = appEtInput;
    this.cevRecipient = cevRecipient;
    this.topBar = topBar;
    this.tvTextNumber = tvTextNumber;
  }

  /**
   * Attaches to an already inflated view; the lookup is keyed by
   * R.layout.activity_email_internal_forwarding.
   */
  public static ActivityEmailInternalForwardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailInternalForwardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmailInternalForwardingBinding)bind(component, view, R.layout.activity_email_internal_forwarding);
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the cast holds because the runtime maps this layout id to the
    // Impl subclass.
    return (ActivityEmailInternalForwardingBinding)inflateInternal(inflater, R.layout.activity_email_internal_forwarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEmailInternalForwardingBinding)inflateInternal(inflater, R.layout.activity_email_internal_forwarding, null, false, component);
  }
}
