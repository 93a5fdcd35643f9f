/*
 * Declares the app's HTTP backend as a Retrofit interface. Each method ties one request, meaning
 * its verb, its relative path and how its arguments are encoded, to a result wrapped in
 * ServiceData. Every method takes a Kotlin Continuation as its last parameter and returns Object,
 * which is the shape of a suspend function. Kotlin callers therefore make suspend calls and resume
 * with the parsed ServiceData. The Object returned at the Java level is either that value or the
 * coroutine suspension marker. Network failures and non-2xx statuses come out as exceptions from
 * the suspend call, HttpException for a status, not as a ServiceData value. The interface keeps no
 * state, so its calls need no set order.
 */
package com.teltavia.common_core.bean;

import com.teltavia.common_core.network.BaseList;
import com.teltavia.common_core.network.ServiceData;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Both credentials go in the form body, not the URL, so neither shows up in the query string.
     * A null userName or password is left out of the form entirely rather than sent as an empty
     * value. The reply is parsed into a UserInfo.
     */
    @FormUrlEncoded
    @POST("cuss-login/applogin")
    Object login(
            @Field("userName") String userName,
            @Field("password") String password,
            Continuation<? super ServiceData<UserInfo>> continuation
    );

    /**
     * The form carries the single userId field; with a null id the form is sent with no fields at
     * all. The payload type is Object, so any data the server returns is not mapped to a bean.
     */
    @FormUrlEncoded
    @POST("cuss-login/applogout")
    Object logout(
            @Field("userId") String userId,
            Continuation<? super ServiceData<Object>> continuation
    );

    /**
     * Yields the same ServiceData<UserInfo> as login, so code that handles a login result accepts
     * this one unchanged. A null phone or code drops that field from the form.
     */
    @FormUrlEncoded
    @POST("cuss-login/appPhoneLogin")
    Object phoneLogin(
            @Field("phone") String phone,
            @Field("code") String code,
            Continuation<? super ServiceData<UserInfo>> continuation
    );

    /**
     * Calls the same endpoint as getPersonForApp. The two differ only in the element type the list
     * is parsed into: HeadUserInfo here, Friend there.
     */
    @GET("new-privilege/manage/getUsersMsgForApp")
    Object getUsersMsgForApp(Continuation<? super ServiceData<? extends List<HeadUserInfo>>> continuation);

    /**
     * The token rides in the URL as the userToken query parameter, and Retrofit percent-encodes
     * it; a null token omits the parameter. The reply is a bare String.
     */
    @GET("cuss-login/common/checkLogin")
    Object imCheckLogin(@Query("userToken") String userToken, Continuation<? super ServiceData<String>> continuation);

    /**
     * idClients is one String value, so several ids have to fit inside that single string.
     * Retrofit percent-encodes it but never splits it into repeated parameters.
     */
    @GET("visitor-chat/server/updateReceiveStatusBatch")
    Object updateReceiveStatusBatch(@Query("idClients") String idClients, Continuation<? super ServiceData<Object>> continuation);

    /**
     * Carries no arguments. The count comes back as a boxed Integer inside ServiceData, so
     * unboxing it needs a null check.
     */
    @GET("new-privilege/msgRemind/getNoReadCount")
    public Object getNoReadCount(Continuation<? super ServiceData<Integer>> continuation);

    /**
     * Takes no arguments, so the request has no query string at all. Which messages change is
     * decided by the server, unlike readMessage, which names one id.
     */
    @GET("new-privilege/msgRemind/batchUpdateIsRead")
    public Object readAllMessage(Continuation<? super ServiceData<Object>> continuation);

    /**
     * The id is sent as a query parameter; a null id omits the parameter rather than sending the
     * text null.
     */
    @GET("new-privilege/msgRemind/updateIsRead")
    public Object readMessage(@Query("id") String id, Continuation<? super ServiceData<Object>> continuation);

    /**
     * The token is sent in the umDeviceToken query parameter; null omits it, and other values are
     * percent-encoded.
     */
    @GET("cuss-login/common/updateDeviceToken")
    public Object saveDeviceToken(@Query("umDeviceToken") String umDeviceToken, Continuation<? super ServiceData<Object>> continuation);

    /**
     * The interface fixes no key names, so the map's keys alone identify the plan. Query
     * parameters appear in the map's iteration order, so a LinkedHashMap keeps them in insertion
     * order.
     */
    @GET("crm/followupPlan/delPlan")
    public Object followupPlanDeletePlan(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<Object>> continuation);


    /**
     * This is a GET for the plan's form fields, parsed as a FollowUpPlanFieldBean list.
     * editFollowUpPlan returns the same element type, so one renderer can show both the add form
     * and the edit form.
     */
    @GET("crm/followupPlan/getFollowUpPlanField")
    public Object newAddFollowUpPlan(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<FollowUpPlanFieldBean>>> continuation);

    /**
     * Loads an existing plan as the same FollowUpPlanFieldBean list that newAddFollowUpPlan
     * returns; the query keys select the plan.
     */
    @GET("crm/followupPlan/getFollowUpPlanById")
    public Object editFollowUpPlan(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<FollowUpPlanFieldBean>>> continuation);


    /**
     * Elements are Friend, the same type that getPersonForApp and getCustomerSalesList produce, so
     * items from the three lists are interchangeable in code.
     */
    @GET("cuss-login/getUserInfoListForApp")
    public Object getSchoolPersonnel(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<Friend>>> continuation);


    /**
     * The leading slash resolves this path from the host root, so any path segment in the base URL
     * is dropped. Results are PublicAttrBean, the type getPublicAttrData also returns.
     */
    @GET("/crm/app/followUp/getFollowUpTemplate")
    public Object getFollowUpTemplate(Continuation<? super ServiceData<? extends List<PublicAttrBean>>> continuation);

    //获取跟进记录评论列表
    @GET("crm/comment/getList")
    public Object getFollowUpRecordCommentsList(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<FollowUpCommentsItem>>> continuation);


    //保存评论
    @GET("crm/comment/save")
    public Object saveComments(@QueryMap Map<String, Object> queryMap, Continuation<? super ServiceData<Object>> continuation);

    /**
     * Returns the UserInfo type that login also returns, but the record is chosen by query keys
     * instead of credentials.
     */
    @GET("new-privilege/user/get")
    public Object getMoveDetailPrivilege(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<UserInfo>> continuation);


    /**
     * Uses a leading slash, so the path resolves from the host root. The result is wrapped in
     * BaseList, whereas getBusinessRelationDataList returns a plain list of the same
     * AssociatedCustomerData type.
     */
    @GET("/crm/followupList/getCompanyByName")
    public Object selectCompanyByName(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<BaseList<AssociatedCustomerData>>> continuation);

    /**
     * Carries no parameters; the whole reply is parsed into one CustomerMoreDialogBtnBean, not a
     * list.
     */
    @GET("new-privilege/resource/getAppButton")
    public Object getMoreBtnDialog(Continuation<? super ServiceData<CustomerMoreDialogBtnBean>> continuation);

    /**
     * Shares the msgRemind area with getMessage, but differs in three ways. This method is a GET
     * with query keys and yields MessageStyle1Bean. getMessage posts a form and yields
     * MessageBean.
     */
    @GET("new-privilege/msgRemind/getAppMsgList")
    public Object getMessageList(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<MessageStyle1Bean>> continuation);

    /**
     * The query keys select the quick text; the reply is a single EmailQuickContentEntity rather
     * than a list.
     */
    @GET("mail/quickTextsFind/findByQuickContent")
    public Object findByQuickContent(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<EmailQuickContentEntity>> continuation);

    /**
     * A null name omits the parameter, and a name with spaces or non-ASCII letters is
     * percent-encoded in the URL. The reply is one CountriesBean.
     */
    @GET("report/country/app/getCountryByName")
    public Object getCountriesData(@Query("name") String name, Continuation<? super ServiceData<CountriesBean>> continuation);

    /**
     * Given a place code, returns that place's children as a RegionItemBean list. A null code
     * omits the parameter.
     */
    @GET("report/country/app/getChildPlace")
    public Object getRegionData(@Query("code") String code, Continuation<? super ServiceData<? extends List<RegionItemBean>>> continuation);

    /**
     * The payload is a List<Object>, so its elements keep whatever generic form the converter
     * produces and have to be cast or inspected by the caller.
     */
    @GET("crm/followup/getAppFollowupById")
    public Object getFollowUpEditTemplate(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<Object>>> continuation);

    //跟进计划的地图功能
    @GET("crm/app/company/getPointById")
    public Object getFollowUpLngLat(@Query("companyId") String companyId, Continuation<? super ServiceData<String>> continuation);

    //查询跟进详情
    @GET("crm/followup/getFollowUp")
    public Object getFollowUpInfo(@Query("followUpId") String followUpId, Continuation<? super ServiceData<FollowUpListData>> continuation);

    //查询跟进更多信息
    @GET("crm/app/followUp/getFieldMessage")
    public Object getFollowUpFieldMessage(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<FollowUpChangeFieldData>> continuation);

    /**
     * Returns the same ClueFieldBean list type as getClueAddFields, but lives under
     * form-cust/app/form. Its leading slash makes it resolve from the host root.
     */
    @GET("/form-cust/app/form/getClueAddFields")
    public Object getFormClueAddFields(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<ClueFieldBean>>> continuation);

    //获取邮件模板tab页
    @GET("mail/mailboxtemplateclassification/findAllTab")
    public Object getMailBoxTemplateFindAllTab(@QueryMap Map<String, Object> queryMap, Continuation<? super ServiceData<? extends List<EmailTemplateTab>>> continuation);

    //获取签名
    @GET("/mail/mailSign/getSignByTypeForApp")
    public Object getSignByTypeForApp(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<EmailSignEntity>> continuation);

    //获取邮件模板详情
    @GET("mail/mailboxtemplate/getById")
    public Object getMailBoxTemplate(@QueryMap Map<String, String> stringStringHashMap, Continuation<? super ServiceData<EmailTemplateItem>> continuation);

    //获取文件按钮
    @GET("/new-privilege/resource/getFileButton")
    public Object getFileButton(@QueryMap Map<String, String> parmas, Continuation<? super ServiceData<Object>> continuation);

    //获取邮件产品按钮列表
    @GET("new-privilege/resource/getFileButton")
    public Object getFileButtonData(@QueryMap Map<String, Object> map, Continuation<? super ServiceData<? extends List<EmailDatabaseFileButtonItem>>> continuation);

    //获取所以文件
    @GET("cloudshare/app/disk/getAllFiles")
    public Object getAllFiles(@QueryMap Map<String, String> map, Continuation<? super ServiceData<? extends List<EmailDatabaseFileItem>>> continuation);


    /**
     * The path segment is chatGdp, while the method names say ChatGpt; the annotation string, not
     * the method name, decides the URL. getChatGptAiAvailableCount and getChatGptMessage share
     * that segment.
     */
    @GET("crm/chatGdp/getLabel")
    public Object getChatGptLabel(@QueryMap Map<String, String> params, Continuation<? super ServiceData<? extends List<ChatGptLabel>>> continuation);



    //获取AI摘要剩余可用次数
    @GET("crm/chatGdp/getResidueLimit")
    public Object getChatGptAiAvailableCount(@QueryMap Map<String, String> params, Continuation<? super ServiceData<String>> continuation);

    /**
     * The body is sent exactly as the caller built it, media type included, so the caller picks
     * JSON or any other encoding. A null body throws before sending. Results arrive paged in
     * BaseList.
     */
    @POST("minor/changedetail/getChangeDetailList")
    public Object getChangeDetailList(@retrofit2.http.Body RequestBody requestBody, Continuation<? super ServiceData<BaseList<WhatsAppMoveDetailBean>>> continuation);

    /**
     * Each map entry becomes a percent-encoded form field; an empty map sends an empty form body.
     */
    @FormUrlEncoded
    @POST("minor/translateMessage/saveTranslateMessage")
    public Object saveTranslateMessage(@FieldMap Map<String, String> map, Continuation<? super ServiceData<Object>> continuation);

    /**
     * Every input goes into the URL query string, so the change is carried entirely by the URL.
     * The payload type is Object, so nothing in the reply is mapped to a bean.
     */
    @GET("form-cust/clue/setStatusForWeb")
    public Object setStatusForWeb(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<Object>> continuation);

    /**
     * Leading slash, so the path resolves from the host root. Trace items arrive paged in
     * BaseList.
     */
    @GET("/piwikRead/visitorHistory/getVisitorTrace")
    public Object getVisitorTrace(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<BaseList<LeaveMessageVisitorTraceItem>>> continuation);

    //免打扰设置
    @POST("crm/visitorRelation/getStatusByTargetIdList")
    public Object getStatusByTargetIdList(@retrofit2.http.Body RequestBody requestBody, Continuation<? super ServiceData<Object>> continuation);

    /**
     * 新的查询邮件
     */
    @FormUrlEncoded
    @POST("mail/app/mail/query/mailBoxAndLabelList")
    public Object mailBoxAndLabelList(@FieldMap Map<String, Object> queryMap, Continuation<? super ServiceData<EmailBoxBean>> continuation);


    /**
     * Values in the Object map are turned into strings with toString before being percent-encoded,
     * so numbers and booleans arrive as their text. A List value arrives as its bracketed toString
     * text, not as repeated parameters.
     */
    @GET("cuss-login/verify/getPhoneLoginCode")
    public Object getPhoneLoginCode(@QueryMap Map<String, Object> queryMap, Continuation<? super ServiceData<Object>> continuation);


    //邮箱详情接口
    @GET("mail/app/mail/query/mailDetail")
    public Object mailDetail(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<EmailInfo>> continuation);

    //获取邮箱签名
    @GET("/mail/mailSigns/{userId}")
    public Object mailSigns(@Path("userId") String createUserId, @QueryMap Map<String, String> querySignParams, Continuation<? super ServiceData<? extends List<EmailSignEntity>>> continuation);

    //获取邮箱模板列表
    @FormUrlEncoded
    @POST("mail/mailboxtemplate/findPageList")
    public Object getMailBoxTemplateList(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<EmailTemplateData>> continuation);

    /**
     * Posts a caller-built body; the reply is a List<Object>, with no bean type for its elements.
     */
    @POST("mail/isMergeredForApp")
    public Object getMailIsMergeRed(@retrofit2.http.Body RequestBody body, Continuation<? super ServiceData<? extends List<Object>>> continuation);

    /**
     * The query keys choose the department; members come back as a WaDepartmentMemberItem list.
     */
    @GET("new-privilege/department/getWaDepartmentMember")
    public Object getWaDepartmentMember(@QueryMap Map<String, String> params, Continuation<? super ServiceData<? extends List<WaDepartmentMemberItem>>> continuation);

    //获取销售库左侧全部数据
    @GET("/form-cust/app/form/getAllList")
    public Object formNewAddAllCustomerInfo(@QueryMap Map<String, String> params, Continuation<? super ServiceData<CustomerBottomBean>> continuation);


    /**
     * Returns one FormOrderNumberData rather than a list; the query keys choose which form's data
     * is returned.
     */
    @GET("form-cust/app/form/getUnprocessedFormValue")
    public Object getUnprocessedFormValue(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<FormOrderNumberData>> continuation);

    //获取跟进概览列表数据
    @FormUrlEncoded
    @POST("/crm/app/followUp/getFollowUpList")
    public Object getMainFollowUpList(@FieldMap Map<String, String> params, Continuation<? super ServiceData<BaseList<FollowUpListData>>> continuation);

    //webFrom表单
    @GET("/form-cust/app/form/getFormTemplateSortedList")
    public Object getWebFormTemplateSortedList(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<FormTemplateSortedData>>> continuation);

    // 获取facebook详情
    @GET("form-cust/app/facebook/getLeadsDetails")
    public Object getLeadsDetails(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<FaceBookDetailDate>> continuation);

    // 获取Leads信息
    @GET("/form-cust/app/form/getLeadsInfo")
    public Object getLeadsInfo(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<FbLeadsFormInfoData>> continuation);

    /**
     * The method name and the path differ, and the path string alone decides the endpoint. The
     * leading slash resolves it from the host root.
     */
    @GET("/form-cust/app/form/getVisitorInfo")
    public Object getLeaveMessageInfo(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<LeaveMessageInfoData>> continuation);

    //是否拥有权限查看当前线索
    @FormUrlEncoded
    @POST("form-cust/form/isHaveAuthority")
    public Object isHaveAuthorityByClueId(@FieldMap Map<String, Object> parmas, Continuation<? super ServiceData<String>> continuation);

    /**
     * Has no leading slash, so it stays under the base URL's path, unlike getFormClueAddFields,
     * which returns the same ClueFieldBean list type.
     */
    @GET("form-cust/app/clue/getClueAddFields")
    public Object getClueAddFields(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<ClueFieldBean>>> continuation);

    //线索池检查联系人是否重复
    @FormUrlEncoded
    @POST("form-cust/app/clue/checkRepeatForSave")
    public Object checkRepeatForSave(@FieldMap Map<String, Object> parmas, Continuation<? super ServiceData<Object>> continuation);

    //获取更多筛选
    @GET("/form-cust/app/form/getCustomSearchList")
    public Object getFormFilterList(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<? extends List<CrmFilterEntity>>> continuation);

    /**
     * Takes no arguments. The payload is parsed as a full BusinessCardBean rather than a boolean,
     * so any existence test has to be made on that bean.
     */
    @GET("cloudshare/cardManage/checkUserInfoExists")
    public Object checkUserInfoExists(Continuation<? super ServiceData<BusinessCardBean>> continuation);

    //获取跟进动态类型
    @FormUrlEncoded
    @POST("crm/time/line/query/getDynamicTypeForApp")
    public Object filterDynamicType(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<? extends List<FilterDynamicItemBean>>> continuation);

    /**
     * Sends a caller-built body and returns PageTranslationData. pcTranslationWithSource returns
     * the same type but posts its inputs as form fields to a different path.
     */
    @POST("translation/appTranslationWithSource")
    public Object translationWithSource(@retrofit2.http.Body RequestBody requestBody, Continuation<? super ServiceData<PageTranslationData>> continuation);

    //获取在线客服最新消息列表
    @FormUrlEncoded
    @POST("visitor-chat/server/getAccIdsMessageForApp")
    public Object getAccIdsMessageForApp(@FieldMap Map<String, String> params, Continuation<? super ServiceData<ChatMessageData>> continuation);

    /**
     * 根据询盘查询公司
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/company/getClueToInquiry")
    public Object getClueToInquiry(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * 编辑线索
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("form-cust/clue/edit")
    public Object editSubmitClue(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    /**
     * 线索详情
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("form-cust/app/clue/clueDetail")
    public Object clueBottomDetail(@FieldMap Map<String, String> params, Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * 线索详情头部信息
     *
     * @param id
     */
    @GET("form-cust/app/clue/clueDetailHead")
    public Object clueDetailHead(@Query("id") String id, Continuation<? super ServiceData<ClueItem>> continuation);

    //web表单批量分配
    @FormUrlEncoded
    @POST("form-cust/clue/transfer")
    public Object getBatchClaimClue(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    //web表单保存跟进记录
    @FormUrlEncoded
    @POST("form-cust/app/clue/saveFollowup")
    public Object saveClueFollowupRecordToServer(@FieldMap Map<String, String> params, Continuation<? super ServiceData<Object>> continuation);

    /**
     * 查询联系人信息
     *
     * @param id
     * @param type
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/getContactDetail")
    public Object getContactInfo(@Field("contactsId") String id, @Field("type") String type, Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * 创建新联系人保存到服务器
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/saveContacts")
    public Object newAddContactInfoToSave(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    //编辑联系人保存到服务器
    @FormUrlEncoded
    @POST("crm/app/contacts/updateContacts")
    public Object editContactInfoToSave(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    /**
     * 获取联系人列表
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/getRelativeContacts")
    public Object getContactList(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<BaseList<AttachContactItem>>> continuation);

    /**
     * 联系人检测重复
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/checkRepeat")
    public Object checkRepeat(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    /**
     * 保存跟进记录
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/saveFollowUpRecord")
    public Object saveRecordToServer(@FieldMap Map<String, String> params, Continuation<? super ServiceData<Object>> continuation);

    //添加标签
    @FormUrlEncoded
    @POST("piwik/visitorInfo/updateCategoriesOrRemark")
    public Object updateCategoriesOrRemark(@FieldMap Map<String, String> queryMap, Continuation<? super ServiceData<Object>> continuation);

    /**
     * Returns the same CrmFilterEntity list type as getFormFilterList and getCrmFilterList. This
     * one posts form fields, and its Object values are sent as their toString text.
     */
    @FormUrlEncoded
    @POST("minor/app/getSearchOption")
    public Object getSearchOption(@FieldMap Map<String, Object> queryMap, Continuation<? super ServiceData<? extends List<CrmFilterEntity>>> continuation);

    /**
     * Form fields in; performance rows come back paged in BaseList.
     */
    @FormUrlEncoded
    @POST("dashboard/workbench/getPerformanceTargetsNew")
    public Object getPerformanceTargetsNew(@FieldMap Map<String, String> params, Continuation<? super ServiceData<BaseList<PerformanceCompletionData>>> continuation);

    //员工资源库
    @FormUrlEncoded
    @POST("dashboard/workbench/getStaffResourceStat")
    public Object getStaffResourceStat(@FieldMap Map<String, String> params, Continuation<? super ServiceData<BaseList<PersonResItem>>> continuation);

    /**
     * Form fields in; FocusOnInquiryData comes back paged in BaseList.
     */
    @FormUrlEncoded
    @POST("dashboard/workbench/getInquiryMarker")
    public Object getInquiryMarker(@FieldMap Map<String, String> params,
                                   Continuation<? super ServiceData<BaseList<FocusOnInquiryData>>> continuation);

    /**
     * @param file : 上传的文件数据
     */
    @Multipart
    @POST("crm/app/contacts/uploadFile")
    public Object uploadFile(
            @Part MultipartBody.Part file,
            Continuation<? super ServiceData<Object>> continuation);

    // 发送文件
    @POST("whatsapp/agent/api/sendfileAndGetInfo")
    public Object sendFileAndGetInfo(
            @retrofit2.http.Body MultipartBody requestBody,
            Continuation<? super ServiceData<Object>> continuation);

    /**
     * Retrofit percent-encodes form values itself, so remark text with spaces, symbols or
     * non-ASCII characters should be passed raw; encoding it first would encode it twice.
     */
    @FormUrlEncoded
    @POST("whatsapp/contactUserRemark/update")
    public Object contactUserRemarkUpdate(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<Object>> continuation);

    //简报报表
    @FormUrlEncoded
    @POST("dashboard/app/getBriefReport")
    public Object getBriefReport(@FieldMap Map<String, Object> params,
                                 Continuation<? super ServiceData<BriefReportData>> continuation);

    //客户跟进报表
    @FormUrlEncoded
    @POST("dashboard/report/getCustomerFollowupOverview")
    public Object getCustomerFollowupOverview(@FieldMap Map<String, Object> params,
                                              Continuation<? super ServiceData<CustomerFollowupBean>> continuation);

    //工作台
    @FormUrlEncoded
    @POST("dashboard/app/getWorkbenchData")
    public Object getWorkbenchData(@FieldMap Map<String, Object> params,
                                   Continuation<? super ServiceData<WorkbenchData>> continuation);

    //工作台部门
    @GET("dashboard/workbench/getOrganization")
    public Object getWorkbenchOrganizationStyle1(@QueryMap Map<String, String> params,
                                                 Continuation<? super ServiceData<? extends List<EmailRecipientData>>> continuation);

    //工作台部门
    @GET("dashboard/workbench/getOrganization")
    public Object getWorkbenchOrganization(@QueryMap Map<String, String> params,
                                                   Continuation<? super ServiceData<? extends List<SelectDepartmentData>>> continuation);
    //排行榜
    @FormUrlEncoded
    @POST("dashboard/app/getLeaderboardList")
    public Object getLeaderboardList(@FieldMap Map<String, Object> params,
                                     Continuation<? super ServiceData<LeaderboardBean>> continuation);

    //简报报表线索分布
    @FormUrlEncoded
    @POST("dashboard/app/getClueDistribution")
    public Object getClueDistribution(@FieldMap Map<String, Object> params,
                                      Continuation<? super ServiceData<? extends List<ClueAndInquiryDistribution>>> continuation);

    //简报报表询盘分布
    @FormUrlEncoded
    @POST("dashboard/app/getInquiryDistribution")
    public Object getInquiryDistribution(@FieldMap Map<String, Object> params,
                                         Continuation<? super ServiceData<? extends List<ClueAndInquiryDistribution>>> continuation);

    //简报报表线索转化
    @FormUrlEncoded
    @POST("dashboard/app/getClueInquiryConversionFunnel")
    public Object getClueInquiryConversionFunnel(@FieldMap Map<String, Object> params,
                                                 Continuation<? super ServiceData<ClueInquiryConversionFunnelBean>> continuation);

    //邮箱搜索
    @FormUrlEncoded
    @POST("/mail/app/mail/query/searchForApp")
    public Object searchEmail(@FieldMap Map<String, String> params,
                              Continuation<? super ServiceData<EmailBoxBean>> continuation);

    //获取收件人地址联想
    @FormUrlEncoded
    @POST("/mail/queryEmailAddress")
    public Object queryEmailAddress(@FieldMap Map<String, Object> params,
                                    Continuation<? super ServiceData<? extends List<EmailPerson>>> continuation);


    //发送邮箱数据回显
    @FormUrlEncoded
    @POST("/mail/app/mail/mailDataEcho")
    public Object getMailDataEcho(@FieldMap Map<String, Object> params,
                                  Continuation<? super ServiceData<CreateEmailBackFill>> continuation);


    /**
     * 邮箱客户信息回显
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("/crm/app/mailbox/getInquiryAndCompanyInfoByEmails")
    public Object getInquiryAndCompanyInfoByEmails(@FieldMap Map<String, Object> params,
                                                   Continuation<? super ServiceData<? extends List<EmailPerson>>> continuation);

    /**
     * 保存草稿
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("mail/app/mail/saveDraft")
    public Object saveDraft(@FieldMap Map<String, Object> params,
                            Continuation<? super ServiceData<String>> continuation);


    /**
     * Each Object value is sent as its toString text. A list or array placed in the map therefore
     * arrives as one bracketed string, not as repeated fields.
     */
    @FormUrlEncoded
    @POST("mail/app/mail/replyMail")
    public Object replyMail(@FieldMap Map<String, Object> params,
                            Continuation<? super ServiceData<Object>> continuation);


    //转发
    @FormUrlEncoded
    @POST("mail/app/mail/interForwarding")
    public Object interForwarding(@FieldMap Map<String, String> params,
                                  Continuation<? super ServiceData<Object>> continuation);


    /**
     * Posts an Object-valued form map; the interface fixes no keys, so the mail and its new status
     * are named only by the map's contents.
     */
    @FormUrlEncoded
    @POST("mail/app/maildetail/updateMailStatus")
    public Object updateMailStatus(@FieldMap Map<String, Object> params,
                                   Continuation<? super ServiceData<Object>> continuation);

    //删除邮箱接口
    @FormUrlEncoded
    @POST("mail/app/mail/deleteMail")
    public Object deleteMail(@FieldMap Map<String, Object> params,
                             Continuation<? super ServiceData<Object>> continuation);

    /**
     * 邮箱主界面 客户情报信息
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("mail/app/mail/query/contactPersonInfo")
    public Object contactPersonInfo(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<MailContactPersonBean>> continuation);

    //邮箱 获取邮件详情的上一封或下一封
    @FormUrlEncoded
    @POST("mail/app/mail/query/previousOrNext")
    public Object previousOrNextEmailInfo(@Field("mailId") String mailId, Continuation<? super ServiceData<EmailInfo>> continuation);


    //获取联系人邮件信息
    @FormUrlEncoded
    @POST("mail/app/mail/query/contactPersonDetail/mails")
    public Object contactPersonEmail(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<ContactPersonEmailBean>> continuation);

    //获取联系人所有邮件附件
    @FormUrlEncoded
    @POST("mail/app/mail/query/contactPersonDetail/attachments")
    public Object contactPersonAttachment(@FieldMap Map<String, Object> params,
                                          Continuation<? super ServiceData<ContactPersonEmailBean>> continuation);

    //邮箱 获取邮件跟踪记录
    @FormUrlEncoded
    @POST("mail/app/mail/query/mailTraceRecordsPage")
    public Object getMailTraceRecordsPage(@FieldMap Map<String, String> params, Continuation<? super ServiceData<? extends List<EmailTraceRecordItem>>> continuation);

    //复制到云盘
    @FormUrlEncoded
    @POST("file-sys/fileOperate/copyFile")
    public Object addFileLib(@FieldMap Map<String, String> params, Continuation<? super ServiceData<? extends List<EmailFileLibResultItem>>> continuation);

    //邮箱查询账号是否存在
    @FormUrlEncoded
    @POST("mail/app/mail/query/checkAccount")
    public Object checkEmailAccount(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<Object>> continuation);

    /**
     * The path sits under cloudshare even though the call starts from mail; the result is an
     * IntelligentMaterialsResultItem list.
     */
    @FormUrlEncoded
    @POST("cloudshare/push/mailAddCloudShareForApp")
    public Object mailAddCloudShare(@FieldMap Map<String, String> params, Continuation<? super ServiceData<? extends List<IntelligentMaterialsResultItem>>> continuation);

    /**
     * 图文翻译
     *
     * @param params
     * @param continuation
     */
    @FormUrlEncoded
    @POST("translation/translationWithSource")
    public Object pcTranslationWithSource(@FieldMap Map<String, Object> params, Continuation<? super ServiceData<PageTranslationData>> continuation);


    /**
     * Declared without public, unlike most of its neighbours. Interface methods are public either
     * way, so it is called the same as the rest. The reply parses into one translationsBean.
     */
    @FormUrlEncoded
    @POST("translation/translation")
    Object ranslationLanguage(@FieldMap Map<String, String> params,
                              Continuation<? super ServiceData<translationsBean>> continuation);

    /**
     * Posts the status as form fields; the payload is Object, so only the ServiceData wrapper
     * carries usable information.
     */
    @FormUrlEncoded
    @POST("crm/followupStatus/save")
    public Object getUpdateStatusDeal(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts to the inquiryCloseReason save path and, unlike getUpdateStatusNoDeal on the same
     * area's open path, gets a typed ClosedXunPanBean back.
     */
    @FormUrlEncoded
    @POST("crm/inquiryCloseReason/save")
    public Object closedXunPan(@FieldMap Map<String, String> params,
                               Continuation<? super ServiceData<ClosedXunPanBean>> continuation);

    /**
     * The reverse of closedXunPan: it posts to inquiryCloseReason/open and returns an untyped
     * Object payload.
     */
    @FormUrlEncoded
    @POST("crm/inquiryCloseReason/open")
    public Object getUpdateStatusNoDeal(@FieldMap Map<String, String> params,
                                        Continuation<? super ServiceData<Object>> continuation);

    //发送聊天信息
    @FormUrlEncoded
    @POST("whatsapp/chatRecords/sendAndGetInfo")
    public Object sendAndGetInfo(@FieldMap Map<String, Object> params,
                                 Continuation<? super ServiceData<Object>> continuation);

    //工作台
    //今日代办
    @FormUrlEncoded
    @POST("dashboard/app/getToDoData")
    public Object workbenchToDoData(@FieldMap Map<String, Object> params,
                                    Continuation<? super ServiceData<WorkbenchData>> continuation);

    //获取聊天信息
    @FormUrlEncoded
    @POST("whatsapp/app/chatRecords/getWhatsappChatRecords")
    public Object getWhatsappChatRecords(@FieldMap Map<String, String> params,
                                         Continuation<? super ServiceData<ChatScreenMessageData>> continuation);

    //获取语言
    @POST("cuss-login/translate/getConfigOrBrowserLanguageForList")
    public Object getConfigOrBrowserLanguageForList(@retrofit2.http.Body RequestBody map,
                                                    Continuation<? super ServiceData<ChatLanguageList>> continuation);

    //根据服务器发送过来的消息获取发送用户的信息
    @GET("visitor/getVisitorServerIdInfo")
    public Object getVisitorServerIdInfo(@QueryMap Map<String, String> queryMap, Continuation<? super ServiceData<Object>> continuation);

    /**
     * A GET whose query keys select the reply set; the result is a ReplyType list.
     */
    @GET("cuss-login/reply/getReplyForApp")
    public Object getReplyForApp(@QueryMap Map<String, String> params,
                                 Continuation<? super ServiceData<? extends List<ReplyType>>> continuation);

    /**
     * Returns ChatScreenMessageData, the type that getWhatsappChatRecords and getInsChatRecords
     * also return, so chat records from the three channels parse into one class.
     */
    @FormUrlEncoded
    @POST("social/app/facebook/getChatRecords")
    public Object getFaceBookChatRecords(@FieldMap Map<String, String> params,
                                         Continuation<? super ServiceData<ChatScreenMessageData>> continuation);

    //获取动态评论信息
    @FormUrlEncoded
    @POST("instagram/app/chatRecords/getCommentInfo")
    public Object getInsCommentInfo(@FieldMap Map<String, String> params,
                                    Continuation<? super ServiceData<DynamicCommentInfoData>> continuation);

    //获取动态评论信息
    @FormUrlEncoded
    @POST("social/app/facebook/getPostRecords")
    public Object getFaceBookCommentInfo(@FieldMap Map<String, String> params,
                                         Continuation<? super ServiceData<DynamicCommentInfoData>> continuation);

    // whatsApp查找联系人
    @POST("whatsapp/searchList/search")
    public Object whatsAppFilterResult(@retrofit2.http.Body RequestBody requestBody,
                                       Continuation<? super ServiceData<WhatsAppFilterResultData>> continuation);

    // 获取发送者企业资料
    @FormUrlEncoded
    @POST("form-cust/clue/getSameListByWhatsapp")
    public Object getSameListByWhatsapp(@FieldMap Map<String, String> params,
                                        Continuation<? super ServiceData<WhatsAppMoveCustomerData>> continuation);

    // WhatsApp标签
    @FormUrlEncoded
    @POST("whatsapp/contactUserLabel/getLabel")
    public Object contactUserLabel(@FieldMap Map<String, String> params,
                                   Continuation<? super ServiceData<? extends List<WhatsAppLabelBean>>> continuation);

    //工作名片更新
    @FormUrlEncoded
    @POST("cloudshare/cardManage/updateUserAvatar")
    public Object updateUserInfoToHeadPortrait(@FieldMap Map<String, String> params,
                                               Continuation<? super ServiceData<Object>> continuation);

    /**
     * Fetches data from getAllList rather than adding anything. It returns CustomerBottomBean, the
     * same type as the detail calls such as getBottomCustomerInfo.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getAllList")
    public Object addAllCustomerInfo(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * The save reply parses into NewCustomerSave. Object values in the map are sent as their
     * toString text.
     */
    @FormUrlEncoded
    @POST("crm/inquiryCommon/saveForApp")
    public Object allCustomerInfoSave(@FieldMap Map<String, Object> params,
                                      Continuation<? super ServiceData<NewCustomerSave>> continuation);

    /**
     * The reply is a List<String> rather than a bare acknowledgement.
     */
    @FormUrlEncoded
    @POST("crm/companyBatchProcess/batchGiveup")
    public Object backIntoHighSea(@FieldMap Map<String, Object> params,
                                  Continuation<? super ServiceData<? extends List<String>>> continuation);

    /**
     * Leading slash, so the path resolves from the host root. The note text travels in the URL
     * query string, where Retrofit percent-encodes it.
     */
    @GET("/form-cust/app/form/updateColumnValueRemark")
    public Object changeNote(@QueryMap Map<String, String> queryMap,
                             Continuation<? super ServiceData<Object>> continuation);

    /**
     * The query keys select the visitor; the whole history parses into one ChatHistoryMessageData.
     */
    @GET("visitor-chat/server/lastedChatMessageForAppByVisitorId")
    public Object chatHistoryMessageList(@QueryMap Map<String, String> queryMap,
                                         Continuation<? super ServiceData<ChatHistoryMessageData>> continuation);

    /**
     * Takes a caller-built body; unChatShield posts to the sibling unChatShield path with the same
     * argument and result shapes.
     */
    @POST("whatsapp/chatList/chatShield")
    public Object chatShield(@retrofit2.http.Body RequestBody requestBody,
                             Continuation<? super ServiceData<Object>> continuation);

    /**
     * Checks duplicates under form-cust/app/clue. checkRepeatForSave and checkRepeat run the same
     * kind of check on other paths, and all three return an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("form-cust/app/clue/checkRepeat")
    public Object clueCheckRepeat(@FieldMap Map<String, Object> params,
                                  Continuation<? super ServiceData<Object>> continuation);

    /**
     * Takes a caller-built body and returns a WhatsAppCustomerStatus list.
     */
    @POST("whatsapp/contactToLeadscloudStatus/getLeadscloudStatus")
    public Object contactWaAccountList(@retrofit2.http.Body RequestBody requestBody,
                                       Continuation<? super ServiceData<? extends List<WhatsAppCustomerStatus>>> continuation);

    /**
     * createUserId fills the {createUserId} segment. Retrofit percent-encodes it, a slash
     * included, so it cannot add path levels, and a null value throws. The leading slash resolves
     * the path from the host root.
     */
    @GET("/mail/mailAccountsSelect/{createUserId}")
    public Object createEmailQuerySender(@Path("createUserId") String createUserId,
                                         Continuation<? super ServiceData<? extends List<SendEmailAddressData>>> continuation);

    /**
     * Takes a caller-built body whose content names the messages; the payload is untyped Object.
     */
    @POST("whatsapp/chatRecords/deleteMessage")
    public Object deleteMessage(@retrofit2.http.Body RequestBody requestBody,
                                Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts the edited fields as a form. Object values are sent as their toString text, so a null
     * value has to be left out of the map, not stored.
     */
    @FormUrlEncoded
    @POST("crm/company/update")
    public Object editCustomerInfoSave(@FieldMap Map<String, Object> params,
                                       Continuation<? super ServiceData<Object>> continuation);

    /**
     * Returns EmailBoxTypeBean, as getMailBoxList does, but through the mail/app/mail/query path
     * and with an Object-valued map.
     */
    @FormUrlEncoded
    @POST("mail/app/mail/query/findBoxAndNoReadCount")
    public Object findBoxAndNoReadCount(@FieldMap Map<String, Object> params,
                                        Continuation<? super ServiceData<EmailBoxTypeBean>> continuation);

    /**
     * Form fields name the inquiries to claim; the payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/claim")
    public Object getBatchClaim(@FieldMap Map<String, String> params,
                                Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts to the same getCompanyDetail path as getEditCustomerInfo, but sends only companyId and
     * no type field. A null companyId yields an empty form.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getCompanyDetail")
    public Object getBottomCustomerInfo(@Field("companyId") String companyId,
                                        Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * The credential arrives as a plain String inside ServiceData.
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/getCredential")
    public Object getBusinessCardCredential(@FieldMap Map<String, String> params,
                                            Continuation<? super ServiceData<String>> continuation);

    /**
     * Form fields in, untyped Object out.
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/decreaseNumber")
    public Object getBusinessCardDecreaseNumber(@FieldMap Map<String, String> params,
                                                Continuation<? super ServiceData<Object>> continuation);

    /**
     * The number comes back as a String, not an integer, so the caller parses it if it needs
     * arithmetic.
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/getValidNumber")
    public Object getBusinessCardValidNumber(@FieldMap Map<String, String> params,
                                             Continuation<? super ServiceData<String>> continuation);

    /**
     * Returns a plain AssociatedCustomerData list, without the BaseList paging wrapper that
     * selectCompanyByName uses.
     */
    @FormUrlEncoded
    @POST("crm/business/getBusinessRelationDataList")
    public Object getBusinessRelationDataList(@FieldMap Map<String, String> params,
                                              Continuation<? super ServiceData<? extends List<AssociatedCustomerData>>> continuation);

    /**
     * The reply is a boxed Boolean, so a null check is needed before unboxing it.
     */
    @GET("crm/business/getBusinessState")
    public Object getBusinessState(@QueryMap Map<String, String> queryMap,
                                   Continuation<? super ServiceData<Boolean>> continuation);

    /**
     * Object values are sent as their toString text; the reply is one AiChatItem.
     */
    @FormUrlEncoded
    @POST("crm/chatGdp/getChatGdpMessage")
    public Object getChatGptMessage(@FieldMap Map<String, Object> params,
                                    Continuation<? super ServiceData<AiChatItem>> continuation);

    /**
     * Returns an EmailCommonSearchItem list from a form post under crm/app/company.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getCommonSearchList")
    public Object getCommonSearchList(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<? extends List<EmailCommonSearchItem>>> continuation);

    /**
     * pageSize and pageNo are Strings, so numeric page values are converted before the call, and a
     * null value drops that field. Log entries arrive as a BaseList of plain Strings.
     */
    @FormUrlEncoded
    @POST("crm/logs/getAppCompanyLogs")
    public Object getCompanyLog(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                                @Field("companyId") String companyId,
                                Continuation<? super ServiceData<BaseList<String>>> continuation);

    /**
     * Same shape as getCompanyLog, but keyed by contactsId. A null id drops the field, leaving
     * only the paging fields.
     */
    @FormUrlEncoded
    @POST("crm/logs/getContactsLogPageList")
    public Object getContactLog(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                                @Field("contactsId") String contactsId,
                                Continuation<? super ServiceData<BaseList<String>>> continuation);

    /**
     * Returns an AssociatedCustomerInfoData list, a different element type from
     * getBusinessRelationDataList under the same crm/business area.
     */
    @FormUrlEncoded
    @POST("crm/business/getCrmFieldBusinessDataList")
    public Object getCrmFieldBusinessDataInfoList(@FieldMap Map<String, String> params,
                                                  Continuation<? super ServiceData<? extends List<AssociatedCustomerInfoData>>> continuation);

    /**
     * The path segment reads geCustomSearchList, and that exact string is what reaches the server.
     * The result is a CrmFilterEntity list.
     */
    @FormUrlEncoded
    @POST("crm/app/company/geCustomSearchList")
    public Object getCrmFilterList(@FieldMap Map<String, String> params,
                                   Continuation<? super ServiceData<? extends List<CrmFilterEntity>>> continuation);

    /**
     * Contacts of a company come back paged as a BaseList of CompanyContactItem.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getAppContactsListByCompany")
    public Object getCustomerContact(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<BaseList<CompanyContactItem>>> continuation);

    /**
     * Returns CustomerDynamicItem elements, as getCustomerDynamicEmailData does, but from the crm
     * time-line path rather than the es path.
     */
    @FormUrlEncoded
    @POST("crm/time/line/query/getTimeLineListDataForApp")
    public Object getCustomerDynamic(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<? extends List<CustomerDynamicItem>>> continuation);

    /**
     * Goes to an es/api path, yet parses into the same CustomerDynamicItem list type as
     * getCustomerDynamic.
     */
    @FormUrlEncoded
    @POST("es/api/time/line/searchListForApp")
    public Object getCustomerDynamicEmailData(@FieldMap Map<String, String> params,
                                              Continuation<? super ServiceData<? extends List<CustomerDynamicItem>>> continuation);

    /**
     * Posts form fields and returns Friend elements, like getSchoolPersonnel, which uses a GET.
     */
    @FormUrlEncoded
    @POST("cuss-login/getSaleUserList")
    public Object getCustomerSalesList(@FieldMap Map<String, String> params,
                                       Continuation<? super ServiceData<? extends List<Friend>>> continuation);

    /**
     * Object values are sent as their toString text, so a List of ids placed in the map arrives as
     * one bracketed string.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/shareCompanyForApp")
    public Object getCustomerShare(@FieldMap Map<String, Object> params,
                                   Continuation<? super ServiceData<Object>> continuation);

    /**
     * Same encoding as getCustomerShare: Object values are sent as their toString text. The
     * payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/batchTransferCompanyForApp")
    public Object getCustomerTransfer(@FieldMap Map<String, Object> params,
                                      Continuation<? super ServiceData<Object>> continuation);

    /**
     * Inquiries of a company come back paged as a BaseList of CustomerXunPanItem.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getAppInquiryListByCompany")
    public Object getCustomerXunPan(@FieldMap Map<String, String> params,
                                    Continuation<? super ServiceData<BaseList<CustomerXunPanItem>>> continuation);

    /**
     * Returns EmailRecipientData elements, the same type as getDeptContactByName, getSubContact,
     * getSubContactNoEmail and getWorkbenchOrganizationStyle1.
     */
    @FormUrlEncoded
    @POST("new-privilege/deptContact/getDeptContact")
    public Object getDeptContact(@FieldMap Map<String, Object> params,
                                 Continuation<? super ServiceData<? extends List<EmailRecipientData>>> continuation);

    /**
     * Its String-valued map holds only text, so there is no toString conversion here, unlike
     * getDeptContact.
     */
    @FormUrlEncoded
    @POST("new-privilege/deptContact/getDeptContactByName")
    public Object getDeptContactByName(@FieldMap Map<String, String> params,
                                       Continuation<? super ServiceData<? extends List<EmailRecipientData>>> continuation);

    /**
     * Shares the getCompanyDetail path with getBottomCustomerInfo and adds a type field. A null
     * type is left out, which makes the form identical to that simpler call.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getCompanyDetail")
    public Object getEditCustomerInfo(@Field("companyId") String companyId, @Field("type") String type,
                                      Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * Follow-up records of a plan come back paged in BaseList, using FollowUpListData, the type
     * getMainFollowUpList returns.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/planDetailRecord")
    public Object getFollowUpPlanDetailRecord(@FieldMap Map<String, String> params,
                                              Continuation<? super ServiceData<BaseList<FollowUpListData>>> continuation);

    /**
     * Returns a FollowupPlanItem list for one plan id; a null id sends an empty form.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/planDetail")
    public Object getFollowUpPlanInfo(@Field("followupPlanId") String followupPlanId,
                                      Continuation<? super ServiceData<? extends List<FollowupPlanItem>>> continuation);

    /**
     * Plans come back paged as a BaseList of FollowupPlanItem, the element type planDetail also
     * returns.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/getPlanList")
    public Object getFollowUpPlanList(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<BaseList<FollowupPlanItem>>> continuation);

    /**
     * Same paging shape as the other log calls: String pageSize and pageNo, where null drops the
     * field, and entries arrive as BaseList<String>.
     */
    @FormUrlEncoded
    @POST("crm/logs/getAppFollowUpPlanLogs")
    public Object getFollowUpPlanLog(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                                     @Field("followUpPlanId") String followUpPlanId,
                                     Continuation<? super ServiceData<BaseList<String>>> continuation);

    /**
     * Participants parse into one GroupParticipantData rather than a list.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatRecords/getGroupParticipantList")
    public Object getGroupParticipantList(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<GroupParticipantData>> continuation);

    /**
     * Clues come back paged as a BaseList of ClueItem, the type clueDetailHead returns for a
     * single clue.
     */
    @FormUrlEncoded
    @POST("form-cust/app/clue/clueListForAppV2")
    public Object getHomeClueList(@FieldMap Map<String, String> params,
                                  Continuation<? super ServiceData<BaseList<ClueItem>>> continuation);

    /**
     * Customers come back paged as a BaseList of HomeCustomerItem, the type getTopCustomerInfo
     * returns for one company.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getAppCompanyListV2")
    public Object getHomeCustomerList(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<BaseList<HomeCustomerItem>>> continuation);

    /**
     * Inquiries come back paged as a BaseList of InquiryItem.
     */
    @FormUrlEncoded
    @POST("crm/app/inquiry/getAppInquiryListV2")
    public Object getHomeInquiryList(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<BaseList<InquiryItem>>> continuation);

    /**
     * Leading slash, so the path resolves from the host root. Returns LeaveMessageData, as
     * getLeadsColumnValueList does.
     */
    @FormUrlEncoded
    @POST("/form-cust/app/form/getColumnValueList")
    public Object getHomeLeaveMessageList(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<LeaveMessageData>> continuation);

    /**
     * Instagram chat records parse into ChatScreenMessageData, shared with the WhatsApp and
     * Facebook record calls.
     */
    @FormUrlEncoded
    @POST("instagram/app/chatRecords/getInsChatRecords")
    public Object getInsChatRecords(@FieldMap Map<String, String> params,
                                    Continuation<? super ServiceData<ChatScreenMessageData>> continuation);

    /**
     * Leading slash, so the path resolves from the host root. Returns the same LeaveMessageData
     * type as getHomeLeaveMessageList.
     */
    @FormUrlEncoded
    @POST("/form-cust/app/form/getLeadsColumnValueList")
    public Object getLeadsColumnValueList(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<LeaveMessageData>> continuation);

    /**
     * Uses the shared log paging shape, String pageSize and pageNo, keyed by clueId; a null field
     * is dropped.
     */
    @FormUrlEncoded
    @POST("form-cust/clue/getLogForApp")
    public Object getLogForApp(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                               @Field("clueId") String clueId,
                               Continuation<? super ServiceData<BaseList<String>>> continuation);

    /**
     * Yields the same EmailBoxTypeBean as findBoxAndNoReadCount, but through
     * mailBoxTypes/findBoxAndNoReadCountNew with a String-valued map.
     */
    @FormUrlEncoded
    @POST("mail/mailBoxTypes/findBoxAndNoReadCountNew")
    public Object getMailBoxList(@FieldMap Map<String, String> params,
                                 Continuation<? super ServiceData<EmailBoxTypeBean>> continuation);

    /**
     * Carries no parameters; the whole menu parses into one MarketingMenuData.
     */
    @GET("new-privilege/resource/getMenu")
    public Object getMenu(Continuation<? super ServiceData<MarketingMenuData>> continuation);

    /**
     * Posts a form and returns MessageBean; compare getMessageList, a GET returning
     * MessageStyle1Bean.
     */
    @FormUrlEncoded
    @POST("new-privilege/msgRemind/getMsgList")
    public Object getMessage(@FieldMap Map<String, String> params,
                             Continuation<? super ServiceData<MessageBean>> continuation);

    /**
     * A null id sends an empty form. The result is a ModifyFollowStatusBean list.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/getAppInquiryFollowUpStatus")
    public Object getModifyFollowStatus(@Field("id") String id,
                                        Continuation<? super ServiceData<? extends List<ModifyFollowStatusBean>>> continuation);

    /**
     * Nearby companies arrive paged as a BaseList of LocationInfoData.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getNearbyCompany")
    public Object getNearbyCompany(@FieldMap Map<String, String> params,
                                   Continuation<? super ServiceData<BaseList<LocationInfoData>>> continuation);

    /**
     * Returns the CustomerBottomBean used across the customer, contact and clue detail calls, so
     * one form renderer type covers them.
     */
    @FormUrlEncoded
    @POST("crm/app/contacts/getAddContactsFields")
    public Object getNewAddContactInfo(@FieldMap Map<String, Object> params,
                                       Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * Takes a caller-built body and returns a WhatsAppOnLineItem list.
     */
    @POST("minor/maxLogin/getOnlineWhatsapp")
    public Object getOnlineWhatsapp(@retrofit2.http.Body RequestBody requestBody,
                                    Continuation<? super ServiceData<? extends List<WhatsAppOnLineItem>>> continuation);

    /**
     * Calls the same endpoint as getUsersMsgForApp, but parses each list element as a Friend
     * instead of a HeadUserInfo.
     */
    @GET("new-privilege/manage/getUsersMsgForApp")
    public Object getPersonForApp(Continuation<? super ServiceData<? extends List<Friend>>> continuation);

    /**
     * Both fields are optional in the Retrofit sense: a null createUserId or id is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/planDetailCustomer")
    public Object getPlanDetailCustomer(@Field("createUserId") String createUserId, @Field("id") String id,
                                        Continuation<? super ServiceData<PanDetailCustomerData>> continuation);

    /**
     * typeId is a primitive int, so it is always sent, as decimal text. The second value is sent
     * under the literal field name form-data; a null formData omits it.
     */
    @FormUrlEncoded
    @POST("crm/attr/getAttrListForApp")
    public Object getPublicAttrData(@Field("typeId") int typeId, @Field("form-data") String formData,
                                    Continuation<? super ServiceData<? extends List<PublicAttrBean>>> continuation);

    /**
     * Form fields in, one FollowUpRecordFieldData out.
     */
    @FormUrlEncoded
    @POST("crm/app/followUp/getSaveFollowUpList")
    public Object getSaveFollowUpList(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<FollowUpRecordFieldData>> continuation);

    /**
     * Returns EmailRecipientData elements; getSubContactNoEmail sits on a sibling path and returns
     * the same type.
     */
    @FormUrlEncoded
    @POST("new-privilege/deptContact/getSubContact")
    public Object getSubContact(@FieldMap Map<String, String> params,
                                Continuation<? super ServiceData<? extends List<EmailRecipientData>>> continuation);

    /**
     * Same argument and result shape as getSubContact, on the getSubContactNoEmail path.
     */
    @FormUrlEncoded
    @POST("new-privilege/deptContact/getSubContactNoEmail")
    public Object getSubContactNoEmail(@FieldMap Map<String, String> params,
                                       Continuation<? super ServiceData<? extends List<EmailRecipientData>>> continuation);

    /**
     * The path is getXSShow and the payload is untyped Object, so any template id has to be read
     * from that Object.
     */
    @FormUrlEncoded
    @POST("form-cust/form/getXSShow")
    public Object getTemplateId(@FieldMap Map<String, String> params,
                                Continuation<? super ServiceData<Object>> continuation);

    /**
     * The query keys choose the templates; the result is a TemplateMessageData list.
     */
    @GET("minor/grouptask/getTemplateList")
    public Object getTemplateMessage(@QueryMap Map<String, String> queryMap,
                                     Continuation<? super ServiceData<? extends List<TemplateMessageData>>> continuation);

    /**
     * Returns one HomeCustomerItem, the element type of getHomeCustomerList, so the header of one
     * company matches a list row.
     */
    @FormUrlEncoded
    @POST("crm/app/company/getAppCompanyInfo")
    public Object getTopCustomerInfo(@Field("companyId") String companyId,
                                     Continuation<? super ServiceData<HomeCustomerItem>> continuation);

    @GET("file-sys/api/uptoken")
    @Headers("upload:uploadImage")
    public Object getUploadImageToken(Continuation<? super ServiceData<UpLoadImageToken>> continuation);

    /**
     * The query keys choose the user; subordinates come back as a WaUserSubordinatesData list.
     */
    @GET("whatsapp/waUserBind/getWaUserSubordinates")
    public Object getWaUserSubordinates(@QueryMap Map<String, String> queryMap,
                                        Continuation<? super ServiceData<? extends List<WaUserSubordinatesData>>> continuation);

    /**
     * The path is under piwikRead/app; the reply is one WebChatMessageBean.
     */
    @FormUrlEncoded
    @POST("piwikRead/app/getWebsiteInteractionMsg")
    public Object getWebsiteInteractionMsg(@FieldMap Map<String, String> params,
                                           Continuation<? super ServiceData<WebChatMessageBean>> continuation);

    /**
     * Takes a caller-built body; the label data returns as untyped Object.
     */
    @POST("whatsapp/contactUserLabel/getAccountLabel")
    public Object getWhatsAppLabelList(@retrofit2.http.Body RequestBody requestBody,
                                       Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts to the same whatsapp/chatRecords/page path as whatsAppImChatList, but parses the reply
     * as WhatsAppChatMoveDetailData instead of WhatsAppImBean.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatRecords/page")
    public Object getWhatsAppMoveDetailList(@FieldMap Map<String, Object> params,
                                            Continuation<? super ServiceData<WhatsAppChatMoveDetailData>> continuation);

    /**
     * Form fields in, one WhatsAppStatementsData out.
     */
    @FormUrlEncoded
    @POST("minor/waReport/getWaReport")
    public Object getWhatsAppStatements(@FieldMap Map<String, String> params,
                                        Continuation<? super ServiceData<WhatsAppStatementsData>> continuation);

    /**
     * Sends id and type as form fields, each dropped when null, and returns the shared
     * CustomerBottomBean.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/getAppInquiryInfo")
    public Object getXunPanInfo(@Field("id") String id, @Field("type") String type,
                                Continuation<? super ServiceData<CustomerBottomBean>> continuation);

    /**
     * Log paging shape again: String pageSize and pageNo with inquiryId, and String log entries in
     * BaseList.
     */
    @FormUrlEncoded
    @POST("crm/logs/getAppInquiryLogs")
    public Object getXunPanLog(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                               @Field("inquiryId") String inquiryId,
                               Continuation<? super ServiceData<BaseList<String>>> continuation);

    /**
     * Posts to crm/monitoringlink/getList and returns one EmailQuickLinkEntity, which is a read,
     * not an insert.
     */
    @FormUrlEncoded
    @POST("crm/monitoringlink/getList")
    public Object insertLink(@FieldMap Map<String, String> params,
                             Continuation<? super ServiceData<EmailQuickLinkEntity>> continuation);

    /**
     * The authority answer comes back as a String rather than a Boolean, so the caller compares
     * text.
     */
    @FormUrlEncoded
    @POST("crm/mailbox/isHaveAuthorityByCompanyId")
    public Object isHaveAuthorityByCompanyId(@FieldMap Map<String, String> params,
                                             Continuation<? super ServiceData<String>> continuation);

    /**
     * Has no visitor-chat prefix, unlike the visitor-chat/server calls, so it resolves to server/
     * directly under the base URL's path.
     */
    @GET("server/isMyselfOnlineByAccid")
    public Object isMyselfOnlineByAccid(@QueryMap Map<String, String> queryMap,
                                        Continuation<? super ServiceData<Object>> continuation);

    /**
     * The query keys choose the company; the reply is one LocationShowData.
     */
    @GET("crm/app/company/isShowLocation")
    public Object isShowLocation(@QueryMap Map<String, String> queryMap,
                                 Continuation<? super ServiceData<LocationShowData>> continuation);

    /**
     * Takes a caller-built body; the payload is untyped Object.
     */
    @POST("whatsapp/contactUserLabel/labelModify")
    public Object labelModify(@retrofit2.http.Body RequestBody requestBody,
                              Continuation<? super ServiceData<Object>> continuation);

    /**
     * The reply is a boxed Boolean, so a null check is needed before unboxing.
     */
    @FormUrlEncoded
    @POST("crm/company/addMarker")
    public Object marketCustomer(@FieldMap Map<String, String> params,
                                 Continuation<? super ServiceData<Boolean>> continuation);

    /**
     * Password values travel in the form body, percent-encoded by Retrofit, not in the URL.
     */
    @FormUrlEncoded
    @POST("cuss-login/modifyUserPassword")
    public Object modifyUserPassword(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<Object>> continuation);

    /**
     * The only PUT in this interface. Its caller-built body is sent unchanged with its own media
     * type.
     */
    @PUT("mail/moveStarMailBox")
    public Object moveStarMailBox(@retrofit2.http.Body RequestBody requestBody,
                                  Continuation<? super ServiceData<Object>> continuation);

    /**
     * Form fields describe the operation; the payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("new-privilege/msgRemind/operateMessageForApp")
    public Object operationMessage(@FieldMap Map<String, String> params,
                                   Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts to the same whatsapp/chatList/privateChat path as toPrivateChatData, with identical
     * argument and result types.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatList/privateChat")
    public Object privateChat(@FieldMap Map<String, String> params,
                              Continuation<? super ServiceData<WhatsAppContentData>> continuation);

    /**
     * String map entries become form fields; an empty map sends an empty form.
     */
    @FormUrlEncoded
    @POST("visitor-chat/server/saveChatMessageNew")
    public Object saveChatMessageNew(@FieldMap Map<String, String> params,
                                     Continuation<? super ServiceData<Object>> continuation);

    /**
     * Object values are sent as their toString text, so a collection value becomes one bracketed
     * string.
     */
    @FormUrlEncoded
    @POST("form-cust/app/clue/save")
    public Object saveClueInfo(@FieldMap Map<String, Object> params,
                               Continuation<? super ServiceData<Object>> continuation);

    /**
     * Takes a caller-built body; the payload is untyped Object.
     */
    @POST("new-privilege/msgRemind/saveApp")
    public Object saveCommentsMsgRemind(@retrofit2.http.Body RequestBody requestBody,
                                        Continuation<? super ServiceData<Object>> continuation);

    /**
     * Its String map posts edited plan fields; saveNewAddFollowUpPlan has the same shape on the
     * savePlan path.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/editPlan")
    public Object saveEditFollowUpPlan(@FieldMap Map<String, String> params,
                                       Continuation<? super ServiceData<Object>> continuation);

    /**
     * Same argument and result shape as saveEditFollowUpPlan, posted to savePlan instead of
     * editPlan.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/savePlan")
    public Object saveNewAddFollowUpPlan(@FieldMap Map<String, String> params,
                                         Continuation<? super ServiceData<Object>> continuation);

    /**
     * Goes to an es2/api path and returns a CompanyRecheckingData list.
     */
    @FormUrlEncoded
    @POST("es2/api/esData/searchCompanyListForCrm")
    public Object searchCompanyListForCrm(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<? extends List<CompanyRecheckingData>>> continuation);

    /**
     * Same es2/api/esData area as searchCompanyListForCrm, but returns SearchCustomerBean
     * elements.
     */
    @FormUrlEncoded
    @POST("es2/api/esData/searchCompaniesList")
    public Object searchCustomer(@FieldMap Map<String, String> params,
                                 Continuation<? super ServiceData<? extends List<SearchCustomerBean>>> continuation);

    /**
     * The route data parses into one FollowUpPlanRouteList rather than a list of points.
     */
    @FormUrlEncoded
    @POST("crm/followupPlan/planDetailLine")
    public Object searchFollowUpPlanLRouteLine(@FieldMap Map<String, String> params,
                                               Continuation<? super ServiceData<FollowUpPlanRouteList>> continuation);

    /**
     * Takes a caller-built body for the group send; the payload is untyped Object.
     */
    @POST("whatsapp/grouptask/groupSend")
    public Object sendWaTemplateMessage(@retrofit2.http.Body RequestBody requestBody,
                                        Continuation<? super ServiceData<Object>> continuation);

    /**
     * Object values in the form are sent as their toString text; the payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatRecords/sendApiMessage")
    public Object sendWabaAndGetInfo(@FieldMap Map<String, Object> params,
                                     Continuation<? super ServiceData<Object>> continuation);

    /**
     * The query keys identify the chat to start; the payload is untyped Object.
     */
    @GET("visitor/serverStartChat")
    public Object serverStartChat(@QueryMap Map<String, String> queryMap,
                                  Continuation<? super ServiceData<Object>> continuation);

    /**
     * Same path, arguments and result type as privateChat, so both methods send identical
     * requests.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatList/privateChat")
    public Object toPrivateChatData(@FieldMap Map<String, String> params,
                                    Continuation<? super ServiceData<WhatsAppContentData>> continuation);

    /**
     * Mirrors chatShield: a caller-built body on the unChatShield path with an untyped Object
     * payload.
     */
    @POST("whatsapp/chatList/unChatShield")
    public Object unChatShield(@retrofit2.http.Body RequestBody requestBody,
                               Continuation<? super ServiceData<Object>> continuation);

    /**
     * The path spells getAppVerisonInfo, and that exact string reaches the server. It takes no
     * arguments and returns one UpLoadVersionBean.
     */
    @GET("cuss-login/getAppVerisonInfo")
    public Object upLoadVersion(Continuation<? super ServiceData<UpLoadVersionBean>> continuation);

    /**
     * Takes a caller-built body; the payload is untyped Object.
     */
    @POST("minor/changedetail/updateCheckStatus")
    public Object updateCheckStatus(@retrofit2.http.Body RequestBody requestBody,
                                    Continuation<? super ServiceData<Object>> continuation);

    /**
     * Form fields name the column value and its new status; the payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("form-cust/form/updateColumnValueStatus")
    public Object updateColumnValueStatus(@FieldMap Map<String, String> params,
                                          Continuation<? super ServiceData<Object>> continuation);

    /**
     * The status travels in the query string of a GET; the payload is untyped Object.
     */
    @GET("visitor-chat/server/updateEnterpriseidAppOnlineStatus")
    public Object updateEnterpriseidServiceOnlineStatusNew(@QueryMap Map<String, String> queryMap,
                                                           Continuation<? super ServiceData<Object>> continuation);

    /**
     * Form fields in, untyped Object out.
     */
    @FormUrlEncoded
    @POST("crm/followup/updateAppFollowupCommon")
    public Object updateFollowupCommon(@FieldMap Map<String, String> params,
                                       Continuation<? super ServiceData<Object>> continuation);

    /**
     * Posts under piwik/visitorInfo, the area updateCategoriesOrRemark also uses; the payload is
     * untyped Object.
     */
    @FormUrlEncoded
    @POST("piwik/visitorInfo/updateVisitorStatus")
    public Object updateVisitorStatus(@FieldMap Map<String, String> params,
                                      Continuation<? super ServiceData<Object>> continuation);

    /**
     * The check result is a String, not a Boolean, so the caller compares text.
     */
    @FormUrlEncoded
    @POST("whatsapp/waUserBind/validityCheck")
    public Object validityCheck(@FieldMap Map<String, String> params,
                                Continuation<? super ServiceData<String>> continuation);

    /**
     * Shares the chatRecords/page path with getWhatsAppMoveDetailList, but parses the reply as
     * WhatsAppImBean.
     */
    @FormUrlEncoded
    @POST("whatsapp/chatRecords/page")
    public Object whatsAppImChatList(@FieldMap Map<String, Object> params,
                                     Continuation<? super ServiceData<WhatsAppImBean>> continuation);

    /**
     * Takes a caller-built body; the reply parses into one WhatsAppBean for the chat list.
     */
    @POST("whatsapp/chatList/page")
    public Object whatsappChatList(@retrofit2.http.Body RequestBody requestBody,
                                   Continuation<? super ServiceData<WhatsAppBean>> continuation);

    /**
     * Takes a caller-built body; the reply is a bare String.
     */
    @POST("whatsapp/chatRecords/readMessage")
    public Object whatsappReadMessage(@retrofit2.http.Body RequestBody requestBody,
                                      Continuation<? super ServiceData<String>> continuation);

    /**
     * Object values are sent as their toString text, so nulls have to be left out of the map,
     * because a null value throws before the request is sent.
     */
    @FormUrlEncoded
    @POST("crm/inquiry/updateAppInquiryInfo")
    public Object xunPanInfoSave(@FieldMap Map<String, Object> params,
                                 Continuation<? super ServiceData<Object>> continuation);


}
