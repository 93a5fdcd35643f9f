/*
 * Turns a layout resource id and its inflated root view into the matching binding object for this
 * module's 37 data-bound layouts, and answers the reverse and helper lookups the data binding
 * runtime asks of a mapper. A single-view request goes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * dense local id, then through a switch that checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId maps such a tag string back to
 * the resource id through InnerLayoutIdLookup. convertBrIdToString maps a small integer to a
 * bindable property name through InnerBrLookup. All three tables are static, filled once by static
 * initializers and only read afterwards in this code, so every instance shares them, and
 * collectDependencies hands back the mappers of four other packages.
 */
package com.teltavia.module_me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.databinding.ActivityAboutMarketingBindingImpl;
import com.teltavia.module_me.databinding.ActivityAccountCancellationBindingImpl;
import com.teltavia.module_me.databinding.ActivityCheckSubordinatesEmailBindingImpl;
import com.teltavia.module_me.databinding.ActivityCreateEmailBindingImpl;
import com.teltavia.module_me.databinding.ActivityEmailContactInfoBindingImpl;
import com.teltavia.module_me.databinding.ActivityEmailInfoBindingImpl;
import com.teltavia.module_me.databinding.ActivityEmailInternalForwardingBindingImpl;
import com.teltavia.module_me.databinding.ActivityEmailShortcutBindingImpl;
import com.teltavia.module_me.databinding.ActivityEmailTemplateBindingImpl;
import com.teltavia.module_me.databinding.ActivityHasHeadDepartmentBindingImpl;
import com.teltavia.module_me.databinding.ActivityHasSelectAccountBindingImpl;
import com.teltavia.module_me.databinding.ActivityHasSelectDatabaseFileBindingImpl;
import com.teltavia.module_me.databinding.ActivityHasSelectRecipientBindingImpl;
import com.teltavia.module_me.databinding.ActivityLanguageSettingBindingImpl;
import com.teltavia.module_me.databinding.ActivityMailTemplatePreviewBindingImpl;
import com.teltavia.module_me.databinding.ActivityMessageBindingImpl;
import com.teltavia.module_me.databinding.ActivityPersonalCenterBindingImpl;
import com.teltavia.module_me.databinding.ActivitySearchAccountBindingImpl;
import com.teltavia.module_me.databinding.ActivitySearchEmailBindingImpl;
import com.teltavia.module_me.databinding.ActivitySearchEmailRecipientBindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectAccountBindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectAccountStyle1BindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectEmailAllDatabaseFileBindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectEmailDatabaseFileBindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectHeadDepartmentBindingImpl;
import com.teltavia.module_me.databinding.ActivitySelectRecipientBindingImpl;
import com.teltavia.module_me.databinding.ActivitySettingBindingImpl;
import com.teltavia.module_me.databinding.DialogShowSelectSignatureViewBindingImpl;
import com.teltavia.module_me.databinding.FragmentChildEmailTemplateLayoutBindingImpl;
import com.teltavia.module_me.databinding.FragmentEmailContactInfoAttachmentChildViewBindingImpl;
import com.teltavia.module_me.databinding.FragmentMainEmailBindingImpl;
import com.teltavia.module_me.databinding.FragmentMainEmailChildBindingImpl;
import com.teltavia.module_me.databinding.FragmentMainMessageCenterBindingImpl;
import com.teltavia.module_me.databinding.FragmentMainMyBindingImpl;
import com.teltavia.module_me.databinding.FragmentMessageChildViewBindingImpl;
import com.teltavia.module_me.databinding.FragmentSelectDatabaseLayoutBindingImpl;
import com.teltavia.module_me.databinding.FragmentSelectRecipientLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every method reads the static tables, so several
 * instances answer every call identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local ids run densely from 1 to 37 and must stay unique and greater than 0. The value 0
     * is what the lookup returns for an unknown layout, so no layout may use it.
     */
    private static final int LAYOUT_ACTIVITYABOUTMARKETING = 1;
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION = 2;
    private static final int LAYOUT_ACTIVITYCHECKSUBORDINATESEMAIL = 3;
    private static final int LAYOUT_ACTIVITYCREATEEMAIL = 4;
    private static final int LAYOUT_ACTIVITYEMAILCONTACTINFO = 5;
    private static final int LAYOUT_ACTIVITYEMAILINFO = 6;
    private static final int LAYOUT_ACTIVITYEMAILINTERNALFORWARDING = 7;
    private static final int LAYOUT_ACTIVITYEMAILSHORTCUT = 8;
    private static final int LAYOUT_ACTIVITYEMAILTEMPLATE = 9;
    private static final int LAYOUT_ACTIVITYHASHEADDEPARTMENT = 10;
    private static final int LAYOUT_ACTIVITYHASSELECTACCOUNT = 11;
    private static final int LAYOUT_ACTIVITYHASSELECTDATABASEFILE = 12;
    private static final int LAYOUT_ACTIVITYHASSELECTRECIPIENT = 13;
    private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 14;
    private static final int LAYOUT_ACTIVITYMAILTEMPLATEPREVIEW = 15;
    private static final int LAYOUT_ACTIVITYMESSAGE = 16;
    private static final int LAYOUT_ACTIVITYPERSONALCENTER = 17;
    private static final int LAYOUT_ACTIVITYSEARCHACCOUNT = 18;
    private static final int LAYOUT_ACTIVITYSEARCHEMAIL = 19;
    private static final int LAYOUT_ACTIVITYSEARCHEMAILRECIPIENT = 20;
    private static final int LAYOUT_ACTIVITYSELECTACCOUNT = 21;
    private static final int LAYOUT_ACTIVITYSELECTACCOUNTSTYLE1 = 22;
    private static final int LAYOUT_ACTIVITYSELECTEMAILALLDATABASEFILE = 23;
    private static final int LAYOUT_ACTIVITYSELECTEMAILDATABASEFILE = 24;
    private static final int LAYOUT_ACTIVITYSELECTHEADDEPARTMENT = 25;
    private static final int LAYOUT_ACTIVITYSELECTRECIPIENT = 26;
    private static final int LAYOUT_ACTIVITYSETTING = 27;
    /**
     * Local id 28 is the only dialog layout; ids 1 to 27 are the activity_ layouts and 29 to 37
     * the fragment_ layouts, following the layout name prefixes.
     */
    private static final int LAYOUT_DIALOGSHOWSELECTSIGNATUREVIEW = 28;
    private static final int LAYOUT_FRAGMENTCHILDEMAILTEMPLATELAYOUT = 29;
    private static final int LAYOUT_FRAGMENTEMAILCONTACTINFOATTACHMENTCHILDVIEW = 30;
    private static final int LAYOUT_FRAGMENTMAINEMAIL = 31;
    private static final int LAYOUT_FRAGMENTMAINEMAILCHILD = 32;
    private static final int LAYOUT_FRAGMENTMAINMESSAGECENTER = 33;
    private static final int LAYOUT_FRAGMENTMESSAGECHILDVIEW = 34;
    private static final int LAYOUT_FRAGMENTSELECTDATABASELAYOUT = 35;
    private static final int LAYOUT_FRAGMENTSELECTRECIPIENTLAYOUT = 36;
    /**
     * This id is last even though its name does not sort last; the numbers only need to be unique
     * and positive, not alphabetical. A new layout would take 38 and needs a matching put in
     * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup,
     * or one of the lookups will miss it.
     */
    private static final int LAYOUT_FRAGMENTMAINMY = 37;
  /**
   * Maps an R.layout resource id to the dense local id used by the switch in getDataBinder. The
   * capacity of 37 equals the number of entries. Every put must use a distinct resource id,
   * because a repeated key would overwrite an earlier mapping.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);
  static {
    // Each put pairs a resource id from R.layout with the local id of the same layout. The value
    // must match the case label that builds that layout's binding, since getDataBinder relies on
    // this table alone to pick the case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_marketing, LAYOUT_ACTIVITYABOUTMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITYACCOUNTCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_subordinates_email, LAYOUT_ACTIVITYCHECKSUBORDINATESEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_email, LAYOUT_ACTIVITYCREATEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_contact_info, LAYOUT_ACTIVITYEMAILCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_info, LAYOUT_ACTIVITYEMAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_internal_forwarding, LAYOUT_ACTIVITYEMAILINTERNALFORWARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_shortcut, LAYOUT_ACTIVITYEMAILSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_template, LAYOUT_ACTIVITYEMAILTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_has_head_department, LAYOUT_ACTIVITYHASHEADDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_has_select_account, LAYOUT_ACTIVITYHASSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_has_select_database_file, LAYOUT_ACTIVITYHASSELECTDATABASEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_has_select_recipient, LAYOUT_ACTIVITYHASSELECTRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mail_template_preview, LAYOUT_ACTIVITYMAILTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_account, LAYOUT_ACTIVITYSEARCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_email, LAYOUT_ACTIVITYSEARCHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_email_recipient, LAYOUT_ACTIVITYSEARCHEMAILRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_account, LAYOUT_ACTIVITYSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_account_style1, LAYOUT_ACTIVITYSELECTACCOUNTSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_email_all_database_file, LAYOUT_ACTIVITYSELECTEMAILALLDATABASEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_email_database_file, LAYOUT_ACTIVITYSELECTEMAILDATABASEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_head_department, LAYOUT_ACTIVITYSELECTHEADDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_recipient, LAYOUT_ACTIVITYSELECTRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_select_signature_view, LAYOUT_DIALOGSHOWSELECTSIGNATUREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_email_template_layout, LAYOUT_FRAGMENTCHILDEMAILTEMPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_contact_info_attachment_child_view, LAYOUT_FRAGMENTEMAILCONTACTINFOATTACHMENTCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_email, LAYOUT_FRAGMENTMAINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_email_child, LAYOUT_FRAGMENTMAINEMAILCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_message_center, LAYOUT_FRAGMENTMAINMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_child_view, LAYOUT_FRAGMENTMESSAGECHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_database_layout, LAYOUT_FRAGMENTSELECTDATABASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_recipient_layout, LAYOUT_FRAGMENTSELECTRECIPIENTLAYOUT);
    // The last put stores 37, so after this block the table holds the local ids 1 to 37, each
    // once, and each of them has a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my, LAYOUT_FRAGMENTMAINMY);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of adds, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the androidx data binding base adapters mapper; the remaining three are
    // built the same way, with a no-argument constructor, from the packages named on their lines.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so ids 0 to 5 give a name and any
    // other id gives null; for example 1 gives "model", 5 gives "viewModel" and 6 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The component is handed unchanged to the chosen binding constructor and is not read here, so a
   * null component reaches that constructor as it is.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and the local ids start at 1. So a
    // result of 0 means the layout is not one of this module's 37, and the method falls through to
    // return null. For example, R.layout.activity_setting gives 27, while a layout from another
    // module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of
      // layouts this mapper does not handle are never required to carry a tag here.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails with a RuntimeException instead of returning
      // null, so a caller cannot mistake it for a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a new binding or throws, so control never leaves the
      // switch for a local id from 1 to 37, and the final return null is reached only when the
      // lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTMARKETING: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String
          // differing in any character, compares false and leads to the exception below; for
          // example a tag of "layout/activity_about_marketing_1" is rejected, since only the "_0"
          // form is accepted.
          if ("layout/activity_about_marketing_0".equals(tag)) {
            // The new expression creates a separate binding object on each successful call, so two
            // calls for the same view give two distinct bindings.
            return new ActivityAboutMarketingBindingImpl(component, view);
          }
          // The message names the expected layout and appends the tag actually found through
          // string concatenation, so a tag of any type is printed through its toString.
          throw new IllegalArgumentException("The tag for activity_about_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELLATION: {
          if ("layout/activity_account_cancellation_0".equals(tag)) {
            return new ActivityAccountCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKSUBORDINATESEMAIL: {
          if ("layout/activity_check_subordinates_email_0".equals(tag)) {
            return new ActivityCheckSubordinatesEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_subordinates_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEEMAIL: {
          if ("layout/activity_create_email_0".equals(tag)) {
            return new ActivityCreateEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILCONTACTINFO: {
          if ("layout/activity_email_contact_info_0".equals(tag)) {
            return new ActivityEmailContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILINFO: {
          if ("layout/activity_email_info_0".equals(tag)) {
            return new ActivityEmailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILINTERNALFORWARDING: {
          if ("layout/activity_email_internal_forwarding_0".equals(tag)) {
            return new ActivityEmailInternalForwardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_internal_forwarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILSHORTCUT: {
          if ("layout/activity_email_shortcut_0".equals(tag)) {
            return new ActivityEmailShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILTEMPLATE: {
          if ("layout/activity_email_template_0".equals(tag)) {
            return new ActivityEmailTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASHEADDEPARTMENT: {
          if ("layout/activity_has_head_department_0".equals(tag)) {
            return new ActivityHasHeadDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_has_head_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASSELECTACCOUNT: {
          if ("layout/activity_has_select_account_0".equals(tag)) {
            return new ActivityHasSelectAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_has_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASSELECTDATABASEFILE: {
          if ("layout/activity_has_select_database_file_0".equals(tag)) {
            return new ActivityHasSelectDatabaseFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_has_select_database_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASSELECTRECIPIENT: {
          if ("layout/activity_has_select_recipient_0".equals(tag)) {
            return new ActivityHasSelectRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_has_select_recipient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESETTING: {
          if ("layout/activity_language_setting_0".equals(tag)) {
            return new ActivityLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAILTEMPLATEPREVIEW: {
          if ("layout/activity_mail_template_preview_0".equals(tag)) {
            return new ActivityMailTemplatePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mail_template_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALCENTER: {
          if ("layout/activity_personal_center_0".equals(tag)) {
            return new ActivityPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHACCOUNT: {
          if ("layout/activity_search_account_0".equals(tag)) {
            return new ActivitySearchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHEMAIL: {
          if ("layout/activity_search_email_0".equals(tag)) {
            return new ActivitySearchEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHEMAILRECIPIENT: {
          if ("layout/activity_search_email_recipient_0".equals(tag)) {
            return new ActivitySearchEmailRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_email_recipient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTACCOUNT: {
          if ("layout/activity_select_account_0".equals(tag)) {
            return new ActivitySelectAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTACCOUNTSTYLE1: {
          // Here the layout name itself ends in a digit, so the expected tag is
          // "layout/activity_select_account_style1_0"; the trailing "_0" follows the full name
          // rather than replacing its last digit.
          if ("layout/activity_select_account_style1_0".equals(tag)) {
            return new ActivitySelectAccountStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_account_style1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEMAILALLDATABASEFILE: {
          if ("layout/activity_select_email_all_database_file_0".equals(tag)) {
            return new ActivitySelectEmailAllDatabaseFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_email_all_database_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEMAILDATABASEFILE: {
          if ("layout/activity_select_email_database_file_0".equals(tag)) {
            return new ActivitySelectEmailDatabaseFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_email_database_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTHEADDEPARTMENT: {
          if ("layout/activity_select_head_department_0".equals(tag)) {
            return new ActivitySelectHeadDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_head_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTRECIPIENT: {
          if ("layout/activity_select_recipient_0".equals(tag)) {
            return new ActivitySelectRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_recipient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          // Local id 27, the example used above: a root tagged "layout/activity_setting_0" gets an
          // ActivitySettingBindingImpl, while any other tag throws.
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWSELECTSIGNATUREVIEW: {
          if ("layout/dialog_show_select_signature_view_0".equals(tag)) {
            return new DialogShowSelectSignatureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_select_signature_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDEMAILTEMPLATELAYOUT: {
          if ("layout/fragment_child_email_template_layout_0".equals(tag)) {
            return new FragmentChildEmailTemplateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_email_template_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCONTACTINFOATTACHMENTCHILDVIEW: {
          if ("layout/fragment_email_contact_info_attachment_child_view_0".equals(tag)) {
            return new FragmentEmailContactInfoAttachmentChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_contact_info_attachment_child_view is invalid. Received: " + tag);
        }
        // fragment_main_email and fragment_main_email_child are separate layouts with separate
        // tags; equals is exact, so neither tag is accepted for the other.
        case  LAYOUT_FRAGMENTMAINEMAIL: {
          if ("layout/fragment_main_email_0".equals(tag)) {
            return new FragmentMainEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINEMAILCHILD: {
          if ("layout/fragment_main_email_child_0".equals(tag)) {
            return new FragmentMainEmailChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_email_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMESSAGECENTER: {
          if ("layout/fragment_main_message_center_0".equals(tag)) {
            return new FragmentMainMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGECHILDVIEW: {
          if ("layout/fragment_message_child_view_0".equals(tag)) {
            return new FragmentMessageChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTDATABASELAYOUT: {
          if ("layout/fragment_select_database_layout_0".equals(tag)) {
            return new FragmentSelectDatabaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_database_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTRECIPIENTLAYOUT: {
          if ("layout/fragment_select_recipient_layout_0".equals(tag)) {
            return new FragmentSelectRecipientLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_recipient_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMY: {
          // This case carries the highest local id, 37, and its tag string is the one
          // InnerLayoutIdLookup maps back to R.layout.fragment_main_my, which keeps getDataBinder
          // and getLayoutId consistent.
          if ("layout/fragment_main_my_0".equals(tag)) {
            return new FragmentMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_my is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold; null tells the
    // caller this mapper has no binding for the layout, so it can try another mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, and 0 is also the answer for an
    // unknown tag, so callers see one value for both cases.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the conditional below turns that into 0
    // rather than unboxing null, which would throw a NullPointerException; for example
    // "layout/activity_setting_0" yields R.layout.activity_setting, while
    // "layout/activity_setting_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null at once, before views[0] is read, so the index below cannot
    // go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and the same 0-for-unknown rule as the single-view overload decide whether
    // the layout is one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is checked, and only for a missing tag; its value is not compared with
      // any expected string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, this overload returns null for every layout id, this module's
    // included; for example R.layout.activity_setting with a tagged first view gives null, and the
    // same layout with an untagged first view throws above.
    return null;
  }

  /**
   * Holds the names for bindable property ids 0 to 5, read only by convertBrIdToString in this
   * code; it is public and static, so the same table serves every instance.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six puts below, so the array does not grow while it is filled.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the "_all" entry and the other names follow in sorted order from 1, so a lookup by
      // id returns the name stored under that number.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
      sKeys.put(5, "viewModel");
    }
  }

    /**
     * Maps each root-view tag string back to its layout resource id for getLayoutId. Its 37 keys
     * are the same strings the switch in getDataBinder accepts, one per layout, so a tag that one
     * method accepts is one the other can resolve.
     */
    public static class InnerLayoutIdLookup {
      /**
       * With an initial capacity of 37, HashMap sizes its table to 64 buckets, giving a resize
       * threshold of 48. The 37 entries therefore fit without rehashing, and up to 11 more can be
       * added before a resize happens.
       */
      public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

      static {
        // Keys must be unique, because a second put with an existing key would replace its value
        // and leave one layout without a reverse entry. Each value is an R.layout id, not a local
        // id, so this table is read without INTERNAL_LAYOUT_ID_LOOKUP.
        sKeys.put("layout/activity_about_marketing_0", R.layout.activity_about_marketing);
        sKeys.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
        sKeys.put("layout/activity_check_subordinates_email_0", R.layout.activity_check_subordinates_email);
        sKeys.put("layout/activity_create_email_0", R.layout.activity_create_email);
        sKeys.put("layout/activity_email_contact_info_0", R.layout.activity_email_contact_info);
        sKeys.put("layout/activity_email_info_0", R.layout.activity_email_info);
        sKeys.put("layout/activity_email_internal_forwarding_0", R.layout.activity_email_internal_forwarding);
        sKeys.put("layout/activity_email_shortcut_0", R.layout.activity_email_shortcut);
        sKeys.put("layout/activity_email_template_0", R.layout.activity_email_template);
        sKeys.put("layout/activity_has_head_department_0", R.layout.activity_has_head_department);
        sKeys.put("layout/activity_has_select_account_0", R.layout.activity_has_select_account);
        sKeys.put("layout/activity_has_select_database_file_0", R.layout.activity_has_select_database_file);
        sKeys.put("layout/activity_has_select_recipient_0", R.layout.activity_has_select_recipient);
        sKeys.put("layout/activity_language_setting_0", R.layout.activity_language_setting);
        sKeys.put("layout/activity_mail_template_preview_0", R.layout.activity_mail_template_preview);
        sKeys.put("layout/activity_message_0", R.layout.activity_message);
        sKeys.put("layout/activity_personal_center_0", R.layout.activity_personal_center);
        sKeys.put("layout/activity_search_account_0", R.layout.activity_search_account);
        sKeys.put("layout/activity_search_email_0", R.layout.activity_search_email);
        sKeys.put("layout/activity_search_email_recipient_0", R.layout.activity_search_email_recipient);
        sKeys.put("layout/activity_select_account_0", R.layout.activity_select_account);
        sKeys.put("layout/activity_select_account_style1_0", R.layout.activity_select_account_style1);
        sKeys.put("layout/activity_select_email_all_database_file_0", R.layout.activity_select_email_all_database_file);
        sKeys.put("layout/activity_select_email_database_file_0", R.layout.activity_select_email_database_file);
        sKeys.put("layout/activity_select_head_department_0", R.layout.activity_select_head_department);
        sKeys.put("layout/activity_select_recipient_0", R.layout.activity_select_recipient);
        sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
        sKeys.put("layout/dialog_show_select_signature_view_0", R.layout.dialog_show_select_signature_view);
        sKeys.put("layout/fragment_child_email_template_layout_0", R.layout.fragment_child_email_template_layout);
        sKeys.put("layout/fragment_email_contact_info_attachment_child_view_0", R.layout.fragment_email_contact_info_attachment_child_view);
        sKeys.put("layout/fragment_main_email_0", R.layout.fragment_main_email);
        sKeys.put("layout/fragment_main_email_child_0", R.layout.fragment_main_email_child);
        sKeys.put("layout/fragment_main_message_center_0", R.layout.fragment_main_message_center);
        sKeys.put("layout/fragment_message_child_view_0", R.layout.fragment_message_child_view);
        sKeys.put("layout/fragment_select_database_layout_0", R.layout.fragment_select_database_layout);
        sKeys.put("layout/fragment_select_recipient_layout_0", R.layout.fragment_select_recipient_layout);
        // After this last put the map holds 37 entries, within the resize threshold described
        // above, and one entry for each local id from 1 to 37.
        sKeys.put("layout/fragment_main_my_0", R.layout.fragment_main_my);
      }
    }
}
