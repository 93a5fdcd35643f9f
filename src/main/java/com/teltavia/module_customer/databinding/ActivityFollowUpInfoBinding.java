/*
 * Abstract binding type for layout activity_follow_up_info that exposes thirty views as public
 * final fields: scroll and refresh containers, image views, RecyclerViews, text views and plain
 * Views. Each field is assigned once by the constructor, which the concrete binding calls with
 * views it has already cast from its mapped array. The static bind and inflate overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call ViewDataBinding.bind or inflateInternal with this layout id and cast the result to
 * this type.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ConsecutiveLinearLayout;
import com.teltavia.common_core.widget.MergerStatus;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Several fields use library types (ConsecutiveScrollerLayout, SmartRefreshLayout,
 * CircleImageView) or common_core widgets, so the layout must declare views of exactly these
 * classes or the subclass casts fail.
 */
public abstract class ActivityFollowUpInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final CircleImageView ivPic;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final LinearLayout llBottomComments;

  @NonNull
  public final ConsecutiveLinearLayout llFileView;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llGlkh;

  @NonNull
  public final ConsecutiveLinearLayout llPicView;

  @NonNull
  public final MergerStatus mergerStatus;

  @NonNull
  public final RecyclerView recordFileRecyclerView;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvComments;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final TextView tvFilePosition;

  @NonNull
  public final TextView tvFollowTime;

  @NonNull
  public final TextView tvFollowWay;

  @NonNull
  public final TextView tvGlkh;

  @NonNull
  public final TextView tvGlkhName;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPicPosition;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewCommentsLine;

  @NonNull
  public final View viewTop;

  /**
   * Parameters run in alphabetical field order, not layout order, and the subclass passes slots to
   * match this order; for example llFollow is the seventh view parameter and receives slot 14.
   */
  public ActivityFollowUpInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConsecutiveScrollerLayout consecutiveLayout,
      ConstraintLayout csParent, CircleImageView ivPic, ImageView ivTopBottom,
      LinearLayout llBottomComments, ConsecutiveLinearLayout llFileView, LinearLayout llFollow,
      LinearLayout llGlkh, ConsecutiveLinearLayout llPicView, MergerStatus mergerStatus,
      RecyclerView recordFileRecyclerView, RecyclerView recordRecyclerView,
      RecyclerView recyclerViewComments, SmartRefreshLayout smartRefreshLayout, TopBar topBar,
      AppCompatTextView tvComments, AppCompatTextView tvContent, AppCompatTextView tvCreateTime,
      TextView tvFilePosition, TextView tvFollowTime, TextView tvFollowWay, TextView tvGlkh,
      TextView tvGlkhName, TextView tvHead, AppCompatTextView tvLocation, AppCompatTextView tvName,
      TextView tvPicPosition, View viewBottom, View viewCommentsLine, View viewTop) {
    // _localFieldCount sizes the set of observable fields the base class watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.consecutiveLayout = consecutiveLayout;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.ivTopBottom = ivTopBottom;
    this.llBottomComments = llBottomComments;
    this.llFileView = llFileView;
    this.llFollow = llFollow;
    this.llGlkh = llGlkh;
    this.llPicView = llPicView;
    this.mergerStatus = mergerStatus;
    this.recordFileRecyclerView = recordFileRecyclerView;
    this.recordRecyclerView = recordRecyclerView;
    this.recyclerViewComments = recyclerViewComments;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvComments = tvComments;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvFilePosition = tvFilePosition;
    this.tvFollowTime = tvFollowTime;
    this.tvFollowWay = tvFollowWay;
    this.tvGlkh = tvGlkh;
    this.tvGlkhName = tvGlkhName;
    this.tvHead = tvHead;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPicPosition = tvPicPosition;
    this.viewBottom = viewBottom;
    this.viewCommentsLine = viewCommentsLine;
    this.viewTop = viewTop;
  }

  /**
   * Binds to a view tree of this layout that is already inflated, using the default component.
   */
  public static ActivityFollowUpInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowUpInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFollowUpInfoBinding)bind(component, view, R.layout.activity_follow_up_info);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFollowUpInfoBinding)inflateInternal(inflater, R.layout.activity_follow_up_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, but with a null parent and no attaching.
    return (ActivityFollowUpInfoBinding)inflateInternal(inflater, R.layout.activity_follow_up_info, null, false, component);
  }
}
