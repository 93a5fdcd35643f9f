/*
 * Builds data binding objects for this module's twelve layouts and translates between layout tags,
 * layout ids and binding variable names. A layout id is first turned into a private number from 1
 * to 12 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the
 * expected string before the matching BindingImpl is constructed. InnerLayoutIdLookup maps the
 * other way, from tag to layout id, and InnerBrLookup turns the ids in BR back into names. Layouts
 * it does not know give null or 0, and collectDependencies lists the mappers of other modules.
 */
package com.teltavia.module_dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_dashboard.databinding.ActivityDashBoardCustomizeTimeBindingImpl;
import com.teltavia.module_dashboard.databinding.ActivityDashBoardMoreRankingBindingImpl;
import com.teltavia.module_dashboard.databinding.ActivityEmployeeResourceBindingImpl;
import com.teltavia.module_dashboard.databinding.ActivityFocusOnInquiryBindingImpl;
import com.teltavia.module_dashboard.databinding.ActivityPerformanceCompletionBindingImpl;
import com.teltavia.module_dashboard.databinding.ActivityWhatsappStatementsBindingImpl;
import com.teltavia.module_dashboard.databinding.DialogShowSelectDepartmentViewBindingImpl;
import com.teltavia.module_dashboard.databinding.FragmentChildDashBoardLayoutBindingImpl;
import com.teltavia.module_dashboard.databinding.FragmentEmployeeResourceViewBindingImpl;
import com.teltavia.module_dashboard.databinding.FragmentFocusOnInquiryViewBindingImpl;
import com.teltavia.module_dashboard.databinding.FragmentMainDashboardBindingImpl;
import com.teltavia.module_dashboard.databinding.FragmentPerformanceCompletionLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own. A new layout needs a fresh number
   * above 12, plus entries in both lookups and in the switch.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARDCUSTOMIZETIME = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARDMORERANKING = 2;

  private static final int LAYOUT_ACTIVITYEMPLOYEERESOURCE = 3;

  private static final int LAYOUT_ACTIVITYFOCUSONINQUIRY = 4;

  private static final int LAYOUT_ACTIVITYPERFORMANCECOMPLETION = 5;

  private static final int LAYOUT_ACTIVITYWHATSAPPSTATEMENTS = 6;

  private static final int LAYOUT_DIALOGSHOWSELECTDEPARTMENTVIEW = 7;

  private static final int LAYOUT_FRAGMENTCHILDDASHBOARDLAYOUT = 8;

  private static final int LAYOUT_FRAGMENTEMPLOYEERESOURCEVIEW = 9;

  private static final int LAYOUT_FRAGMENTFOCUSONINQUIRYVIEW = 10;

  private static final int LAYOUT_FRAGMENTMAINDASHBOARD = 11;

  private static final int LAYOUT_FRAGMENTPERFORMANCECOMPLETIONLAYOUT = 12;

  /**
   * Maps each layout id to its private number; the initial capacity of 12 matches the twelve
   * entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // A layout that has a BindingImpl in getDataBinder must be registered here, or its id falls
    // back to 0 and no binding is created.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board_customize_time, LAYOUT_ACTIVITYDASHBOARDCUSTOMIZETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board_more_ranking, LAYOUT_ACTIVITYDASHBOARDMORERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_resource, LAYOUT_ACTIVITYEMPLOYEERESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_on_inquiry, LAYOUT_ACTIVITYFOCUSONINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_completion, LAYOUT_ACTIVITYPERFORMANCECOMPLETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whatsapp_statements, LAYOUT_ACTIVITYWHATSAPPSTATEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_select_department_view, LAYOUT_DIALOGSHOWSELECTDEPARTMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_dash_board_layout, LAYOUT_FRAGMENTCHILDDASHBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_employee_resource_view, LAYOUT_FRAGMENTEMPLOYEERESOURCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_focus_on_inquiry_view, LAYOUT_FRAGMENTFOCUSONINQUIRYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_dashboard, LAYOUT_FRAGMENTMAINDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_completion_layout, LAYOUT_FRAGMENTPERFORMANCECOMPLETIONLAYOUT);
  }

  /**
   * Lists the mappers of three other modules: the androidx base adapters, com.chad.library and
   * common_core. This mapper does not handle their layouts itself, and a new list is built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single-root layout. Only ids found in INTERNAL_LAYOUT_ID_LOOKUP are
   * handled. The view must carry a tag, and that tag must equal the expected string for the
   * layout, otherwise an exception is thrown instead of binding the wrong view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent here, so get returns 0 and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag on any known layout fails with the
      // same message, whichever layout was requested.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case follows the same pattern: compare the tag with the exact string for that
        // layout and build its BindingImpl from the component and root view, or else throw
        // IllegalArgumentException naming the layout and the tag actually received.
        case  LAYOUT_ACTIVITYDASHBOARDCUSTOMIZETIME: {
          if ("layout/activity_dash_board_customize_time_0".equals(tag)) {
            return new ActivityDashBoardCustomizeTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dash_board_customize_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDMORERANKING: {
          if ("layout/activity_dash_board_more_ranking_0".equals(tag)) {
            return new ActivityDashBoardMoreRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dash_board_more_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEERESOURCE: {
          if ("layout/activity_employee_resource_0".equals(tag)) {
            return new ActivityEmployeeResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOCUSONINQUIRY: {
          if ("layout/activity_focus_on_inquiry_0".equals(tag)) {
            return new ActivityFocusOnInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focus_on_inquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFORMANCECOMPLETION: {
          if ("layout/activity_performance_completion_0".equals(tag)) {
            return new ActivityPerformanceCompletionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_performance_completion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSAPPSTATEMENTS: {
          if ("layout/activity_whatsapp_statements_0".equals(tag)) {
            return new ActivityWhatsappStatementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whatsapp_statements is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWSELECTDEPARTMENTVIEW: {
          if ("layout/dialog_show_select_department_view_0".equals(tag)) {
            return new DialogShowSelectDepartmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_select_department_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDDASHBOARDLAYOUT: {
          if ("layout/fragment_child_dash_board_layout_0".equals(tag)) {
            return new FragmentChildDashBoardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_dash_board_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEERESOURCEVIEW: {
          if ("layout/fragment_employee_resource_view_0".equals(tag)) {
            return new FragmentEmployeeResourceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_resource_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOCUSONINQUIRYVIEW: {
          if ("layout/fragment_focus_on_inquiry_view_0".equals(tag)) {
            return new FragmentFocusOnInquiryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_focus_on_inquiry_view is invalid. Received: " + tag);
        }
        // For example, the id of fragment_main_dashboard maps to 11, so a root view tagged
        // layout/fragment_main_dashboard_0 yields a FragmentMainDashboardBindingImpl, while any
        // other tag, such as one from a different layout, throws.
        case  LAYOUT_FRAGMENTMAINDASHBOARD: {
          if ("layout/fragment_main_dashboard_0".equals(tag)) {
            return new FragmentMainDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERFORMANCECOMPLETIONLAYOUT: {
          if ("layout/fragment_performance_completion_layout_0".equals(tag)) {
            return new FragmentPerformanceCompletionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_completion_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the lookup; returning null leaves the layout to other
    // mappers.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns null
   * at once; otherwise the tag is taken from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts is bound through this path, so the switch has no cases. A
      // known layout with a tag still returns null, while a known layout whose first view has no
      // tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: turns a tag such as layout/activity_employee_resource_0
   * into its layout id. A null tag or any unlisted tag returns 0, so 0 means unknown to this
   * module.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a miss gives null, and that null is turned into 0 rather
    // than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a binding variable id, or null when the id is unknown; for example 5
    // gives viewModel, while 6 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mirror of the constants in BR: each id from 0 to 5 maps to the field name with the same value,
   * so adding a variable means updating both.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag to layout id map read by getLayoutId. Its tag strings must stay identical to those checked
   * in getDataBinder, since each view's tag is compared against the same text.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_dash_board_customize_time_0", com.teltavia.module_dashboard.R.layout.activity_dash_board_customize_time);
      sKeys.put("layout/activity_dash_board_more_ranking_0", com.teltavia.module_dashboard.R.layout.activity_dash_board_more_ranking);
      sKeys.put("layout/activity_employee_resource_0", com.teltavia.module_dashboard.R.layout.activity_employee_resource);
      sKeys.put("layout/activity_focus_on_inquiry_0", com.teltavia.module_dashboard.R.layout.activity_focus_on_inquiry);
      sKeys.put("layout/activity_performance_completion_0", com.teltavia.module_dashboard.R.layout.activity_performance_completion);
      sKeys.put("layout/activity_whatsapp_statements_0", com.teltavia.module_dashboard.R.layout.activity_whatsapp_statements);
      sKeys.put("layout/dialog_show_select_department_view_0", com.teltavia.module_dashboard.R.layout.dialog_show_select_department_view);
      sKeys.put("layout/fragment_child_dash_board_layout_0", com.teltavia.module_dashboard.R.layout.fragment_child_dash_board_layout);
      sKeys.put("layout/fragment_employee_resource_view_0", com.teltavia.module_dashboard.R.layout.fragment_employee_resource_view);
      sKeys.put("layout/fragment_focus_on_inquiry_view_0", com.teltavia.module_dashboard.R.layout.fragment_focus_on_inquiry_view);
      sKeys.put("layout/fragment_main_dashboard_0", com.teltavia.module_dashboard.R.layout.fragment_main_dashboard);
      sKeys.put("layout/fragment_performance_completion_layout_0", com.teltavia.module_dashboard.R.layout.fragment_performance_completion_layout);
    }
  }
}
