/*
 * Connects this module's layout resources to their data-binding classes for the androidx data
 * binding runtime. getDataBinder turns an R.layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then matches the root view's tag against the expected tag string
 * before constructing the binding. getLayoutId works the other way, from a tag string back to an
 * R.layout id, using InnerLayoutIdLookup. convertBrIdToString turns a variable id into its name
 * through InnerBrLookup, with the same numbers as BR. collectDependencies lists the mappers of
 * other modules and libraries, which the runtime can consult for layouts this class does not know.
 */
package com.teltavia.module_chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.databinding.ActivityCheckSubordinateWhatsAppBindingImpl;
import com.teltavia.module_chat.databinding.ActivityMainAiBindingImpl;
import com.teltavia.module_chat.databinding.ActivityWhatsAppChatBindingImpl;
import com.teltavia.module_chat.databinding.ActivityWhatsAppFilterResultBindingImpl;
import com.teltavia.module_chat.databinding.ActivityWhatsAppHistoricalAccountBindingImpl;
import com.teltavia.module_chat.databinding.FragmentAiChatBindingImpl;
import com.teltavia.module_chat.databinding.FragmentMainWhatsappBindingImpl;
import com.teltavia.module_chat.databinding.FragmentWhatsappChatBindingImpl;
import com.teltavia.module_chat.databinding.FragmentWhatsappFilterResultBindingImpl;
import com.teltavia.module_chat.databinding.ItemWhatsappChatSeesionListViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 10, one per layout, and none is 0. SparseIntArray.get returns 0
   * for a missing key, so getDataBinder reads 0 as a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYCHECKSUBORDINATEWHATSAPP = 1;

  private static final int LAYOUT_ACTIVITYMAINAI = 2;

  private static final int LAYOUT_ACTIVITYWHATSAPPCHAT = 3;

  private static final int LAYOUT_ACTIVITYWHATSAPPFILTERRESULT = 4;

  private static final int LAYOUT_ACTIVITYWHATSAPPHISTORICALACCOUNT = 5;

  private static final int LAYOUT_FRAGMENTAICHAT = 6;

  private static final int LAYOUT_FRAGMENTMAINWHATSAPP = 7;

  private static final int LAYOUT_FRAGMENTWHATSAPPCHAT = 8;

  private static final int LAYOUT_FRAGMENTWHATSAPPFILTERRESULT = 9;

  private static final int LAYOUT_ITEMWHATSAPPCHATSEESIONLISTVIEW = 10;

  /**
   * Sized for the ten layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each R.layout id points to its local index. A layout left out of this block makes
    // getDataBinder return null for it, even though a case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_subordinate_whats_app, LAYOUT_ACTIVITYCHECKSUBORDINATEWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_ai, LAYOUT_ACTIVITYMAINAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_app_chat, LAYOUT_ACTIVITYWHATSAPPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_app_filter_result, LAYOUT_ACTIVITYWHATSAPPFILTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_app_historical_account, LAYOUT_ACTIVITYWHATSAPPHISTORICALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_chat, LAYOUT_FRAGMENTAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_whatsapp, LAYOUT_FRAGMENTMAINWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatsapp_chat, LAYOUT_FRAGMENTWHATSAPPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatsapp_filter_result, LAYOUT_FRAGMENTWHATSAPPFILTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whatsapp_chat_seesion_list_view, LAYOUT_ITEMWHATSAPPCHATSEESIONLISTVIEW);
  }

  /**
   * Returns the four mappers the runtime can consult for layouts that belong to them: the androidx
   * base adapters, the quick-adapter library, and the common_core and common_im modules. The list
   * capacity of 4 matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_ai_chat gives 6 and goes to the LAYOUT_FRAGMENTAICHAT case,
    // while an id from another module gives 0 and skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of a bound layout carries a tag such as layout/fragment_ai_chat_0. Without a
      // tag the layout cannot be matched, so a known layout id with a null tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKSUBORDINATEWHATSAPP: {
          // Only this exact tag string builds the binding; any other tag for a known layout id
          // throws IllegalArgumentException that names the layout and the received tag.
          if("layout/activity_check_subordinate_whats_app_0".equals(tag)) {
            return new ActivityCheckSubordinateWhatsAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_subordinate_whats_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINAI: {
          if("layout/activity_main_ai_0".equals(tag)) {
            return new ActivityMainAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSAPPCHAT: {
          if("layout/activity_whats_app_chat_0".equals(tag)) {
            return new ActivityWhatsAppChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_app_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSAPPFILTERRESULT: {
          if("layout/activity_whats_app_filter_result_0".equals(tag)) {
            return new ActivityWhatsAppFilterResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_app_filter_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSAPPHISTORICALACCOUNT: {
          if("layout/activity_whats_app_historical_account_0".equals(tag)) {
            return new ActivityWhatsAppHistoricalAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_app_historical_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAICHAT: {
          if("layout/fragment_ai_chat_0".equals(tag)) {
            return new FragmentAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWHATSAPP: {
          if("layout/fragment_main_whatsapp_0".equals(tag)) {
            return new FragmentMainWhatsappBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_whatsapp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHATSAPPCHAT: {
          if("layout/fragment_whatsapp_chat_0".equals(tag)) {
            return new FragmentWhatsappChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whatsapp_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHATSAPPFILTERRESULT: {
          if("layout/fragment_whatsapp_filter_result_0".equals(tag)) {
            return new FragmentWhatsappFilterResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whatsapp_filter_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHATSAPPCHATSEESIONLISTVIEW: {
          if("layout/item_whatsapp_chat_seesion_list_view_0".equals(tag)) {
            return new ItemWhatsappChatSeesionListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_whatsapp_chat_seesion_list_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every index in that
    // table has a case above that either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_main_ai_0" gives R.layout.activity_main_ai. An unknown tag
    // makes HashMap.get return null, which is checked before unboxing so that 0 comes back instead
    // of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside 0 to 5, because SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty view array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view the method still
      // ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of BR, from variable id to name; these numbers must stay in step with the BR
   * constants, or convertBrIdToString returns the wrong name.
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
   * Reverse of the tag checks in getDataBinder: each tag string maps to its R.layout id. A HashMap
   * is used because the keys are strings rather than ints. It is sized for the ten entries put
   * below.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_check_subordinate_whats_app_0", R.layout.activity_check_subordinate_whats_app);
      sKeys.put("layout/activity_main_ai_0", R.layout.activity_main_ai);
      sKeys.put("layout/activity_whats_app_chat_0", R.layout.activity_whats_app_chat);
      sKeys.put("layout/activity_whats_app_filter_result_0", R.layout.activity_whats_app_filter_result);
      sKeys.put("layout/activity_whats_app_historical_account_0", R.layout.activity_whats_app_historical_account);
      sKeys.put("layout/fragment_ai_chat_0", R.layout.fragment_ai_chat);
      sKeys.put("layout/fragment_main_whatsapp_0", R.layout.fragment_main_whatsapp);
      sKeys.put("layout/fragment_whatsapp_chat_0", R.layout.fragment_whatsapp_chat);
      sKeys.put("layout/fragment_whatsapp_filter_result_0", R.layout.fragment_whatsapp_filter_result);
      sKeys.put("layout/item_whatsapp_chat_seesion_list_view_0", R.layout.item_whatsapp_chat_seesion_list_view);
    }
  }
}
