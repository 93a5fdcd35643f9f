/*
 * Maps layout resource ids and root view tags to the binding classes for seven layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local constant that selects the
 * switch case, and the root view's tag must then equal the expected "layout/<name>_0" string or
 * construction throws. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns BR ids into names through BrNameMap.
 * collectDependencies returns three further mappers for layouts this class does not list.
 */
package com.teltavia.common_im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_im.databinding.ActivityChatBindingImpl;
import com.teltavia.common_im.databinding.ActivityChatHistoryRecordBindingImpl;
import com.teltavia.common_im.databinding.ActivityChatSessionListBindingImpl;
import com.teltavia.common_im.databinding.ActivitySeeVisitorsDynamicBindingImpl;
import com.teltavia.common_im.databinding.FragmentChatBindingImpl;
import com.teltavia.common_im.databinding.FragmentChatChildViewBindingImpl;
import com.teltavia.common_im.databinding.ItemChatSeesionListViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of these seven.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCHATHISTORYRECORD = 2;

  private static final int LAYOUT_ACTIVITYCHATSESSIONLIST = 3;

  private static final int LAYOUT_ACTIVITYSEEVISITORSDYNAMIC = 4;

  private static final int LAYOUT_FRAGMENTCHAT = 5;

  private static final int LAYOUT_FRAGMENTCHATCHILDVIEW = 6;

  private static final int LAYOUT_ITEMCHATSEESIONLISTVIEW = 7;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; capacity 7 matches the
   * seven entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_history_record, LAYOUT_ACTIVITYCHATHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_session_list, LAYOUT_ACTIVITYCHATSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_visitors_dynamic, LAYOUT_ACTIVITYSEEVISITORSDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_child_view, LAYOUT_FRAGMENTCHATCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_seesion_list_view, LAYOUT_ITEMCHATSEESIONLISTVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 for the three mappers added below: the data binding base adapters,
    // com.chad.library and common_core.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5, since SparseArray.get yields null for a missing key.
    return BrNameMap.nameById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws, unlike an unknown layout id, which returns
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // Only the _0 tag is accepted for each layout; for example a root tagged
          // "layout/activity_chat_1" throws IllegalArgumentException with that tag in the message.
          if("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATHISTORYRECORD: {
          if("layout/activity_chat_history_record_0".equals(tag)) {
            return new ActivityChatHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSESSIONLIST: {
          if("layout/activity_chat_session_list_0".equals(tag)) {
            return new ActivityChatSessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEVISITORSDYNAMIC: {
          if("layout/activity_see_visitors_dynamic_0".equals(tag)) {
            return new ActivitySeeVisitorsDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_visitors_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATCHILDVIEW: {
          if("layout/fragment_chat_child_view_0".equals(tag)) {
            return new FragmentChatChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSEESIONLISTVIEW: {
          if("layout/item_chat_seesion_list_view_0".equals(tag)) {
            return new ItemChatSeesionListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_seesion_list_view is invalid. Received: " + tag);
        }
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards the unboxing, because HashMap.get returns null for a tag not in sKeys.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input, or a layout not among the seven, returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only views[0] is checked; once it has a tag the method still returns null for every layout,
    // as no case here builds a binding from several views.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class BrNameMap {
    /**
     * Reverse of BR: the index is the variable id and the value its name, six entries for ids 0 to
     * 5.
     */
    public static final SparseArray<String> nameById = new SparseArray<String>(6);

    static {
      nameById.put(0, "_all");
      nameById.put(1, "model");
      nameById.put(2, "statusModel");
      nameById.put(3, "uiHandler");
      nameById.put(4, "viewHolder");
      nameById.put(5, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag checks in getDataBinder: each root tag string to its R.layout id, read by
     * getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_history_record_0", R.layout.activity_chat_history_record);
      sKeys.put("layout/activity_chat_session_list_0", R.layout.activity_chat_session_list);
      sKeys.put("layout/activity_see_visitors_dynamic_0", R.layout.activity_see_visitors_dynamic);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_chat_child_view_0", R.layout.fragment_chat_child_view);
      sKeys.put("layout/item_chat_seesion_list_view_0", R.layout.item_chat_seesion_list_view);
    }
  }
}
