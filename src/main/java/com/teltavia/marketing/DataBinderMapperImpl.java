/*
 * Maps layout ids and tags to bindings for the app module. getDataBinder builds
 * ActivityMainBindingImpl only for activity_main, and only when the root carries the expected tag.
 * It returns null for any other layout so that a dependency mapper can answer instead. getLayoutId
 * and convertBrIdToString read the two static tables in the nested lookup classes.
 * collectDependencies lists the mappers that the lookups fall back to.
 */
package com.teltavia.marketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.marketing.databinding.ActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper: it binds the main screen's layout and hands every other layout to the
 * feature modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local number for activity_main, used only in the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local layout constants start at 1 and 0
   * means "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Keyed by the resource id, which is not a small fixed number, so lookups go through this
    // table rather than a switch on R.layout values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.marketing.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout of this module that reaches here without a tag was inflated without binding, and
      // this is reported as an error rather than skipped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag names the layout and the variant index 0, so a view from another layout with
          // the same resource id is rejected instead of being cast wrongly.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts bind from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    // This module's layouts are bound only from a single root, so for this array form even a
    // correctly tagged first view gets null.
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
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_main_0" gives R.layout.activity_main, while any other tag, or a
    // null tag, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    result.add(new com.teltavia.module_chat.DataBinderMapperImpl());
    result.add(new com.teltavia.module_customer.DataBinderMapperImpl());
    result.add(new com.teltavia.module_dashboard.DataBinderMapperImpl());
    result.add(new com.teltavia.module_login.DataBinderMapperImpl());
    result.add(new com.teltavia.module_me.DataBinderMapperImpl());
    result.add(new com.teltavia.module_workbench.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from binding variable id to variable name.
   */
  public static class InnerBrLookup {
    /**
     * Ids 0 to 5, where 0 is the "_all" id.
     */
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
   * Reverse of the table in getLayoutId, from a layout tag back to its resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_main_0", com.teltavia.marketing.R.layout.activity_main);
    }
  }
}
