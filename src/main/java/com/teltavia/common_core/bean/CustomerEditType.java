/*
 * Collects the string keys for customer form fields, the input kinds a field can pop up (starting
 * at SELECT), and extra keys for the contact and inquiry tabs. Every value is a distinct literal,
 * so each string picks out one field and can serve as a switch label. Values are matched exactly,
 * case included: FOLLOWUPTIME is "followUptime" but FOLLOWUPPLAN is "followupPlan", and "select"
 * and "select_inquiry" are different keys. Constant names do not always echo their values; for
 * example, ATTACH_EXISTING_CONTACT holds "relatedContacts" and CUSTOM_HEAD holds "customer_head",
 * so search by value when tracing a key.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<新增客户的 type 字段>
 */
public final class CustomerEditType {
    /**
     * INSTANCE carries no state. Every other member is a static constant that can be reached
     * without it, and the private constructor below means no other instance can exist.
     */
    @NotNull
    public static final CustomerEditType INSTANCE = new CustomerEditType();

    /**
     * Private, so no code outside this class can create a second object.
     */
    private CustomerEditType() {

    }

    /**
     * 头部
     */
    public static final String CUSTOM_HEAD = "customer_head";
    /**
     * 姓名
     */
    public static final String NICK_NAME = "nickName";
    /**
     * 生日
     */
    public static final String BIRTHDAY = "birthday";
    /**
     * 性别
     */
    public static final String GENDER = "gender";

    /**
     * 电话
     */
    public static final String PHONE = "phone";
    /**
     * 电邮
     */
    public static final String EMAIL = "email";

    /**
     * 国籍地区
     */
    public static final String COUNTRY_AREA = "countryArea";

    /**
     * 部门
     */
    public static final String DEPARTMENT = "department";

    /**
     * 公司名称
     */
    public static final String COMPANY_NAME = "companyName";

    /**
     * 公司id
     */
    public static final String COMPANYID = "companyId";

    /**
     * 客户名称
     */
    public static final String CLIENT = "client";

    /**
     * 客户简称
     */
    public static final String PERSON = "person";

    /**
     * 社交平台
     */
    public static final String SOCIAL_NETWORKING_PLATFORM = "socialNetworkingPlatform";

    /**
     * ##-----------------------------⬇⬇ 新增客户弹出类型
     **/

    /**
     * 下拉选择
     */
    public static final String SELECT = "select";

    /**
     * 文本输入
     */
    public static final String INPUT = "input";

    /**
     * 文本域
     */
    public static final String TEXTAREA = "textarea";

    /**
     * 时间
     */
    public static final String DATE = "date";

    /**
     * 日期+时间
     */
    public static final String DATETIME = "date+time";

    /**
     * 级联多选
     */
    public static final String SELECT_MULTIPLE = "selectMultiple";

    /**
     * 图片
     */
    public static final String PICTURE = "picture";

    /**
     * 关联客户
     */
    public static final String RELEVANCECLIENT = "relevanceClient";

    /**
     * 是否从google加入
     */
    public static final String ISFROMGOOGLE = "isFromGoogle";

    /**
     * 附件
     */
    public static final String ACCESSORY = "accessory";

    /**
     * 关联联系人
     */
    public static final String ATTACH_EXISTING_CONTACT = "relatedContacts";

    /**
     * 新增联系人
     */
    public static final String CUSTOM_ATTACH_CONTACT = "custom_attach_contact";

    /**
     * 星级
     */
    public static final String STAR_LEVEL = "starLevel";

    /**
     * 分值
     */
    public static final String POINT = "point";

    /**
     * 标签
     */
    public static final String LABEL = "label";

    /**
     * 创建人
     */
    public static final String PERSONCREATE = "personCreate";

    /**
     * 负责人
     */
    public static final String PERSONSERVICE = "personService";

    /**
     * 业务员
     */
    public static final String PERSONSALE = "personSale";

    /**
     * 标签名称
     */
    public static final String LABELNAME = "labelName";

    /**
     * 下次跟进信息
     */
    public static final String TEXT = "text";

    /**
     * 初次联系的方式
     */
    public static final String FOLLOWUPWAY = "followUpWay";

    /**
     * 客户目前状态
     */
    public static final String FOLLOWUP = "followUp";

    /**
     * 跟进计划
     */
    public static final String FOLLOWUPPLAN = "followupPlan";

    /**
     * 跟进时间
     */
    public static final String FOLLOWUPTIME = "followUptime";

    /**
     * 跟进类型
     */
    public static final String FOLLOWUPTYPE = "followupType";

    /**
     * 跟进内容
     */
    public static final String FOLLOWUPCONTENT = "followupContent";

    /**
     * 预估询盘金额
     */
    public static final String ESTIMATED_INQUIRY_AMOUNT = "estimatedInquiryAmount";

    /**
     * 质量评级
     */
    public static final String INQUIRY_MARKER = "inquiryMarker";

    /**
     * 询盘级别*分值
     */
    public static final String INQUIRY_SCORE = "inquiryScore";

    /**
     * 申请样品
     */
    public static final String SWITCH_BUTTON = "switchButton";

    /**
     * 产品品类
     */
    public static final String PRODUCT_CATEGORY = "productCategory";

    /**
     * 客户来源渠道
     */
    public static final String COMPANY_SOURCE_WAY = "companySourceWay";

    // ->>>>>>>>>>>>>>>>>>>>>>>>>>>>>标签> 选项卡后面的字段
    /**
     * 是否是主联系人
     */
    public static final String IS_MAIN_CONTACTS = "isMainContacts";
    /**
     *
     * Ins
     */
    public static final String INSTAGRAM = "instagram";
    /**
     *
     * whatsApp
     */
    public static final String WHATSAPP = "whatsApp";

    /**
     * Each static final String initialised with a literal is a compile-time constant, so Java
     * copies its value into every class that reads it. Changing a value here means recompiling
     * those classes too, not just this one.
     */
    public static final String TEL_A1002 = "a10012";

    /**
     * The values of this key and TEL_A1002, "a10052" and "a10012", are coded keys rather than
     * camel-case field names like the rest. Refer to them through the constants instead of
     * retyping the strings.
     */
    public static final String WHATSAPP_AA10052 = "a10052";

    // ->>>>>>>>>>>>>>>>>>>>>>>>>>>>>询盘> 选项卡后面的字段

    public static final String IS_MAIN_INQUIRY = "isMainInquiry";

    /**
     *
     * 交易信息
     */
    public static final String TRANSACTION_INFO = "transactionInfo";

    /**
     *
     * 输入范围
     */
    public static final String INPUTRANGE = "inputRange";

    /**
     *
     * 选择询盘
     */
    public static final String SELECT_INQUIRY = "select_inquiry";

    /**
     *
     * 交易时间
     */
    public static final String TRANSACTION_TIME = "transactionTime";

    /**
     *
     * 交易金额
     */
    public static final String TRANSACTION_MONEY = "transactionMoney";
}
