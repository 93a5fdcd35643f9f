/*
 * Turns views of four layouts into their binding classes and translates between tag strings,
 * layout ids and binding variable ids. Three static tables, filled once in static blocks and only
 * read afterwards, do the work. INTERNAL_LAYOUT_ID_LOOKUP maps a layout id to a local case code 1
 * to 4. InnerLayoutIdLookup maps a tag back to a layout id. BindingNames maps ids 0 to 5 to the
 * names held in BR. Layouts not in these tables are left to the mappers that collectDependencies
 * returns.
 */
package com.teltavia.common_core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.databinding.ActivityBaseWebViewBindingImpl;
import com.teltavia.common_core.databinding.BaseDialogSelectViewBindingImpl;
import com.teltavia.common_core.databinding.DialogShowCrmFilterSelectBindingImpl;
import com.teltavia.common_core.databinding.DialogShowSelectLanguageViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not know.
   */
  private static final int LAYOUT_ACTIVITYBASEWEBVIEW = 1;

  private static final int LAYOUT_BASEDIALOGSELECTVIEW = 2;

  private static final int LAYOUT_DIALOGSHOWCRMFILTERSELECT = 3;

  private static final int LAYOUT_DIALOGSHOWSELECTLANGUAGEVIEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_web_view, LAYOUT_ACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_select_view, LAYOUT_BASEDIALOGSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_crm_filter_select, LAYOUT_DIALOGSHOWCRMFILTERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_select_language_view, LAYOUT_DIALOGSHOWSELECTLANGUAGEVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, with one mapper from each of three libraries. The capacity
    // of 3 matches the three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return BindingNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id missing from the table gives 0, so the method skips the tag checks and returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal "layout/<layout name>_0" exactly, for example
      // "layout/activity_base_web_view_0". A null tag throws RuntimeException, and any other
      // string throws IllegalArgumentException naming the layout.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEWEBVIEW: {
          if("layout/activity_base_web_view_0".equals(tag)) {
            return new ActivityBaseWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGSELECTVIEW: {
          if("layout/base_dialog_select_view_0".equals(tag)) {
            return new BaseDialogSelectViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWCRMFILTERSELECT: {
          if("layout/dialog_show_crm_filter_select_0".equals(tag)) {
            return new DialogShowCrmFilterSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_crm_filter_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWSELECTLANGUAGEVIEW: {
          if("layout/dialog_show_select_language_view_0".equals(tag)) {
            return new DialogShowSelectLanguageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_select_language_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case-sensitive. "layout/base_dialog_select_view_0" gives that
    // layout's id, and an unknown tag gives 0 because the null Integer is caught before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Only the first view's tag is checked. No layout has a case in the switch below, so a
    // non-empty array returns null unless that tag is null, in which case it throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder checks.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_base_web_view_0", R.layout.activity_base_web_view);
      sKeys.put("layout/base_dialog_select_view_0", R.layout.base_dialog_select_view);
      sKeys.put("layout/dialog_show_crm_filter_select_0", R.layout.dialog_show_crm_filter_select);
      sKeys.put("layout/dialog_show_select_language_view_0", R.layout.dialog_show_select_language_view);
    }
  }

  public static class BindingNames {
    /**
     * These pairs match the BR constants one for one. A BR id with no entry here makes
     * convertBrIdToString return null.
     */
    public static final SparseArray<String> names = new SparseArray<String>(6);

    static {
      names.put(0, "_all");
      names.put(1, "model");
      names.put(2, "statusModel");
      names.put(3, "uiHandler");
      names.put(4, "viewHolder");
      names.put(5, "viewModel");
    }
  }
}
