/*
 * Shows one mail in full and lets the user act on it, all through MainEmailViewModel requests
 * whose results come back on the LiveData observed in initObserver. Intent extras are read first,
 * then listeners and adapters are built, and then initData works out the mail's place in
 * emailIdList and requests its detail; EmailInfoLoadedAction turns that result into the screen and
 * the current* fields. The more-menu, move, delete and reply actions build their request maps from
 * emailId and those current* fields, so they depend on a detail load having finished. Successful
 * changes set isReadStarDeleteStatus, which refreshPreviousPage reads and clears when it posts an
 * event to the list page; previous/next buttons walk emailIdList through reset.
 */
package com.teltavia.module_me.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.CustomerSendItem
import com.teltavia.common_core.bean.EmailIsReadStatusItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.MailAttachment
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.html.HtmlUtil
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.common_core.utils.event.RefreshReadStarDeleteEmailEvent
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SenderAdapter
import com.teltavia.module_me.adapter.ShowAttachmentAdapter
import com.teltavia.module_me.adapter.provider.ClickEmailOperationListener
import com.teltavia.module_me.adapter.provider.FirstEmailOperationNode
import com.teltavia.module_me.adapter.provider.SecondEmailOperationNode
import com.teltavia.module_me.adapter.provider.ThirdEmailOperationNode
import com.teltavia.module_me.databinding.ActivityEmailInfoBinding
import com.teltavia.module_me.dialog.EmailBatchMoveDialog
import com.teltavia.module_me.dialog.EmailReplyStatusDialog
import com.teltavia.module_me.dialog.ShowEmailIRecordDialog
import com.teltavia.module_me.email.internalforwarding.SelectRecipientActivity
import com.teltavia.module_me.email.model.MainEmailViewModel

/**
 * 邮件详情页
 */
@Route(
    path = "/module_me/mainEmailFragment/emailInfo",
)
class EmailInfoActivity : BaseVmDbActivity<MainEmailViewModel, ActivityEmailInfoBinding>() {
    companion object {
        /**
         * Casts context to Activity, so it must be called from an Activity. Without an emailIdList
         * the previous/next buttons keep their layout state, because initData and reset only
         * change them when the list is non-null.
         */
        fun toStartActivity(
            context: Context,
            emailIdList: ArrayList<String>? = null,
            emailId: String,
            toStartEmailInfoType: String = "1",
            targetUserId: String,
        ) {
            val intent = Intent(context, EmailInfoActivity::class.java)
            intent.putExtra("emailIdList", emailIdList)
            intent.putExtra("emailId", emailId)
            intent.putExtra("toStartEmailInfoType", toStartEmailInfoType)
            intent.putExtra("targetUserId", targetUserId)
            (context as Activity).startActivity(intent)
        }
    }

    private var isShowSenderInfo = false
    private var totalHeight = 0
    /**
     * Ordered mail ids used by previous/next; null when the screen is opened without a list.
     */
    private var emailIdList: ArrayList<String>? = null
    var emailId: String = ""
    /**
     * Position of emailId in emailIdList; -1 when there is no list or the id is not in it.
     */
    private var currentEmailIdIndex = -1
    var forwardRemark = ""
    /**
     * Sent as this mail's source box in the move request and passed as both box arguments when the
     * more-menu items are built.
     */
    var currentMailBoxTypeId = ""
    var currentMailToDoFlag = ""
    var currentMailReadFlag = ""
    var currentMailStarFlag = ""
    var currentAccountId = ""
    /**
     * Sent as the content field of the reply request body.
     */
    var currentEmailContent = ""
    var currentCustomerType = ""
    /**
     * Set to 0 or 1 by the reply buttons just before the compose screen is launched, and read
     * again by getReplyParams.
     */
    private var replyMailType = 0
    var emailBatchMoveDialog: EmailBatchMoveDialog? = null
    var senderAdapter: SenderAdapter? = null
    private var fileAdapter: ShowAttachmentAdapter? = null
    var currentMailTraceFlag = ""
    var targetUserId = ""
    /**
     * Content that the translation and show-original actions work on; while it is empty, choosing
     * a language sends no request.
     */
    var recordEmailContent = ""
    var recordSelectChatLanguage: ChatLanguageBean? = null
    var toStartEmailInfoType = ""
    var isBatchSelectMenuType = ""
    /**
     * The clue page is launched with the literal 100, which equals this value, so a result from
     * either the contact page or the clue page reaches the same reload branch in onActivityResult.
     */
    var CONTACTREQUESTCODE = 100
    private var CREATE_EMAIL_REQUESTCODE = 1000
    private var INTERNAL_FORWARDING_REQUEST = 1001
    var recordSelectChatLanguageIsRequest = false
    var isMoreDialogReadFlag = false// 更多打开 ，如果未读状态改变了 ，需要刷新上一个列表页面
    var isSelectDeleteFlag = false// 删除是需要判断状态 是否在已删除箱
    /**
     * Set to true by successful status, delete and move results; refreshPreviousPage posts only
     * while it is true and then clears it.
     */
    var isReadStarDeleteStatus = false//是否配置未读/标星/删除
    override fun getLayoutId(): Int {
        return R.layout.activity_email_info
    }

    /**
     * The target user id comes from the direct extra, or, when that is empty, from the nested
     * "bundle" extra that routed launches may carry.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        toStartEmailInfoType = intent.getStringExtra("toStartEmailInfoType") ?: ""
        emailIdList = intent.getStringArrayListExtra("emailIdList")
        emailId = intent.getStringExtra("emailId") ?: ""
        targetUserId = intent.getStringExtra("targetUserId") ?: ""
        val bundle = intent.getBundleExtra("bundle")
        if (TextUtils.isEmpty(targetUserId)) {
            targetUserId = bundle?.getString("targetUserId") ?: ""
        }
    }
    override fun initObserver() {
        super.initObserver()
        // EmailInfoLoadedAction fills the screen and the current* flags that the read, star, move
        // and delete actions send.
        mViewModel.mailDetailData.observe(this) { result ->
            result.isResult({
                EmailInfoLoadedAction(this, result).invoke()
            }, { })
        }
        // A status change reloads without the spinner and leaves isReadStarDeleteStatus set, so
        // the next refreshPreviousPage call posts the new flags.
        mViewModel.updateMailStatusData.observe(this) { result ->
            result.isResult({
                isReadStarDeleteStatus = true
                refreshEmailData(false)
            }, { })
        }
        // The event is posted before finish so the list page still receives this mail's id and
        // flags.
        mViewModel.deleteMailData.observe(this) { result ->
            result.isResult({
                isReadStarDeleteStatus = true
                refreshPreviousPage()
                finish()
            }, { })
        }
        // Marks the mail read locally; the event is posted only if isReadStarDeleteStatus is
        // already true, and the flag is cleared either way.
        mViewModel.updateMailStatusInitData.observe(this) {
            currentMailReadFlag = "1"
            refreshPreviousPage()
        }
        // On failure only the spinner is hidden; on success the detail is reloaded.
        mViewModel.replyEmailData.observe(this) { result ->
            result.isResult({
                refreshEmailData(false)
            }, {
                hideProgress()
            })
        }
        // The mailbox list feeds the move dialog; if showBatchMove has not created it, the result
        // is only used to hide the spinner.
        mViewModel.getMailBoxListData.observeState(this) {
            onSuccess {
                hideProgress()
                emailBatchMoveDialog?.selectCurrentItem(it)
            }
        }
        // onComplete hides the spinner that moveMailBox showed, and success reloads the detail
        // quietly.
        mViewModel.moveStarMailBoxData.observeState(this) {
            onComplete {
                hideProgress()
            }
            onSuccess {
                isReadStarDeleteStatus = true
                refreshEmailData(false)
            }
            onFailed {
                hideProgress()
            }
        }
        mViewModel.translationWithSourceData.observeState(this) {
            onComplete(TranslationResultHandler(this@EmailInfoActivity))
        }
    }
    /**
     * Listeners and adapters are set up here, before initData sends the first detail request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initSendReceiveEmail()
        initTranslationView()
    }
    /**
     * indexOf gives -1 when emailId is not in the list. With three ids, index 0 selects and
     * disables previous, and index 2 disables and selects next; index 1 leaves both as the layout
     * set them. With a single id both branches apply and both buttons end up disabled.
     */
    override fun initData() {
        super.initData()
        /**
         * 这里判断当前数据分别是第一条与 最后一条不可点击
         */
        currentEmailIdIndex = emailIdList?.indexOf(emailId) ?: -1
        if (emailIdList != null) {
            if (currentEmailIdIndex == 0) {
                mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0
                mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
            }
            if (currentEmailIdIndex == emailIdList!!.size - 1) {
                mDataBinding.ivNext.isEnabled = currentEmailIdIndex < (emailIdList?.size?.minus(1) ?: 0)
                mDataBinding.ivNext.isSelected = currentEmailIdIndex >= (emailIdList?.size?.minus(1) ?: 0)
            }
        }
        refreshEmailData()
    }

    /**
     * The WebView tag remembers which mail this was last run for, so the height check and scroll
     * listeners are set up once per mail. The 500 ms delay gives the page time to lay out before
     * heights are read. For example, with 2000 px of usable screen the threshold is 5600 px: 5000
     * px of content hides the jump button, while 6000 px shows it unselected.
     */
    fun initConsecutiveView() {
        if (mDataBinding.webView.tag != emailId) {// 判断当前是否相同
            mDataBinding.webView.tag = emailId
//实现滚动监听
            try {
                mDataBinding.consecutiveLayout.postDelayed({
                    totalHeight =
                        getNonGoneChildrenHeight() + DensityUtil.dp2px(25F)//dp转px 配置底部边距
                    val currenScreenHeight =
                        ArmsUtil.getScreenHeight(this) - (DensityUtil.dp2px(61F) + StatusBarUtil.getStatusBarHeight(
                            this) + StatusBarUtil.getNavigationBarHeight(
                            this))
                    val isShow = totalHeight < currenScreenHeight * 2.8F
                    if (isShow) {
                        mDataBinding.ivTopBottom.visibility = View.GONE
                    } else {
                        mDataBinding.ivTopBottom.visibility = View.VISIBLE
                        mDataBinding.ivTopBottom.isSelected = false
                    }
                }, 500L)
                // Selected means the next tap on the jump button goes to the top. The button is
                // selected when the third argument is larger than the second, and unselected when
                // it is smaller.
                mDataBinding.consecutiveLayout.setOnVerticalScrollChangeListener { scrollView, i, scrollY, i2 ->
                    if (scrollY > i) {
                        if (!mDataBinding.ivTopBottom.isSelected) {
                            mDataBinding.ivTopBottom.isSelected = true
                        }
                    } else if (scrollY < i) {
                        //向上滑动
                        if (mDataBinding.ivTopBottom.isSelected) {
                            mDataBinding.ivTopBottom.isSelected = false
                        }
                    } else {
                        // When the two values are equal, a second argument of 50 or less counts as
                        // being at the top. Otherwise the button is selected only once the layout
                        // cannot scroll further down.
                        if (i <= 50) {
                            if (mDataBinding.ivTopBottom.isSelected) {
                                mDataBinding.ivTopBottom.isSelected = false
                            }
                        } else {
                            //暂停滚动
                            mDataBinding.consecutiveLayout.canScrollVertically(1)
                            if (!mDataBinding.consecutiveLayout.canScrollVertically(1)) {
                                if (!mDataBinding.ivTopBottom.isSelected) {
                                    mDataBinding.ivTopBottom.isSelected = true
                                }
                            }
                        }
                    }
                }
                // Unselected taps scroll to viewBottom and selected taps scroll to viewTop, and
                // each tap flips the state so the next tap goes the other way.
                mDataBinding.ivTopBottom.setOnClickListener {
                    if (!mDataBinding.ivTopBottom.isSelected) {
                        mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewBottom)
                        mDataBinding.ivTopBottom.isSelected = true
                    } else {
                        mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewTop)
                        mDataBinding.ivTopBottom.isSelected = false
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
    /**
     * 获取有效内容的高度 （所有子视图的高度和）,过滤掉gone
     */
    private fun getNonGoneChildrenHeight(): Int {
        val container = mDataBinding.consecutiveLayout
        val childCount = container.childCount
        var height = 0
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            val childVisibility = child.visibility
            if (childVisibility != View.GONE) {
                child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                if (child is WebView) {
                    height += (child.contentHeight * child.scale).toInt()
                } else {
                    height += child.measuredHeight
                }
            }
        }
        return height
    }

    /**
     * 初始化 发件信息
     */
    private fun initSendReceiveEmail() {
        senderAdapter = SenderAdapter()
        mDataBinding.emailRecyclerSender.adapter = senderAdapter
        senderAdapter?.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()) return@setOnItemClickListener
            val mBean: CustomerSendItem = senderAdapter?.data?.get(position) as CustomerSendItem
            if (!TextUtils.isEmpty(mBean.companyId)) {
                RouterUtil.launchCustomerInfoActivity(mBean.companyId, 0)
            } else {
                if (!TextUtils.isEmpty(mBean.clueId)) {
                    val bundle = Bundle()
                    bundle.putString("clueId", mBean.clueId ?: "")
                    bundle.putString("address", mBean.mailNo)
                    RouterUtil.launchClueInfoActivity(this, bundle, 100)
                } else {
                    EmailContactInfoActivity.toStartActivity(this,
                        mBean.customerType.toString(),
                        mBean.mailNo ?: "",
                        mBean.nikeName ?: "",
                        targetUserId,
                        toStartEmailInfoType,
                        CONTACTREQUESTCODE)
                }
            }
        }
    }

    /**
     * The first callback keeps the chosen language and requests a translation of
     * recordEmailContent. The second clears the request flag and renders the original content
     * again, then calls initConsecutiveView.
     */
    private fun initTranslationView() {
        mDataBinding.emailTranslationView.init({// 进行翻译
            if (TextUtils.isEmpty(recordEmailContent)) return@init
            recordSelectChatLanguage = it
            translationTextData(recordEmailContent, it.code ?: "")
        }, {
            recordSelectChatLanguageIsRequest = false
            HtmlUtil.initWebViewDesc(mDataBinding.webView, recordEmailContent) {//初始化展示全文
                initConsecutiveView()
            }
        })
    }

    /**
     * 有附件并加载时显示附件详情列表
     */
    fun initFileAdapter(fileList: List<MailAttachment>?, fileNumber: Int) {
        mDataBinding.attachmentRecyclerView.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentText.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.text =
            resStr(R.string.attachments_a, fileNumber.toString())
        fileAdapter = ShowAttachmentAdapter()
        mDataBinding.attachmentRecyclerView.adapter = fileAdapter
        fileAdapter?.setNewInstance(fileList as MutableList<MailAttachment>?)
        fileAdapter?.setOnItemClickListener { _, _, position ->
            val fileInfo = fileAdapter?.data!![position]
            val filePath = fileInfo.filePath
            val wpsUtil = WpsUtil
            if (wpsUtil.isDownEmailFile(filePath)) {
                wpsUtil.toWps(this, filePath)
            } else {
                wpsUtil.openPDFInBrowser(this, filePath)
            }
        }
        val fileName = StringBuffer()
        fileList?.forEachIndexed { index, mailAttachment ->
            val fileName1 = mailAttachment.fileName
            // The buffer is checked, not the current name, so a comma goes only between entries:
            // "a.pdf" and "b.doc" give "a.pdf,b.doc".
            if (!TextUtils.isEmpty(fileName)) {
                fileName.append(",")
                fileName.append(fileName1)
            } else {
                fileName.append(fileName1)
            }
        }
        // The buffer stays empty when fileList is null or empty or every name is empty; the label
        // then shows only the count.
        if (TextUtils.isEmpty(fileName)) {
            mDataBinding.tvEmailAttachmentText.text =
                resStr(R.string.attachments_a, fileNumber.toString())
        } else {
            mDataBinding.tvEmailAttachmentText.text = getString(R.string.attachments_b,
                fileNumber.toString(),
                fileName.toString())
        }
    }

    private fun initListeners() {
        mDataBinding.llFinish.setOnClickListener {
            finish()
        }
        mDataBinding.ivReply.setOnClickListener {
            // Each compose launch passes emailType (0 reply, 1 reply all, 2 forward, 6 edit
            // again), the mail id and the target user. A RESULT_OK return reloads this mail.
            replyMailType = 0
            val bundle = Bundle()
            bundle.putInt("emailType", replyMailType)// 0回复 1回复全部 2 转发 6 再次编辑
            bundle.putString("mailBoxId", emailId)// 邮件id
            bundle.putString("targetUserId", targetUserId)// 目标人员id
            RouterUtil.launchCreateEmail(this, bundle, CREATE_EMAIL_REQUESTCODE)
            buriedPoint("emailInfo", "回复邮件")
        }
        mDataBinding.ivReplyAll.setOnClickListener {
            replyMailType = 1
            val bundle = Bundle()
            bundle.putInt("emailType", replyMailType)// 0回复 1回复全部 2 转发 6 再次编辑
            bundle.putString("mailBoxId", emailId)// 邮件id
            bundle.putString("targetUserId", targetUserId)// 目标人员id
            RouterUtil.launchCreateEmail(this, bundle, CREATE_EMAIL_REQUESTCODE)
            buriedPoint("emailInfo", "回复全部邮件")
        }
        mDataBinding.ivInternalForwarding.setOnClickListener {
            // The single mail id goes to SelectRecipientActivity as a JSON array string, not as a
            // string list extra.
            val toForwardingIntent = Intent(this, SelectRecipientActivity::class.java)
            val mailIdList = arrayListOf<String>()
            mailIdList.add(emailId)
            toForwardingIntent.putExtra("mailIdList", GsonUtil.GsonString(mailIdList))
            startActivityForResult(toForwardingIntent, INTERNAL_FORWARDING_REQUEST)
            buriedPoint("emailInfo", "内部转发邮件")
        }
        mDataBinding.ivForwarding.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("emailType", 2)// 0回复 1回复全部 2 转发 6再次编辑
            bundle.putString("mailBoxId", emailId)// 邮件id
            bundle.putString("targetUserId", targetUserId)// 目标人员id
            RouterUtil.launchCreateEmail(this, bundle, CREATE_EMAIL_REQUESTCODE)
            buriedPoint("emailInfo", "转发邮件")
        }
        // true asks for the previous mail and false for the next one; isFastClick drops double
        // taps so the index cannot move twice per tap.
        mDataBinding.ivPrevious.setOnClickListener {//上一个
            if (CommonUtil.isFastClick()) return@setOnClickListener
            startCurrentTopInAnim(true)
            buriedPoint("emailInfo", "查看上一封邮件")
        }
        mDataBinding.ivNext.setOnClickListener {// 下一个
            if (CommonUtil.isFastClick()) return@setOnClickListener
            startCurrentTopInAnim(false)
            buriedPoint("emailInfo", "查看下一封邮件")
        }
        //锚点
        mDataBinding.tvEmailAttachmentText.setOnClickListener {
            mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.tvEmailAttachmentCount)
        }
        mDataBinding.ivEmailMore.setOnClickListener {// 更多
            showIsReadEmailDialog()
            buriedPoint("emailInfo", "邮件更多按钮操作")
        }
        // Toggles the recipient list and turns the arrow 90 degrees when it is open, back to 0
        // when it is closed.
        mDataBinding.llArray.setOnClickListener {
            isShowSenderInfo = !isShowSenderInfo
            if (isShowSenderInfo) {
                mDataBinding.emailRecyclerSender.visibility = View.VISIBLE
                mDataBinding.ivTopArray.animate().setDuration(150).rotation(90f).start()
            } else {
                mDataBinding.emailRecyclerSender.visibility = View.GONE
                mDataBinding.ivTopArray.animate().setDuration(150).rotation(0f).start()
            }
        }
        mDataBinding.llBzInfo.setOnClickListener {
            showNoteInfoDialog(forwardRemark)
        }
        mDataBinding.llOpenInfo.setOnClickListener {
            showOpenEmailCountDialog()
        }
    }

    /**
     * 上下切换邮件修改部分参数
     */
    private fun startCurrentTopInAnim(isTop: Boolean) {
        if (isTop) {
            if (currentEmailIdIndex > 0) {
                reset(emailIdList?.get(currentEmailIdIndex - 1).toString())
            }
        } else {
            if (currentEmailIdIndex < (emailIdList?.size ?: 0) - 1) {
                reset(emailIdList?.get(currentEmailIdIndex + 1).toString())
            }
        }
        //切换重新请求内容时回到顶部
        mDataBinding.consecutiveLayout.scrollTo(0, 0)
    }

    /**
     * Shows the spinner; the result arrives through translationWithSourceData and goes to
     * TranslationResultHandler.
     */
    fun translationTextData(content: String, targetLang: String) {
        showProgress()
        val mParams = ArrayMap<String, Any>()
        mParams["requestText"] = content
        mParams["targetLang"] = targetLang
        mViewModel.pcTranslationWithSource(mParams)
    }

    /**
     * 刷新当前邮件详情
     */
    fun refreshEmailData(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showProgress()
        }
        mViewModel.getEmailDetail(getEmailDetailParams())
    }
    /**
     * 刷新上一个页面
     */
    fun refreshPreviousPage() {
        if (isReadStarDeleteStatus) {
            val refreshBean = ReadStarDeleteEmailEventData(emailId)
            refreshBean.mailReadFlag = currentMailReadFlag
            refreshBean.mailToDoFlag = currentMailToDoFlag
            refreshBean.mailStarFlag = currentMailStarFlag
            EventBusUtil.sendEvent(RefreshReadStarDeleteEmailEvent("email_delete_read_star_info",
                refreshBean))
        }
        isReadStarDeleteStatus = false
    }

    /**
     * 更新邮件已读、回复状态 参数
     */
    fun getUpdateCurrentParams(item: EmailIsReadStatusItem): MutableMap<String, Any> {
        val userData = MarketingUserManager.getInstance().getUserInfo()
        val mParams = ArrayMap<String, Any>()
        mParams["updateUserId"] = userData?.userId ?: ""
        mParams["updateUserName"] = userData?.fullName ?: ""
        val updateMailIdList = ArrayList<String>()
        updateMailIdList.add(emailId)
        mParams["mailBoxIds"] = GsonUtil.toJson(updateMailIdList)
        isSelectDeleteFlag = false
        when (item.customId) {
            "1" -> {
                mParams["operateType"] = item.operateType ?: ""
                mParams["flag"] = item.flag ?: ""
                isMoreDialogReadFlag = true
            }
            "2" -> {
                mParams["operateType"] = item.operateType ?: ""
                mParams["flag"] = item.flag ?: ""
            }
            "3" -> {
                mParams["operateType"] = item.operateType ?: ""
                mParams["flag"] = item.flag ?: ""
            }
            "4" -> {
                isSelectDeleteFlag = true
                mParams["operateType"] = item.operateType ?: ""
                mParams["originalMailBoxTypeId"] = item.originalMailBoxTypeId ?: ""
                mParams["destinationMailBoxTypeId"] = "3"
            }
        }
        return mParams
    }

    /**
     * 回复/转发 请求体
     */
    private fun getReplyParams(content: String): MutableMap<String, Any> {
        val mParams = ArrayMap<String, Any>()
        mParams["originalMailId"] = emailId
        mParams["replyMailType"] = replyMailType// 0回复 1回复全部 2 转发
        mParams["content"] = currentEmailContent
        mParams["priority"] = "3"
        mParams["plainTextContent"] = content
        return mParams
    }

    /**
     * 更新邮件详情到最新状态参数
     */
    private fun getEmailDetailParams(): MutableMap<String, String> {
        val mParams = ArrayMap<String, String>()
        mParams["mailId"] = emailId
        if (!TextUtils.isEmpty(targetUserId)) {
            mParams["targetUserId"] = targetUserId
        }
        return mParams
    }

    /**
     * 更新邮件 请求体
     */
    private fun getBatchMoveStarMailBox(destinationMailBoxTypeId: String = ""): MutableMap<String, Any> {
        val userData = MarketingUserManager.getInstance().getUserInfo()
        val mParams = ArrayMap<String, Any>()
        mParams["updateUserId"] = userData?.userId ?: ""
        mParams["updateUserName"] = userData?.fullName ?: ""
        val mailMap = ArrayMap<String, Any>()
        mailMap[emailId] = currentMailBoxTypeId
        mParams["mailMap"] = mailMap
        if (!TextUtils.isEmpty(destinationMailBoxTypeId)) {
            mParams["destinationMailBoxTypeId"] = destinationMailBoxTypeId
        }
        return mParams
    }

    /**
     * 删除邮件 请求体
     */
    private fun getDeleteParams(): MutableMap<String, Any> {
        val userData = MarketingUserManager.getInstance().getUserInfo()
        val mParams = ArrayMap<String, Any>()
        mParams["updateUserId"] = userData?.userId ?: ""
        mParams["updateUserName"] = userData?.fullName ?: ""
        val updateMailIdList = ArrayList<String>()
        updateMailIdList.add(emailId)
        mParams["mailBoxIds"] = GsonUtil.toJson(updateMailIdList)
        return mParams
    }

    /**
     * The menu is built from the current flags, so it reflects the last detail load. Choosing
     * customId "5" only closes the dialog. The delete item is matched by its localized name
     * together with flag "6" or "7", and leads to a confirmation. Flag "16" reopens the mail in
     * compose as emailType 6, flag "17" opens the move dialog, and every other choice is sent as a
     * status update.
     */
    private fun showIsReadEmailDialog() {
        val list = LocalData.getEmailSelectIsReadData(currentMailReadFlag,
            currentMailToDoFlag,
            currentMailStarFlag,
            currentMailBoxTypeId,
            currentMailBoxTypeId)
        val dialog = EmailReplyStatusDialog(this, list)
        dialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
        dialog.setOnClickSelectListener(object : EmailReplyStatusDialog.OnClickSelectListener {
            override fun onSelectListener(item: EmailIsReadStatusItem, position: Int) {
                if (!(TextUtils.equals(item.customId, "5"))) {
                    if (TextUtils.equals(item.name, resStr(R.string.delete))&&(TextUtils.equals(item.flag,"6")||TextUtils.equals(item.flag,"7"))) {
                        // 删除确认提示
                        showDeleteEmailOk(item)
                    } else if (TextUtils.equals(item.flag, "16")) {
                        val bundle = Bundle()
                        bundle.putInt("emailType", 6)// 0回复 1回复全部 2 转发 6再次编辑
                        bundle.putString("mailBoxId", emailId)// 邮件id
                        bundle.putString("targetUserId", targetUserId)// 目标人员id
                        RouterUtil.launchCreateEmail(this@EmailInfoActivity, bundle, CREATE_EMAIL_REQUESTCODE)
                        buriedPoint("emailInfo", "再次编辑邮件")
                    } else if (TextUtils.equals(item.flag, "17")) {
                        showBatchMove()
                    } else {
                        mViewModel.updateMailStatus(getUpdateCurrentParams(item))
                    }
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * A currentCustomerType of "1" gets the plain delete prompt; any other value gets the warning
     * that deletion cannot be undone. Only the right button sends the delete request.
     */
    private fun showDeleteEmailOk(item: EmailIsReadStatusItem) {
        val deleteDialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }
            override fun initChildView(view: View?) {}
        }
        deleteDialog.setWidth(0.8f)
        deleteDialog.show()
        deleteDialog.titleView.text =
            resStr(R.string.delete) + resStr(R.string.confirmation)
        if (TextUtils.equals(currentCustomerType, "1")) {
            deleteDialog.setTextMessage(resStr(R.string.sure_delete_the_selected_message_tips))
        } else {
            deleteDialog.setTextMessage(resStr(R.string.operation_permanently_deletes_message_and_cannot_undone))
        }
        deleteDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun leftBtnListener() {}
            override fun rightBtnListener() {
                mViewModel.deleteEmail(getDeleteParams())
            }
        })
    }
    /**
     * Hides msgTextView and shows the forwarding remark passed in as the message.
     */
    private fun showNoteInfoDialog(title: String) {
        val tipsDialog = object : BaseStyle1Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }
            override fun initChildView(view: View?) {

            }
        }
        tipsDialog.setWidth(0.8f)
        tipsDialog.show()
        tipsDialog.setTitleMsgMessage(resStr(R.string.internal_forwarding_remarks))
        tipsDialog.msgTextView.visibility = View.GONE
        tipsDialog.setMessage(title)
    }

    /**
     * 显示邮件打开次数详情
     */
    private fun showOpenEmailCountDialog() {
        val emailRecordDialog = ShowEmailIRecordDialog(this, this, emailId)
        emailRecordDialog.setWidth(0.8f)
        emailRecordDialog.show()
    }

    /**
     * Updates emailId, its index and the button states, then reloads and resets the translation
     * view. With five ids, index 2 enables both buttons, index 0 disables previous, and index 4
     * disables next. With one id both end branches apply, and an id not in the list changes
     * neither button.
     */
    private fun reset(emailId: String) {
        this.emailId = emailId
        currentEmailIdIndex = emailIdList?.indexOf(emailId) ?: -1
        if (emailIdList != null) {
            if (currentEmailIdIndex > 0 && currentEmailIdIndex < (emailIdList?.size?.minus(1) ?: 0)) {
                mDataBinding.ivNext.isEnabled = true
                mDataBinding.ivNext.isSelected = false
                mDataBinding.ivPrevious.isEnabled = true
                mDataBinding.ivPrevious.isSelected = false
            } else {
                if (currentEmailIdIndex == 0) {
                    mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0
                    mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
                    mDataBinding.ivNext.isEnabled = currentEmailIdIndex < (emailIdList?.size?.minus(1) ?: 0)
                    mDataBinding.ivNext.isSelected = currentEmailIdIndex >= (emailIdList?.size?.minus(1) ?: 0)
                }
                if (currentEmailIdIndex == emailIdList!!.size - 1) {
                    mDataBinding.ivNext.isEnabled =
                        currentEmailIdIndex < (emailIdList?.size?.minus(1) ?: 0)
                    mDataBinding.ivNext.isSelected = currentEmailIdIndex >=
                            (emailIdList?.size?.minus(1) ?: 0)
                    mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0
                    mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
                }
            }
        }
        refreshEmailData()
        mDataBinding.emailTranslationView.reset()
    }

    override fun reLoad() {
        super.reLoad()
        refreshEmailData()
    }

    /**
     * 点击移动至 弹框
     */
    fun showBatchMove() {
        val bundle = Bundle()
        emailBatchMoveDialog =
            EmailBatchMoveDialog(this, bundle, mViewModel, object : ClickEmailOperationListener {
                override fun clickEmailFirstListener(item: FirstEmailOperationNode, position: Int) {
                    //去做转移操作
                    moveMailBox(item.boxType)
                }

                override fun clickEmailSecondListener(item: SecondEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                    //去做转移操作
                }

                override fun clickEmailThirdListener(item: ThirdEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                    //去做转移操作
                }
            })
        emailBatchMoveDialog?.setHeight(0.8f)
        emailBatchMoveDialog?.setGravity(Gravity.BOTTOM)
        emailBatchMoveDialog?.show()
    }

    /**
     * 转移邮件到指定位置
     */
    private fun moveMailBox(destinationMailBoxTypeId: String) {
        emailBatchMoveDialog?.dismiss()
        showProgress()
        isBatchSelectMenuType = "1"
        mViewModel.moveStarMailBox(getBatchMoveStarMailBox(destinationMailBoxTypeId))
    }

    /**
     * RESULT_OK from the contact or clue page, compose or internal forwarding reloads the mail;
     * any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONTACTREQUESTCODE && resultCode == Activity.RESULT_OK) {
            refreshEmailData()
        } else if (requestCode == CREATE_EMAIL_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            refreshEmailData()
        } else if (requestCode == INTERNAL_FORWARDING_REQUEST && resultCode == Activity.RESULT_OK) {
            refreshEmailData()
        }
    }

    /**
     * The WebView is handed to HtmlUtil to be torn down once the Activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.webView?.let { HtmlUtil.destroyWebView(it) }
    }
}
