/*
 * Resolves which binding class to build for a view tree of this login module, and answers name
 * lookups for its layouts and variables. getDataBinder first turns the resource id into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root's tag string against
 * the tag expected for that layout before constructing the matching Impl. getLayoutId goes the
 * other way, from a tag string to a resource id, and convertBrIdToString maps variable ids to
 * names. collectDependencies lists the mappers of other libraries and modules, which cover the
 * layouts this class does not know.
 */
package com.teltavia.module_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_login.databinding.ActivityLoginBindingImpl;
import com.teltavia.module_login.databinding.ActivityWelcomeGuideBindingImpl;
import com.teltavia.module_login.databinding.FragmentAccountLoginBindingImpl;
import com.teltavia.module_login.databinding.FragmentFindPasswordBindingImpl;
import com.teltavia.module_login.databinding.FragmentSettingNewPasswordBindingImpl;
import com.teltavia.module_login.databinding.FragmentShortMessageLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Layouts from other modules are
 * covered by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run densely from 1 to 6 for the switch in getDataBinder and carry no
   * meaning outside this class.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYWELCOMEGUIDE = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTFINDPASSWORD = 4;

  private static final int LAYOUT_FRAGMENTSETTINGNEWPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTSHORTMESSAGELOGIN = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local layout constants start at 1 and 0
   * means "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Keys are resource ids, which can be any int, and the values are the local constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.activity_welcome_guide, LAYOUT_ACTIVITYWELCOMEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.fragment_account_login, LAYOUT_FRAGMENTACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.fragment_find_password, LAYOUT_FRAGMENTFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.fragment_setting_new_password, LAYOUT_FRAGMENTSETTINGNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teltavia.module_login.R.layout.fragment_short_message_login, LAYOUT_FRAGMENTSHORTMESSAGELOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, activity_login's resource id yields 1 and selects the first case, while an id
    // from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag was not inflated as a data-binding layout, so no Impl can be matched
      // to it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The tag must match exactly. A root whose tag was replaced by app code fails here, and
          // the message shows the tag that was received.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEGUIDE: {
          if ("layout/activity_welcome_guide_0".equals(tag)) {
            return new ActivityWelcomeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLOGIN: {
          if ("layout/fragment_account_login_0".equals(tag)) {
            return new FragmentAccountLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDPASSWORD: {
          if ("layout/fragment_find_password_0".equals(tag)) {
            return new FragmentFindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGNEWPASSWORD: {
          if ("layout/fragment_setting_new_password_0".equals(tag)) {
            return new FragmentSettingNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTMESSAGELOGIN: {
          if ("layout/fragment_short_message_login_0".equals(tag)) {
            return new FragmentShortMessageLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_message_login is invalid. Received: " + tag);
        }
      }
    }
    // null means the layout id is not one of this module's six layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts bind from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Even for a known layout the method returns null after this check, so a binding over
      // several roots is never built here.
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
    // A null tag maps to 0, the same value returned for a tag that is not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 5, such as 6 or -1, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from binding variable id to variable name.
   */
  public static class InnerBrLookup {
    /**
     * Keys 0 to 5 match the ids in this module's BR class.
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

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the root tag strings that getDataBinder checks. Each value is the resource id that
     * INTERNAL_LAYOUT_ID_LOOKUP accepts, so getLayoutId maps a tag back to an id getDataBinder can
     * use.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_login_0", com.teltavia.module_login.R.layout.activity_login);
      sKeys.put("layout/activity_welcome_guide_0", com.teltavia.module_login.R.layout.activity_welcome_guide);
      sKeys.put("layout/fragment_account_login_0", com.teltavia.module_login.R.layout.fragment_account_login);
      sKeys.put("layout/fragment_find_password_0", com.teltavia.module_login.R.layout.fragment_find_password);
      sKeys.put("layout/fragment_setting_new_password_0", com.teltavia.module_login.R.layout.fragment_setting_new_password);
      sKeys.put("layout/fragment_short_message_login_0", com.teltavia.module_login.R.layout.fragment_short_message_login);
    }
  }
}
