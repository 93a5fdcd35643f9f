/*
 * Runs the mail editor screen for new mail, reply, reply-all, forward, draft and re-edit, with the
 * mode taken from emailType in the "createEmail" intent bundle. initIntentData reads the mode and
 * ids, and initView binds the three recipient token fields, the sender and subject views and the
 * rich editor. initData then asks the view model for the sender list (new mail) or for echo data
 * of an existing mail. The observers in initObserver pass results to setRecipientsView,
 * setCurrentPageView and setEmailBottomView, which fill tokens, signature, body, flags and
 * attachments. Sending and saving a draft both read the editor HTML through a callback and build a
 * parameter map from the current view state, and a handler repeats the draft save every five
 * minutes until onDestroy.
 */
package com.teltavia.module_me.email

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import com.alibaba.android.arouter.facade.annotation.Route
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.luck.lib.camerax.utils.DoubleUtils
import com.teltavia.common_core.bean.CreateEmailBackFill
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.bean.EmailPerson
import com.teltavia.common_core.bean.EmailSignEntity
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.bean.IntelligentMaterialsResultItem
import com.teltavia.common_core.bean.SendEmailAddressData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.dialog.EmailSendDialog
import com.teltavia.common_core.html.HtmlUtil
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.tokenautocomplete.TokenCompleteTextView
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityCreateEmailBinding
import com.teltavia.module_me.dialog.CreateEmailSenderPeopleDialog
import com.teltavia.module_me.email.model.CreateEmailViewModel
import com.teltavia.module_me.email.widget.ContactsCompletionView
import com.teltavia.module_me.email.widget.CreateEmailPublicView
import com.teltavia.module_me.email.widget.PersonEmailAdapter
import com.teltavia.module_me.widget.EmailBottomUpFileView
import com.teltavia.module_me.widget.EmailBottomView
import com.teltavia.module_me.widget.inter.EmailBottomViewCallBack

import java.net.URLDecoder

import jp.wasabeef.richeditor.BaseFileEntity

/**
 * 写邮件、回复、转发、草稿箱及再次编辑的邮件编辑页
 */
@Route(path = "/module_me/CreateEmailActivity")
class CreateEmailActivity : BaseVmDbActivity<CreateEmailViewModel, ActivityCreateEmailBinding>(), TokenCompleteTextView.TokenListener<EmailPerson> {

    /**
     * To field, bound in initView. addObjectAsync adds echo and lookup people to it as tokens.
     * getReplyParams and getDraftBoxParams read its tokens as recipientsTo, and isFull checks only
     * this field when deciding whether a recipient is present.
     */
    internal var searchView_recipient: ContactsCompletionView? = null
    /**
     * Set once in initIntentData, and every when block in this class branches on it. Value 4 has
     * no constant, so an unexpected code falls to the else branches: initData leaves the title
     * empty and starts no request.
     */
    internal var emailType = 3                   //默认写邮件   0:回复邮件(仅回复)  1:回复邮件(回复全部)   2:转发邮件    3:写邮件   5:草稿箱   6:再次编辑
    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var tv_cs_ms: TextView? = null
    private var tv_ok: TextView? = null
    private var tv_draft_box: TextView? = null

    /**
     * The editor's focus listener scrolls this container to the editor, and
     * scrollToBottomSpaceView scrolls it to the bottom spacer.
     */
    private var consecutiveLayout: ConsecutiveScrollerLayout? = null

    //抄送人和密送人
    private var ll_cc_people: LinearLayout? = null
    private var ll_ms_people: LinearLayout? = null
    private var searchView_cc_people: ContactsCompletionView? = null
    private var searchView_ms_people: ContactsCompletionView? = null

    private var cev_sender: CreateEmailPublicView? = null     //发件人
    private var cev_theme: CreateEmailPublicView? = null      //主题

    /**
     * One adapter is shared by all three token fields. setEmailViewAdapter replaces it with a new
     * instance for each lookup result, so the one built in initView over the empty people list is
     * used only until the first query returns.
     */
    private var emailAdapter: PersonEmailAdapter? = null
    /**
     * Addresses passed in by the caller. In CREATE_EMAIL mode a non-empty list starts a lookup,
     * and its results are added as the first To tokens.
     */
    private var emailList: MutableList<String>? = null
    /**
     * True while the subject or body has focus and the token fields are allowed to collapse. The
     * focus listeners call isAllowCollapse only when this flag must change, so collapse or expand
     * runs once per change of focus area, not on every focus event.
     */
    private var isOtherEditTextFlag = false   //判断主题(或正文)是否有焦点,是否将其他输入框收缩
    /**
     * The constants below hold the same codes that emailType takes. getReplyParams sends only
     * codes 0 to 3 to the server as replyMailType.
     */
    private val REPLY_EMAIL_SINGLE = 0     //回复
    private val REPLY_EMAIL_ALL = 1        //回复全部
    private val FORWARDING_EMAIL = 2       //转发
    internal val CREATE_EMAIL = 3          //写邮件
    private val DRAFT_BOX = 5              //草稿箱
    private val EDIT_AGAIN_BOX = 6         //再次编辑
    /**
     * Appended to each field's label in initView. The text watcher splits on it to cut the label
     * off before searching.
     */
    private val labelSeparator = "\uff1a "   //前缀与输入内容之间的分隔符

    /**
     * Empty list backing the first adapter; no code in this class adds to it.
     */
    private val people = ArrayList<EmailPerson>() //地址集合
    /**
     * Filled by setRecipientsView and offered by showSelectSenderDialog. The sender picker is
     * unlocked only when this list holds more than one entry.
     */
    private var senderList = mutableListOf<SendEmailAddressData>()  //发件人集合

    private var currentEmailPerson: EmailPerson? = null//当前选中Email
    private var emailId = ""
    /**
     * Sent as mailBoxId on every draft save. For DRAFT_BOX, getDraftBoxParams copies emailId into
     * it, so saves target the draft that was opened.
     */
    internal var dartBoxEmailId = "" //草稿箱邮件id
    private var sendSuccessDialog: EmailSendDialog? = null
    private var currentEmailContent = ""  //当前邮件内容
    private var targetUserId = ""         //目标用户 id
    /**
     * Text from the caller. For a new mail, createEmailToContent places it in the editor after two
     * line breaks.
     */
    private var leaveMsgFormToEmailJson = ""   //带入正文的留言内容

    /**
     * Handler for the repeating draft save. onDestroy removes all of its callbacks, which ends the
     * self-reposting chain started in addScheduledTask.
     */
    private val saveDraftBoxTask by lazy { BaseParentActivity.WeakReferenceHandler(this) }
    /**
     * Holds each field that initEmailView set up, in the order To, Cc, Bcc. It is used to swap
     * adapters and to collapse or expand all three together.
     */
    private var mlistEmailView: MutableList<ContactsCompletionView> = mutableListOf()
    /**
     * Latest body HTML. The editor listener, the echo data and template inserts update it, and
     * isFull and isEmpty test it for the body requirement.
     */
    private var etContent = ""                //邮件内容

    private var currentContactsCompletionView: ContactsCompletionView? = null //当前选中的EmailBox

    /**
     * Pixel paddings for setMargin. The 83 dp end padding is used whenever the Cc/Bcc toggle is
     * shown next to the To field; the 16 dp padding is used when the toggle is hidden.
     */
    var padding16 = DensityUtil.dp2px(16f)
    var padding83 = DensityUtil.dp2px(83f)

    /**
     * Exposes the bottom spacer to other views; scrollToBottomSpaceView scrolls to the same view.
     */
    val bottomSpaceView: View
        get() = mDataBinding.bottomSpaceView

    override fun getLayoutId(): Int {
        return R.layout.activity_create_email
    }

    /**
     * Replaces senderList with the server's senders. A null list changes nothing; an empty list
     * clears senderList and leaves the views as they are. More than one sender shows the arrow and
     * enables the picker. In reply and forward modes it looks for the sender whose address equals
     * the one setCurrentPageView already showed. In CREATE_EMAIL mode it takes the first sender
     * and writes its address into the view. Receipt and trace flags always come from that sender's
     * replySign, even when forwarding, and showSelectSign then applies the mode's signature with
     * isFirst = true.
     */
    internal fun setRecipientsView(list: List<SendEmailAddressData>?) {
        if (null == list) {
            return
        }
        senderList.clear()
        senderList.addAll(list)
        if (senderList.size > 0) {
            if (senderList.size > 1) {
                cev_sender?.getIv_right()?.visibility = View.VISIBLE
                cev_sender?.getCs_parent()?.isEnabled = true
            } else {
                cev_sender?.getIv_right()?.visibility = View.GONE
                cev_sender?.getCs_parent()?.isEnabled = false
            }
            var emailMessage: SendEmailAddressData? = null
            var mailReceiptFlag = 0 //邮件回执
            var mailTraceFlag = 0 //邮件追踪
            if (emailType == FORWARDING_EMAIL || emailType == REPLY_EMAIL_SINGLE || emailType == REPLY_EMAIL_ALL) {
                val select = cev_sender?.getTv_select()?.text?.toString()?.trim()
                // Keeps the last match, so with two entries for the same address the later one
                // wins. With no match emailMessage stays null: both flags reset to 0 and
                // showSelectSign returns without doing anything.
                for (i in senderList) {
                    //选中发件人是代回邮
                    if (TextUtils.equals(i.emailAddress, select)) {
                        emailMessage = i
                    }
                }
                mailReceiptFlag = emailMessage?.replySign?.mailReceiptFlag ?: 0
                mailTraceFlag = emailMessage?.replySign?.mailTraceFlag ?: 0
                showTrace(mailReceiptFlag, mailTraceFlag)
            } else if (emailType == CREATE_EMAIL) {
                // Safe to index, because the enclosing size check ensures at least one sender.
                emailMessage = senderList[0]
                cev_sender?.getTv_select()?.text = emailMessage.emailAddress
                mailReceiptFlag = emailMessage.replySign?.mailReceiptFlag ?: 0
                mailTraceFlag = emailMessage.replySign?.mailTraceFlag ?: 0
                showTrace(mailReceiptFlag, mailTraceFlag)
            } else if (emailType == DRAFT_BOX) {
            }
            showSelectSign(emailMessage, true)
        }
    }

    /**
     * A flag of exactly 1 selects the icon; 0 or any other value clears it.
     */
    private fun showTrace(mailReceiptFlag: Int, mailTraceFlag: Int) {
        mDataBinding.emailBottomView.getIvEmailHz().isSelected = mailReceiptFlag == 1
        mDataBinding.emailBottomView.getIvEmailZz().isSelected = mailTraceFlag == 1
    }

    /**
     * Request for echo data of an existing mail. replyMailType carries the raw mode, so 5 (draft)
     * and 6 (re-edit) reach this request unchanged, unlike getReplyParams, which maps them to 3.
     */
    private fun getBackFillParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        /*
         * 查询邮件回显参数：
         * targetUserId 目标用户id
         * mailBoxId  邮箱id
         */
        params["mailBoxId"] = emailId
        params["replyMailType"] = emailType
        params["targetUserId"] = targetUserId
        return params
    }

    /**
     * Builds the send request from what the screen shows: subject, the selected sender, token
     * lists, the priority, receipt and trace icons, uploaded attachments and the selected
     * signature. The To, Cc and Bcc keys are present only when their field has tokens. Only new
     * mail, reply, reply-all, forward and draft set originalMailId. Example: a reply with one To
     * token and the urgent icon on sends priority 1, originalMailId = emailId and replyMailType
     * "0".
     */
    private fun getReplyParams(text: String): Map<String, Any> {
        val subject = cev_theme?.getEt_input()?.text.toString()
        val from = cev_sender?.getTv_select()?.text.toString()
        val to: MutableList<EmailPerson>? = searchView_recipient?.getObjects()
        val cc: MutableList<EmailPerson>? = searchView_cc_people?.getObjects()
        val bcc: MutableList<EmailPerson>? = searchView_ms_people?.getObjects()
        val emailBottomViewStatusView = mDataBinding?.emailBottomView

        val isUrgentSelect = emailBottomViewStatusView?.getIvEmailJj()?.isSelected ?: false //邮件紧急
        var priority = 3
        if (isUrgentSelect) priority = 1
        val mailReceiptFlag = if (emailBottomViewStatusView?.getIvEmailHz()?.isSelected == true) 1 else 0 //邮件回执
        val mailIsTrace = if (emailBottomViewStatusView?.getIvEmailZz()?.isSelected == true) 1 else 0    //邮件追踪

        val map = ArrayMap<String, Any>()
        map["subject"] = subject
        map["from"] = from
        // arrayToStr turns the tokens into a JSON array of display strings.
        if (null != to && to.size > 0) {
            map["recipientsTo"] = arrayToStr(to)
        }
        if (null != cc && cc.size > 0) {
            map["recipientsCc"] = arrayToStr(cc)
        }
        if (null != bcc && bcc.size > 0) {
            map["recipientsBcc"] = arrayToStr(bcc)
        }
        if (emailType == CREATE_EMAIL) {
            map["originalMailId"] = "0" //原邮件id（回复和转发的时候有值，其他情况为“0”）
        } else if (emailType == REPLY_EMAIL_SINGLE || emailType == REPLY_EMAIL_ALL || emailType == FORWARDING_EMAIL) {
            map["originalMailId"] = emailId
        } else if (emailType == DRAFT_BOX) {
            map["originalMailId"] = emailId
            map["draftId"] = emailId
        }
        map["priority"] = priority     //紧急度（一般：3  紧急：1）
        map["receiptFlag"] = mailReceiptFlag
        map["mailIsTrace"] = mailIsTrace
        map["mailTimeFlag"] = "0"  //定时邮件浏览器使用(0：否  1：是)
        // With files uploaded, the list is sent as JSON and containAttachmentFlag is "1". With no
        // files, the JSON key is left out and the flag is "0".
        val uploadFileDataList =
            mDataBinding.upLoadFile.fileList  //生成的文件集合 
        if (uploadFileDataList.isNotEmpty()) {
            map["mailAttachmentListJson"] = GsonUtil.toJson(uploadFileDataList)
            map["containAttachmentFlag"] = "1"
        } else {
            map["containAttachmentFlag"] = "0"
        }

        // isSelectSignItem is called twice here. The `!!` relies on the second call returning the
        // same non-null signature as the first.
        if (mDataBinding?.emailBottomView?.isSelectSignItem() != null) {
            map["mailSignId"] = mDataBinding?.emailBottomView?.isSelectSignItem()!!.id //邮件签名id
        }

        map["mailIsDraft"] = "0"
        map["mailPlainTextFlag"] = "0" // 内容是否为纯文本   0 否     1是
        // Drafts and re-edits are sent as a new mail ("3"), because only codes 0 to 3 are valid
        // values for this field.
        if (emailType == DRAFT_BOX || emailType == EDIT_AGAIN_BOX) {
            map["replyMailType"] = "3"   // 0回复邮件(仅回复)  1回复邮件(回复全部) 2 转发 3 写邮件
        } else {
            map["replyMailType"] = emailType.toString()
        }
        // Both callers pass the text wrapped in a div, so in practice the body branch is always
        // taken.
        if (TextUtils.isEmpty(text)) {
            map["content"] = ""
        } else {
            map["content"] = text //邮件内容 正文
        }
        map["operateType"] = "2"  //1草稿箱保存    2 回复和发送
        map["targetUserId"] = targetUserId
        return map
    }

    /**
     * Builds the draft-save request. It shares most fields with getReplyParams, but adds
     * createUserName and mailBoxId = dartBoxEmailId, sets mailIsDraft "1" and operateType "1", and
     * sends no replyMailType. For DRAFT_BOX it also writes emailId into dartBoxEmailId as a side
     * effect. Re-edit sets neither originalMailId nor mailBoxId.
     */
    private fun getDraftBoxParams(text: String): Map<String, Any> {
        val subject = cev_theme?.getEt_input()?.text.toString()
        val from = cev_sender?.getTv_select()?.text.toString()
        val to: MutableList<EmailPerson>? = searchView_recipient?.getObjects()
        val cc: MutableList<EmailPerson>? = searchView_cc_people?.getObjects()
        val bcc: MutableList<EmailPerson>? = searchView_ms_people?.getObjects()

        var isUrgentSelect = false    //邮件紧急
        var mailReceiptFlag = 0 //邮件回执
        var mailIsTrace = 0     //邮件追踪
        val emailBottomViewStatusView = mDataBinding?.emailBottomView
        // When the binding's bottom view is missing, the flags keep their defaults: not urgent, no
        // receipt, no trace.
        if (emailBottomViewStatusView != null) {
            isUrgentSelect = emailBottomViewStatusView.getIvEmailJj().isSelected
            mailReceiptFlag = if (emailBottomViewStatusView.getIvEmailHz().isSelected) 1 else 0
            mailIsTrace = if (emailBottomViewStatusView.getIvEmailZz().isSelected) 1 else 0
        }
        val priority = if(isUrgentSelect){
            1
        }else{
            3
        }

        // If there is no logged-in user info, createUserName is sent as an empty string.
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val map = ArrayMap<String, Any>()
        map["createUserName"] = userInfo?.fullName ?: ""
        map["subject"] = subject
        map["from"] = from
        if (to?.isNotEmpty()==true){
            map["recipientsTo"] = arrayToStr(to)
        }
        if (cc?.isNotEmpty()==true) {
            map["recipientsCc"] = arrayToStr(cc)
        }
        if(bcc?.isNotEmpty()==true) {
            map["recipientsBcc"] = arrayToStr(bcc)
        }

        if (emailType == CREATE_EMAIL) {
            map["originalMailId"] = "0" //原邮件id（回复和转发的时候有值，其他情况为“0”）
            map["mailBoxId"] = dartBoxEmailId
        } else if (emailType == REPLY_EMAIL_SINGLE || emailType == REPLY_EMAIL_ALL || emailType == FORWARDING_EMAIL) {
            map["originalMailId"] = emailId
            map["mailBoxId"] = dartBoxEmailId
        } else if (emailType == DRAFT_BOX) {
            dartBoxEmailId = emailId
            map["originalMailId"] = dartBoxEmailId
            map["mailBoxId"] = dartBoxEmailId
        }
        map["priority"] = priority     //紧急度（一般：3  紧急：1）
        map["receiptFlag"] = mailReceiptFlag
        map["mailIsTrace"] = mailIsTrace
        map["mailTimeFlag"] = "0"         //定时邮件浏览器使用(0：否  1：是)
        val uploadFileDataList =
            mDataBinding.upLoadFile.fileList  //生成的文件集合 
        if (uploadFileDataList.isNotEmpty()) {
            map["mailAttachmentListJson"] = GsonUtil.toJson(uploadFileDataList)
            map["containAttachmentFlag"] = "1"
        } else {
            map["containAttachmentFlag"] = "0"
        }
        if (mDataBinding?.emailBottomView?.isSelectSignItem() != null) {
            map["mailSignId"] = mDataBinding?.emailBottomView?.isSelectSignItem()!!.id //邮件签名id
        }
        map["mailIsDraft"] = "1"
        map["mailPlainTextFlag"] = "0" // 内容是否为纯文本   0 否     1是

        if (TextUtils.isEmpty(text)) {
            map["content"] = ""
        } else {
            map["content"] = text //邮件内容 正文
        }
        map["operateType"] = "1"          //1草稿箱保存    2 回复和发送
        map["targetUserId"] = targetUserId
        return map
    }

    /**
     * Sends the caller's addresses as one JSON string under emailList, for the lookup that fills
     * the first To tokens.
     */
    private fun getInquiryParams(emailList: MutableList<String>?): Map<String, Any> {

        val params: MutableMap<String, Any> = ArrayMap()
        params["emailList"] = GsonUtil.GsonString(emailList)

        return params
    }

    /**
     * Uses nickNameAddress when it is non-empty and falls back to emailAddress otherwise, keeping
     * token order. Example: [{nick "Ann <a@x>"}, {nick "", email "b@y"}] gives a JSON array ["Ann
     * <a@x>", "b@y"]. A null list encodes an empty list.
     */
    private fun arrayToStr(data: MutableList<out EmailPerson>?): String {
        val strArray = mutableListOf<String>()
        data?.forEach {
            if (!TextUtils.isEmpty(it.nickNameAddress)) {
                strArray.add(it.nickNameAddress)
            } else {
                strArray.add(it.emailAddress)
            }
        }
        return GsonUtil.GsonString(strArray)
    }

    /**
     * Adds each person in list order with addObjectSync. A blank nickNameAddress is first filled
     * with emailAddress; this changes the caller's objects, and arrayToStr later reads that field.
     * A null field or null list does nothing.
     */
    internal fun addObjectAsync(searchView: ContactsCompletionView?, data: List<EmailPerson>?) {
        if (null == searchView || null == data) return
        data.forEach {
            if (TextUtils.isEmpty(it.nickNameAddress))
                it.nickNameAddress = it.emailAddress
            searchView.addObjectSync(it)
        }
    }


    /**
     * Runs when a token field loses focus. Leftover text is handed to hadnleCustomDone only when
     * getContentText is not blank after trimming.
     */
    private fun addLocalObjectAsync(
        searchView: ContactsCompletionView?
    ) {
        if (null == searchView) return
        if (!TextUtils.isEmpty(searchView.getContentText().trim())) {
            searchView.hadnleCustomDone()
        }
    }


    /**
     * Applies the signature that matches the mode: replySign for replies, forwardSign for
     * forwards, newSign for new mail; drafts and re-edits get none here. The sender's default
     * Cc/Bcc lists apply to forwards only on first load, to new mail on every sender change, and
     * to drafts only when the user changes the sender (isFirst false). A null sender does nothing.
     */
    private fun showSelectSign(data: SendEmailAddressData?, isFirst: Boolean = false) {

        if (null == data) return
        when (emailType) {
            //回复邮件(仅回复)
            //回复邮件(回复全部)
            REPLY_EMAIL_SINGLE , REPLY_EMAIL_ALL -> {
                if (null != data.replySign) {
                    emailSign(data.replySign)
                }
            }

            //转发
            FORWARDING_EMAIL -> {
                if (null != data.forwardSign) {
                    emailSign(data.forwardSign)
                }
                if (isFirst) {
                    // Elvis binds tighter than `>`, so each part reads as (size ?: 0) > 0. The
                    // rows are shown if the user has already typed into Cc/Bcc (isShowCsMs false)
                    // or if the sender has at least one default Cc or Bcc address. Example:
                    // defaultAppCc with two entries shows the rows.
                    isShowCCBCCView(!isShowCsMs() || (data.defaultAppCc?.size ?: 0 > 0 || data.defaultAppBcc?.size ?: 0 > 0)) //手动添加了抄送或者密送
                    isShowCCBCCData(data.defaultAppCc, data.defaultAppBcc, true)
                }
            }

            //新邮件
            CREATE_EMAIL -> {
                if (null != data.newSign) {
                    emailSign(data.newSign)
                }
                isShowCCBCCView(!isShowCsMs() || (data.defaultAppCc?.size ?: 0 > 0 || data.defaultAppBcc?.size ?: 0 > 0))
                isShowCCBCCData(data.defaultAppCc, data.defaultAppBcc, true)
            }

            // 草稿箱
            DRAFT_BOX -> {
                if (!isFirst){
                    isShowCCBCCView(!isShowCsMs() || (data.defaultAppCc?.size ?: 0 > 0 || data.defaultAppBcc?.size ?: 0 > 0))
                    isShowCCBCCData(data.defaultAppCc, data.defaultAppBcc)
                }
            }
        }

    }


    /**
     * Starts a contact lookup for a partial address. Empty text returns at once. The result comes
     * back through queryEmailAddressData and replaces the dropdown adapter. The text watcher calls
     * this on each text change, so each keystroke with a non-empty key sends one request.
     */
    private fun queryEmailAddress(text: String) {

        if (TextUtils.isEmpty(text)) {
            return
        }
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val createUserId = userInfo?.userId ?: ""
        val params: MutableMap<String, Any> = ArrayMap()
        params["createUserId"] = createUserId
        params["emailAddress"] = text
        mViewModel.queryEmailAddress(params)
    }

    /**
     * The orientation fix runs before any extras are read. A missing bundle or missing "emailType"
     * key means CREATE_EMAIL; missing strings become "", and a missing list stays null.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        if (needCheckOrientation()) {
            fixOrientation()
        }

        // Every input for this screen comes from this one bundle; the intent's top-level extras
        // are not read.
        val bundleExtra = intent.getBundleExtra("createEmail")

        emailType = if (null != bundleExtra && bundleExtra.containsKey("emailType")) {
            bundleExtra.getInt("emailType")
        } else {
            CREATE_EMAIL
        }

        leaveMsgFormToEmailJson = bundleExtra?.getString("leaveMsgFormToEmailJson") ?: ""
        targetUserId = bundleExtra?.getString("targetUserId") ?: ""
        emailId = bundleExtra?.getString("mailBoxId") ?: ""
        emailList = bundleExtra?.getStringArrayList("emailList")
    }

    /**
     * Sets the title and starts the first load for the mode; reLoad calls it again. Every mode
     * except new mail fetches echo data. Its observer runs setCurrentPageView, which shows the
     * echoed sender and only then requests the sender list. That order lets setRecipientsView
     * match the echoed sender and pick up its flags.
     */
    override fun initData() {
        super.initData()
        var title = ""
        when (emailType) {
            REPLY_EMAIL_SINGLE -> {
                title = resStr(R.string.reply_email)
                // 接口获取 回显内容
                mViewModel.getMailDataEcho(getBackFillParams())
            }
            REPLY_EMAIL_ALL -> {
                title = resStr(R.string.reply_all_email)
                // 接口获取 回显内容
                mViewModel.getMailDataEcho(getBackFillParams())
            }
            FORWARDING_EMAIL -> {
                title = resStr(R.string.forward_mail)
                // 接口获取 回显内容
                mViewModel.getMailDataEcho(getBackFillParams())
            }
            CREATE_EMAIL -> {
                title = resStr(R.string.write_an_email)
                createEmailToContent()
                mViewModel.createEmailQuerySender()

                if (!emailList.isNullOrEmpty()) {
                    mViewModel.getInquiryAndCompanyInfoByEmails(getInquiryParams(emailList))
                }
            }
            DRAFT_BOX -> {
                // Drafts reuse the new-mail title.
                title = resStr(R.string.write_an_email)
                // 接口获取 回显内容
                mViewModel.getMailDataEcho(getBackFillParams())
            }
            EDIT_AGAIN_BOX -> {
                title = resStr(R.string.edit_again)
                // 接口获取 回显内容
                mViewModel.getMailDataEcho(getBackFillParams())
            }
            else -> {
            }
        }

        mDataBinding.tvTopTitle.text = title

    }

    /**
     * Only a non-empty message is inserted. It goes after two line breaks so the quoted message
     * sits below the line the user types on.
     */
    private fun createEmailToContent() {
        if (!TextUtils.isEmpty(leaveMsgFormToEmailJson)) {
            val showEditContent = HtmlUtil.getShowEditContent("<br><br>${leaveMsgFormToEmailJson}")
            mDataBinding.editor.html = showEditContent
        }
    }

    override fun initObserver() {
        super.initObserver()

        // The sender list arrives here for new mail and after each echo load; setRecipientsView
        // handles both cases.
        mViewModel.createEmailQuerySenderList.observeState(this) {
            onSuccess { setRecipientsView(it) }
        }
        // 查询邮箱地址联系人回调
        mViewModel.queryEmailAddressData.observeState(this) {
            // A null result gives an empty adapter, which clears the suggestions.
            onSuccess { list -> setEmailViewAdapter(ArrayList(list ?: emptyList())) }
            onFailed { }
        }
        // 邮件回显查询回调
        mViewModel?.getMailDataEchoData?.observeState(this) {
            // The page view is filled first, so the sender is in place before setEmailBottomView
            // fills the body and flags.
            onSuccess { data ->
                setCurrentPageView(data)
                setEmailBottomView(data)
            }
        }
        // 回复发送邮件成功回调失败回调
        mViewModel.replyEmailData.observeState(this) {
            // Success and failure of sending both go to SendResultCallback.
            onComplete(SendResultCallback(this@CreateEmailActivity))
        }

        mViewModel.getInquiryAndCompanyInfoByEmailsList.observeState(this) {
            // Lookup results for the caller's addresses become To tokens.
            onSuccess { list -> addObjectAsync(searchView_recipient, list) }
        }

        // 草稿箱保存回调
        mViewModel.saveDraftData.observeState(this) {
            // The draft button is re-enabled when saving completes, whether or not it succeeded; a
            // saved draft keeps its id (dartBoxEmailId) so later saves update it.
            onComplete { isDraftBoxSelect(true); SaveDraftResultCallback(this@CreateEmailActivity)(it) }
        }

    }

    /**
     * dialogStyle runs before super.initView so the window size and gravity are set first. The
     * adapter must exist before initEmailView, because initEmailView sets it on each field.
     * setMargin(true) matches the toggle being visible at start, and the draft timer begins last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        dialogStyle()
        super.initView(savedInstanceState)

        iv_close = findViewById(R.id.iv_close)
        tv_top_title = findViewById(R.id.tv_top_title)
        tv_cs_ms = findViewById(R.id.tv_cs_ms)
        tv_ok = findViewById(R.id.tv_ok)
        tv_draft_box = findViewById(R.id.tv_draft_box)
        consecutiveLayout = findViewById(R.id.consecutiveLayout)
        ll_cc_people = findViewById(R.id.ll_cc_people)
        ll_ms_people = findViewById(R.id.ll_ms_people)
        searchView_recipient = findViewById(R.id.searchView_recipient)
        searchView_cc_people = findViewById(R.id.searchView_cc_people)
        searchView_ms_people = findViewById(R.id.searchView_ms_people)
        cev_sender = findViewById(R.id.cev_sender)
        cev_theme = findViewById(R.id.cev_theme)
        emailAdapter = PersonEmailAdapter(people, this)

        searchView_recipient?.requestFocus()
        initEmailView(searchView_recipient, resStr(R.string.recipients) + labelSeparator)
        initEmailView(searchView_cc_people, resStr(R.string.carbon_copy_recipient) + labelSeparator)
        initEmailView(searchView_ms_people, resStr(R.string.bcc) + labelSeparator)

        initListeners()
        setMargin(true)

        initEditorView()

        addScheduledTask()
    }

    /**
     * Sets the editor's padding, placeholder and font. The upload view and the bottom bar get the
     * view model, and the bottom bar's file, photo and camera callbacks go to the upload view's
     * permission-checking pickers.
     */
    private fun initEditorView() {
        mDataBinding.editor.setPadding(16, 20, 16, 20)
        mDataBinding.editor.setPlaceholder(resStr(R.string.please_enter_text))
        mDataBinding.editor.setEditorFontSize(14)
        mDataBinding.editor.setEditorFontColor(CommonUtil.getColor(this, R.color.clo_333333))
        mDataBinding.upLoadFile.init(this, mViewModel)
        mDataBinding.emailBottomView.setViewModel(this, mViewModel, mDataBinding.editor, mDataBinding.cevTheme,
            object : EmailBottomViewCallBack {
                override fun openFile() {
                    mDataBinding.upLoadFile.isNeedRequestPermPickFile()
                }

                override fun openPhoto() {
                    mDataBinding.upLoadFile.isNeedRequestPermPic()
                }

                override fun openShooting() {
                    mDataBinding.upLoadFile.isNeedRequestPermOpenCamera()
                }
            })
    }

    /**
     * The delay is 1000 * 60 * 5 = 300000 ms, so a draft is saved every five minutes. Each run
     * saves and then schedules the next run, so the chain stops only when onDestroy clears the
     * handler.
     */
    private fun addScheduledTask() {
        saveDraftBoxTask?.postDelayed({
            toSaveDraftBox()
            addScheduledTask()
        }, 1000 * 60 * 5.toLong())
    }

    //正文或主题有焦点时允许收件人、抄送、密送输入框收缩
    private fun isAllowCollapse(allow: Boolean, performCollapse: Boolean) {
        // Stores the flag and applies the same allow and perform values to every registered token
        // field.
        isOtherEditTextFlag = allow
        mlistEmailView.forEach {
            it.allowCollapse(allow)
            it.performCollapse(performCollapse)
        }
    }

    /**
     * Wires up send, draft, the Cc/Bcc toggle, the focus and text listeners, close and the sender
     * picker. It then leaves send disabled and draft enabled until isSelectSend first runs.
     */
    private fun initListeners() {
        //发送邮件
        tv_ok?.setOnClickListener {
            buriedPoint("createEmail", "发送邮件")
            // Clearing focus fires each field's focus-lost listener, so leftover typed text goes
            // through addLocalObjectAsync before validation.
            searchView_recipient?.clearFocus()
            searchView_cc_people?.clearFocus()
            searchView_ms_people?.clearFocus()
            // A true result means the error dialog is showing and sending stops here.
            if (!showSendErrorDialog()) {
                // handleContent is called before getLocalHtml, the same order toSaveDraftBox uses.
                // The progress dialog is shown before the HTML arrives through the callback.
                mDataBinding.editor.handleContent()
                showSendEmailSuccessDialog()

                mDataBinding.editor.getLocalHtml {
                    // The HTML arrives URL-encoded. One pair of surrounding quotes is removed only
                    // when the text both starts and ends with a quote. Example: "\"<p>a</p>\""
                    // becomes <p>a</p>, which is sent as <div><p>a</p></div>.
                    val decode = URLDecoder.decode(it, "utf-8")
                    val eTBg = decode.startsWith("\"")
                    val eTEd = decode.endsWith("\"")
                    val text = "<div>${if (eTBg && eTEd) decode.subSequence(1, decode.length - 1) else decode}</div>"
                    mViewModel.replyMail(getReplyParams(text))
                }
            }
        }
        tv_draft_box?.setOnClickListener {
            // The button stays disabled until the saveDraftData observer re-enables it when the
            // save completes.
            isDraftBoxSelect(false)
            toSaveDraftBox()
        }

        tv_cs_ms?.setOnClickListener {
            // Shows both rows and hides the toggle. Clearing the editor's focus stops the editor's
            // focus handling from hiding the rows again.
            isShowCCBCCView(true)
            mDataBinding.editor.clearFocus()
        }

        //正文邮件签名+文件链接+正文
        mDataBinding.editor.setOnTextChangeListener {
            // Keeps etContent current; an empty or null text stores "". It then re-checks whether
            // sending is allowed.
            if (!TextUtils.isEmpty(it)) {
                etContent = it
            } else {
                etContent = ""
            }
            isSelectSend()
        }

        //标题
        cev_theme?.getEt_input()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Editing the subject can change isFull, so the send button is re-checked.
            override fun afterTextChanged(s: Editable?) {
                isSelectSend()
            }
        })

        // Focus in To hides the Cc/Bcc rows only when both are empty and re-expands fields that
        // were collapsed. Losing focus switches to the wide padding, hides the toggle and passes
        // leftover text to addLocalObjectAsync.
        searchView_recipient?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (isShowCsMs()) {
                    isShowCCBCCView(false)
                }
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(EmailBottomView.ET_OTHER)
            } else {
                setMargin(false)
                tv_cs_ms?.visibility = View.GONE
                addLocalObjectAsync(searchView_recipient)
            }
        }

        // Losing focus passes leftover text to addLocalObjectAsync. Gaining focus re-expands
        // collapsed fields and tells the bottom bar that focus is in another area.
        searchView_cc_people?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                addLocalObjectAsync(searchView_cc_people)
            } else {
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(EmailBottomView.ET_OTHER)
            }
        }

        searchView_ms_people?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                addLocalObjectAsync(searchView_ms_people)
            } else {
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(EmailBottomView.ET_OTHER)
            }
        }

        // Focus in the body scrolls to the editor and hides empty Cc/Bcc rows, leaving the toggle
        // as it is. It collapses the token fields once and marks the body as the focus target,
        // which template inserts check.
        mDataBinding.editor.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                consecutiveLayout?.scrollToChild(mDataBinding.editor)
                if (isShowCsMs()) {
                    ll_cc_people?.visibility = View.GONE
                    ll_ms_people?.visibility = View.GONE
                }
                if (!isOtherEditTextFlag) {
                    isAllowCollapse(true, false)
                }
                mDataBinding.emailBottomView.requestFocusType(EmailBottomView.ET_BODY)

            }
        }

        // Same as the body, but it does not scroll and it marks the subject as the focus target.
        cev_theme?.getEt_input()?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (isShowCsMs()) {
                    ll_cc_people?.visibility = View.GONE
                    ll_ms_people?.visibility = View.GONE
                }

                if (!isOtherEditTextFlag) {
                    isAllowCollapse(true, false)
                }

                mDataBinding.emailBottomView.requestFocusType(EmailBottomView.ET_THEME)
            }
        }

        iv_close?.setOnClickListener {
            // Shows the confirm step after the 120 ms delay used by postDelayed.
            postDelayed { showTipsDialog() }
        }

        //发件人
        cev_sender?.getCs_parent()?.setOnClickListener {
            val select = cev_sender?.getTv_select()?.text
            if (TextUtils.isEmpty(select.toString().trim()))  //没绑定邮箱或者邮箱状态异常
            {
                ToastUtils.show(resStr(R.string.no_bind_email_or_email_status_error))
                return@setOnClickListener
            }

            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            InputUtil.hideKeyBoard(mDataBinding.editor)
            postDelayed { showSelectSenderDialog() }

        }

        //发送按钮设为不可选
        tv_ok?.isEnabled = false
        isDraftBoxSelect(true)
    }

    /**
     * Switches between showing the Cc/Bcc rows and showing the toggle, and sets the To padding to
     * match. Example: true shows both rows, hides the toggle and uses 16 dp end padding.
     */
    private fun isShowCCBCCView(visibility: Boolean = false) {

        if (visibility) {
            ll_cc_people?.visibility = View.VISIBLE
            ll_ms_people?.visibility = View.VISIBLE
            tv_cs_ms?.visibility = View.GONE
            setMargin(false)
        } else {
            ll_cc_people?.visibility = View.GONE
            ll_ms_people?.visibility = View.GONE
            tv_cs_ms?.visibility = View.VISIBLE
            setMargin(true)
        }
    }

    // 抄送和密送都没有联系人且没有输入内容时为 true
    private fun isShowCsMs(): Boolean {
        // A field counts as empty when its text length equals its label length. Example: a label
        // of five characters with text of length five has nothing typed. It returns true only when
        // Cc and Bcc both have no tokens and no typed text.
        val ccCount = searchView_cc_people?.getContentText()?.length ?: 0
        val ccPrefixCount = searchView_cc_people?.getPrefix()?.length ?: 0
        val msCount = searchView_ms_people?.getContentText()?.length ?: 0
        val msPrefixCount = searchView_ms_people?.getPrefix()?.length ?: 0
        val isNoObjects = searchView_cc_people?.getObjects()?.size!! == 0 &&
                searchView_ms_people?.getObjects()?.size!! == 0
        return isNoObjects && ccCount == ccPrefixCount && msCount == msPrefixCount
    }

    /**
     * After 500 ms, scrolls to the bottom spacer with a 300 dp offset. Handler() posts to the
     * looper of the thread that calls it.
     */
    fun scrollToBottomSpaceView() {
        Handler().postDelayed({
            consecutiveLayout?.scrollToChildWithOffset(mDataBinding.bottomSpaceView, DensityUtil.dp2px(300f))

        }, 500)
    }


    /**
     * Collects the nickName of every To, Cc and Bcc token whose type is "-1" and joins them with
     * commas. Example: two bad tokens "a" and "b" give "a,b" after the format-error text. It
     * returns true only when the dialog is shown, so the caller stops the send.
     */
    private fun showSendErrorDialog(): Boolean {
        val sendErrorList = mutableListOf<String>()
        val listRecipient = searchView_recipient?.getObjects()
        val listCCPeople = searchView_cc_people?.getObjects()
        val listMSPeople = searchView_ms_people?.getObjects()
        listRecipient?.let {
            for (bean in listRecipient) {
                if (TextUtils.equals(bean.type, "-1")) {
                    sendErrorList.add(bean.nickName)
                }
            }
        }
        listCCPeople?.let {
            for (bean in listCCPeople) {
                if (TextUtils.equals(bean.type, "-1")) {
                    sendErrorList.add(bean.nickName)
                }
            }
        }
        listMSPeople?.let {
            for (bean in listMSPeople) {
                if (TextUtils.equals(bean.type, "-1")) {
                    sendErrorList.add(bean.nickName)
                }
            }
        }
        val stringBuffer = StringBuffer()
        if (sendErrorList.size > 0) {
            for (i in sendErrorList.indices) {
                stringBuffer.append(sendErrorList[i])
                if (i != sendErrorList.size - 1) {
                    stringBuffer.append(",")
                }
            }
            val baseStyle1Dialog = object : BaseStyle1Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {
                }
            }
            baseStyle1Dialog.setWidth(0.8f)
            baseStyle1Dialog.show()
            baseStyle1Dialog.setTitleMsgMessage(resStr(R.string.error_prompt))
            baseStyle1Dialog.setMessage("${resStr(R.string.following_email_address_format_error)}${stringBuffer}")
            baseStyle1Dialog.setBtnText(resStr(R.string.ok))
            return true
        }
        return false
    }


    /**
     * The dialog is kept in sendSuccessDialog until hideSendEmailSuccessDialog dismisses it.
     */
    private fun showSendEmailSuccessDialog() {

        sendSuccessDialog = EmailSendDialog(this)?.apply {
            setWidthWrapContent(true)
                ?.setGravity(Gravity.BOTTOM)
                ?.show()
        }
    }

    /**
     * Passes the result to the dialog, dismisses it and drops the reference. When no dialog is
     * held, nothing is shown and the callback is not passed on.
     */
    fun hideSendEmailSuccessDialog(
        isSuccess: Boolean = true,
        message: String = "",
        isDraft: Boolean = false,
        callback: () -> Unit
    ) {
        sendSuccessDialog?.isShowSuccess(isSuccess, message, isDraft, callback)
        sendSuccessDialog?.dismiss()
        sendSuccessDialog = null
    }

    /**
     * Fills the page from echo data: it enables draft saving, stores the content, shows the
     * sender, adds To tokens, hands Cc/Bcc to isShowCCBCCData and sets the subject. The sender
     * list request comes after the sender text is set, so setRecipientsView can match it.
     */
    internal fun setCurrentPageView(data: CreateEmailBackFill?) {
        data ?: return

        isDraftBoxSelect(true)
        currentEmailContent = data.content
        val sender = data.from
        val recipientsTo = data.recipientsToCrmInfo
        val recipientsCc = data.recipientsCcCrmInfo
        val recipientsBcc = data.recipientsBccCrmInfo
        val subject = data.subject
        cev_sender?.getTv_select()?.text = sender
        mViewModel.createEmailQuerySender()

        if ((recipientsCc?.size ?: 0) > 0 || (recipientsBcc?.size ?: 0) > 0) {
            isShowCCBCCView(true)
        }

        addObjectAsync(searchView_recipient, recipientsTo)
        isShowCCBCCData(recipientsCc, recipientsBcc)
        cev_theme?.getEt_input()?.setText(subject)
    }

    /**
     * New mail and forward: only on the first call with non-empty data, the fields are cleared and
     * refilled. Draft: any non-empty data clears and refills. Reply and re-edit: data is appended
     * without clearing, and only when isFirst is false. Example: setCurrentPageView for a reply
     * calls with isFirst false, so the echoed Cc tokens are added; for a forward the same call
     * adds nothing.
     */
    private fun isShowCCBCCData(ccEmailData: List<EmailPerson>?, msEmailData: List<EmailPerson>?, isFirst: Boolean = false) {
        when (emailType) {
            CREATE_EMAIL, FORWARDING_EMAIL -> {
                if (isFirst) {
                    if ((ccEmailData?.size ?: 0) > 0 || (msEmailData?.size ?: 0) > 0) {
                        searchView_cc_people?.clearSyncView()
                        searchView_ms_people?.clearSyncView()
                        addObjectAsync(searchView_cc_people, ccEmailData)      //抄送
                        addObjectAsync(searchView_ms_people, msEmailData)       //密送
                    }
                }
            }
            DRAFT_BOX -> {
                if ((ccEmailData?.size ?: 0) > 0 || (msEmailData?.size ?: 0) > 0) {
                    searchView_cc_people?.clearSyncView()
                    searchView_ms_people?.clearSyncView()

                    addObjectAsync(searchView_cc_people, ccEmailData)      //抄送
                    addObjectAsync(searchView_ms_people, msEmailData)       //密送
                }
            }
            else -> {
                if (!isFirst) {
                    addObjectAsync(searchView_cc_people, ccEmailData)      //抄送
                    addObjectAsync(searchView_ms_people, msEmailData)       //密送
                }
            }
        }
    }

    /**
     * Each lookup result gets a new adapter, set on all three fields, so every dropdown shows the
     * latest matches.
     */
    internal fun setEmailViewAdapter(data: ArrayList<EmailPerson>) {
        emailAdapter = PersonEmailAdapter(data, this)
        mlistEmailView.forEach {
            it.setAdapter(emailAdapter)
        }
        emailAdapter?.notifyDataSetChanged()
    }

    /**
     * A blank body becomes "" and is stored in etContent before the send state is re-checked.
     * Replies and forwards remove the signature, sign-name and dataBaseFile markers from the
     * quoted copy, place it after two line breaks and load server attachments; replies also put
     * the caret at the start. Drafts and re-edits load the body unchanged and restore the urgent,
     * receipt and trace icons.
     */
    internal fun setEmailBottomView(data: CreateEmailBackFill?) {
        data ?: return
        val emailDetailViewStatusView = mDataBinding
        if (emailDetailViewStatusView != null) {
            if (TextUtils.isEmpty(data?.content)) {
                data?.content = ""
            }
            etContent = data.content
            isSelectSend()

            when (emailType) {
                REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL -> {
                    // 回复 邮件签名，正文，链接

                    val showEditContentText =
                        data.content.replace("id=\"signature\"", "")
                            .replace("id=signature", "")
                            .replace("class=\"xhlEmailSignName\"", "")
                            .replace("class=xhlEmailSignName", "")
                            .replace("id=\"dataBaseFile\"", "")
                            .replace("id=dataBaseFile", "")
                    val showEditContent = HtmlUtil.getShowEditContent("<br><br>$showEditContentText")//邮件签名+文件链接+正文

                    emailDetailViewStatusView.editor.html = showEditContent

                    emailDetailViewStatusView.upLoadFile.serverFileList(data.mailAttachmentList)

                    mDataBinding.editor.focusEditor()
                    mDataBinding.editor.setCaretPosition(0)
                }
                FORWARDING_EMAIL -> {
                    // 转发

                    val showEditContentText =
                        data.content.replace("id=\"signature\"", "")
                            .replace("id=signature", "")
                            .replace("class=\"xhlEmailSignName\"", "")
                            .replace("class=xhlEmailSignName", "")
                            .replace("id=\"dataBaseFile\"", "")
                            .replace("id=dataBaseFile", "")
                    val showEditContent = HtmlUtil.getShowEditContent("<br><br>$showEditContentText")//邮件签名+文件链接+正文
                    emailDetailViewStatusView.editor.html = showEditContent
                    emailDetailViewStatusView.upLoadFile.serverFileList(data.mailAttachmentList)
                }
                DRAFT_BOX -> {
                    // 草稿箱
                    val showEditContent = HtmlUtil.getShowEditContent("${data.content}")//邮件签名+文件链接+正文
                    emailDetailViewStatusView.editor.html = showEditContent
                    emailDetailViewStatusView.emailBottomView.getIvEmailJj().isSelected = data.mailUrgentFlag == 1 //邮件紧急
                    emailDetailViewStatusView.emailBottomView.getIvEmailHz().isSelected = data.mailReceiptFlag == 1 //邮件回执
                    emailDetailViewStatusView.emailBottomView.getIvEmailZz().isSelected = data.mailTraceFlag == 1   //邮件追踪
                    emailDetailViewStatusView.upLoadFile.serverFileList(data.mailAttachmentList)
                }
                EDIT_AGAIN_BOX -> {
                    // 二次编辑 与草稿箱数据相同
                    val showEditContent = HtmlUtil.getShowEditContent("${data.content}")//邮件签名+文件链接+正文
                    emailDetailViewStatusView.editor.html = showEditContent
                    emailDetailViewStatusView.emailBottomView.getIvEmailJj().isSelected = data.mailUrgentFlag == 1 //邮件紧急
                    emailDetailViewStatusView.emailBottomView.getIvEmailHz().isSelected = data.mailReceiptFlag == 1 //邮件回执
                    emailDetailViewStatusView.emailBottomView.getIvEmailZz().isSelected = data.mailTraceFlag == 1   //邮件追踪
                    emailDetailViewStatusView.upLoadFile.serverFileList(data.mailAttachmentList)
                }

            }
        }

    }

    /**
     * When isEmpty is true the screen closes at once. Otherwise a confirm dialog opens: the right
     * button finishes the activity, and the left button does nothing here.
     */
    private fun showTipsDialog() {
        if (isEmpty()) {
            finish()
            return
        }
        val baseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {
            }
        }
        baseStyle2Dialog.setWidth(0.8f)
        baseStyle2Dialog.show()

        baseStyle2Dialog.setLeftBtnText(resStr(R.string.cancel))
        baseStyle2Dialog.setRightBtnText(resStr(R.string.ok))
        baseStyle2Dialog.titleView.text = resStr(R.string.cancel_letter)
        baseStyle2Dialog.tvMessage.gravity = Gravity.CENTER
        baseStyle2Dialog.setTextMessage(resStr(R.string.dialog_suer_cancel_letter_not_saved))

        baseStyle2Dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                finish()
            }

            override fun leftBtnListener() {
            }
        })

    }

    /**
     * Mirrors isFull. The screen counts as empty only when every token field holds just its label,
     * the sender, subject and, except for forwards, the body are empty. A new mail gets its sender
     * from setRecipientsView, so once the sender list has loaded, closing always asks for
     * confirmation.
     */
    private fun isEmpty(): Boolean {
        val recipientCount = searchView_recipient?.getContentText()?.length ?: 0
        val recipientTokenCount = searchView_recipient?.getPrefix()?.length ?: 0
        val ccCount = searchView_cc_people?.getContentText()?.length ?: 0
        val ccPrefixCount = searchView_cc_people?.getPrefix()?.length ?: 0
        val msCount = searchView_ms_people?.getContentText()?.length ?: 0
        val msPrefixCount = searchView_ms_people?.getPrefix()?.length ?: 0

        val selectStr = cev_sender?.getTv_select()?.text.toString()
        val editStr = cev_theme?.getEt_input()?.text.toString()
        val isRecipients = recipientCount == recipientTokenCount && ccCount == ccPrefixCount && msCount == msPrefixCount
        val isSelectStr = TextUtils.isEmpty(selectStr)
        val isTitle = TextUtils.isEmpty(editStr)
        val isContent = TextUtils.isEmpty(etContent)

        return when (emailType) {
            CREATE_EMAIL, REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL -> {
                isRecipients && isSelectStr && isTitle && isContent
            }
            FORWARDING_EMAIL -> {
                isRecipients && isSelectStr && isTitle
            }
            else -> {
                isRecipients && isSelectStr && isTitle && isContent
            }
        }
    }

    private fun isSelectSend() {
        // The send button's selected and enabled states always match.
        val isFull = isFull()
        // 转发 发件人、收件人、主题就可以发送 回复 写邮件 草稿箱的需要全部必填
        tv_ok?.isSelected = isFull
        tv_ok?.isEnabled = isFull

    }

    /**
     * Only the To field counts toward the recipient check: its text must be longer than its label.
     * Forwards may be sent without a body; every other mode needs sender, recipient, subject and
     * body. Example: a reply with an empty body keeps the send button disabled.
     */
    private fun isFull(): Boolean {
        //收件人
        val recipientCount = searchView_recipient?.getContentText()?.length ?: 0
        val recipientTokenCount = searchView_recipient?.getPrefix()?.length ?: 0
        val selectStr = cev_sender?.getTv_select()?.text.toString()
        val editStr = cev_theme?.getEt_input()?.text.toString()
        val isRecipients = recipientCount > recipientTokenCount
        val isSelectStr = !TextUtils.isEmpty(selectStr)
        val isTitle = !TextUtils.isEmpty(editStr)
        val isContent =  !TextUtils.isEmpty(etContent)
        return when (emailType) {
            CREATE_EMAIL, REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL -> {
                isRecipients && isSelectStr && isTitle && isContent
            }
            FORWARDING_EMAIL -> {
                isRecipients && isSelectStr && isTitle
            }
            else -> {
                isRecipients && isSelectStr && isTitle && isContent
            }
        }
    }

    /**
     * A null signature is ignored. Otherwise the signature HTML goes into the editor and the
     * bottom bar marks it as selected, which the send and draft requests read back as mailSignId.
     */
    private fun emailSign(data: EmailSignEntity?) {
        data ?: return
        mDataBinding.editor.setEmailSignHtml(data.signContent)
        mDataBinding.emailBottomView.setSelectSignItem(data)
    }

    private fun setMargin(isNarrow: Boolean) {
        val strRecipientsMargin: Int
        val endRecipientsMargin: Int
        if (isNarrow) {
            strRecipientsMargin = padding16
            endRecipientsMargin = padding83
        } else {
            strRecipientsMargin = padding16
            endRecipientsMargin = padding16;
        }
        searchView_recipient?.setPadding(strRecipientsMargin, 0, endRecipientsMargin, 0)
    }

    /**
     * Opens the picker with the current sender preselected. A pick shows the new address, closes
     * the picker and applies that sender's signature through showSelectSign with isFirst false,
     * which for drafts also applies the default Cc/Bcc lists.
     */
    private fun showSelectSenderDialog() {
        val select = cev_sender?.getTv_select()?.text?.toString()?.trim()
        val dialog = CreateEmailSenderPeopleDialog(this, senderList, select)
        dialog.setWidth(1f)?.setGravity(Gravity.BOTTOM)?.show()
        dialog.setOnClickSelectListener { adapter, view, position ->
            val item: SendEmailAddressData = adapter.data[position] as SendEmailAddressData
            cev_sender?.getTv_select()?.text = item.emailAddress
            dialog.dismiss()
            showSelectSign(item)
        }
    }

    /**
     * Registers the field in mlistEmailView and sets it up for token entry. A threshold of 1 shows
     * suggestions from the first character. The label goes in as the prefix, and the text watcher
     * starts a lookup and re-checks send on each change.
     */
    private fun initEmailView(searchView: ContactsCompletionView?, drawableStartText: String) {
        if (searchView != null) {
            searchView.init(this)
            searchView.setListener { s, b ->
            }

            mlistEmailView.add(searchView)

            searchView.setTokenListener(this)
            searchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)

            searchView.setThreshold(1)
            searchView.setPrefix(drawableStartText, Color.parseColor("#666666")) //设置收件人Item的前缀 color #666666
            searchView.setAdapter(emailAdapter)
            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    s.toString().split(",")
                        .also { splitList ->
                            if (splitList.isNotEmpty()) {
                                //过滤掉前缀 匹配成功后 只留下最后一个字符串去搜索
                                val searchKey = if (splitList.size == 1) splitList[splitList.size - 1].split(labelSeparator).let { newList ->
                                    if (newList.isNotEmpty()) newList[newList.size - 1] else ""
                                }
                                else splitList[splitList.size - 1]
                                queryEmailAddress(searchKey.trim())
                            }
                        }
                    isSelectSend()
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            searchView.dropDownVerticalOffset = (DensityUtil.dp2px(16f))
            searchView.setDropDownBackgroundResource(R.color.transparent)
        }
    }

    /**
     * The token listener callbacks below are registered in initEmailView but have empty bodies.
     */
    override fun clickselect(token: EmailPerson) {

    }

    override fun onTokenAdded(token: EmailPerson) {
    }

    override fun onTokenIgnored(token: EmailPerson) {
    }

    override fun onTokenRemoved(token: EmailPerson) {
    }

    private fun isMyEditTextEnabled(focusable: Boolean) {
    }

    /**
     * Posts to the main looper after 120 ms; the close and sender picker actions run through this.
     */
    private fun postDelayed(runnable: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, 120L)
    }

    private fun dialogStyle() {
        // Places the window at the bottom, full width, with a height of the screen height minus 10
        // dp.
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(10f)
        window.attributes = layoutParams
    }

    override fun onDestroy() {
        // Stops the draft timer and hands the editor to HtmlUtil.destroyWebView before the base
        // class tears down.
        saveDraftBoxTask?.removeCallbacksAndMessages(null)
        HtmlUtil.destroyWebView(mDataBinding.editor)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so it always goes through the close confirmation instead of finishing
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postDelayed { showTipsDialog() }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // While needCheckOrientation is true, orientation requests are ignored. This works
        // together with fixOrientation in initIntentData.
        if (needCheckOrientation()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    //存草稿按钮是否可点击的UI展示
    private fun isDraftBoxSelect(visibility: Boolean) {
        // Selected and enabled states always change together.
        tv_draft_box?.isSelected = visibility
        tv_draft_box?.isEnabled = visibility
    }

    override fun reLoad() {
        // Re-runs initData, so the request for the current mode is sent again.
        super.reLoad()
        initData()
    }

    // 保存草稿箱
    private fun toSaveDraftBox() {
        // Used by both the draft button and the five-minute timer. The parameters are built inside
        // the callback, so they reflect the screen when the HTML arrives, and the body is wrapped
        // the same way as when sending.
        buriedPoint("createEmail", "存草稿")
        mDataBinding.editor.handleContent()
        mDataBinding.editor.getLocalHtml { it ->
            val decode = URLDecoder.decode(it, "utf-8")
            val eTBg = decode.startsWith("\"")
            val eTEd = decode.endsWith("\"")
            val text = "<div>${if (eTBg && eTEd) decode.subSequence(1, decode.length - 1) else decode}</div>"
            mViewModel.saveDraft(getDraftBoxParams(text))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result is ignored. Each of the four request codes is handled only when the result
        // is RESULT_OK.
        data ?: return
        if (requestCode == EmailBottomUpFileView.FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            mDataBinding.upLoadFile.onActivityResult(data)
        } else if (requestCode == EmailBottomView.FILE_LIB_REQUEST && resultCode == RESULT_OK) {
            val serializableExtra = data.getSerializableExtra("selectFileList")
            // Files picked from the library are added to the upload view.
            mDataBinding.upLoadFile.resultFileLibList(serializableExtra as MutableList<EmailDatabaseFileItem>)
        } else if (requestCode == EmailBottomView.EMAIL_TEMPLATE_REQUEST && resultCode == RESULT_OK) {
            val recordCurrentTemplateData = data.getSerializableExtra("recordCurrentTemplateData")
            val emailTemplateItem = recordCurrentTemplateData as EmailTemplateItem
            val insetType = data.getStringExtra("insetType")
            // Append mode: the template title is added to the end of the current subject. With the
            // body focused, the template HTML is inserted in the editor; otherwise it is placed
            // before the existing body. Template attachments are added to the current list.
            if (insetType == "1") {// 插入模板
                BuriedPoint.event("createEmail", "更多-邮件模板-追加模板")

                if (emailTemplateItem.templateTitle != null) {
                    val editStr = cev_theme?.getEt_input()?.text?.toString()
                    val showEditContent = "$editStr${emailTemplateItem.templateTitle}"
                    cev_theme?.getEt_input()?.setText(showEditContent)
                }
                val requestFocusType = mDataBinding?.emailBottomView?.getFocusType() == EmailBottomView.ET_BODY  //format  0 主题  1 正文  -1 收件人等其他区域 format切换
                if (requestFocusType) {
                    emailTemplateItem.contentHtml?.let {
                        mDataBinding.editor.insertHtml(it)
                        etContent = it
                        isSelectSend()
                    }
                } else {
                    emailTemplateItem.contentHtml?.let {
                        mDataBinding.editor.handleContent()
                        mDataBinding.editor.getLocalHtml { eT ->
                            val decode = URLDecoder.decode(eT, "utf-8")
                            val eTBg = decode.startsWith("\"")
                            val eTEd = decode.endsWith("\"")
                            // Example: template "<p>T</p>" with body "<p>A</p>" gives
                            // "<p>T</p><br><br><p>A</p>", which replaces the editor HTML and
                            // etContent.
                            val text = "${it}<br><br>${if (eTBg && eTEd) decode.subSequence(1, decode.length - 1) else decode}"
                            etContent = text
                            mDataBinding.editor.html = etContent
                            isSelectSend()
                        }
                    }
                }
                emailTemplateItem.attachmentList?.let {
                    mDataBinding.upLoadFile.appendInsertion(it)
                }
            } else if (insetType == "2") {// 覆盖模板
                BuriedPoint.event("createEmail", "更多-邮件模板-覆盖模板")
                if (emailTemplateItem.templateTitle != null) {
                    emailTemplateItem.templateTitle?.let { cev_theme?.getEt_input()?.setText(it) }
                } else {
                    cev_theme?.getEt_input()?.setText("")
                }
                emailTemplateItem.contentHtml?.let {
                    mDataBinding.editor.html = it
                    mDataBinding.editor.setEmailOverInsertSignHtml("<br><br>")
                }

                if (emailTemplateItem.attachmentList != null) {
                    emailTemplateItem.attachmentList?.let {
                        mDataBinding.upLoadFile.overlayInsertion(it)
                    }
                } else {
                    mDataBinding.upLoadFile.reset()
                }
                etContent = mDataBinding.editor.html ?: ""
                isSelectSend()
            }
        } else if (requestCode == EmailBottomView.INTELLIGENT_MATERIALS_REQUEST && resultCode == RESULT_OK) {
            // Each chosen material is copied field by field into a BaseFileEntity. The list is
            // sent to the editor as one JSON string through setDataBaseFile.
            val selectMaterials =
                data.getSerializableExtra("selectIntelligentMaterialsList") as MutableList<IntelligentMaterialsResultItem>
            val listBase = mutableListOf<BaseFileEntity>()
            selectMaterials.forEach {
                val baseFileEntity = BaseFileEntity()
                baseFileEntity.fileId = it.fileId
                baseFileEntity.fileName = it.fileName
                baseFileEntity.url = it.url
                baseFileEntity.code = it.code
                baseFileEntity.message = it.message
                baseFileEntity.suffix = it.suffix
                listBase.add(baseFileEntity)
            }
            val gsonString = GsonUtil.toJson(listBase)
            mDataBinding.editor.setDataBaseFile(gsonString)
        }
    }
}
