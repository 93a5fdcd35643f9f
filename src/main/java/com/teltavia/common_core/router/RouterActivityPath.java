/*
 * Holds activity route strings grouped by feature in static nested classes, each constant joining
 * a module prefix to a page segment. Every value is a compile-time constant expression, so it can
 * appear in annotation values and is inlined into reading code. Changing one therefore needs the
 * modules that use it rebuilt. There is no state or method; callers only read constants.
 */
package com.teltavia.common_core.router;

/**
 * 对应各模块路由信息 - activity跳转
 */
public class RouterActivityPath {

    /**
     * Main.PAGER_MAIN evaluates to "/module_main/Main"; the prefix is private, so outside code
     * sees only full paths.
     */
    public static class Main {
        private static final String MAIN = "/module_main";
        public static final String PAGER_MAIN = MAIN + "/Main";
        public static final String PAGER_TE_MAIN = MAIN + "/TeMainActivity";
    }

    public static class Login {
        /**
         * Unlike the other groups' prefixes, LOGIN is public, so "/module_login" itself is
         * readable from outside.
         */
        public static final String LOGIN = "/module_login";
        public static final String PAGER_LOGIN = LOGIN + "/Login";
        public static final String PAGER_WELCOME = LOGIN + "/Welcome";
        public static final String PAGER_SPLASH = LOGIN + "/Splash";
        /**
         * Segments are used exactly as written, here in snake case, giving
         * "/module_login/pager_base_web_view".
         */
        public static final String PAGER_BASE_WEB_VIEW = LOGIN + "/pager_base_web_view";


    }

    /**
     * Clue activities live under "/module_clue", e.g. "/module_clue/clueInfoActivity", while
     * RouterFragmentPath puts the clue list fragment under "/module_customer".
     */
    public static class Clue {
        private static final String CLUE = "/module_clue";
        public static final String PAGER_CLUE_LIST = CLUE + "/mainClueListActivity";
        public static final String PAGER_CLUE_INFO = CLUE + "/clueInfoActivity";
        public static final String PAGER_NEW_ADD_CLUE = CLUE + "/newAddClueActivity";
        public static final String PAGER_INQUIRY_LIST = CLUE + "/mainInquiryListActivity";
    }

    /**
     * Holds a single route, "/module_im/ChatList".
     */
    public static class Im {
        private static final String IM = "/module_im";
        public static final String PAGER_IM_CHAT_LIST = IM + "/ChatList";
    }

    /**
     * Shares "/module_me" with RouterFragmentPath.my, so only the segment tells these paths from
     * the fragment ones, e.g. "/module_me/CreateEmailActivity".
     */
    public static class Me {
        private static final String ME = "/module_me";
        public static final String PAGER_ME_PERSONAL_CENTER = ME + "/PersonalCenterActivity";
        public static final String PAGER_SETTING_LANGUAGE = ME + "/LanguageSettingActivity";
        public static final String PAGER_SELECT_ACCOUNT = ME + "/SelectAccountActivity";
        public static final String PAGER_SELECT_ACCOUNT_STYLE1 = ME + "/SelectAccountStyle1Activity";
        public static final String PAGER_CREATE_EMAIL = ME + "/CreateEmailActivity";
        public static final String PAGER_SELECT_DEPARTMENT = ME + "/SelectHeadDepartmentActivity";
    }
    /**
     * Shares "/module_chat" with RouterFragmentPath.Chat; PAGER_MAIN_AI_CHAT is
     * "/module_chat/MainAiActivity".
     */
    public static class Chat {
        private static final String CHAT = "/module_chat";
        public static final String PAGER_FILTER_WHATSAPP_RESULT = CHAT + "/whatsAppFilterResultActivity";
        public static final String PAGER_WHATSAPP_IM_CHAT = CHAT + "/whatsAppChatActivity";
        public static final String PAGER_MAIN_AI_CHAT = CHAT + "/MainAiActivity";


    }

    /**
     * The class name is lower case, so callers write RouterActivityPath.customer; its
     * "/module_customer" prefix is also used by FollowUp, FaceBookLeads and LeaveMessage.
     */
    public static class customer {
        private static final String CUSTOMER = "/module_customer";
        public static final String PAGER_NEW_ADD_CUSTOMER = CUSTOMER + "/newAddCustomerActivity";
        public static final String PAGER_CUSTOMER_LIST = CUSTOMER + "/mainCustomerActivity";
        public static final String PAGER_CUSTOMER_INFO = CUSTOMER + "/mainCustomerInfoActivity";
        public static final String PAGER_CONTACT_INFO = CUSTOMER + "/contactInfoActivity";
        public static final String PAGER_INQUIRY_INFO = CUSTOMER + "/XunPanInfoActivity";
        public static final String PAGER_CUSTOMER_COMPANY_RECHECKING = CUSTOMER + "/CustomerRecheckingActivity";
        public static final String PAGER_SINGLE_SELECT = CUSTOMER + "/SingleSelectPageActivity";
    }

    /**
     * FollowUp also builds on "/module_customer", so PAGE_FOLLOWUP_ROUTE is
     * "/module_customer/FollowUpRouteActivity"; across the four groups on that prefix, only the
     * final segment keeps each path distinct.
     */
    public static class FollowUp {
        private static final String FOLLOWUP_RECORD = "/module_customer";
        public static final String PAGE_FOLLOWUP_RECORD_LIST = FOLLOWUP_RECORD + "/mainFollowUpListActivity";
        public static final String PAGE_FOLLOWUP_RECORD_INFO = FOLLOWUP_RECORD + "/FollowUpInfoActivity";
        public static final String PAGE_ADD_FOLLOWUP_RECORD = FOLLOWUP_RECORD + "/AddFollowUpRecordActivity";

        //    地图
        public static final String PAGE_SELECT_LOCATION_INFO = FOLLOWUP_RECORD + "/SelectLocationActivity";
        public static final String PAGE_FOLLOWUP_LOCATION_INFO = FOLLOWUP_RECORD + "/FollowUpLocationActivity";
        public static final String PAGE_FOLLOWUP_ROUTE = FOLLOWUP_RECORD + "/FollowUpRouteActivity";
        //        google版
        public static final String GOOGLE_PAGE_FOLLOWUP_ROUTE = FOLLOWUP_RECORD + "/GoogleFollowUpRouteActivity";

        /**
         * Map pages come in pairs whose segments differ by "Google", e.g. SelectLocationActivity
         * and SelectGoogleLocationActivity.
         */
        public static final String PAGE_SELECT_LOCATION_GOOGLE_INFO = FOLLOWUP_RECORD + "/SelectGoogleLocationActivity";
        public static final String PAGE_GOOGLE_FOLLOWUP_LOCATION_INFO = FOLLOWUP_RECORD + "/GoogleFollowUpLocationActivity";

        // 计划
        public static final String PAGE_ADD_FOLLOWUP_PLAN = FOLLOWUP_RECORD + "/AddFollowUpPlanActivity";
        public static final String PAGE_FOLLOWUP_PLAN_LIST = FOLLOWUP_RECORD + "/MainFollowUpPlanListActivity";
        public static final String PAGE_FOLLOWUP_PLAN_INFO = FOLLOWUP_RECORD + "/FollowUpPlanInfoActivity";
        // 附近客户
        public static final String PAGE_NEARBY_CUSTOMER_LOCATION = FOLLOWUP_RECORD + "/NearByCustomerLocationActivity";
        public static final String PAGE_NEARBY_CUSTOMER_GOOGLE_LOCATION = FOLLOWUP_RECORD + "/NearByCustomerGoogleLocationActivity";
    }

    /**
     * These segments spell "Facebook", unlike the fragment routes' "FaceBook" and "Fb", e.g.
     * "/module_customer/mainFacebookLeadsListActivity".
     */
    public static class FaceBookLeads {
        private static final String FACEBOOK_LEADS = "/module_customer";
        public static final String PAGER_FACEBOOK_LEADS_LIST = FACEBOOK_LEADS + "/mainFacebookLeadsListActivity";
        public static final String PAGER_FACEBOOK_LEADS_INFO = FACEBOOK_LEADS + "/FacebookLeadsInfoActivity";

    }
    /**
     * PAGER_LEAVE_MESSAGE_INFO is "/module_customer/leaveMessageInfoActivity", beside the list
     * page's "mainLeaveMessageListActivity".
     */
    public static class LeaveMessage {
        private static final String LEAVE_MESSAGE = "/module_customer";
        public static final String PAGER_LEAVE_MESSAGE_LIST = LEAVE_MESSAGE + "/mainLeaveMessageListActivity";
        public static final String PAGER_LEAVE_MESSAGE_INFO = LEAVE_MESSAGE + "/leaveMessageInfoActivity";
    }
}
