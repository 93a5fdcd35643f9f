/*
 * Holds fragment route strings in static nested classes, each joining a module prefix to a page
 * segment in the same scheme as RouterActivityPath. All values are compile-time constants, inlined
 * wherever they are read.
 */
package com.teltavia.common_core.router;

/**
 * 对应各模块路由信息 -fragment
 */
public class RouterFragmentPath {

    public static class Chat {
        private static final String CHAT = "/module_chat";
        public static final String PAGER_MAIN_WHATSAPP = CHAT + "/mainWhatsappFragment";
    }

    public static class my {
        private static final String MY = "/module_me";

        public static final String PAGER_MAIN_MY_EMAIL = MY + "/mainEmailFragment";
        /**
         * Built on PAGER_MAIN_MY_EMAIL rather than MY, giving three segments:
         * "/module_me/mainEmailFragment/emailInfo".
         */
        public static final String PAGER_MAIN_MY_EMAIL_INFO = PAGER_MAIN_MY_EMAIL + "/emailInfo";
        public static final String PAGER_MAIN_MY_MESSAGE = MY + "/mainMessageFragment";
        /**
         * The group does not restrict segments to fragment names; this value is
         * "/module_me/selectEmailAllDatabaseFileActivity".
         */
        public static final String PAGER_MAIN_DATABASE_FILE = MY + "/selectEmailAllDatabaseFileActivity";
    }

    public static class customer {
        private static final String CUSTOMER = "/module_customer";
        public static final String PAGER_CUSTOMER = CUSTOMER + "/mainCustomerFragment";
        /**
         * Likewise an activity-style segment: "/module_customer/CrmFilterActivity".
         */
        public static final String PAGER_CRM_FILTER = CUSTOMER + "/CrmFilterActivity";
    }

    /**
     * clue, inquiry, leaveMessage, FaceBookLeads and customer all use "/module_customer", so this
     * is "/module_customer/MainClueListFragment".
     */
    public static class clue {
        private static final String CUSTOMER = "/module_customer";
        public static final String PAGER_CLUE_LIST = CUSTOMER + "/MainClueListFragment";
    }

    public static class inquiry {
        private static final String CUSTOMER = "/module_customer";
        public static final String PAGER_INQUIRY_LIST = CUSTOMER + "/MainInquiryListFragment";
    }

    public static class dashboard {
        private static final String DASHBOARD = "/module_dashboard";
        public static final String PAGER_DASHBOARD = DASHBOARD + "/mainDashboardFragment";
    }

    public static class leaveMessage {
        private static final String LEAVE_MESSAGE = "/module_customer";
        public static final String PAGER_LEAVE_MESSAGE_LIST = LEAVE_MESSAGE + "/mainLeaveMessageListFragment";
        /**
         * Gives "/module_customer/mainFbLeadsListFragment", distinct from FaceBookLeads'
         * "mainFaceBookLeadsListFragment" under the same prefix.
         */
        public static final String PAGER_FB_LEADS_LIST = LEAVE_MESSAGE + "/mainFbLeadsListFragment";
    }
 /**
  * 脸书潜在客户路由
  */
    public static class FaceBookLeads {
        private static final String FACEBOOK_LEADS = "/module_customer";
        public static final String PAGER_FACE_BOOK_LEADS_LIST = FACEBOOK_LEADS + "/mainFaceBookLeadsListFragment";

    }
    public static class workbench {
        private static final String WORKBENCH = "/module_workbench";
        public static final String PAGER_WORKBENCH = WORKBENCH + "/mainWorkBenchFragment";
    }

}
