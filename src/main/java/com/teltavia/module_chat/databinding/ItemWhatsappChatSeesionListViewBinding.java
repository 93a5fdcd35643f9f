/*
 * Holds typed references to eight views in the item_whatsapp_chat_seesion_list_view layout, among
 * them an avatar, several text views and two LinearLayouts. Its static factories inflate the
 * layout or bind an existing root. Overloads without a binding component forward with
 * DataBindingUtil.getDefaultComponent(). The final overloads pass the layout ID to ViewDataBinding
 * and cast the result to this type. The constructor stores each view once in a final field, so a
 * caller can reuse one binding to repaint the same row without looking the views up again.
 */
package com.teltavia.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemWhatsappChatSeesionListViewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView headPic;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final DrawableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * The views arrive in field order, headPic through tvStatus; a subclass must supply them in that
   * order whatever its own slot numbering.
   */
  public ItemWhatsappChatSeesionListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView headPic, LinearLayout llLabel, LinearLayout llName,
      DrawableTextView tvContent, TextView tvDate, AppCompatTextView tvMessageCount,
      AppCompatTextView tvName, AppCompatTextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headPic = headPic;
    this.llLabel = llLabel;
    this.llName = llName;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMessageCount = tvMessageCount;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /**
   * The view should be the root of an item_whatsapp_chat_seesion_list_view layout, since the
   * two-argument overload binds against that layout ID.
   */
  public static ItemWhatsappChatSeesionListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhatsappChatSeesionListViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemWhatsappChatSeesionListViewBinding) bind(bindingComponent, view, R.layout.item_whatsapp_chat_seesion_list_view);
  }

  @Deprecated
  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemWhatsappChatSeesionListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whatsapp_chat_seesion_list_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemWhatsappChatSeesionListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whatsapp_chat_seesion_list_view, null, false, bindingComponent);
  }
}
