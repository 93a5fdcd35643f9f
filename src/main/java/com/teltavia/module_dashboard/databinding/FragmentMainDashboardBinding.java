/*
 * Exposes the views of the fragment_main_dashboard layout: the dashboard panels, a header with
 * company name and avatar, and a tab layout with a view pager inside scrolling and refresh
 * containers. Callers create it through the static inflate overloads, or through bind for a view
 * that is already inflated. The overloads without a component fetch the default component and
 * delegate to the deprecated ones. Those pass the layout id to ViewDataBinding, which builds the
 * concrete class and calls the constructor with every view. Each field is final and set once, so
 * code that holds a panel reference can rely on it for the binding's lifetime.
 */
package com.teltavia.module_dashboard.databinding;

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

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.CustomViewPager;
import com.teltavia.module_dashboard.R;
import com.teltavia.module_dashboard.widget.DashBoardBriefingStyle1View;
import com.teltavia.module_dashboard.widget.DashBoardEmployeeResourceStatisticsView;
import com.teltavia.module_dashboard.widget.DashBoardFocusOnInquiryView;
import com.teltavia.module_dashboard.widget.DashBoardFollowUpView;
import com.teltavia.module_dashboard.widget.DashBoardFunnelView;
import com.teltavia.module_dashboard.widget.DashBoardMpChatView;
import com.teltavia.module_dashboard.widget.DashBoardPerformanceCompletionView;
import com.teltavia.module_dashboard.widget.DashBoardTopView;
import com.teltavia.module_dashboard.widget.DashBoardWhatsAppView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMainDashboardBinding extends ViewDataBinding {
  @NonNull
  public final DashBoardBriefingStyle1View boardBriefingView;

  /**
   * boardClueChatView and boardInquiryChatView are both DashBoardMpChatView, so only their order
   * in the constructor tells them apart.
   */
  @NonNull
  public final DashBoardMpChatView boardClueChatView;

  @NonNull
  public final DashBoardEmployeeResourceStatisticsView boardEmployeeResView;

  @NonNull
  public final DashBoardFollowUpView boardFollowUpView;

  @NonNull
  public final DashBoardFunnelView boardFunnelView;

  @NonNull
  public final DashBoardMpChatView boardInquiryChatView;

  @NonNull
  public final DashBoardFocusOnInquiryView boardInquiryView;

  @NonNull
  public final DashBoardPerformanceCompletionView boardPerformanceView;

  @NonNull
  public final DashBoardWhatsAppView boardWhatsAppView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final DrawableTextView dtvAllRanking;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final AppCompatImageView ivTriangleDown;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DashBoardTopView topView;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Takes twenty views in alphabetical field order. Several pairs share a type, for example the
   * two DashBoardMpChatView panels and several ImageView-based views, so a swapped argument would
   * compile but leave a field pointing at the wrong widget.
   */
  public FragmentMainDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashBoardBriefingStyle1View boardBriefingView,
      DashBoardMpChatView boardClueChatView,
      DashBoardEmployeeResourceStatisticsView boardEmployeeResView,
      DashBoardFollowUpView boardFollowUpView, DashBoardFunnelView boardFunnelView,
      DashBoardMpChatView boardInquiryChatView, DashBoardFocusOnInquiryView boardInquiryView,
      DashBoardPerformanceCompletionView boardPerformanceView,
      DashBoardWhatsAppView boardWhatsAppView, ConsecutiveScrollerLayout consecutiveLayout,
      CustomViewPager customViewPager, CircleImageView cvHead, DrawableTextView dtvAllRanking,
      ImageView ivOnline, AppCompatImageView ivTriangleDown, LinearLayout llCompanyName,
      SmartRefreshLayout smartRefreshLayout, TabLayout tabLayout, DashBoardTopView topView,
      TextView tvCompanyName) {
    // The superclass stores the component and root first; the field assignments that follow only
    // copy the views that were passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.boardBriefingView = boardBriefingView;
    this.boardClueChatView = boardClueChatView;
    this.boardEmployeeResView = boardEmployeeResView;
    this.boardFollowUpView = boardFollowUpView;
    this.boardFunnelView = boardFunnelView;
    this.boardInquiryChatView = boardInquiryChatView;
    this.boardInquiryView = boardInquiryView;
    this.boardPerformanceView = boardPerformanceView;
    this.boardWhatsAppView = boardWhatsAppView;
    this.consecutiveLayout = consecutiveLayout;
    this.customViewPager = customViewPager;
    this.cvHead = cvHead;
    this.dtvAllRanking = dtvAllRanking;
    this.ivOnline = ivOnline;
    this.ivTriangleDown = ivTriangleDown;
    this.llCompanyName = llCompanyName;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.tvCompanyName = tvCompanyName;
  }

  public static FragmentMainDashboardBinding bind(@NonNull View view) {
    // Attaches to an existing tree through the default component. The view must come from
    // fragment_main_dashboard, or the layout lookup in the overload below will not yield this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot controls whether the new tree is added to
    // root; when it is false, root can still give layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding building the class that belongs to
    // fragment_main_dashboard, which it picks from the layout id passed here.
    return (FragmentMainDashboardBinding)bind(component, view, R.layout.fragment_main_dashboard);
  }

  @Deprecated
  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, so all twenty fields are set before the caller gets
    // the result.
    return ViewDataBinding.<FragmentMainDashboardBinding>inflateInternal(inflater, R.layout.fragment_main_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers that attach the view later; it still uses the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params until it is added to a container.
    return ViewDataBinding.<FragmentMainDashboardBinding>inflateInternal(inflater, R.layout.fragment_main_dashboard, null, false, component);
  }
}
