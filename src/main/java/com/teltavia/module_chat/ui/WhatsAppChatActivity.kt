/*
 * Runs one WhatsApp conversation screen: the activity reads its launch Bundle, embeds a
 * WhatsAppChatFragment with that Bundle as arguments, and fills the top bar with avatar, title and
 * remark. On start it asks the view model for the contact's linked status and marks messages as
 * read. Observers registered in initObserver turn each reply into shared fields (status,
 * companyId, clueId, templateId, labels, remark) or into navigation. The more-menu dialog starts
 * remark edits, label changes, clue or customer creation and shielding, and those flows report
 * back through the observers or onActivityResult. On back, the collected remark, labels and status
 * go to the previous screen, either as an EventBus event or as an activity result.
 */
package com.teltavia.module_chat.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.WhatsAppChangeRemarkData
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.bean.WhatsAppLabelData
import com.teltavia.common_core.bean.MarketingMenu
import com.teltavia.common_core.helper.MarketingNotification
import com.teltavia.common_core.marketing.dialog.ShowLabelSelectDialog
import com.teltavia.common_core.marketing.permissions.FunctionPermissions
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.ClearWhatsAppChatMsgNumberEvent
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.RefreshWhatsAppChatNewAddMsgEvent
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_im.chat.dialog.ChatInfoMoreDialog
import com.teltavia.common_im.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.module_chat.R
import com.teltavia.module_chat.databinding.ActivityWhatsAppChatBinding
import com.teltavia.module_chat.dialog.PoPuWindowChatUtil
import com.teltavia.module_chat.fragment.WhatsAppChatFragment
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.util.WhatsAppChatCountUtil
import org.json.JSONObject

/**
 * Registered under this ARouter path, so other modules open it by path and pass their data in the
 * "bundle" extra.
 */
@Route(path = "/module_chat/whatsAppChatActivity")
class WhatsAppChatActivity : BaseVmDbActivity<ChatViewModel, ActivityWhatsAppChatBinding>() {
    /**
     * Kept so onActivityResult can forward results to the fragment; stays null until
     * addChatFragment runs.
     */
    private var chatFragment: WhatsAppChatFragment? = null
    override fun getLayoutId(): Int = R.layout.activity_whats_app_chat

    /**
     * Both requests read the bundle field; if it is null, the chat account falls back to an empty
     * string.
     */
    override fun initData() {
        super.initData()
        mViewModel.getStatusByTargetIdList(getTargetIdParams())
        isReadMessage()
    }

    override fun touchHideSoft(): Boolean {
        return false
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // All launch data comes from the nested "bundle" extra, not from top-level extras. This
        // one Bundle is later used as fragment arguments and is also written to when the unread
        // count changes.
        bundle = intent.getBundleExtra("bundle")
    }

    override fun initObserver() {
        super.initObserver()
        // The reply is turned into JSON with Gson and indexed by the chat's WhatsApp account, so
        // the response is read as a map keyed by target id. For account "A", the object under key
        // "A" supplies clueId, companyId and status.
        mViewModel.getStatusByTargetIdListData.observeState(this) {
            onSuccess { t ->
                val json: String = GsonUtil.toJson(t)
                val jsonObject = JSONObject(json)
                val jsonObject1 = jsonObject.getJSONObject(bundle?.getString("chatWaAccount") ?: "")
                if (jsonObject1.has("clueId")) {
                    clueId = jsonObject1.getString("clueId") ?: ""
                }
                if (jsonObject1.has("companyId")) {
                    companyId = jsonObject1.getString("companyId") ?: ""
                }
                if (jsonObject1.has("status")) {
                    var jsonObjectStatus = jsonObject1.getInt("status")
                    // A reply of 1 becomes local status 2 (clue icon), and 2 becomes 1 (customer
                    // icon). Any other value, for example 0, is kept as it is and also starts a
                    // template id fetch, which the more menu later passes on when creating a clue
                    // or customer.
                    status = when (jsonObjectStatus) {
                        1 -> {
                            //互换后台返回的 1 和 2
                            2
                        }

                        2 -> {

                            1
                        }

                        else -> {
                            getTemplateId()
                            jsonObjectStatus
                        }
                    }
                    // The top bar is rebuilt only when the reply carries "status"; otherwise the
                    // status icon and the more button keep their layout defaults.
                    initTopBarView(status)
                }
            }
        }

        mViewModel.contactUserRemarkUpdateData.observeState(this ) {
            onSuccess {
                // pendingRemarkContent is set in showRemarkDialog before the request is sent, so
                // only a successful update shows the new text and stores it in recordInputContent.
                steRemark(pendingRemarkContent)
            }
        }

        mViewModel.whatsappReadMessageData.observeState(this) {
            onSuccess {
                // The count passed here is whatever the bundle holds at this point, which may be
                // the server's count written by the privateChat observer rather than the launch
                // value.
                val unreadNumber: Int = bundle?.getInt("unread", 0) ?: 0
                WhatsAppChatCountUtil.isAddUnreadNumber(unreadNumber, false, false)
            }
        }

        mViewModel.getTemplateIdData.observeState(this) {
            onSuccess {
                val templateIdJsonObject: String = GsonUtil.toJson(it)
                val templateIdObject = JSONObject(templateIdJsonObject)
                // The id is taken from the "template" object only when that object has an "id"
                // key; otherwise templateId stays empty.
                val getJSONObject: JSONObject? = templateIdObject.getJSONObject("template")
                if (getJSONObject?.has("id") == true) {
                    templateId = getJSONObject.getString("id")
                }
            }
        }
        //取消屏蔽
        mViewModel?.unChatShieldData?.observeState(this) {
            onSuccess {
                // Shielding and unshielding finish the screen the same way: a result of type -1
                // carrying the chat account.
                val intent = Intent()
                intent.putExtra("chatWaAccount", (bundle?.getString("chatWaAccount") ?: ""))
                intent.putExtra("type", -1)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        //屏蔽单聊
        mViewModel?.chatShieldData?.observeState(this) {
            onSuccess {
                val intent = Intent()
                intent.putExtra("chatWaAccount", (bundle?.getString("chatWaAccount") ?: ""))
                intent.putExtra("type", -1)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        mViewModel.labelModifyData.observeState(this) {
            onSuccess {
                // showLabelDialog fills contactUserLabelList before it calls labelModify. On
                // success the list is reversed in place and wrapped as contactUserLabelData, which
                // setLastPagerResult hands back; a selection [a, b, c] is returned as [c, b, a].
                val labelList = contactUserLabelList
                if (labelList != null) {
                    labelList.reverse()
                    contactUserLabelData = WhatsAppLabelData(labelList)
                }
            }
        }
        mViewModel.getHaveAuthorityByCompanyIdData.observeState(this) {
            // hideProgress runs first to close the progress shown by the status icon click. data
            // is compared as text, so 1 or 2 opens customer info, while 0 or a missing value (the
            // text "null") shows the server message.
            onComplete { t ->
                hideProgress()
                if (TextUtils.equals(
                        t?.data.toString(),
                        1.toString()
                    ) || TextUtils.equals(
                        t?.data.toString(),
                        2.toString()
                    )
                ) {
                    RouterUtil.launchCustomerInfoActivity(
                        companyId,
                        0,
                    )
                } else {
                    ToastUtils.show(t?.message ?: "")
                }
            }
        }
        mViewModel.getHaveAuthorityByClueIdData.observeState(this) {
            onComplete { t ->
                hideProgress()
                // Same "1" or "2" rule as the company check. The clue screen is started with
                // clueInfoRequestCode (100), which onActivityResult does not handle itself but
                // passes on to the fragment.
                if (TextUtils.equals(
                        t?.data.toString(),
                        1.toString()
                    ) || TextUtils.equals(
                        t?.data.toString(),
                        2.toString()
                    )
                ) {
                    val mBundle = Bundle()
                    mBundle.putString("clueId", clueId)
                    RouterUtil.launchClueInfoActivity(
                        this@WhatsAppChatActivity,
                        mBundle,
                        clueInfoRequestCode
                    )
                } else {
                    ToastUtils.show(resStr(R.string.no_permission_view_this_clue))
                }
            }
        }

        mViewModel?.privateChatData?.observeState(this) {
            onSuccess {
                // The server's unread count replaces the bundle value before readMsg runs. This
                // path is used only by isReadMessage for local notifications with an unread count
                // of at most 1.
                if (it != null) {
                    bundle?.putInt("unread", it.unread)
                    readMsg()
                }
            }
        }

        mViewModel.getMenuData.observeState(this) {
            onComplete { t ->
                val menuList = t?.data?.menuList
                if (menuList != null) {
                    // The menu list is cast to MutableList<MarketingMenu> and stored in the user
                    // manager as the permission menu; a null list leaves the stored menu
                    // unchanged.
                    MarketingUserManager.getInstance().setPermissionsMenu(menuList as MutableList<MarketingMenu>)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The fragment is added first and receives the launch bundle as its arguments; the title
        // and listeners then bind the top bar.
        addChatFragment()
        initWhatsAppTitle()
        initListeners()
    }

    /**
     * Set in initIntentData and read by almost every method here; showChatMoreDialog and
     * showLabelDialog shadow it with local Bundles of the same name.
     */
    internal var bundle: Bundle? = null

    private fun addChatFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        chatFragment = WhatsAppChatFragment()
        chatFragment?.let {
            it.arguments = bundle
            transaction.add(R.id.container_whatsapp_chat, it)
            transaction.commit()
        }
    }

    /**
     * Runs only when isUnder() is false. For "localNotification" launches, an unread count above 1
     * is marked read directly, while 0 or 1 first asks privateChat for the real count, and that
     * observer then calls readMsg. Other launch types call readMsg directly. The notification for
     * this chat account is cancelled in every case that passes the account check.
     */
    private fun isReadMessage() {
        if (!isUnder()) {
            val NotificationType = bundle?.getString("NotificationType") ?: ""
            val unreadNumber: Int = bundle?.getInt("unread", 0) ?: 0
            if (TextUtils.equals(NotificationType, "localNotification")) {
                if (unreadNumber > 1) {
                    readMsg()
                } else {
                    getMsgUnreadNumber()
                }
            } else {
                readMsg()
            }
            //取消该会话的通知
            MarketingNotification.cancel(
                bundle?.getString("chatWaAccount")
                    ?: ""
            )
        }
    }

    private fun isUnder(): Boolean {
        val accountType = bundle?.getString("whatsAppAccountType") ?: ""
        // The comparison is exact; a missing type becomes "" and counts as not matching.
        return TextUtils.equals(accountType, "UNDERLING")
    }

    private fun getMsgUnreadNumber() {
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
        val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
        // The chat account is sent as the query keywords, so the reply describes this one
        // conversation.
        mViewModel?.privateChat(mapOf("userBindWaAccount" to userBindWaAccount, "queryKeyWords" to chatWaAccount))
    }

    /**
     * Builds a query for one target: a one-element list with the chat account, targetType "10",
     * and the logged-in user's orgId, or "" when no user info is held.
     */
    private fun getTargetIdParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        val targetIds = arrayListOf<String>()
        val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
        val orgId = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
        targetIds.add(chatWaAccount)
        params["targetIds"] = targetIds
        params["targetType"] = "10"
        params["orgId"] = orgId
        return params
    }

    private fun getTemplateId() {
        // Sends type "1" plus a "form-data" entry; the reply is handled by the getTemplateIdData
        // observer.
        val params: MutableMap<String, String> = ArrayMap()
        params["type"] = "1"
        params["form-data"] = "form-data"
        mViewModel.getTemplateId(params)
    }

    internal fun readMsg() {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The chat account is wrapped in a one-element array, which holds null if the key is
        // missing, while userBindWaAccount is sent as a plain string.
        val chatWaAccount = arrayOf(bundle?.getString("chatWaAccount"))
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
        map["chatWaAccount"] = chatWaAccount
        map["userBindWaAccount"] = userBindWaAccount
        mViewModel.whatsappReadMessage(map)
    }

    private fun initWhatsAppTitle() {
        // With no avatar URL, iSessionType chooses the group or single default head. The title
        // uses chatWaName and falls back to the raw account when the name is empty.
        val isSessionType = bundle?.getBoolean("iSessionType") ?: false
        val chatWaAvatar = bundle?.getString("chatWaAvatar")
        if (TextUtils.isEmpty(chatWaAvatar)) {
            if (isSessionType) {
                mDataBinding.topBar.getIvHead().setImageResource(R.drawable.default_head_group_chat)
            } else {
                mDataBinding.topBar.getIvHead().setImageResource(R.drawable.default_head_chat)
            }
        } else {
            ImageLoader.getInstance().loadImage(chatWaAvatar, mDataBinding.topBar.getIvHead())
        }
        steRemark(bundle?.getString("remark") ?: "")
        val chatWaName = bundle?.getString("chatWaName")
        val chatWaAccount = bundle?.getString("chatWaAccount")
        if (TextUtils.isEmpty(chatWaName)) {
            mDataBinding.topBar.getTvTitle().text = chatWaAccount
        } else {
            mDataBinding.topBar.getTvTitle().text = chatWaName
        }

        if (!isUnder()) {
            val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
            // If the bound account is not in the online set, a popup is shown whose callback
            // finishes this activity.
            if (!WhatsAppChatCountUtil.onlineWhatsappAccount.contains(userBindWaAccount)) {
                PoPuWindowChatUtil.showDialog(this, userBindWaAccount) {
                    finish()
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding.topBar.getIvFinish().setOnClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Matched in onActivityResult after the create screens return; clue info uses the separate
         * clueInfoRequestCode.
         */
        private val addCompanyRequestCode = 110
        private val addClueRequestCode = 120
    }

    /**
     * Can run more than once: after the status reply and after each create result. Each run
     * replaces the click listeners. The click handlers read companyId and clueId when tapped, so
     * they use the latest ids. For status 2, the click does nothing unless
     * FunctionPermissions.crmClue() returns true.
     */
    internal fun initTopBarView(status: Int) {
        when (status) {
            1 -> {
                mDataBinding.topBar.getIvStatus().visibility = View.VISIBLE
                mDataBinding.topBar.getIvStatus()
                    .setImageResource(com.teltavia.common_im.R.drawable.icon_detail_client)
                mDataBinding.topBar.getIvStatus().setOnClickListener {
                    showProgress()
                    val params: MutableMap<String, String> = mutableMapOf()
                    params["companyId"] = companyId
                    params["form-data"] = "form-data"
                    mViewModel.isHaveAuthorityByCompanyId(params)
                }
            }

            2 -> {
                mDataBinding.topBar.getIvStatus().visibility = View.VISIBLE
                mDataBinding.topBar.getIvStatus()
                    .setImageResource(com.teltavia.common_im.R.drawable.icon_detail_clue)
                mDataBinding.topBar.getIvStatus().setOnClickListener {
                    if (FunctionPermissions.crmClue()) {
                        showProgress()
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["clueId"] = clueId
                        params["isOnlyJudgeSaleId"] = true
                        params["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByClueId(params)
                    }
                }

            }

            else -> {
                mDataBinding.topBar.getIvStatus().visibility = View.GONE
            }
        }
        // For this account type the more button is hidden; otherwise its listener keeps the status
        // passed to this call.
        if (TextUtils.equals(
                bundle?.getString("whatsAppAccountType"),
                "UNDERLING"
            )
        ) {
            mDataBinding.topBar.getIvMore().visibility = View.GONE
        } else {
            mDataBinding.topBar.getIvMore().setOnClickListener {
                showChatMoreDialog(status)
            }
        }
    }

    /**
     * Stays 0 until the status reply or a create result sets it; setLastPagerResult reports it
     * only when it is positive.
     */
    internal var status = 0
    internal var companyId = ""
    internal var clueId = ""
    internal var clueInfoRequestCode = 100
    internal var templateId = ""
    //修改输入备注
    internal var recordInputContent = ""
    /**
     * Holds the remark text while the update request is in flight.
     */
    private var pendingRemarkContent = ""
    internal var contactUserLabelData: WhatsAppLabelData? = null
    internal var contactUserLabelList: MutableList<WhatsAppLabelBean>? = null
    private fun showChatMoreDialog(status: Int) {
        val chatWaAccount = bundle?.getString("chatWaAccount")
        val chatListId = bundle?.getString("chatListId") ?: ""
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
        val shield = bundle?.getString("shield")
        //群聊或已关联客户、线索时显示状态
        var isShowState = bundle?.getBoolean("iSessionType") ?: false
        // A single chat with status 0 gets false; a group chat gets true whatever the status is.
        isShowState = if (!isShowState) {
            (status == 1 || status == 2)
        } else {
            isShowState
        }
        val whatsAppAccountType = bundle?.getString("whatsAppAccountType")
        // This local Bundle shadows the field; the dialog receives only these four keys.
        val bundle = Bundle()
        bundle.putString("selectType", "whatsAppChat")
        bundle.putBoolean("isShowState", isShowState)
        bundle.putString("shield", shield)
        bundle.putString("whatsAppAccountType", whatsAppAccountType)

        val mDialog = ChatInfoMoreDialog("", bundle)
        mDialog.show(supportFragmentManager, "whatsAppChatMoreDialog")
        mDialog.setOnSelectListener(object : ChatInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(index: ChatInfoMoreBean) {
                // Each visitorStatus code maps to one action; any other code only dismisses the
                // dialog.
                when (index.visitorStatus) {
                    "0" -> showRemarkDialog()
                    "9" -> {
                        val mBundle = Bundle()
                        mBundle.putString(
                            "isAddClue",
                            "4"
                        )
                        mBundle.putString(
                            "sourceWay",
                            "直接创建"
                        )
                        mBundle.putString(
                            "whatsAppAccount",
                            chatWaAccount
                        )
                        // templateId is still empty unless the status reply fetched it, which
                        // happens only for statuses other than 1 or 2.
                        mBundle.putString("templateId", templateId)
                        RouterUtil.launchNewAddClueActivity(
                            this@WhatsAppChatActivity,
                            mBundle,
                            addClueRequestCode
                        )
                        BuriedPoint.event(
                            "addClue",
                            "WhatsApp对话"
                        )
                    }
                    "10" -> {
                        RouterUtil.launchNewAddCustomerActivityOnResult(
                            this@WhatsAppChatActivity,
                            "2",
                            "",
                            chatWaAccount,
                            "直接创建",
                            templateId,
                            addCompanyRequestCode
                        )
                        BuriedPoint.event(
                            "addCustomer",
                            "WhatsApp对话"
                        )
                    }
                    "11" -> {
                        val mBundle = Bundle()
                        val contactWaAccount = arrayListOf<String>()
                        // orEmpty keeps a null account out of the list that goes to the label
                        // dialog.
                        contactWaAccount.add(chatWaAccount.orEmpty())
                        mBundle.putString("whatsAppLabelServer", "whatsAppLabelServer")
                        mBundle.putString("userBindWaAccount", userBindWaAccount)
                        mBundle.putStringArrayList("contactWaAccount", contactWaAccount)
                        mBundle.putString("chatWaAccount", chatWaAccount)
                        showLabelDialog(mBundle)
                    }
                    "20" -> {
                        val list = ArrayList<String>()
                        list.add(chatListId)
                        // Sends chatListId, or "" when missing, as a one-element list together
                        // with the bound account.
                        mViewModel.chatShield(list, userBindWaAccount)
                    }
                    "21" -> {
                        val list = ArrayList<String>()
                        list.add(chatListId)
                        mViewModel.unChatShield(list, userBindWaAccount)
                    }
                }
                // The dialog is dismissed after any selection, including unknown codes.
                mDialog.dismiss()
            }
        })
    }

    private fun showLabelDialog(bundle: Bundle) {
        val dialog = ShowLabelSelectDialog(this, this, bundle, object :
            ShowLabelSelectDialog.ResultCallBackListener {
            override fun resultWaLabelListener(list: MutableList<WhatsAppLabelBean>?) {
                // The local list is rebuilt from scratch on each callback and keeps only labeled
                // beans. The request sends the full list, unlabeled beans included, under labelMap
                // keyed by the chat account. A null list leaves the local list empty and sends
                // only userBindWaAccount.
                this@WhatsAppChatActivity.contactUserLabelList = mutableListOf()
                contactUserLabelList?.clear()
                val userBindWaAccount: String = bundle.getString("userBindWaAccount") ?: ""
                if (list != null) {
                    for (bean in list) {
                        if (bean.labeled) {
                            contactUserLabelList?.add(bean)
                        }
                    }
                }
                val params: MutableMap<String, Any> = mutableMapOf()
                if (list != null) {
                    val waAccount = bundle.getString("chatWaAccount") ?: ""
                    val labelMap: MutableMap<String, Any> = mutableMapOf()
                    labelMap[waAccount] = list
                    params["labelMap"] = labelMap
                }
                params["userBindWaAccount"] = userBindWaAccount
                mViewModel.labelModify(params)


            }

            override fun resultCrmLabelListener(list: MutableList<CrmOptionValueDto>?) {
            }

        });
        dialog.setGravity(Gravity.BOTTOM).show();
    }

    private fun showRemarkDialog() {
        // The dialog opens prefilled with the remark shown now, so editing starts from the current
        // text.
        val remarkDialog = ChatInfoRemarkDialog(this, recordInputContent)
        remarkDialog.setGravity(Gravity.BOTTOM).show()
        remarkDialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(content: String) {
                // The header is not updated here; the contactUserRemarkUpdateData observer applies
                // this text after the server accepts it.
                pendingRemarkContent = content
                val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
                val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
                val params: MutableMap<String, String> = mutableMapOf()
                // An empty remarkId is sent with the account pair that identifies the contact.
                params["remarkId"] = ""
                params["remark"] = content
                params["contactWaAccount"] = chatWaAccount
                params["userBindWaAccount"] = userBindWaAccount
                mViewModel.contactUserRemarkUpdate(params)
                BuriedPoint.event("WhatsAppImChatInfo", "添加备注")
                remarkDialog.dismiss()
            }

            override fun inputTextStr(content: String) {
            }
        })
    }

    override fun onBackPressed() {
        // The result or event must be set before super.onBackPressed finishes the activity, or the
        // caller would not see it.
        setLastPagerResult()
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BuriedPoint.event("WhatsAppImChatInfo", "在聊天详情页面从->进入的WhatsApp聊天页面")
        // This local bundle comes from the new intent, but isUnder() below still checks the
        // current field. If the new bound account is online, this instance finishes and the chat
        // is relaunched with the new bundle and request code 3333. Otherwise the popup has an
        // empty callback and the current chat stays open.
        val bundle = intent?.getBundleExtra("bundle")
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?: ""
        if (WhatsAppChatCountUtil.onlineWhatsappAccount.contains(
                userBindWaAccount
            )
        ) {
            finish()
            RouterUtil.launchWhatsAppImBundleChatActivity(
                this,
                bundle,
                3333
            )
        } else {
            if (!isUnder()) {
                PoPuWindowChatUtil.showDialog(this, userBindWaAccount) {
                }
            }
        }
    }

    /**
     * Sets a result of type 2 carrying the login status body, but does not finish the activity.
     */
    fun setLastPagerUnLoginResult(bodyObj: String) {
        val intent = Intent()
        intent.putExtra("loginStatusCode", bodyObj)
        intent.putExtra("type", 2)
        setResult(RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment gets every result, including ones with null data, before the null check
        // below returns.
        chatFragment?.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Only the two create flows with RESULT_OK change state; the new id comes from the result
        // extras, or "" when missing.
        if (requestCode == addCompanyRequestCode && resultCode == RESULT_OK) {
            companyId = data.getStringExtra("companyId") ?: ""
            //（1=客户，2=线索)
            status = 1
            initTopBarView(status)
        } else if (requestCode == addClueRequestCode && resultCode == RESULT_OK) {
            clueId = data.getStringExtra("clueId") ?: ""
            //（1=客户，2=线索)
            status = 2
            initTopBarView(status)
        }
    }



    /**
     * The remark is stored in recordInputContent even when empty, so clearing a remark is also
     * sent back on exit.
     */
    private fun steRemark(remark: String) {
        if (TextUtils.isEmpty(remark)) {
            mDataBinding.topBar.getTvRemark().visibility = View.GONE
        } else {
            mDataBinding.topBar.getTvRemark().visibility = View.VISIBLE
            mDataBinding.topBar.getTvRemark().text = remark
        }
        recordInputContent = remark
    }

    private fun setLastPagerResult() {
        // There are two exit paths. When a serialized currentItem exists, it is changed and
        // broadcast over EventBus, and no result is set. Otherwise a type 1 result carries the
        // account, remark, unread 0, labels when present, and status when it is positive.
        val mData = bundle?.getSerializable("currentItem")
        if (mData != null) {
            val currentItem = mData as WhatsAppContentData
            //刷新消息列表数据
            currentItem.unread = 0
            currentItem.remark = recordInputContent
            EventBusUtil.sendEvent(
                RefreshWhatsAppChatNewAddMsgEvent(
                    "whatsapp_chat_new_add_message",
                    currentItem
                )
            )
        } else {
            val intent = Intent()
            val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
            intent.putExtra("chatWaAccount", chatWaAccount)
            intent.putExtra("remark", recordInputContent)
            intent.putExtra("unread", 0)
            intent.putExtra("type", 1)
            if (contactUserLabelData != null) {
                intent.putExtra("contactUserLabelData", contactUserLabelData)
            }
            if (status > 0) {
                intent.putExtra("leadscloudStatus", status.toString())
            }
            val isNotification = bundle?.getBoolean("isNotification") ?: false
            // Launches from a notification also broadcast the clear event, so the list clears its
            // count without this result.
            if (isNotification) {
                clearMsgNumberAndRemark()
            }
            setResult(RESULT_OK, intent)
        }
    }

     fun clearMsgNumberAndRemark() {
        val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
        // The event carries the chat account, the current remark and an unread count of 0.
        EventBusUtil.sendEvent(
            ClearWhatsAppChatMsgNumberEvent(
                "whatsapp_chat_clear_message_number",
                WhatsAppChangeRemarkData(
                    chatWaAccount,
                    recordInputContent,
                    0
                )
            )
        )
    }

    fun showGroupNumber(number: Int) {
        // Appends to the current title text, so calling this twice adds the count twice; for
        // example "Team" with 5 gets " (5" plus the suffix and a closing parenthesis.
        val tvTitle = mDataBinding.topBar.getTvTitle().text.toString()
        mDataBinding.topBar.getTvTitle().text = "$tvTitle ($number 人)"
    }
}
