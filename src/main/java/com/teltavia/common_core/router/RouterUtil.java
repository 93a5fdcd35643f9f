/*
 * Opens app screens through ARouter route paths, packing arguments into Postcards and Bundles, and
 * reports many of these openings through BuriedPoint.event. The clue, customer and inquiry list
 * launchers first check permissions. They then turn a numeric type code into a preset filter in
 * two forms: a JSON string under filterMapToJson, and a CrmFilterBean whose local list holds the
 * same conditions as entries. Those presets share changeTime for the date range, timeToStamp for
 * millisecond bounds, and three private helpers that append shared filter entries. All members are
 * static and there are no fields; user and permission data come from MarketingUserManager,
 * LocalData and FunctionPermissions.
 */
package com.teltavia.common_core.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltavia.common_core.R;
import com.teltavia.common_core.bean.ClueAndInquiryDistribution;
import com.teltavia.common_core.bean.CrmDateTimeBean;
import com.teltavia.common_core.bean.CrmFilterBean;
import com.teltavia.common_core.bean.CrmFilterEntity;
import com.teltavia.common_core.bean.CrmOptionValueDto;
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean;
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem;
import com.teltavia.common_core.bean.HeadUserInfo;
import com.teltavia.common_core.bean.InquiryFollowUpBean;
import com.teltavia.common_core.bean.LocalData;
import com.teltavia.common_core.bean.PublicAttrBean;
import com.teltavia.common_core.bean.UserInfo;
import com.teltavia.common_core.bean.WhatsAppContentData;
import com.teltavia.common_core.common.utils.AppManager;
import com.teltavia.common_core.marketing.permissions.FunctionPermissions;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.ui.BaseWebViewActivity;
import com.teltavia.common_core.utils.BaseUtilKt;
import com.teltavia.common_core.utils.DatesUtil;
import com.teltavia.common_core.utils.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.teltavia.common_core.common.utils.CommonUtilKt.resStr;
import static com.teltavia.common_core.network.config.GoogleConfigKt.isBaiDuMap;

/**
 * Every launcher builds a fresh Postcard on each call, except launchSystemUpgrade, which opens
 * BaseWebViewActivity directly. Nothing is stored between calls, so these helpers can be called in
 * any order.
 */
public class RouterUtil {

    /**
     * Copies the chat fields of currentItem into a new Bundle under fixed keys. currentItem must
     * be non-null, and getChatWaAccount() must return a non-null string, because its length is
     * read before anything else. type selects at most one extra: 3001 adds messageId, 3333 adds
     * isNotification=true, and any other value adds neither.
     */
    public static Bundle getWhatsAppBundle(WhatsAppContentData currentItem, int type, boolean addCurrentItem) {
        // The session flag depends only on the account length. An account of 15 or more characters
        // gives true; a 12-character account gives false. Nothing else about the account is
        // checked.
        boolean iSessionType = currentItem.getChatWaAccount().length() >= 15;
        Bundle bundle = new Bundle();
        bundle.putString("shield", currentItem.getShield());
        bundle.putString("chatWaAccount", currentItem.getChatWaAccount());
        bundle.putString("chatWaAvatar", currentItem.getChatWaAvatar());
        bundle.putString("chatWaName", currentItem.getChatWaName());
        bundle.putString("remark", currentItem.getRemark());
        bundle.putString("userBindWaAccount", currentItem.getUserBindWaAccount());
        bundle.putBoolean("iSessionType", iSessionType);
        bundle.putString("chatListId", currentItem.getId());
        bundle.putInt("unread", currentItem.getUnread());
        bundle.putString("editTextStr", currentItem.getEditTextStr());
        bundle.putLong("lastReplyTime", currentItem.getLastReplyTime());
        bundle.putLong("recordListRefreshTime", currentItem.getRecordListRefreshTime());
        bundle.putString("whatsAppAccountType", currentItem.getWhatsAppAccountType());
        if (type == 3001) {
            bundle.putString("messageId", currentItem.getMessageId());
        } else if (type == 3333) {
            bundle.putBoolean("isNotification", true);
        }
        // The whole item is put as a Serializable only on request, so a receiver that needs the
        // full object depends on addCurrentItem being true. The individual keys above are written
        // either way.
        if (addCurrentItem) bundle.putSerializable("currentItem", currentItem);
        return bundle;
    }

    /**
     * Returns true when type.toString() consists only of ASCII digits. It uses matches(), so the
     * whole string must fit the pattern. For example, 42 and "007" pass, while "-1" and "1.5"
     * fail. A null argument throws at toString(), and the pattern is compiled again on every call.
     */
    public static boolean isNumeric(Object type) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(type.toString()).matches();
    }

    /**
     * Opens the chat screen with the bundle under the key "bundle" and returns the Postcard it
     * used. With a null context it navigates without a result and requestCode is ignored.
     * Otherwise the context activity is started for a result with requestCode.
     */
    public static Postcard launchWhatsAppImBundleChatActivity(Activity context, Bundle bundle, int requestCode) {
        Postcard postcard = ARouter.getInstance()
                .build("/module_chat/whatsAppChatActivity");
        // SINGLE_TOP together with CLEAR_TOP reuses an existing chat screen in the task:
        // activities above it are cleared, and it receives the new intent instead of a second copy
        // being created. The flags are added before the branch, so both navigation paths carry
        // them.
        postcard.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both branches attach the same bundle; they differ only in whether a result is requested.
        if (context == null) {
            postcard.withBundle("bundle", bundle)
                    .navigation();
        } else {
            postcard.withBundle("bundle", bundle)
                    .navigation(context, requestCode);
        }
        // Navigation has already been triggered by the time the Postcard is returned to the
        // caller.
        return postcard;
    }

    /**
     * Starts the filter result route with the bundle under "bundle". No result is requested and no
     * event is recorded.
     */
    public static void launchWhatsAppFilterActivity(Bundle bundle) {
        ARouter.getInstance()
                .build("/module_chat/whatsAppFilterResultActivity")
                .withBundle("bundle", bundle)
                .navigation();
    }

    /**
     * Builds the bundle with getWhatsAppBundle and opens the chat route through
     * launchWhatsAppImBundleChatActivity. The same type value is also passed on as the request
     * code, so a caller that handles the result sees 3001, 3333 or whatever type it passed.
     */
    public static Postcard launchWhatsAppImChatActivity(Activity context, WhatsAppContentData currentItem, int type, boolean addCurrentItem) {
        return launchWhatsAppImBundleChatActivity(context, getWhatsAppBundle(currentItem, type, addCurrentItem), type);
    }

    /**
     * Chooses between two main-screen routes. The TeMainActivity path is used when
     * BaseUtilKt.isAppTestAccount() is true, and the Main path otherwise. No extras are added.
     */
    public static void launchMain() {
        if (BaseUtilKt.isAppTestAccount())
            ARouter.getInstance().build("/module_main/TeMainActivity").navigation();
        else
            ARouter.getInstance()
                    .build("/module_main/Main")
                    .navigation();
    }

    /**
     * Uses the same route choice as launchMain(), but both routes carry pushJson and jumpType as
     * string extras.
     */
    public static void launchMain(String pushJson, String jumpType) {
        if (BaseUtilKt.isAppTestAccount())
            ARouter.getInstance()
                    .build("/module_main/TeMainActivity")
                    .withString("pushJson", pushJson)
                    .withString("jumpType", jumpType)
                    .navigation();
        else
            ARouter.getInstance()
                    .build("/module_main/Main")
                    .withString("pushJson", pushJson)
                    .withString("jumpType", jumpType)
                    .navigation();
    }

    /**
     * Opens the welcome route with no extras, no result and no event.
     */
    public static void launchWelCome() {
        ARouter.getInstance()
                .build("/module_login/Welcome")
                .navigation();
    }

    /**
     * Opens the login route with no extras, no result and no event.
     */
    public static void launchLogin() {
        ARouter.getInstance()
                .build("/module_login/Login")
                .navigation();
    }


    /**
     * Opens the chat list with ImType as an int extra. SINGLE_TOP and CLEAR_TOP reuse an existing
     * chat list in the task instead of stacking another one on top.
     */
    public static void launchChatList(int ImType) {
        ARouter.getInstance()
                .build("/module_im/ChatList")
                .withInt("ImType", ImType)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * The customer id is sent under the key companyId and status under marker, so the receiving
     * route has to read those names rather than the parameter names. The event is recorded after
     * navigation has been requested.
     */
    public static void launchCustomerInfoActivity(String customerId, int status) {
        ARouter.getInstance()
                .build("/module_customer/mainCustomerInfoActivity")
                .withString("companyId", customerId)
                .withInt("marker", status)
                .navigation();
        BuriedPoint.INSTANCE.event("customerInfo", "客户详情");
    }

    /**
     * Passes the bundle unchanged under contactInfo. A null activity opens the screen without a
     * result; otherwise requestCode goes back to that activity. The event is recorded in both
     * cases.
     */
    public static void launchContactInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_customer/contactInfoActivity")
                    .withBundle("contactInfo", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_customer/contactInfoActivity")
                    .withBundle("contactInfo", bundle)
                    .navigation(activity, requestCode);
        }
        BuriedPoint.INSTANCE.event("contactInfo", "联系人详情");
    }

    /**
     * When a bundle is given, a preset filter is added to it before navigation, so the caller's
     * bundle is changed in place. type "1" gets a status-equals-1 preset, and any other type gets
     * an empty local list. With a null bundle, no preset and no event are produced, and the route
     * is opened with that null bundle.
     */
    public static void launchFaceBookLeadsListActivity(Activity activity, Bundle bundle, int requestCode) {
        if (bundle != null) {
            // The bean and the list are created fresh on every call, so each launch sends its own
            // filterItem.
            CrmFilterBean filterBean = new CrmFilterBean("");
            List<CrmFilterEntity> localList = new ArrayList<>();
            String type = bundle.getString("type");
            // Only type "1" gets the preset. The JSON string and the CrmFilterEntity below express
            // the same condition, status equal to 1: once as query text and once as a local list
            // entry.
            if (TextUtils.equals(type, "1")) {
                bundle.putString("filterMapToJson", "{\"$and\":[{\"$or\":[{\"status\":{\"$eq\":1}}]}]}");

                CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                crmFilterEntity.setFieldQuery("status");

                // The option uses the untreated label as both name and value, with id 1, which
                // matches the $eq 1 in the JSON. The entity's select string repeats the same
                // label.
                CrmOptionValueDto crmOptionValueDto = new CrmOptionValueDto(resStr(R.string.untreated), resStr(R.string.untreated), 1);
                crmOptionValueDto.setCustomSelect(true);

                List<CrmOptionValueDto> crmOptionValueDtoList = new ArrayList<>();
                crmOptionValueDtoList.add(crmOptionValueDto);

                crmFilterEntity.setOptionValueDtoList(crmOptionValueDtoList);
                crmFilterEntity.setOptionValueSelectStr(resStr(R.string.untreated));
                localList.add(crmFilterEntity);
            }

            // The event label starts as the plain one and is replaced by the prefixed label only
            // for type "1".
            String buriedStr = "FaceBookLeads";
            switch (type) {
                case "1":
                    buriedStr = "工作台-FaceBookLeads";
                    break;
            }
            BuriedPoint.INSTANCE.event("faceBookLeadsList", buriedStr);

            // filterItem is added whenever a bundle exists, including the case where the local
            // list is empty because the type is not "1".
            filterBean.setLocalList(localList);
            bundle.putSerializable("filterItem", filterBean);
        }
        // With an activity, the list is opened for a result using requestCode; without one, it is
        // opened plainly.
        if (activity != null) {
            ARouter.getInstance()
                    .build("/module_customer/mainFacebookLeadsListActivity")
                    .withBundle("faceBookLeadsList", bundle)
                    .navigation(activity, requestCode);
        } else {
            ARouter.getInstance()
                    .build("/module_customer/mainFacebookLeadsListActivity")
                    .withBundle("faceBookLeadsList", bundle)
                    .navigation();
        }
    }

    /**
     * Records the event first, then opens the info route with the bundle under fbLeadsInfo for a
     * result. Unlike many launchers here, it has no separate branch for a null activity.
     */
    public static void launchFaceBookLeadsInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        BuriedPoint.INSTANCE.event("faceBookLeadsInfo", "点击列表item");
        ARouter.getInstance()
                .build("/module_customer/FacebookLeadsInfoActivity")
                .withBundle("fbLeadsInfo", bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Uses the same preset logic as launchFaceBookLeadsListActivity, with its own event key and
     * label, and sends the bundle under leaveMessage. type "1" adds the status-equals-1 JSON and a
     * matching untreated option, and filterItem is added whenever the bundle is non-null.
     */
    public static void launchLeaveMessageListActivity(Activity activity, Bundle bundle, int requestCode) {
        if (bundle != null) {
            CrmFilterBean filterBean = new CrmFilterBean("");
            List<CrmFilterEntity> localList = new ArrayList<>();
            String type = bundle.getString("type");
            if (TextUtils.equals(type, "1")) {
                bundle.putString("filterMapToJson", "{\"$and\":[{\"$or\":[{\"status\":{\"$eq\":1}}]}]}");

                CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                crmFilterEntity.setFieldQuery("status");

                CrmOptionValueDto crmOptionValueDto = new CrmOptionValueDto(resStr(R.string.untreated), resStr(R.string.untreated), 1);
                crmOptionValueDto.setCustomSelect(true);

                List<CrmOptionValueDto> crmOptionValueDtoList = new ArrayList<>();
                crmOptionValueDtoList.add(crmOptionValueDto);

                crmFilterEntity.setOptionValueDtoList(crmOptionValueDtoList);
                crmFilterEntity.setOptionValueSelectStr(resStr(R.string.untreated));
                localList.add(crmFilterEntity);
            }

            String buriedStr = "LeaveMessage";
            switch (type) {
                case "1":
                    buriedStr = "工作台-LeaveMessage";
                    break;
            }
            BuriedPoint.INSTANCE.event("leaveMessageList", buriedStr);

            filterBean.setLocalList(localList);
            bundle.putSerializable("filterItem", filterBean);
        }
        // Always navigates through navigation(activity, requestCode); there is no separate path
        // for a null activity.
        ARouter.getInstance()
                .build("/module_customer/mainLeaveMessageListActivity")
                .withBundle("leaveMessage", bundle)
                .navigation(activity, requestCode);

    }

    /**
     * Opens the message info route with the bundle under leaveMessageInfo, for a result only when
     * an activity is given. The event with the faceBookLeads key is then recorded in both cases.
     */
    public static void launchLeaveMessageInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        if (activity != null) {
            ARouter.getInstance()
                    .build("/module_customer/leaveMessageInfoActivity")
                    .withBundle("leaveMessageInfo", bundle)
                    .navigation(activity, requestCode);
        } else {
            ARouter.getInstance()
                    .build("/module_customer/leaveMessageInfoActivity")
                    .withBundle("leaveMessageInfo", bundle)
                    .navigation();
        }
        BuriedPoint.INSTANCE.event("faceBookLeads", "faceBookLeads表单详情");
    }


    /**
     * Picks the location picker route by map provider. The SelectLocationActivity path is used
     * when isBaiDuMap() is true, and the SelectGoogleLocationActivity path otherwise. The bundle
     * goes under selectLocation.
     */
    public static void launchSelectLocationActivity(Activity activity, Bundle bundle, int requestCode) {
        String pagerStr;
        if (isBaiDuMap()) {
            pagerStr = "/module_customer/SelectLocationActivity";
        } else {
            pagerStr = "/module_customer/SelectGoogleLocationActivity";
        }

        if (activity == null) {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("selectLocation", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("selectLocation", bundle)
                    .navigation(activity, requestCode);
        }
        // The event is recorded only when a bundle was passed; a null bundle still opens the
        // picker.
        if (bundle != null) {
            BuriedPoint.INSTANCE.event("getSelectLocation", "新增客户-获取位置");
        }
    }

    /**
     * When isMarketingStationVersion() is true, it shows a toast and returns before any route is
     * built or any event is recorded. Otherwise the route is chosen by isBaiDuMap(), as in
     * launchSelectLocationActivity, and the bundle goes under nearByCustomerLocation.
     */
    public static void launchNearByCustomerLocationActivity(Activity activity,
                                                            Bundle bundle,
                                                            int requestCode) {
        if (BaseUtilKt.isMarketingStationVersion()) {
            ToastUtils.show(resStr(R.string.you_no_nearby_customers_form_access_and_cannot_view_it));
            return;
        }
        String pagerStr;
        if (isBaiDuMap()) {
            pagerStr = "/module_customer/NearByCustomerLocationActivity";
        } else {
            pagerStr = "/module_customer/NearByCustomerGoogleLocationActivity";
        }

        if (activity == null) {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("nearByCustomerLocation", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("nearByCustomerLocation", bundle)
                    .navigation(activity, requestCode);
        }
        BuriedPoint.INSTANCE.event("NearByCustomer", "附近客户定位");

    }


    /**
     * Opens the add-customer route in mode "2" for a result, with the email info id under the key
     * email. The launchers below share this route and differ only in the isAddCustomer value and
     * their extras.
     */
    public static void launchEmailNewAddCustomerActivityOnResult(Activity activity,
                                                                 String emailInfoId,
                                                                 int requestCode) {
        ARouter.getInstance()
                .build("/module_customer/newAddCustomerActivity")
                .withString("isAddCustomer", "2")
                /*邮件信息id*/
                .withString("email", emailInfoId)
                .navigation(activity, requestCode);
    }

    /**
     * General form of the add-customer launch. Every argument is passed through as a string extra,
     * with userId sent under visitorId rather than userId, and the screen is opened for a result.
     */
    public static void launchNewAddCustomerActivityOnResult(Activity activity,
                                                            String isAddCustomer,
                                                            String userId,
                                                            String formId,
                                                            String sourceWay,
                                                            String templateId,
                                                            int requestCode) {
        ARouter.getInstance()
                .build("/module_customer/newAddCustomerActivity")
                .withString("isAddCustomer", isAddCustomer)
                .withString("visitorId", userId)
                .withString("formId", formId)
                .withString("sourceWay", sourceWay)
                .withString("templateId", templateId)
                .navigation(activity, requestCode);
    }

    /**
     * Records the event before opening add-customer in mode "7" for a result.
     */
    public static void launchClueToXunpanActivityOnResult(Activity activity,
                                                          String clueID,
                                                          int requestCode) {
        BuriedPoint.INSTANCE.event("customerInfo", "线索录入询盘");
        ARouter.getInstance()
                .build("/module_customer/newAddCustomerActivity")
                .withString("isAddCustomer", "7")
                //线索id
                .withString("clueId", clueID)
                .navigation(activity, requestCode);
    }

    /**
     * Also uses mode "2", but sends visitorId instead of the email key used by
     * launchEmailNewAddCustomerActivityOnResult, and requests no result.
     */
    public static void launchNewAddCustomerActivity(String userId) {
        ARouter.getInstance()
                .build("/module_customer/newAddCustomerActivity")
                .withString("isAddCustomer", "2")
                .withString("visitorId", userId)
                .navigation();
    }

    /**
     * This launch calls navigation() with no activity or request code, so no result comes back.
     * The mode is "20", and ocrBuilding is sent under the key ocrSocialPlatform.
     */
    public static void launchOcrNewAddCustomerActivityOnResult(String ocrJson, String ocrTels, String ocrBuilding) {
        ARouter.getInstance()
                .build("/module_customer/newAddCustomerActivity")
                .withString("isAddCustomer", "20")
                .withString("ocrJson", ocrJson)
                //OCR电话号码
                .withString("ocrTels", ocrTels)
                .withString("ocrSocialPlatform", ocrBuilding)
                .navigation();
    }

    /**
     * Opens the account selection route for a result with the bundle under the key bundle, then
     * records the event.
     */
    public static void launchSearchAccountActivity(Activity activity,
                                                   Bundle bundle,
                                                   int requestCode) {
        ARouter.getInstance().build("/module_me/SelectAccountStyle1Activity")
                .withBundle("bundle", bundle)
                .navigation(activity, requestCode);

        BuriedPoint.INSTANCE.event("selectAccount", "仪表盘-选择账号");
    }

    /**
     * When FunctionPermissions.databaseFile(true) returns false, it does nothing: no navigation
     * and no event. Otherwise isFileLib is passed as a string extra and also selects the event
     * label.
     */
    public static void launchDataBaseFile(Activity activity,
                                          String isFileLib,
                                          int requestCode) {
        if (FunctionPermissions.INSTANCE.databaseFile(true)) {
            if (activity == null) {
                ARouter.getInstance()
                        .build("/module_me/selectEmailAllDatabaseFileActivity")
                        .withString("isFileLib", isFileLib)
                        .navigation();
            } else
                ARouter.getInstance()
                        .build("/module_me/selectEmailAllDatabaseFileActivity")
                        .withString("isFileLib", isFileLib)
                        .navigation(activity, requestCode);

            // "0" and "10" have their own labels; every other value keeps the default label.
            String buriedStr = "资料库";
            switch (isFileLib) {
                case "0":
                    buriedStr = "智能物料";
                    break;
                case "10":
                    buriedStr = "工作台-资料库-点击预览";
                    break;
            }

            BuriedPoint.INSTANCE.event("DataBaseFile", buriedStr);
        }
    }

    /**
     * Passes the bundle through under clueInfo, for a result only when an activity is given. The
     * event follows navigation either way.
     */
    public static void launchClueInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_clue/clueInfoActivity")
                    .withBundle("clueInfo", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_clue/clueInfoActivity")
                    .withBundle("clueInfo", bundle)
                    .navigation(activity, requestCode);
        }

        BuriedPoint.INSTANCE.event("clueInfo", "线索详情");
    }

    /**
     * Same shape as launchClueInfoActivity, for the inquiry info route, with the bundle under
     * inquiryInfo.
     */
    public static void launchInquiryInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_customer/XunPanInfoActivity")
                    .withBundle("inquiryInfo", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_customer/XunPanInfoActivity")
                    .withBundle("inquiryInfo", bundle)
                    .navigation(activity, requestCode);
        }

        BuriedPoint.INSTANCE.event("inquiry", "询盘详情");
    }

    /**
     * Gated by FunctionPermissions.followUpManager(true); when it returns false, nothing happens.
     * Otherwise the event is recorded before navigation and the bundle goes under followUpList.
     */
    public static void launchFollowUpListActivity(Activity activity,
                                                  Bundle bundle,
                                                  int requestCode) {
        if (FunctionPermissions.INSTANCE.followUpManager(true)) {
            BuriedPoint.INSTANCE.event("followUpList", "全部跟进记录");
            if (activity != null) {
                ARouter.getInstance()
                        .build("/module_customer/mainFollowUpListActivity")
                        .withBundle("followUpList", bundle)
                        .navigation(activity, requestCode);
            } else {
                ARouter.getInstance()
                        .build("/module_customer/mainFollowUpListActivity")
                        .withBundle("followUpList", bundle)
                        .navigation();
            }
        }
    }

    /**
     * Records the event first, then opens the follow-up detail route with the bundle under
     * followInfo. The result path is used only with a non-null activity.
     */
    public static void launchFollowUpInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        BuriedPoint.INSTANCE.event("followUpInfo", "跟进记录详情");
        if (activity != null) {
            ARouter.getInstance()
                    .build("/module_customer/FollowUpInfoActivity")
                    .withBundle("followInfo", bundle)
                    .navigation(activity, requestCode);
        } else {
            ARouter.getInstance()
                    .build("/module_customer/FollowUpInfoActivity")
                    .withBundle("followInfo", bundle)
                    .navigation();
        }
    }

    /**
     * The route is chosen by isBaiDuMap() and the bundle goes under followUpLocationInfo. This
     * launcher always calls navigation(activity, requestCode), after recording its event.
     */
    public static void launchFollowUpLocationInfoActivity(Activity activity, Bundle bundle, int requestCode) {
        BuriedPoint.INSTANCE.event("followUpLocation", "跟进记录-获取位置");
        String pagerStr;
        if (isBaiDuMap()) {
            pagerStr = "/module_customer/FollowUpLocationActivity";
        } else {
            pagerStr = "/module_customer/GoogleFollowUpLocationActivity";
        }
        ARouter.getInstance()
                .build(pagerStr)
                .withBundle("followUpLocationInfo", bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Gated by FunctionPermissions.followUpPlan(true), with the same structure as
     * launchFollowUpListActivity. The bundle goes under followUpPlanList.
     */
    public static void launchFollowUpPlanListActivity(Activity activity,
                                                      Bundle bundle,
                                                      int requestCode) {
        if (FunctionPermissions.INSTANCE.followUpPlan(true)) {
            BuriedPoint.INSTANCE.event("followUpPlan", "全部跟进计划");
            if (activity != null) {
                ARouter.getInstance()
                        .build("/module_customer/MainFollowUpPlanListActivity")
                        .withBundle("followUpPlanList", bundle)
                        .navigation(activity, requestCode);
            } else {
                ARouter.getInstance()
                        .build("/module_customer/MainFollowUpPlanListActivity")
                        .withBundle("followUpPlanList", bundle)
                        .navigation();
            }
        }
    }

    /**
     * Opens the plan detail route with the bundle under followUpPlanInfo, for a result only with a
     * non-null activity, and records the event after navigation.
     */
    public static void launchFollowUpPlanInfoActivity(Activity activity,
                                                      Bundle bundle,
                                                      int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_customer/FollowUpPlanInfoActivity")
                    .withBundle("followUpPlanInfo", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_customer/FollowUpPlanInfoActivity")
                    .withBundle("followUpPlanInfo", bundle)
                    .navigation(activity, requestCode);
        }
        BuriedPoint.INSTANCE.event("followUpPlan", "跟进计划详情");
    }

    /**
     * 跟进计划路线
     */
    public static void launchFollowUpPlanRouteActivity(Activity activity,
                                                       Bundle bundle,
                                                       int requestCode) {
        // This launcher records two events: this one, with the followUpInfo key, before
        // navigation, and a second one, with the followUpPlan key, after it. The route is chosen
        // by isBaiDuMap(), and the bundle goes under followUpPlanRoute.
        BuriedPoint.INSTANCE.event("followUpInfo", "跟进计划-跟进路线");
        String pagerStr;
        if (isBaiDuMap()) {
            pagerStr = "/module_customer/FollowUpRouteActivity";
        } else {
            pagerStr = "/module_customer/GoogleFollowUpRouteActivity";
        }
        if (activity == null) {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("followUpPlanRoute", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build(pagerStr)
                    .withBundle("followUpPlanRoute", bundle)
                    .navigation(activity, requestCode);
        }
        BuriedPoint.INSTANCE.event("followUpPlan", "跟进路线");
    }

    /**
     * Opens the add-record route with the bundle under addFollowUpInfo, for a result only with a
     * non-null activity. The event below is recorded only in some cases.
     */
    public static void launchAddFollowUpActivity(Activity activity,
                                                 Bundle bundle,
                                                 int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_customer/AddFollowUpRecordActivity")
                    .withBundle("addFollowUpInfo", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_customer/AddFollowUpRecordActivity")
                    .withBundle("addFollowUpInfo", bundle)
                    .navigation(activity, requestCode);
        }
        // The event depends on targetType. With a null bundle, or a missing or empty targetType,
        // no event is recorded at all. "edit" and "1" to "4" map to their own labels, and any
        // other non-empty value records the default label.
        String buriedWay = "新建跟进记录";
        if (bundle != null) {
            String type = bundle.getString("targetType");
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "edit":
                        buriedWay = "编辑跟进记录";
                        break;
                    case "1":
                        buriedWay = "公司-新建跟进记录";
                        break;
                    case "2":
                        buriedWay = "联系人-新建跟进记录";
                        break;
                    case "3":
                        buriedWay = "询盘-新建跟进记录";
                        break;
                    case "4":
                        buriedWay = "线索-新建跟进记录";
                        break;
                }
                BuriedPoint.INSTANCE.event("addFollowUp", buriedWay);
            }
        }
    }

    /**
     * Passes the filter bean as a Serializable under filterItem and imTypeName under targetType,
     * opening the filter route for a result. The event key and label stay the same whatever
     * imTypeName is.
     */
    public static void launchCrmFilterActivity(Activity activity,
                                               String imTypeName,
                                               CrmFilterBean crmFilterBean,
                                               int requestCode) {
        ARouter.getInstance()
                .build("/module_customer/CrmFilterActivity")
                .withString("targetType", imTypeName)
                .withSerializable("filterItem", crmFilterBean)
                .navigation(activity, requestCode);

        BuriedPoint.INSTANCE.event("whatsAppMoveDetail", "WhatsApp异动明细-筛选功能");
    }

    /**
     * Opens department selection for a result with the bundle under selectDepartment, then records
     * the event.
     */
    public static void launchSelectHeadDepartmentActivity(Activity activity,
                                                          Bundle bundle,
                                                          int requestCode) {
        ARouter.getInstance().build("/module_me/SelectHeadDepartmentActivity")
                .withBundle("selectDepartment", bundle)
                .navigation(activity, requestCode);

        BuriedPoint.INSTANCE.event("HeadDepartment", "负责人所属部门");
    }

    /**
     * Opens the new plan route with the bundle under addFollowUpPlan, for a result only with a
     * non-null activity. The event follows either way.
     */
    public static void launchAddFollowUpPlanActivity(Activity activity,
                                                               Bundle bundle,
                                                               int requestCode) {
        if (activity == null) {
            ARouter.getInstance()
                    .build("/module_customer/AddFollowUpPlanActivity")
                    .withBundle("addFollowUpPlan", bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/module_customer/AddFollowUpPlanActivity")
                    .withBundle("addFollowUpPlan", bundle)
                    .navigation(activity, requestCode);
        }

        BuriedPoint.INSTANCE.event("followUpPlan", "新建跟进计划");
    }

    /**
     * Opens the MainAiActivity route for a result with the bundle under the key bundle, then
     * records the event.
     */
    public static void launchAiActivity(Activity activity,
                                        Bundle bundle,
                                        int requestCode) {
        ARouter.getInstance().build("/module_chat/MainAiActivity")
                .withBundle("bundle", bundle)
                .navigation(activity, requestCode);

        BuriedPoint.INSTANCE.event("ai", "跳转AI智能助手");
    }

    /**
     * Opens the CreateEmailActivity route for a result with the bundle under createEmail. No event
     * is recorded.
     */
    public static void launchCreateEmail(Activity activity,
                                         Bundle bundle,
                                         int requestCode) {
        ARouter.getInstance().build("/module_me/CreateEmailActivity")
                .withBundle("createEmail", bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Opens the email info route for one email. valueJson is sent both as emailId and as the only
     * element of emailIdList, and toInfoMode goes under toStartEmailInfoType. No result is
     * requested.
     */
    public static void launchEmailInfo(String valueJson, String toInfoMode, Bundle bundle) {
        // A null bundle is replaced by an empty one, so the bundle extra is never null.
        if (null == bundle) bundle = new Bundle();
        ArrayList<String> jsonArray = new ArrayList<>();
        jsonArray.add(valueJson);
        ARouter.getInstance()
                .build("/module_me/mainEmailFragment/emailInfo")
                .withString("emailId", valueJson)
                .withStringArrayList("emailIdList", jsonArray)
                .withString("toStartEmailInfoType", toInfoMode)
                .withBundle("bundle", bundle)
                .navigation();
    }

    /**
     * Only code "406" sets a page address and a title. For any other code both keep their initial
     * values, yet the event is still recorded and the web page is still opened.
     */
    public static void launchSystemUpgrade(String code) {
        String url = "";
        String title = "";
        switch (code) {
            case "406":
                url = "https://admin.vendor.example/static-pages/systemUp.html";
                title = resStr(R.string.the_system_is_being_upgraded);
                break;
        }
        BuriedPoint.INSTANCE.event("stemUpgrade", "系统正在升级中");
        // The page is opened from whatever AppManager reports as the current activity. If that is
        // null, nothing opens, although the event has already been recorded. code is handed to
        // BaseWebViewActivity.toStart together with url and title.
        Activity activity = AppManager.Companion.getInstance().currentActivity();
        if (activity != null) {
            BaseWebViewActivity.Companion.toStart(activity, url, title, code, false);
        }
    }

    /**
     * Opens language settings with type as an int extra, then records the event.
     */
    public static void launchSettingLanguageActivity(int type) {
        ARouter.getInstance()
                .build("/module_me/LanguageSettingActivity")
                .withInt("type", type)
                .navigation();

        BuriedPoint.INSTANCE.event("PersonalCenter", "切换中英文");
    }

    /**
     * Opens the personal center route without extras, then records the event.
     */
    public static void launchPersonalCenter() {
        ARouter.getInstance()
                .build("/module_me/PersonalCenterActivity")
                .navigation();
        BuriedPoint.INSTANCE.event("PersonalCenter", "个人中心");
    }

    /**
     * Opens the clue list after a permission check, with a bundle whose contents depend on type.
     * Preset types put the query JSON under filterMapToJson and a CrmFilterBean under filterItem.
     * bundle supplies the date range through changeTime. object is read only for type 4, and
     * userList only for types 1, 2, 3 and 4.
     */
    public static void launchClueListActivity(int type,
                                              Object object,
                                              List<HeadUserInfo> userList,
                                              Bundle bundle) {
        // type 12 is the high seas clue list, every other type needs clue permissions
        if (type == 12) {
            // A false result from filterMenuPermission shows the high-seas toast and stops before
            // any bundle is built or any navigation happens.
            if (!LocalData.INSTANCE.filterMenuPermission("crm", "common_sea_customer")) {
                ToastUtils.show(resStr(R.string.you_no_high_seas_management_access_and_cannot_view_it));
                return;
            }
        } else {
            // Any other type needs a permissions attribute with a non-null clue list that contains
            // at least one of the ids 10847 and 10848, as judged by LocalData.filterCustomerId.
            // Each failure shows the same toast and returns.
            CustomerMoreDialogBtnBean rightsAttribute = MarketingUserManager.Companion.getInstance().getPermissionsAttribute();
            if (null == rightsAttribute) {
                ToastUtils.show(resStr(R.string.you_no_clue_management_access_and_cannot_view_it));
                return;
            }
            List<CustomerMoreDialogBtnItem> listClue = rightsAttribute.getListClue();
            if (null == listClue) {
                ToastUtils.show(resStr(R.string.you_no_clue_management_access_and_cannot_view_it));
                return;
            }
            boolean clue_add = LocalData.INSTANCE.filterCustomerId(10847, listClue);
            boolean clue_import = LocalData.INSTANCE.filterCustomerId(10848, listClue);
            if (!clue_add && !clue_import) {
                ToastUtils.show(resStr(R.string.you_no_clue_management_access_and_cannot_view_it));
                return;
            }
        }
        // filterCustomerType starts as the type in decimal; type 5 later overwrites it with "12".
        Bundle bundle1 = new Bundle();
        bundle1.putString("filterCustomerType", String.valueOf(type));

        // getUserInfo() is dereferenced immediately, so a logged-in user is assumed. For type 13,
        // userId is parsed with Integer.parseInt, so it must be a plain decimal int.
        UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String fullname = userInfo.getFullName();

        CrmFilterBean crmFilterBean = new CrmFilterBean("");
        List<CrmFilterEntity> localList = new ArrayList<>();

        // The date range is computed for every type, even those that never read it. With a null
        // bundle, it falls back to the current month.
        CrmDateTimeBean crmDateTimeBean = changeTime(bundle);

        switch (type) {
            // Type 16 only sets clueName and gh_customer "3", with no preset filter.
            case 16:
                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");
                break;
            // Type 13 presets the current user's clues with status equal to 1, and subUserIds is
            // set to the user's id. The local list gets, in order: the head-user entity from the
            // helper, a status entity with the untreated option (id 1), and another subUserIds
            // entity that holds only the current user.
            case 13: {
                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("subUserIds", userId);
                bundle1.putString("gh_customer", "3");
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"status\":{\"$eq\":1}}]}");
                List<CrmOptionValueDto> crmOptionValueDtos = new ArrayList<>();
                CrmOptionValueDto crmOptionValueDto = new CrmOptionValueDto(resStr(R.string.untreated), resStr(R.string.untreated), 1);
                crmOptionValueDto.setCustomSelect(true);
                crmOptionValueDtos.add(crmOptionValueDto);

                List<HeadUserInfo> headUserInfos = new ArrayList<>();
                headUserInfos.add(new HeadUserInfo(Integer.parseInt(userId), fullname));
                customerHeadToCustomerFilterBean(crmFilterBean, localList, headUserInfos);

                CrmFilterEntity crmFilter3Entity3 = new CrmFilterEntity("");
                crmFilter3Entity3.setFieldQuery("status");
                crmFilter3Entity3.setOptionValueDtoList(crmOptionValueDtos);
                crmFilter3Entity3.setOptionValueSelectStr(resStr(R.string.untreated));
                localList.add(crmFilter3Entity3);

                CrmFilterEntity crmFilterEntity1 = new CrmFilterEntity("");
                List<CrmOptionValueDto> crmOptionValueDto1List = new ArrayList<>();
                CrmOptionValueDto crmOptionValueDto1 = new CrmOptionValueDto(fullname, fullname, Integer.parseInt(userId));
                crmOptionValueDto1.setCustomSelect(true);
                crmOptionValueDto1List.add(crmOptionValueDto1);
                crmFilterEntity1.setOptionValueDtoList(crmOptionValueDto1List);
                crmFilterEntity1.setFieldQuery("subUserIds");
                crmFilterEntity1.setOptionValueSelectStr(fullname);
                localList.add(crmFilterEntity1);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 5 lists high-seas clues created in the range. filterCustomerType becomes "12"
            // and gh_customer "1", as for type 12, but it adds a create_time range preset and no
            // head-user entity.
            case 5: {
                bundle1.putString("filterCustomerType", String.valueOf(12));

                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                // For example, start S and end E give
                // {"$and":[{"create_time":{"$gte":"S"}},{"create_time":{"$lte":"E"}}]}. The
                // strings are inserted as they are, without escaping.
                String mapToJson3 = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}";
                bundle1.putString("clueName", resStr(R.string.all_high_seas_clue));
                bundle1.putString("gh_customer", "1");
                bundle1.putString("filterMapToJson", mapToJson3);

                CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                crmFilterEntity.setFieldQuery("create_time");
                crmFilterEntity.setFirstStr(startDataStr);
                crmFilterEntity.setThirdStr(yearMonthDay);
                // The start string is parsed as yyyy-MM-dd, which gives local midnight of that
                // day, and the end string as yyyy-MM-dd HH:mm:ss. The entity keeps both strings
                // and both millisecond values.
                long parseTime2 = timeToStamp(startDataStr, true);
                long parseTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity.setFirstLong(parseTime2);
                crmFilterEntity.setThirdLong(parseTime3);

                localList.add(crmFilterEntity);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 11 adds nothing beyond filterCustomerType; neither clueName nor gh_customer is
            // put for it.
            case 11:
                break;
            // Type 1 is a create_time range for the users in userList. If userList is null, the
            // helper adds no head-user entity and leaves the bean's head ids and names unset.
            case 1: {
                String yearMonthDay2 = crmDateTimeBean.getYearMonthDay();
                String startDataStr2 = crmDateTimeBean.getStartData();
                String endDataStr2 = crmDateTimeBean.getEndData();

                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");


                String mapToJson2 = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr2 + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr2 + "\"}}]}";

                bundle1.putString("filterMapToJson", mapToJson2);
                customerHeadToCustomerFilterBean(crmFilterBean, localList, userList);

                CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                crmFilterEntity2.setFieldQuery("create_time");
                crmFilterEntity2.setFirstStr(startDataStr2);
                crmFilterEntity2.setThirdStr(yearMonthDay2);
                long startTime3 = timeToStamp(startDataStr2, true);
                long endTime3 = timeToStamp(endDataStr2, false);
                crmFilterEntity2.setFirstLong(startTime3);
                crmFilterEntity2.setThirdLong(endTime3);

                localList.add(crmFilterEntity2);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 3 combines the create_time range with status equal to 3. The local list gets a
            // status entity whose option carries the inquiry label and id 3, then the head users,
            // then the time entity.
            case 3: {
                String yearMonthDay3 = crmDateTimeBean.getYearMonthDay();
                String startDataStr3 = crmDateTimeBean.getStartData();
                String endDataStr3 = crmDateTimeBean.getEndData();

                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");
                // Unlike type 1, this JSON has three conditions in one $and: the two create_time
                // bounds and status $eq 3.
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr3 + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr3 + "\"}}," +
                        "{\"status\":{\"$eq\":3}}]}");

                List<CrmOptionValueDto> crmOptionValueDtos3 = new ArrayList<>();
                CrmOptionValueDto crmOptionValueDto3 = new CrmOptionValueDto(resStr(R.string.inquiry), resStr(R.string.inquiry), 3);
                crmOptionValueDto3.setCustomSelect(true);
                crmOptionValueDtos3.add(crmOptionValueDto3);

                CrmFilterEntity crmFilter3Entity3 = new CrmFilterEntity("");
                crmFilter3Entity3.setFieldQuery("status");
                crmFilter3Entity3.setOptionValueDtoList(crmOptionValueDtos3);
                crmFilter3Entity3.setOptionValueSelectStr(resStr(R.string.inquiry));
                localList.add(crmFilter3Entity3);

                customerHeadToCustomerFilterBean(crmFilterBean, localList, userList);

                CrmFilterEntity crmFilterEntity3 = new CrmFilterEntity("");
                crmFilterEntity3.setFieldQuery("create_time");
                crmFilterEntity3.setFirstStr(startDataStr3);
                crmFilterEntity3.setThirdStr(yearMonthDay3);
                long startTime3 = timeToStamp(startDataStr3, true);
                long endTime3 = timeToStamp(endDataStr3, false);
                crmFilterEntity3.setFirstLong(startTime3);
                crmFilterEntity3.setThirdLong(endTime3);

                localList.add(crmFilterEntity3);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 4 needs object to be a ClueAndInquiryDistribution; otherwise only clueName and
            // gh_customer are set. getCurrentSelectStr() chooses the dimension by matching one of
            // three labels: follow_up_status filters on status, source_mode on a10020, and
            // source_channel on a10019. If none matches, no dimension entity and no
            // filterMapToJson are added, but the head-user and time entities still are.
            case 4: {

                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");
                if (null != object && object instanceof ClueAndInquiryDistribution) {
                    ClueAndInquiryDistribution clueAndInquiryDistribution = (ClueAndInquiryDistribution) object;
                    int status = clueAndInquiryDistribution.getType();
                    String currentSelectStr = clueAndInquiryDistribution.getTypeValue();

                    List<CrmOptionValueDto> crmOptionValueDtos2 = new ArrayList<>();
                    if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.follow_up_status))) {
                        bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                "{\"status\":{\"$eq\":" + status + "}}]}");

                        // The not_follow_up label is shown as the untreated label instead; the
                        // numeric status in the JSON stays unchanged.
                        if (TextUtils.equals(currentSelectStr, resStr(R.string.not_follow_up))) {
                            currentSelectStr = resStr(R.string.untreated);
                        }
                        CrmOptionValueDto crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                        crmOptionValueDto2.setCustomSelect(true);
                        crmOptionValueDtos2.add(crmOptionValueDto2);

                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("status");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos2);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    } else if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.source_mode))) {
                        CrmOptionValueDto crmOptionValueDto2;
                        // A value equal to the R.string.kong label becomes a $null test with -1
                        // and an option with id -1. Any other value becomes an $eq string test and
                        // an option that uses the distribution's type as its id. For example,
                        // value V gives {"a10020":{"$eq":"V"}} next to the range $and.
                        if (TextUtils.equals(currentSelectStr, resStr(R.string.kong))) {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"a10020\":{\"$null\":-1}}]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(resStr(R.string.kong), resStr(R.string.kong), -1);
                            crmOptionValueDto2.setCustomSelect(true);
                        } else {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"a10020\":{\"$eq\":\"" + currentSelectStr + "\"}}]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                            crmOptionValueDto2.setCustomSelect(true);
                        }
                        crmOptionValueDtos2.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("a10020");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos2);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    } else if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.source_channel))) {
                        CrmOptionValueDto crmOptionValueDto2;
                        if (TextUtils.equals(currentSelectStr, resStr(R.string.kong))) {

                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"a10019\":{\"$null\":-1}}]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(resStr(R.string.kong), resStr(R.string.kong), -1);
                            crmOptionValueDto2.setCustomSelect(true);
                        } else {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"a10019\":{\"$eq\":\"" + currentSelectStr + "\"}}]}");

                            crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                            crmOptionValueDto2.setCustomSelect(true);
                        }
                        crmOptionValueDtos2.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("a10019");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos2);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    }

                    // The head users and the create_time entity are appended after whichever
                    // dimension entity was added, so the dimension comes first in the local list.
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, userList);

                    CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                    crmFilterEntity.setFieldQuery("create_time");
                    crmFilterEntity.setFirstStr(startDataStr);
                    crmFilterEntity.setThirdStr(yearMonthDay);
                    long startTime = timeToStamp(startDataStr, true);
                    long endTime = timeToStamp(endDataStr, false);
                    crmFilterEntity.setFirstLong(startTime);
                    crmFilterEntity.setThirdLong(endTime);

                    localList.add(crmFilterEntity);
                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 12 sets the high-seas clueName and gh_customer "1", with no preset filter.
            case 12:
                bundle1.putString("clueName", resStr(R.string.all_high_seas_clue));
                bundle1.putString("gh_customer", "1");
                break;
            // Type 2 is the create_time range for the users in userList, without a status
            // condition.
            case 2: {
                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}");

                customerHeadToCustomerFilterBean(crmFilterBean, localList, userList);

                CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                crmFilterEntity.setFieldQuery("create_time");
                crmFilterEntity.setFirstStr(startDataStr);
                crmFilterEntity.setThirdStr(yearMonthDay);
                long startTime3 = timeToStamp(startDataStr, true);
                long endTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity.setFirstLong(startTime3);
                crmFilterEntity.setThirdLong(endTime3);

                localList.add(crmFilterEntity);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Any type without a case, such as 0, gets clueName and gh_customer "3" only.
            default:
                bundle1.putString("clueName", resStr(R.string.all_clue));
                bundle1.putString("gh_customer", "3");
                break;
        }

        // The clue list is opened without an activity, so no result comes back; the bundle goes
        // under clueList.
        ARouter.getInstance()
                .build("/module_clue/mainClueListActivity")
                .withBundle("clueList", bundle1)
                .navigation();

        // Event label by type. Types without a case keep the default label.
        String buriedStr = "全部线索";
        switch (type) {
            case 16:
                buriedStr = "工作台-全部线索";
                break;
            case 13:
                buriedStr = "工作台-待处理线索";
                break;
            case 12:
                buriedStr = "工作台-公海线索";
                break;
            case 11:
                buriedStr = "工作台-重点标记线索";
                break;
            case 5:
                buriedStr = "仪表盘-简报-公海线索列表";
                break;
            case 1:
                buriedStr = "仪表盘-简报线索";
                break;
            case 3:
                buriedStr = "仪表盘-线索询盘转化漏斗-询盘";
                break;
            case 4:
                buriedStr = "仪表盘-线索分布-线索";
                break;
            case 2:
                buriedStr = "仪表盘-线索询盘转化漏斗-线索";
                break;
        }

        BuriedPoint.INSTANCE.event("clueList", buriedStr);
    }

    /**
     * Opens the customer list after a menu permission check: highseasCustomer for type 12 and
     * myCustomer for any other type. A failure shows a toast and returns. optionValueDtoList is
     * read only for types 1 and 2, while types 11, 13, 14 and 15 build their head-user entity from
     * the current user.
     */
    public static void launchCustomerListActivity(int type,
                                                  List<HeadUserInfo> optionValueDtoList,
                                                  Bundle bundle) {
        Bundle bundle1 = new Bundle();
        if (type == 12) {
            if (!LocalData.INSTANCE.filterMenuPermission("crm", "highseasCustomer")) {
                ToastUtils.show(resStr(R.string.you_no_high_seas_customer_management_access_and_cannot_view_it));
                return;
            }
        } else {
            if (!LocalData.INSTANCE.filterMenuPermission("crm", "myCustomer")) {
                ToastUtils.show(resStr(R.string.you_no_customer_management_access_and_cannot_view_it));
                return;
            }
        }
        bundle1.putString("filterCustomerType", String.valueOf(type));

        // As in the clue list, the user info must be present, and userId must parse as an int for
        // types 11, 13, 14 and 15.
        UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String fullname = userInfo.getFullName();

        CrmFilterBean crmFilterBean = new CrmFilterBean("");
        List<CrmFilterEntity> localList = new ArrayList<>();

        CrmDateTimeBean crmDateTimeBean = changeTime(bundle);
        switch (type) {
            case 16:
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("gh_customer", "3");
                break;
            case 12: {
                bundle1.putString("customerName", resStr(R.string.all_high_seas_customers));
                bundle1.putString("gh_customer", "1");
            }
            break;
            // Type 13 selects the current user's customers with no follow-up: cpFollowUpCount $eq
            // 0. This is mirrored by a range entity whose bounds are both 0, as strings and as
            // longs, added after the head-user entity.
            case 13: {
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("subUserIds", userId);
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"cpFollowUpCount\":{\"$eq\":0}}]}");
                bundle1.putString("gh_customer", "3");
                List<HeadUserInfo> headUserInfos1 = new ArrayList<>();
                headUserInfos1.add(new HeadUserInfo(Integer.parseInt(userId), fullname));
                customerHeadToCustomerFilterBean(crmFilterBean, localList, headUserInfos1);

                CrmFilterEntity crmFilter3Entity3 = new CrmFilterEntity("");
                crmFilter3Entity3.setFieldQuery("cpFollowUpCount");
                crmFilter3Entity3.setFirstStr("0");
                crmFilter3Entity3.setThirdStr("0");
                crmFilter3Entity3.setFirstLong(0L);
                crmFilter3Entity3.setThirdLong(0L);

                localList.add(crmFilter3Entity3);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 2 selects marked customers created in the range, using the cpCreateTime bounds
            // plus cpMarker $eq 1. The local list holds the time entity, then the head users from
            // optionValueDtoList, then a cpMarker entity whose yes option has id 1.
            case 2: {
                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("customerName", resStr(R.string.all_customer));

                String mapToJson = "{\"$and\":[{\"cpCreateTime\":{\"$gte\":\"" + startDataStr + "\"}},{\"cpCreateTime\":{\"$lte\":\"" + endDataStr + "\"}}," +
                        "{\"cpMarker\":{\"$eq\":1}}]}";
                bundle1.putString("filterMapToJson", mapToJson);
                bundle1.putString("gh_customer", "3");
                CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                crmFilterEntity.setFieldQuery("cpCreateTime");
                crmFilterEntity.setFirstStr(startDataStr);
                crmFilterEntity.setThirdStr(yearMonthDay);
                long startTime = timeToStamp(startDataStr, true);
                long endTime = timeToStamp(endDataStr, false);
                crmFilterEntity.setFirstLong(startTime);
                crmFilterEntity.setThirdLong(endTime);
                localList.add(crmFilterEntity);

                customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                List<CrmOptionValueDto> crmOptionValueDtos = new ArrayList<>();
                CrmOptionValueDto crmOptionValueDto = new CrmOptionValueDto(resStr(R.string.yes), resStr(R.string.yes), 1);
                crmOptionValueDto.setCustomSelect(true);
                crmOptionValueDtos.add(crmOptionValueDto);
                CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                crmFilter3Entity2.setFieldQuery("cpMarker");
                crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                crmFilter3Entity2.setOptionValueSelectStr(resStr(R.string.yes));
                localList.add(crmFilter3Entity2);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 11 is the marked-customer list for the current user: cpMarker $eq 1, with no
            // date range. The head-user entity comes before the cpMarker entity.
            case 11: {
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("subUserIds", userId);
                bundle1.putString("gh_customer", "3");
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"cpMarker\":{\"$eq\":1}}]}");
                List<HeadUserInfo> headUserInfos = new ArrayList<>();
                headUserInfos.add(new HeadUserInfo(Integer.parseInt(userId), fullname));
                customerHeadToCustomerFilterBean(crmFilterBean, localList, headUserInfos);

                List<CrmOptionValueDto> crmOptionValueDtos = new ArrayList<>();
                CrmOptionValueDto crmOptionValueDto = new CrmOptionValueDto(resStr(R.string.yes), resStr(R.string.yes), 1);
                crmOptionValueDto.setCustomSelect(true);
                crmOptionValueDtos.add(crmOptionValueDto);

                CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                crmFilter3Entity2.setFieldQuery("cpMarker");
                crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                crmFilter3Entity2.setOptionValueSelectStr(resStr(R.string.yes));
                localList.add(crmFilter3Entity2);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 5 lists high-seas customers created in the range. filterCustomerType becomes
            // "12" and gh_customer "1", and no head-user entity is added.
            case 5: {
                bundle1.putString("filterCustomerType", String.valueOf(12));

                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                String mapToJson3 = "{\"$and\":[{\"cpCreateTime\":{\"$gte\":\"" + startDataStr + "\"}},{\"cpCreateTime\":{\"$lte\":\"" + endDataStr + "\"}}]}";
                bundle1.putString("filterMapToJson", mapToJson3);
                bundle1.putString("customerName", resStr(R.string.all_high_seas_customers));
                bundle1.putString("gh_customer", "1");

                CrmFilterEntity crmFilterEntity3 = new CrmFilterEntity("");
                crmFilterEntity3.setFieldQuery("cpCreateTime");
                crmFilterEntity3.setFirstStr(startDataStr);
                crmFilterEntity3.setThirdStr(yearMonthDay);
                long startTime3 = timeToStamp(startDataStr, true);
                long endTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity3.setFirstLong(startTime3);
                crmFilterEntity3.setThirdLong(endTime3);
                localList.add(crmFilterEntity3);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 15 selects the current user's customers not followed for 8 to 14 days
            // inclusive. It uses $gte "8" and $lte "14" in the JSON and the same bounds as strings
            // and longs in the entity.
            case 15: {
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("subUserIds", userId);
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"cpNotFollowedDays\":{\"$gte\":\"8\"}},{\"cpNotFollowedDays\":{\"$lte\":\"14\"}}]}");
                bundle1.putString("gh_customer", "3");
                List<HeadUserInfo> headUserInfos = new ArrayList<>();
                headUserInfos.add(new HeadUserInfo(Integer.parseInt(userId), fullname));
                customerHeadToCustomerFilterBean(crmFilterBean, localList, headUserInfos);

                CrmFilterEntity crmFilter3Entity3 = new CrmFilterEntity("");
                crmFilter3Entity3.setFieldQuery("cpNotFollowedDays");
                crmFilter3Entity3.setFirstStr("8");
                crmFilter3Entity3.setThirdStr("14");
                crmFilter3Entity3.setFirstLong(8L);
                crmFilter3Entity3.setThirdLong(14L);

                localList.add(crmFilter3Entity3);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 14 is the only type here with gh_customer "5". It filters cpPredictGiveupTime
            // within the range for the current user, and the time entity is added before the
            // head-user entity.
            case 14: {
                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("gh_customer", "5");

                String mapToJson = "{\"$and\":[" + "{\"cpPredictGiveupTime\":{\"$gte\":\"" + startDataStr + "\"}},{\"cpPredictGiveupTime\":{\"$lte\":\"" + endDataStr + "\"}}" + "]}";
                bundle1.putString("filterMapToJson", mapToJson);

                CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                crmFilterEntity2.setFieldQuery("cpPredictGiveupTime");
                crmFilterEntity2.setFirstStr(startDataStr);
                crmFilterEntity2.setThirdStr(yearMonthDay);
                long startTime2 = timeToStamp(startDataStr, true);
                long endTime2 = timeToStamp(endDataStr, false);
                crmFilterEntity2.setFirstLong(startTime2);
                crmFilterEntity2.setThirdLong(endTime2);

                localList.add(crmFilterEntity2);

                List<HeadUserInfo> headUserInfos2 = new ArrayList<>();
                headUserInfos2.add(new HeadUserInfo(Integer.parseInt(userId), fullname));
                customerHeadToCustomerFilterBean(crmFilterBean, localList, headUserInfos2);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 1 is a cpCreateTime range for the users in optionValueDtoList. Here the
            // head-user entity is added before the time entity.
            case 1: {
                String yearMonthDay = crmDateTimeBean.getYearMonthDay();
                String startDataStr = crmDateTimeBean.getStartData();
                String endDataStr = crmDateTimeBean.getEndData();
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("filterMapToJson", "{\"$and\":[{\"cpCreateTime\":{\"$gte\":\"" + startDataStr + "\"}},{\"cpCreateTime\":{\"$lte\":\"" + endDataStr + "\"}}]}");
                bundle1.putString("gh_customer", "3");
                customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);
                CrmFilterEntity crmFilter2Entity2 = new CrmFilterEntity("");
                crmFilter2Entity2.setFieldQuery("cpCreateTime");
                crmFilter2Entity2.setFirstStr(startDataStr);
                crmFilter2Entity2.setThirdStr(yearMonthDay);
                long createTime22 = timeToStamp(startDataStr, true);
                long createTime23 = timeToStamp(endDataStr, false);
                crmFilter2Entity2.setFirstLong(createTime22);
                crmFilter2Entity2.setThirdLong(createTime23);
                localList.add(crmFilter2Entity2);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Unlisted types get customerName and gh_customer "3" with no preset.
            default:
                bundle1.putString("customerName", resStr(R.string.all_customer));
                bundle1.putString("gh_customer", "3");
                break;
        }

        // Opened without a result, with the bundle under customer.
        ARouter.getInstance()
                .build("/module_customer/mainCustomerActivity")
                .withBundle("customer", bundle1)
                .navigation();

        // Event label by type. Type 2 has no case here, so it records the default label.
        String buriedStr = "全部客户列表";
        switch (type) {
            case 16:
                buriedStr = "工作台-全部客户列表";
                break;
            case 12:
                buriedStr = "工作台-公海客户列表";
                break;
            case 11:
                buriedStr = "工作台-重点标记客户列表";
                break;
            case 13:
                buriedStr = "工作台-待处理客户列表";
                break;
            case 5:
                buriedStr = "仪表盘-简报-公海客户列表";
                break;
            case 15:
                buriedStr = "工作台-到两周未跟进客户列表";
                break;
            case 14:
                buriedStr = "工作台-七天将掉公海客户列表";
                break;
            case 1:
                buriedStr = "仪表盘-简报-客户列表";
                break;
        }
        BuriedPoint.INSTANCE.event("customerList", buriedStr);

    }

    /**
     * Opens the inquiry list after the myInquiry menu permission check. Types 2, 7, 8 and 9 read
     * an InquiryFollowUpBean from bundle under followUp, so they need a non-null bundle. Types 1,
     * 3, 4 and 6 use the date range and head users, with extra conditions for 3 and 4. object is
     * read only by type 4, and optionValueDtoList feeds the head-user entity in every preset type.
     */
    public static void launchInquiryListActivity(int type,
                                                 Object object,
                                                 List<HeadUserInfo> optionValueDtoList,
                                                 Bundle bundle) {
        if (!LocalData.INSTANCE.filterMenuPermission("crm", "myInquiry")) {
            ToastUtils.show(resStr(R.string.you_no_inquiry_management_access_and_cannot_view_it));
            return;
        }
        Bundle bundle1 = new Bundle();
        bundle1.putString("filterCustomerType", String.valueOf(type));

        MarketingUserManager.Companion.getInstance().getUserInfo();

        CrmFilterBean crmFilterBean = new CrmFilterBean("");
        List<CrmFilterEntity> localList = new ArrayList<>();

        CrmDateTimeBean crmDateTimeBean = changeTime(bundle);

        // These are shared by the cases below. Each case assigns them before use, so no value
        // carries over between types.
        String yearMonthDay;
        String startDataStr;
        String endDataStr;
        long startTime3;
        long endTime3;

        switch (type) {
            case 16:
                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                break;
            // Type 6 filters on transactionTime rather than create_time. The head users from
            // optionValueDtoList come before the time entity.
            case 6: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");

                String mapToJson3 = "{\"$and\":[{\"transactionTime\":{\"$gte\":\"" + startDataStr + "\"}},{\"transactionTime\":{\"$lte\":\"" + endDataStr + "\"}}]}";
                bundle1.putString("filterMapToJson", mapToJson3);

                customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                crmFilterEntity2.setFieldQuery("transactionTime");
                crmFilterEntity2.setFirstStr(startDataStr);
                crmFilterEntity2.setThirdStr(yearMonthDay);
                startTime3 = timeToStamp(startDataStr, true);
                endTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity2.setFirstLong(startTime3);
                crmFilterEntity2.setThirdLong(endTime3);

                localList.add(crmFilterEntity2);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 9 calls getSerializable on bundle directly. If followUp is not an
            // InquiryFollowUpBean, only inquiryName and gh_customer are set.
            case 9: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                String baseFilterMapToJson = "";

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                Serializable object2 = bundle.getSerializable("followUp");
                if (object2 instanceof InquiryFollowUpBean) {
                    InquiryFollowUpBean beforeBean = (InquiryFollowUpBean) object2;
                    StringBuffer idStr = new StringBuffer();

                    List<PublicAttrBean> beforeList = beforeBean.getBeforeList();
                    // Joins one $eq clause per entry, separated by commas with no trailing comma.
                    // For example, attr ids 3 and 5 give
                    // {"follow_up_id":{"$eq":3}},{"follow_up_id":{"$eq":5}}, and an empty list
                    // gives an empty string.
                    for (int i = 0; i < beforeList.size(); i++) {
                        idStr.append("{\"follow_up_id\":{\"$eq\":" + beforeList.get(i).getAttrId() + "}}");
                        if (i < beforeList.size() - 1) idStr.append(",");
                    }

                    // The text is assembled from three comma-joined parts: the create_time range
                    // inside an $and, an $or holding inquiry_marker $eq 1, and the $or of
                    // follow-up ids.
                    baseFilterMapToJson = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}}," +
                            "{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                            "{\"$or\":[{\"inquiry_marker\":{\"$eq\":1}}]}," +
                            "{\"$or\":[" +
                            idStr +
                            "]}";

                    bundle1.putString("filterMapToJson", baseFilterMapToJson);
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                    CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                    crmFilterEntity2.setFieldQuery("create_time");
                    crmFilterEntity2.setFirstStr(startDataStr);
                    crmFilterEntity2.setThirdStr(yearMonthDay);
                    startTime3 = timeToStamp(startDataStr, true);
                    endTime3 = timeToStamp(endDataStr, false);
                    crmFilterEntity2.setFirstLong(startTime3);
                    crmFilterEntity2.setThirdLong(endTime3);

                    localList.add(crmFilterEntity2);

                    // The follow-up entity takes the bean's total option list and its before
                    // string as the selection. addInquiryMarker then appends the inquiry_marker
                    // entity that corresponds to the $eq 1 clause.
                    List<CrmOptionValueDto> follUpOptionDtoList = beforeBean.getTotalList();
                    String selectStr = beforeBean.getBeforeStr();
                    CrmFilterEntity followUpFilterBean1 = new CrmFilterEntity("");
                    followUpFilterBean1.setFieldQuery("follow_up_id");
                    followUpFilterBean1.setOptionValueDtoList(follUpOptionDtoList);
                    followUpFilterBean1.setOptionValueSelectStr(selectStr);
                    localList.add(followUpFilterBean1);

                    addInquiryMarker(localList, followUpFilterBean1);

                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 2 works like type 9 but also ranges estimated_inquiry_amount from 0 to
            // 9999999999999. That range appears both in the JSON and as an entity from
            // addEstimatedInquiryAmount, added right after the time entity and before the
            // follow-up entity.
            case 2: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                String baseFilterMapToJson = "";

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                Serializable object2 = bundle.getSerializable("followUp");
                if (object2 instanceof InquiryFollowUpBean) {
                    InquiryFollowUpBean beforeBean = (InquiryFollowUpBean) object2;
                    StringBuffer idStr = new StringBuffer();
                    List<PublicAttrBean> beforeList = beforeBean.getBeforeList();
                    for (int i = 0; i < beforeList.size(); i++) {
                        idStr.append("{\"follow_up_id\":{\"$eq\":" + beforeList.get(i).getAttrId() + "}}");
                        if (i < beforeList.size() - 1) idStr.append(",");
                    }

                    baseFilterMapToJson = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}}," +
                            "{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                            "{\"$or\":[{\"inquiry_marker\":{\"$eq\":1}}]}," +
                            "{\"$and\":[" +
                            "{\"estimated_inquiry_amount\":{\"$gte\":" + 0 + "}}," +
                            "{\"estimated_inquiry_amount\":{\"$lte\":" + 9999999999999L + "}}" +
                            "]}," +
                            "{\"$or\":[" +
                            idStr +
                            "]}";

                    bundle1.putString("filterMapToJson", baseFilterMapToJson);
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                    CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                    crmFilterEntity2.setFieldQuery("create_time");
                    crmFilterEntity2.setFirstStr(startDataStr);
                    crmFilterEntity2.setThirdStr(yearMonthDay);
                    startTime3 = timeToStamp(startDataStr, true);
                    endTime3 = timeToStamp(endDataStr, false);
                    crmFilterEntity2.setFirstLong(startTime3);
                    crmFilterEntity2.setThirdLong(endTime3);

                    localList.add(crmFilterEntity2);

                    addEstimatedInquiryAmount(localList, crmFilterEntity2, "estimated_inquiry_amount");

                    List<CrmOptionValueDto> follUpOptionDtoList = beforeBean.getTotalList();
                    String selectStr = beforeBean.getBeforeStr();
                    CrmFilterEntity followUpFilterBean1 = new CrmFilterEntity("");
                    followUpFilterBean1.setFieldQuery("follow_up_id");
                    followUpFilterBean1.setOptionValueDtoList(follUpOptionDtoList);
                    followUpFilterBean1.setOptionValueSelectStr(selectStr);
                    localList.add(followUpFilterBean1);

                    addInquiryMarker(localList, followUpFilterBean1);

                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 7 builds the same filter as type 2, including the estimated_inquiry_amount
            // range; only the event label differs.
            case 7: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                String baseFilterMapToJson = "";

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                Serializable object2 = bundle.getSerializable("followUp");
                if (object2 instanceof InquiryFollowUpBean) {
                    InquiryFollowUpBean beforeBean = (InquiryFollowUpBean) object2;
                    StringBuffer idStr = new StringBuffer();
                    List<PublicAttrBean> beforeList = beforeBean.getBeforeList();
                    for (int i = 0; i < beforeList.size(); i++) {
                        idStr.append("{\"follow_up_id\":{\"$eq\":" + beforeList.get(i).getAttrId() + "}}");
                        if (i < beforeList.size() - 1) idStr.append(",");
                    }

                    baseFilterMapToJson = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}}," +
                            "{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                            "{\"$or\":[{\"inquiry_marker\":{\"$eq\":1}}]}," +
                            "{\"$and\":[" +
                            "{\"estimated_inquiry_amount\":{\"$gte\":" + 0 + "}}," +
                            "{\"estimated_inquiry_amount\":{\"$lte\":" + 9999999999999L + "}}" +
                            "]}," +
                            "{\"$or\":[" +
                            idStr +
                            "]}";

                    bundle1.putString("filterMapToJson", baseFilterMapToJson);
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                    CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                    crmFilterEntity2.setFieldQuery("create_time");
                    crmFilterEntity2.setFirstStr(startDataStr);
                    crmFilterEntity2.setThirdStr(yearMonthDay);
                    startTime3 = timeToStamp(startDataStr, true);
                    endTime3 = timeToStamp(endDataStr, false);
                    crmFilterEntity2.setFirstLong(startTime3);
                    crmFilterEntity2.setThirdLong(endTime3);

                    localList.add(crmFilterEntity2);

                    addEstimatedInquiryAmount(localList, crmFilterEntity2, "estimated_inquiry_amount");

                    List<CrmOptionValueDto> follUpOptionDtoList = beforeBean.getTotalList();
                    String selectStr = beforeBean.getBeforeStr();
                    CrmFilterEntity followUpFilterBean1 = new CrmFilterEntity("");
                    followUpFilterBean1.setFieldQuery("follow_up_id");
                    followUpFilterBean1.setOptionValueDtoList(follUpOptionDtoList);
                    followUpFilterBean1.setOptionValueSelectStr(selectStr);
                    localList.add(followUpFilterBean1);

                    addInquiryMarker(localList, followUpFilterBean1);

                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 8 uses the bean's after list and after string instead of the before ones, and
            // it ranges transactionMoney instead of estimated_inquiry_amount.
            case 8: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                String baseFilterMapToJson = "";

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                Serializable object2 = bundle.getSerializable("followUp");
                if (object2 instanceof InquiryFollowUpBean) {
                    InquiryFollowUpBean afterBean = (InquiryFollowUpBean) object2;
                    StringBuffer idStr = new StringBuffer();
                    // getAfterList replaces getBeforeList here; the joining loop is otherwise the
                    // same.
                    List<PublicAttrBean> afterList = afterBean.getAfterList();
                    for (int i = 0; i < afterList.size(); i++) {
                        idStr.append("{\"follow_up_id\":{\"$eq\":" + afterList.get(i).getAttrId() + "}}");
                        if (i < afterList.size() - 1) idStr.append(",");
                    }

                    baseFilterMapToJson = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}}," +
                            "{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                            "{\"$or\":[{\"inquiry_marker\":{\"$eq\":1}}]}," +
                            "{\"$and\":[" +
                            "{\"transactionMoney\":{\"$gte\":" + 0 + "}}," +
                            "{\"transactionMoney\":{\"$lte\":" + 9999999999999L + "}}" +
                            "]}," +
                            "{\"$or\":[" +
                            idStr +
                            "]}";

                    bundle1.putString("filterMapToJson", baseFilterMapToJson);
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                    CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                    crmFilterEntity2.setFieldQuery("create_time");
                    crmFilterEntity2.setFirstStr(startDataStr);
                    crmFilterEntity2.setThirdStr(yearMonthDay);
                    startTime3 = timeToStamp(startDataStr, true);
                    endTime3 = timeToStamp(endDataStr, false);
                    crmFilterEntity2.setFirstLong(startTime3);
                    crmFilterEntity2.setThirdLong(endTime3);

                    localList.add(crmFilterEntity2);

                    // The range entity targets transactionMoney, matching the amount clause in
                    // this type's JSON.
                    addEstimatedInquiryAmount(localList, crmFilterEntity2, "transactionMoney");

                    List<CrmOptionValueDto> follUpOptionDtoList = afterBean.getTotalList();
                    String selectStr = afterBean.getAfterStr();
                    CrmFilterEntity followUpFilterBean1 = new CrmFilterEntity("");
                    followUpFilterBean1.setFieldQuery("follow_up_id");
                    followUpFilterBean1.setOptionValueDtoList(follUpOptionDtoList);
                    followUpFilterBean1.setOptionValueSelectStr(selectStr);
                    localList.add(followUpFilterBean1);

                    addInquiryMarker(localList, followUpFilterBean1);

                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 1 is the plain create_time range for the head users, with no marker or
            // follow-up condition.
            case 1: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");

                bundle1.putString("filterMapToJson", "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}");
                customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                crmFilterEntity2.setFieldQuery("create_time");
                crmFilterEntity2.setFirstStr(startDataStr);
                crmFilterEntity2.setThirdStr(yearMonthDay);
                startTime3 = timeToStamp(startDataStr, true);
                endTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity2.setFirstLong(startTime3);
                crmFilterEntity2.setThirdLong(endTime3);

                localList.add(crmFilterEntity2);
                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Type 4 offers four dimensions, chosen by getCurrentSelectStr(): follow_up_status
            // maps to follow_up_id, Inquiry_level to grouping, source_mode to source_way, and
            // source_channel to source_channel. Without a ClueAndInquiryDistribution, only
            // inquiryName and gh_customer are set.
            case 4: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                if (null != object && object instanceof ClueAndInquiryDistribution) {
                    ClueAndInquiryDistribution clueAndInquiryDistribution = (ClueAndInquiryDistribution) object;
                    int status = clueAndInquiryDistribution.getType();
                    String currentSelectStr = clueAndInquiryDistribution.getTypeValue();
                    // Stored once because three branches compare against it and reuse it as the
                    // label of the empty-value option with id -1.
                    String emptyStr = resStr(R.string.kong);

                    List<CrmOptionValueDto> crmOptionValueDtos = new ArrayList<>();
                    if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.follow_up_status))) {

                        bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                "{\"or\":[{\"follow_up_id\":{\"$eq\":" + status + "}}]}" +
                                "]}");
                        // As in the clue list, not_follow_up is shown as untreated, while the JSON
                        // keeps the numeric status.
                        if (TextUtils.equals(currentSelectStr, resStr(R.string.not_follow_up))) {
                            currentSelectStr = resStr(R.string.untreated);
                        }
                        CrmOptionValueDto crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                        crmOptionValueDto2.setCustomSelect(true);
                        crmOptionValueDtos.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("follow_up_id");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    } else if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.Inquiry_level))) {
                        CrmOptionValueDto crmOptionValueDto2;
                        if (TextUtils.equals(currentSelectStr, emptyStr)) {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"grouping\":{\"$null\":-1}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(emptyStr, emptyStr, -1);
                            crmOptionValueDto2.setCustomSelect(true);
                        } else {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"grouping\":{\"$eq\":\"" + currentSelectStr + "\"}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                            crmOptionValueDto2.setCustomSelect(true);
                        }
                        crmOptionValueDtos.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("grouping");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    } else if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.source_mode))) {
                        CrmOptionValueDto crmOptionValueDto2;
                        if (TextUtils.equals(currentSelectStr, emptyStr)) {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"source_way\":{\"$null\":-1}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(emptyStr, emptyStr, -1);
                            crmOptionValueDto2.setCustomSelect(true);
                        } else {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"source_way\":{\"$eq\":\"" + currentSelectStr + "\"}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                            crmOptionValueDto2.setCustomSelect(true);
                        }
                        crmOptionValueDtos.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("source_way");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    } else if (TextUtils.equals(clueAndInquiryDistribution.getCurrentSelectStr(), resStr(R.string.source_channel))) {
                        CrmOptionValueDto crmOptionValueDto2;
                        if (TextUtils.equals(currentSelectStr, emptyStr)) {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"source_channel\":{\"$null\":-1}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(emptyStr, emptyStr, -1);
                            crmOptionValueDto2.setCustomSelect(true);
                        } else {
                            bundle1.putString("filterMapToJson", "{\"$and\":[{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}," +
                                    "{\"or\":[{\"source_channel\":{\"$eq\":\"" + currentSelectStr + "\"}}]}" +
                                    "]}");
                            crmOptionValueDto2 = new CrmOptionValueDto(currentSelectStr, currentSelectStr, status);
                            crmOptionValueDto2.setCustomSelect(true);
                        }
                        crmOptionValueDtos.add(crmOptionValueDto2);
                        CrmFilterEntity crmFilter3Entity2 = new CrmFilterEntity("");
                        crmFilter3Entity2.setFieldQuery("source_channel");
                        crmFilter3Entity2.setOptionValueDtoList(crmOptionValueDtos);
                        crmFilter3Entity2.setOptionValueSelectStr(currentSelectStr);

                        localList.add(crmFilter3Entity2);
                    }

                    // As in the clue version, the dimension entity comes before the head-user and
                    // time entities in the local list.
                    customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                    CrmFilterEntity crmFilterEntity = new CrmFilterEntity("");
                    crmFilterEntity.setFieldQuery("create_time");
                    crmFilterEntity.setFirstStr(startDataStr);
                    crmFilterEntity.setThirdStr(yearMonthDay);
                    long startTime = timeToStamp(startDataStr, true);
                    long endTime = timeToStamp(endDataStr, false);
                    crmFilterEntity.setFirstLong(startTime);
                    crmFilterEntity.setThirdLong(endTime);

                    localList.add(crmFilterEntity);
                    crmFilterBean.setLocalList(localList);
                    bundle1.putSerializable("filterItem", crmFilterBean);
                }
            }
            break;
            // Type 3 adds the inquiry_marker $eq 1 condition after the create_time range.
            // addInquiryMarker appends the matching entity after the time entity.
            case 3: {
                yearMonthDay = crmDateTimeBean.getYearMonthDay();
                startDataStr = crmDateTimeBean.getStartData();
                endDataStr = crmDateTimeBean.getEndData();

                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");

                // The marker clause is appended after the closing of the range $and, separated by
                // a comma.
                String mapToJson2 = "{\"$and\":[{\"create_time\":{\"$gte\":\"" + startDataStr + "\"}},{\"create_time\":{\"$lte\":\"" + endDataStr + "\"}}]}" +
                        "," + "{\"$or\":[{\"inquiry_marker\":{\"$eq\":1}}]}";

                bundle1.putString("filterMapToJson", mapToJson2);

                customerHeadToCustomerFilterBean(crmFilterBean, localList, optionValueDtoList);

                CrmFilterEntity crmFilterEntity2 = new CrmFilterEntity("");
                crmFilterEntity2.setFieldQuery("create_time");
                crmFilterEntity2.setFirstStr(startDataStr);
                crmFilterEntity2.setThirdStr(yearMonthDay);
                startTime3 = timeToStamp(startDataStr, true);
                endTime3 = timeToStamp(endDataStr, false);
                crmFilterEntity2.setFirstLong(startTime3);
                crmFilterEntity2.setThirdLong(endTime3);
                localList.add(crmFilterEntity2);

                addInquiryMarker(localList, crmFilterEntity2);

                crmFilterBean.setLocalList(localList);
                bundle1.putSerializable("filterItem", crmFilterBean);
            }
            break;
            // Unlisted types get inquiryName and gh_customer "3" without a preset.
            default:
                bundle1.putString("inquiryName", resStr(R.string.all_inquiry));
                bundle1.putString("gh_customer", "3");
                break;
        }

        ARouter.getInstance()
                .build("/module_clue/mainInquiryListActivity")
                .withBundle("inquiryList", bundle1)
                .navigation();

        // Event label by type. Type 3 has no case here, so it records the default label.
        String buriedStr = "全部询盘";
        switch (type) {
            case 16:
                buriedStr = "工作台-全部询盘";
                break;
            case 1:
                buriedStr = "仪表盘-简报-询盘";
                break;
            case 2:
                buriedStr = "仪表盘-简报-重点跟进询盘-询盘";
                break;
            case 7:
                buriedStr = "仪表盘-简报-预计询盘总金额-询盘";
                break;
            case 8:
                buriedStr = "仪表盘-已成交询盘-预计询盘总金额-询盘";
                break;
            case 9:
                buriedStr = "仪表盘-未成交询盘-预计询盘总金额-询盘";
                break;
            case 6:
                buriedStr = "仪表盘-简报-成交金额-询盘";
                break;
            case 4:
                buriedStr = "仪表盘-询盘分布-询盘";
                break;
        }
        BuriedPoint.INSTANCE.event("inquiryList", buriedStr);
    }

    /*预计询盘金额*/
    private static void addEstimatedInquiryAmount(List<CrmFilterEntity> localList,
                                                  CrmFilterEntity crmFilterEntity2,
                                                  String fieldQuery) {
        // Appends a range entity for fieldQuery from 0 to 9999999999999, stored as strings and as
        // longs. This matches the $gte 0 and $lte 9999999999999 clauses that callers put in their
        // JSON.
        CrmFilterEntity crmFilterEntity3 = new CrmFilterEntity("");
        crmFilterEntity3.setFieldQuery(fieldQuery);
        crmFilterEntity3.setFirstStr("0");
        crmFilterEntity3.setThirdStr("9999999999999");
        crmFilterEntity3.setFirstLong(0L);
        crmFilterEntity3.setThirdLong(9999999999999L);
        localList.add(crmFilterEntity3);
    }

    /*是*/
    private static void addInquiryMarker(List<CrmFilterEntity> localList,
                                         CrmFilterEntity crmFilterEntity2) {
        // Builds the inquiry_marker entity with two options: yes (value "1", id 1), with
        // setCustomSelect(true), and no (value "2", id 2). The entity shows the yes label and
        // carries "1" through setOptionValueToServer, the same value as the $eq 1 clause in the
        // callers' JSON.
        List<CrmOptionValueDto> crmOptionValueDto3List = new ArrayList<>();
        CrmOptionValueDto crmOptionValueDto3 = new CrmOptionValueDto(resStr(R.string.yes), "1", 1);
        crmOptionValueDto3.setCustomSelect(true);
        crmOptionValueDto3List.add(crmOptionValueDto3);

        CrmOptionValueDto crmOptionValueDto31 = new CrmOptionValueDto(resStr(R.string.no), "2", 2);
        crmOptionValueDto3List.add(crmOptionValueDto31);

        CrmFilterEntity crmFilterEntity3 = new CrmFilterEntity("");
        crmFilterEntity3.setFieldQuery("inquiry_marker");
        crmFilterEntity3.setOptionValueSelectStr(resStr(R.string.yes));
        crmFilterEntity3.setOptionValueToServer("1");
        crmFilterEntity3.setOptionValueDtoList(crmOptionValueDto3List);
        localList.add(crmFilterEntity3);
    }

    /**
     * Returns the date range for the list presets. With a bundle, startDateTime and endDateTime
     * are read from it as given. Without one, the first and last days of the current month from
     * DatesUtil are formatted by LocalData.getDate. Either way, the bean is built from the end
     * date, the start date, and the end date with " 23:59:59.999" appended, in that constructor
     * order.
     */
    private static CrmDateTimeBean changeTime(Bundle bundle) {
        String startDateTime;
        String endDateTime;
        String endDataTimeEnd;
        if (null != bundle) {
            startDateTime = bundle.getString("startDateTime");
            endDateTime = bundle.getString("endDateTime");
            // For example, end date D becomes "D 23:59:59.999". timeToStamp parses this with the
            // seconds pattern, and SimpleDateFormat.parse(String) stops after the seconds and
            // ignores the trailing .999, so the bound lands on 23:59:59.000 local time.
            endDataTimeEnd = endDateTime + " 23:59:59.999";
            return new CrmDateTimeBean(endDateTime, startDateTime, endDataTimeEnd);
        } else {
            Date startMonthDate = DatesUtil.getBeginDayOfMonth();
            Date endMonthDate = DatesUtil.getEndDayOfMonth();

            startDateTime = LocalData.INSTANCE.getDate(startMonthDate);
            endDateTime = LocalData.INSTANCE.getDate(endMonthDate);
            endDataTimeEnd = endDateTime + " 23:59:59.999";
            return new CrmDateTimeBean(endDateTime, startDateTime, endDataTimeEnd);
        }
    }

    /**
     * Turns the head users into one subUserIds entity and records them on the bean. Each user
     * becomes an option with the name as label and value and the user id as id. Ids and names are
     * also joined with commas: users (7, A) and (9, B) give ids "7,9" and names "A,B". A null list
     * adds nothing and leaves the bean untouched; an empty list adds an entity with no options and
     * empty strings.
     */
    private static void customerHeadToCustomerFilterBean(CrmFilterBean crmFilterBean,
                                                         List<CrmFilterEntity> localList,
                                                         List<HeadUserInfo> optionValueDtoList) {
        if (null != optionValueDtoList) {
            StringBuffer headIdsBuffer = new StringBuffer();
            StringBuffer headNameBuffer = new StringBuffer();

            List<CrmOptionValueDto> crmOptionValueDto2List = new ArrayList<>();
            for (int i = 0; i < optionValueDtoList.size(); i++) {
                HeadUserInfo headUserInfo = optionValueDtoList.get(i);
                int userId = headUserInfo.getUserId();
                String userName = headUserInfo.getFullname();

                CrmOptionValueDto crmOptionValueDto2 = new CrmOptionValueDto(userName, userName, userId);
                crmOptionValueDto2.setCustomSelect(true);

                // A comma goes before every user except the first. The ids buffer decides, because
                // an int id always appends at least one character, which keeps the two buffers in
                // step.
                if (!TextUtils.isEmpty(headIdsBuffer.toString())) {
                    headIdsBuffer.append(",");
                    headNameBuffer.append(",");
                }
                headIdsBuffer.append(userId);
                headNameBuffer.append(userName);

                crmOptionValueDto2List.add(crmOptionValueDto2);
            }
            // These setters overwrite the bean's head ids and names. Each preset calls this helper
            // at most once per bean, so only one head list is stored.
            crmFilterBean.setCurrentPagerHeadNames(headNameBuffer.toString());
            crmFilterBean.setCurrentPagerHeadIds(headIdsBuffer.toString());

            CrmFilterEntity crmFilterEntity22 = new CrmFilterEntity("");
            crmFilterEntity22.setFieldQuery("subUserIds");
            crmFilterEntity22.setOptionValueDtoList(crmOptionValueDto2List);
            crmFilterEntity22.setOptionValueSelectStr(headNameBuffer.toString());
            // The joined ids become the entity's server value, and the joined names its select
            // string.
            crmFilterEntity22.setOptionValueToServer(headIdsBuffer.toString());

            localList.add(crmFilterEntity22);
        }
    }

    /**
     * Opens the new clue route for a result with the bundle under clue. No event is recorded.
     */
    public static void launchNewAddClueActivity(Activity activity, Bundle bundle, int requestCode) {
        ARouter.getInstance()
                .build("/module_clue/newAddClueActivity")
                .withBundle("clue", bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Converts a date string to epoch milliseconds in the default time zone. iSLate true selects
     * yyyy-MM-dd, and false selects yyyy-MM-dd HH:mm:ss. The list presets pass true for the start
     * and false for the end. If parsing fails, the exception is printed and the time of the call
     * is returned, because date starts as new Date().
     */
    public static long timeToStamp(String updateTime, Boolean iSLate) {
        Date date = new Date();
        try {
            SimpleDateFormat sdf;
            if (iSLate) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            // parse(String) needs only a leading match: text after the pattern, such as a
            // fractional second, is ignored, while text that does not match from the start throws
            // ParseException.
            date = sdf.parse(updateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Builds a Postcard for the single-select route from a map of extras. Each entry becomes an
     * int extra or a string extra under its key, in the map's iteration order, which is
     * unspecified for a HashMap. With a null activity, no result is requested.
     */
    public static void launchSingleSelectActivity(Activity activity, HashMap<String, Object> hashMap, int requestCode) {
        Postcard build = ARouter.getInstance()
                .build("/module_customer/SingleSelectPageActivity");

        Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();

            Object value = next.getValue();
            // isNumeric checks the value's toString() against [0-9]*. That also matches the empty
            // string. Only an Integer passing this test is sent as an int. Any other value must be
            // a String. A negative Integer such as -1 fails the pattern and then hits the String
            // cast, and a null value fails at toString(). So map values are limited to
            // non-negative Integers and Strings.
            if (isNumeric(value) && value instanceof Integer) {
                build.withInt(key, (int) value);
            } else {
                build.withString(key, (String) value);
            }
        }


        // Navigation happens once, after all extras are added; a null activity opens the page
        // without a result.
        if (activity == null) {
            build.navigation();
        } else {
            build.navigation(activity, requestCode);
        }
    }

    /**
     * Gated by FunctionPermissions.customerCheck(true): when it returns false, nothing happens.
     * Otherwise the event is recorded and then the route is opened without a result.
     */
    public static void launchCustomerRechecking() {
        if (FunctionPermissions.INSTANCE.customerCheck(true)) {
            BuriedPoint.INSTANCE.event("customerRechecking", "查重");
            ARouter.getInstance()
                    .build("/module_customer/CustomerRecheckingActivity")
                    .navigation();
        }
    }

}
