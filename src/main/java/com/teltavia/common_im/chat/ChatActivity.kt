/*
 * Hosts a one-to-one chat screen for a visitor and shapes its top bar by the visitor's status. The
 * launch extras are read into fields, passed on to a ChatFragment, and used for the title and the
 * right-hand top-bar action. Custom notifications from NIM for this session switch the title to a
 * typing hint, but only while the activity is between onResume and onStop. Remark and status
 * changes go through ChatViewModel; when its LiveData reports success, a confirmation dialog is
 * shown and RESULT_OK is set. Results from the add-customer and add-clue screens rewrite the
 * status and rebuild the top bar.
 */
package com.teltavia.common_im.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransaction
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.EmailSendStatusDialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.dialog.ChatInfoMoreDialog
import com.teltavia.common_im.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.common_im.chat.model.ChatViewModel
import com.teltavia.common_im.chatroom.ChatUIKit
import com.teltavia.common_im.chatroom.userobserver.UserInfoObserver
import com.teltavia.common_im.databinding.ActivityChatBinding
import org.json.JSONObject
import kotlin.text.trim

class ChatActivity : BaseVmDbActivity<ChatViewModel, ActivityChatBinding>() {
    private var chatFragment: ChatFragment? = null
    private var isResume = false
    private var sessionId: String? = null
    /**
     * Picks the top-bar action in initTopBarView. It changes only in onActivityResult or when a
     * status update succeeds.
     */
    private var currentVisitorStatus: String = ""
    private var visitorid: String = ""
    private var companyId: String = ""
    private var sourceUrl: String = ""
    private var visitorName: String = ""
    private var clueId: String = ""
    /**
     * Holds the status sent by the last status request, so the success observer can apply it. It
     * is never cleared, so a later success with no new request would apply the same value again.
     */
    private var pendingVisitorStatus: String = ""
    /**
     * Request codes checked in onActivityResult to tell a return from the add-customer screen
     * (100) from a return from the add-clue screen (101).
     */
    private var addCompanyRequestCode: Int = 100
    private var addClueRequestCode: Int = 101
    companion object {
        const val REQUEST_CODE = 100
        /**
         * Every argument may be null. putExtra stores the null, and initIntentData turns all of
         * them except account into an empty string.
         */
        fun start(context: BaseParentFragment, account: String?, currentVisitorStatus: String?,
                  visitorId: String?, visitorRemark: String?, companyId: String?,
                  sourceUrl: String?, clueId: String?, name: String?) {
            val intent = Intent().apply {
                putExtra("account", account)
                putExtra("currentVisitorStatus", currentVisitorStatus)
                putExtra("visitorId", visitorId)
                putExtra("visitorRemark", visitorRemark)
                putExtra("companyId", companyId)
                putExtra("sourceUrl", sourceUrl)
                putExtra("clueId", clueId)
                putExtra("name", name)
                setClass(context.requireContext(), ChatActivity::class.java)
                // If a ChatActivity already exists in the task, the activities above it are
                // cleared. With SINGLE_TOP, that instance then gets the new intent instead of a
                // fresh instance being created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // The call is made on the fragment, so the result comes back to that fragment's
            // onActivityResult with REQUEST_CODE.
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * 命令消息监听器
     */
    private val commandObserver =
        Observer<CustomNotification> { notification ->
            if (sessionId == notification.sessionId && notification.sessionType == SessionTypeEnum.P2P
            ) {
                // Only P2P notifications whose sessionId equals this chat's account get this far.
                // showCommandMessage then also drops them unless the activity is resumed.
                showCommandMessage(notification)
            }
        }
    /**
     * 好友资料变化
     */
    private val userInfoObserver = UserInfoObserver { accounts ->
        if (!accounts.contains(sessionId)) {
            // Changes to other accounts leave the title untouched.
            return@UserInfoObserver
        }
        // This restores the title to the visitorName taken from the launch intent. Because of
        // that, it also replaces a typing hint that is currently shown.
        requestBuddyInfo()
    }

    /**
     * 初始化聊天界面
     */
    private fun addChatFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        chatFragment = ChatFragment()
        // The fragment receives the launch extras plus the session type. If the intent has no
        // extras, arguments is null and the fragment gets none.
        val arguments = intent.extras
        arguments?.putSerializable("type", SessionTypeEnum.P2P )
       chatFragment?.arguments = arguments
        // The fragment is added to R.id.container_chat and the transaction is committed. This runs
        // from initView each time the activity is created.
        chatFragment?.let { transaction.add(R.id.container_chat, it) } //fragment的容器
        transaction.commit()
    }

    private fun initTopBarView(){
        mDataBinding.topBar.iv_right?.let {
            // Each call sets both the listener and the icon again, so calling it after a status
            // change replaces the earlier click behaviour.
            when(currentVisitorStatus){
                "102"->{
                    it.setOnClickListener {
                        // companyId is read when the user clicks, not when the listener is set. A
                        // value returned later by onActivityResult is therefore used.
                        if (companyId.isNotEmpty()){ // 先判断是否有公司Id
                            RouterUtil.launchCustomerInfoActivity(companyId,0)
                        }else{ // 否则就提示无权限查看
                            ToastUtils.show(resStr(R.string.no_permission_view_this_customer))
                        }
                    }
                    it.setImageResource(R.drawable.icon_detail_client)
                }
                "2"->{
                    it.setOnClickListener {
                        if (clueId.isNotEmpty()){ // 先判断是否有线索id
                            val bundle = Bundle()
                            bundle.putString("clueId", clueId)
                            // The clue id goes in a Bundle with request code 100 and a null first
                            // argument.
                            RouterUtil.launchClueInfoActivity(null,bundle,100)
                        }else{ // 否则就提示无权限查看
                            ToastUtils.show(resStr(R.string.no_permission_view_this_clue))
                        }
                    }
                    it.setImageResource(R.drawable.icon_detail_clue)
                }
                else->{
                    it.setOnClickListener {
                        // This passes the status as it is at click time, so the dialog always sees
                        // the current value.
                        showChatMoreDialog(currentVisitorStatus) }
                    it.setImageResource(R.drawable.chat_more)

                }
            }
        }
    }


    private fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        // The same flag registers or unregisters both observers. true is passed in initView and
        // false in onDestroy, so the pair stays balanced.
        service.observeCustomNotification(commandObserver, register)
        ChatUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register)
    }

    private fun requestBuddyInfo() {
        mDataBinding.topBar.setTitle(visitorName)
    }

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Unlike the other fields, sessionId stays null when the extra is missing.
        sessionId = intent.getStringExtra("account")
        currentVisitorStatus =  intent.getStringExtra("currentVisitorStatus") ?: ""
        visitorid = intent.getStringExtra("visitorId") ?: ""
        // The existing remark pre-fills the remark dialog the first time it opens.
        recordInputContent = intent.getStringExtra("visitorRemark") ?: ""
        companyId = intent.getStringExtra("companyId") ?: ""
        clueId = intent.getStringExtra("clueId") ?: ""
        sourceUrl = intent.getStringExtra("sourceUrl") ?: ""
        visitorName = intent.getStringExtra("name") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.updateCategoriesOrRemarkData.observe(this){  result ->
            result.isResult(
                {
                    // The dialog is skipped while the activity is finishing. The result is still
                    // set, because setResultOk runs either way.
                    if (!isFinishing){
                        EmailSendStatusDialog.show(this@ChatActivity, resStr(R.string.succeeded_in_adding_remarks),
                            com.teltavia.common_core.R.drawable.email_detail_send_done)
                    }
                    setResultOk()
                },{
                }
            )

        }

        mViewModel.updateVisitorStatusData.observe(this){  result ->
            result.isResult(
                {
                    if (!isFinishing){
                        EmailSendStatusDialog.show(this@ChatActivity, resStr(R.string.modified_successfully),
                            com.teltavia.common_core.R.drawable.email_detail_send_done)
                    }
                    // The new status is applied only on success. Example: the user picks "3" while
                    // the status is "1"; pending becomes "3"; on success the top bar is rebuilt
                    // with "3", and on failure it stays "1".
                    if (pendingVisitorStatus.isNotEmpty()) {
                        currentVisitorStatus = pendingVisitorStatus
                        initTopBarView()
                    }
                    setResultOk()
                },{
                }
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addChatFragment()
        registerObservers(true)
        requestBuddyInfo()
        initTopBarView()
    }

    internal fun setResultOk() {
        // RESULT_OK is set as soon as the change succeeds, so finishing right after still
        // returns it to the caller.
        setResult(Activity.RESULT_OK, Intent())
    }

    override fun onDestroy() {
        // Observers are removed before super.onDestroy, so no callback reaches a destroyed
        // activity through them.
        registerObservers(false)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: the add-customer screen returns OK with companyId "C1". The status becomes
        // "102", and the right icon then opens customer info for "C1". If the extra is missing,
        // companyId is empty and a tap shows the no-permission toast.
        if (requestCode == addCompanyRequestCode && resultCode == Activity.RESULT_OK){
            companyId = data?.getStringExtra("companyId") ?: ""
            currentVisitorStatus = "102"
            initTopBarView()
            setResult(Activity.RESULT_OK, Intent())
        }else if(requestCode== addClueRequestCode && resultCode == Activity.RESULT_OK){
            clueId = data?.getStringExtra("clueId") ?: ""
            currentVisitorStatus = "2"
            initTopBarView()
            setResult(Activity.RESULT_OK, Intent())
        }else if (requestCode == 200){
            chatFragment?.onActivityResultDataBaseFile(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // isResume is cleared in onStop, not onPause, so typing hints still apply while the
        // activity is paused but visible.
        isResume = true
    }

    override fun onStop() {
        super.onStop()
        isResume = false
    }

    /**
     * 点击更多的dialog
     */
    private fun showChatMoreDialog(visitorStatus: String) {
        var bundle = Bundle()
        // The dialog gets the current status and an empty Bundle. The action the user chooses
        // comes back as position.visitorStatus.
        val dialogChatInfo = ChatInfoMoreDialog(visitorStatus, bundle)
        dialogChatInfo.show(supportFragmentManager, "ChatInfoMoreDialog")
        dialogChatInfo.setOnSelectListener(object : ChatInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(position: ChatInfoMoreBean) {
                        when(position.visitorStatus){
                            "0"->{ //添加备注
                                showRemarkDialog()
                            }
                            "9"->{ // 新建线索
                                var bundle = Bundle()
                                bundle.putString("isAddClue", "2")
                                bundle.putString("visitorid", visitorid)
                                bundle.putString("sourceWay", "网站对话")
                                bundle.putString("sourceUrl", sourceUrl)
                                RouterUtil.launchNewAddClueActivity(this@ChatActivity,bundle,addClueRequestCode)
                                BuriedPoint.event("addClue", "网站对话")
                            }
                            "10"->{ // 转客户
                                RouterUtil.launchNewAddCustomerActivityOnResult(this@ChatActivity,
                                    "2",visitorid,
                                    "","网站对话","",addCompanyRequestCode)
                                BuriedPoint.event("addCustomer", "网站对话")

                            }
                            "100"->{// 查看历史记录
                                ChatHistoryRecordActivity.start(this@ChatActivity,chatFragment?.getLastMessageId(),visitorid,mDataBinding.topBar.tv_title.text
                                    .trim().toString())
                            }
                            "111"->{// 查看轨迹
                                showDynamic()
                            }
                            "1","3"->{ // 修改访客状态
                                // "1" and "3" send both the original and the chosen status.
                                // updateUserId is empty when no user info is available.
                                val userInfo = MarketingUserManager.getInstance().userInfo

                                val map= ArrayMap<String,String>().apply {
                                    put("visitorId",visitorid)
                                    put("originalVisitorStatus",visitorStatus)
                                    put("visitorStatus",position.visitorStatus)
                                    put("updateUserId",userInfo?.userId ?: "")
                                }
                                pendingVisitorStatus = position.visitorStatus
                                mViewModel.updateVisitorStatus(map)
                            }
                        }
                // The dialog is dismissed after any selection, including codes that no branch
                // matches.
                dialogChatInfo.dismiss()
            }
        })

    }

    override fun touchHideSoft(): Boolean {
        return false
    }


     private var recordInputContent: String = ""

    /**
     * 文本输入的
     */
    private fun showRemarkDialog() {
          val recordInputRemarkDialog = ChatInfoRemarkDialog(this,recordInputContent)
        // The dialog starts with recordInputContent, which is the launch remark or the last text
        // the user confirmed.
        recordInputRemarkDialog.setGravity(Gravity.BOTTOM).show()
        recordInputRemarkDialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener{
            override fun onSelectListener(succeedCallBack: String) {
                // The text is stored before the request is sent. If reopened, the dialog shows
                // this text even when the update fails.
                recordInputContent = succeedCallBack
                var userInfo = MarketingUserManager.getInstance().userInfo
                // 修改备注
                val map= ArrayMap<String,String>().apply {
                    put("visitorId",visitorid)
                    put("visitorAccId",sessionId ?: "")
                    put("visitorRemark", succeedCallBack)
                    put("updateUserId",userInfo?.userId ?: "")
                }
                // The outcome arrives through updateCategoriesOrRemarkData in initObserver.
                mViewModel.updateCategoriesOrRemark(map)
                recordInputRemarkDialog.dismiss()
            }

            override fun inputTextStr(content: String) {
            }
        })
    }

    private fun showCommandMessage(message: CustomNotification) {
        // Notifications that arrive while stopped are dropped, not queued. The title keeps
        // whatever it showed before.
        if (!isResume) {
            return
        }
        val content: String = message.getContent()
        // If the content is not valid JSON, or lacks "id" or, for id 103, "inputContent", an
        // exception is thrown and swallowed, and the title stays unchanged.
        try {
            val json = JSONObject(content)
            // Example: {"id":103,"inputContent":"hi"} shows the typing hint.
            // {"id":103,"inputContent":""} restores the name, and so does any other id.
            when (json.getInt("id")) {
                103 -> {
                    val inputWords = json.getString("inputContent")
                    if (!TextUtils.isEmpty(inputWords)) {
                        val  format = resStr(R.string.the_other_party_is_typing_s)
                        mDataBinding.topBar.setTitle(format)
                    } else {
                        mDataBinding.topBar.setTitle(visitorName)
                    }
                }
                else -> {
                    mDataBinding.topBar.setTitle(visitorName)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showDynamic() { //查看访客动态
        // The visitor id is sent as guestId. The activity is started without asking for a result.
        val intentVisitor = Intent(this, SeeVisitorsDynamicActivity::class.java)
        intentVisitor.putExtra("guestId", visitorid)
        startActivity(intentVisitor)
    }

}
