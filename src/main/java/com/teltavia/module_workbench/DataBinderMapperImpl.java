/*
 * Resolves data-binding objects for this module's eight layouts. getDataBinder turns a layout
 * resource id into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the one exact tag string accepted for that layout and constructs the
 * matching BindingImpl class. getLayoutId does the reverse, mapping a tag string back to a layout
 * id through InnerLayoutIdLookup. convertBrIdToString maps BR ids to property names through
 * InnerBrLookup. collectDependencies supplies the mappers of four other libraries and modules.
 */
package com.teltavia.module_workbench;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_workbench.databinding.ActivityOcrResultCardBindingImpl;
import com.teltavia.module_workbench.databinding.ActivityWhatsAppMoveTheDetailBindingImpl;
import com.teltavia.module_workbench.databinding.DialogShowLeaveMessageSelectViewBindingImpl;
import com.teltavia.module_workbench.databinding.FragmentMainWorkbenchBindingImpl;
import com.teltavia.module_workbench.databinding.ViewWorkBenchAiViewBindingImpl;
import com.teltavia.module_workbench.databinding.ViewWorkBenchChatRemindBindingImpl;
import com.teltavia.module_workbench.databinding.ViewWorkBenchToDoBindingImpl;
import com.teltavia.module_workbench.databinding.ViewWorkBenchTopTagBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants run from 1 to 8, and 0 is kept free. SparseIntArray.get returns 0 for
   * an absent key, and getDataBinder reads that 0 as a layout this module does not handle.
   */
  private static final int LAYOUT_ACTIVITYOCRRESULTCARD = 1;

  private static final int LAYOUT_ACTIVITYWHATSAPPMOVETHEDETAIL = 2;

  private static final int LAYOUT_DIALOGSHOWLEAVEMESSAGESELECTVIEW = 3;

  private static final int LAYOUT_FRAGMENTMAINWORKBENCH = 4;

  private static final int LAYOUT_VIEWWORKBENCHAIVIEW = 5;

  private static final int LAYOUT_VIEWWORKBENCHCHATREMIND = 6;

  private static final int LAYOUT_VIEWWORKBENCHTODO = 7;

  private static final int LAYOUT_VIEWWORKBENCHTOPTAG = 8;

  /**
   * The key is the R.layout id and the value is the internal constant. The static block below
   * fills it once, before any lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.activity_ocr_result_card, LAYOUT_ACTIVITYOCRRESULTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.activity_whats_app_move_the_detail, LAYOUT_ACTIVITYWHATSAPPMOVETHEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.dialog_show_leave_message_select_view, LAYOUT_DIALOGSHOWLEAVEMESSAGESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.fragment_main_workbench, LAYOUT_FRAGMENTMAINWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.view_work_bench_ai_view, LAYOUT_VIEWWORKBENCHAIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.view_work_bench_chat_remind, LAYOUT_VIEWWORKBENCHCHATREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.view_work_bench_to_do, LAYOUT_VIEWWORKBENCHTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_workbench.R.layout.view_work_bench_top_tag, LAYOUT_VIEWWORKBENCHTOPTAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_main_workbench yields 4. A layout id with no entry yields 0, and
    // the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout known to this module, a missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag for a known layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOCRRESULTCARD: {
          if ("layout/activity_ocr_result_card_0".equals(tag)) {
            return new ActivityOcrResultCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ocr_result_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSAPPMOVETHEDETAIL: {
          if ("layout/activity_whats_app_move_the_detail_0".equals(tag)) {
            return new ActivityWhatsAppMoveTheDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_app_move_the_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWLEAVEMESSAGESELECTVIEW: {
          if ("layout/dialog_show_leave_message_select_view_0".equals(tag)) {
            return new DialogShowLeaveMessageSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_leave_message_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWORKBENCH: {
          if ("layout/fragment_main_workbench_0".equals(tag)) {
            return new FragmentMainWorkbenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_workbench is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKBENCHAIVIEW: {
          if ("layout/view_work_bench_ai_view_0".equals(tag)) {
            return new ViewWorkBenchAiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_bench_ai_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKBENCHCHATREMIND: {
          if ("layout/view_work_bench_chat_remind_0".equals(tag)) {
            return new ViewWorkBenchChatRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_bench_chat_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKBENCHTODO: {
          if ("layout/view_work_bench_to_do_0".equals(tag)) {
            return new ViewWorkBenchToDoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_bench_to_do is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKBENCHTOPTAG: {
          if ("layout/view_work_bench_top_tag_0".equals(tag)) {
            return new ViewWorkBenchTopTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_bench_top_tag is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids yield null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null without looking up the layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // No case builds a binding from several views. A known layout throws only when views[0] has no
    // tag, and otherwise returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_work_bench_to_do_0" returns R.layout.view_work_bench_to_do. A tag with
    // no entry returns 0, and the null check keeps a missing value from being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 return the names matching the constants in BR. Any other id returns null,
    // SparseArray's default for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    return result;
  }

  /**
   * Pairs of BR id and property name. The keys and names must stay in step with the constants in
   * BR.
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
   * Maps each exact tag string to its R.layout id for the same eight layouts, the reverse of the
   * tag check in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_ocr_result_card_0", com.teltavia.module_workbench.R.layout.activity_ocr_result_card);
      sKeys.put("layout/activity_whats_app_move_the_detail_0", com.teltavia.module_workbench.R.layout.activity_whats_app_move_the_detail);
      sKeys.put("layout/dialog_show_leave_message_select_view_0", com.teltavia.module_workbench.R.layout.dialog_show_leave_message_select_view);
      sKeys.put("layout/fragment_main_workbench_0", com.teltavia.module_workbench.R.layout.fragment_main_workbench);
      sKeys.put("layout/view_work_bench_ai_view_0", com.teltavia.module_workbench.R.layout.view_work_bench_ai_view);
      sKeys.put("layout/view_work_bench_chat_remind_0", com.teltavia.module_workbench.R.layout.view_work_bench_chat_remind);
      sKeys.put("layout/view_work_bench_to_do_0", com.teltavia.module_workbench.R.layout.view_work_bench_to_do);
      sKeys.put("layout/view_work_bench_top_tag_0", com.teltavia.module_workbench.R.layout.view_work_bench_top_tag);
    }
  }
}
