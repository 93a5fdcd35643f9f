/*
 * Drives a row of four action icons on a record's detail page: follow-up, email, WhatsApp and
 * phone. setType stores the record's identity and kind, and setData sorts a contact list into
 * email, WhatsApp and phone buckets and enables each icon that has entries. A click on email,
 * phone or WhatsApp acts directly when its bucket holds exactly one entry, and otherwise opens a
 * bottom picker dialog. WhatsApp runs a chain of view-model requests: an online-account lookup, an
 * optional number validity check, then a private-chat request, whose observers open the chat
 * screen. The context must be a BaseParentActivity, because several paths cast it without a check.
 */
package com.teltavia.module_customer.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.ContactsInfoItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.CallPhoneUtils
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.CustomerFollowUpNewActivity
import com.teltavia.module_customer.dialog.ShowContactDialog
import com.teltavia.module_customer.dialog.ShowTelDialog
import com.teltavia.module_customer.dialog.ShowWhatsAppDialog

class InfoFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /***
     *
     *   0 无式样 1 客户  2  询盘   3   联系人   4 线索
     */
    var currentType = 0

    /**
     * Contacts whose email is non-empty, rebuilt by setData. Its size decides between opening the
     * compose screen directly and showing the picker.
     */
    private val emailContacts: ArrayList<ContactsInfoItem> = arrayListOf()
    private val whatsAppList: ArrayList<ContactsInfoItem> = arrayListOf()
    /**
     * Phone numbers flattened from all contacts, so a single contact with two phones gives size 2
     * and leads to the dialog path.
     */
    private val telList: ArrayList<String> = arrayListOf()

    /**
     * Record identity set by setType and forwarded to the follow-up screens and the tel dialog in
     * showTelDialog.
     */
    private var companyId = ""
    private var targetId = ""
    private var mCompanyName = ""
    private var targetType = ""

    private var mContext: Context? = null
    private var inflate: View? = null
    private var iv_follow_up: ImageView? = null
    private var iv_email: ImageView? = null
    private var iv_whatsapp: ImageView? = null
    private var iv_tel: ImageView? = null
    /**
     * Number chosen in toWhatsApp; the later observers read it when they build the validity and
     * private-chat params, so it must be set before the first request goes out.
     */
    var chatWaAccount = ""
    /**
     * Logged-in account picked in the first observer; its whatsappAccount is sent as
     * userBindWaAccount and its tag becomes the opened chat's account type.
     */
    var checkLoginItem: WhatsAppOnLineItem?=null

    var model:WebsiteInteractionViewModel?=null

    /**
     * Views are looked up before listeners and setters run, because the setters silently do
     * nothing on null views. Follow-up starts enabled and the others disabled until setData runs.
     */
    init {
        mContext = context
        inflate = LayoutInflater.from(context).inflate(R.layout.view_info_follow_layout, this)
        inflate?.let {
            iv_follow_up = it.findViewById(R.id.iv_follow_up)
            iv_email = it.findViewById(R.id.iv_email)
            iv_whatsapp = it.findViewById(R.id.iv_whatsapp)
            iv_tel = it.findViewById(R.id.iv_tel)
        }
        initListeners()
        setFollowUpView(true)
        setEmailView(false)
        setWhatsAppView(false)
        setTelView(false)
        model= WebsiteInteractionViewModel()
        initObserver()
    }

   private fun initObserver() {
        // Unchecked cast: building this view with a context that is not a BaseParentActivity
        // throws here.
        val activity = mContext as BaseParentActivity
       model?.getOnlineWhatsappShowUnreadData?.observeState(activity){
           /*===============判断是否有已登录的WhatsApp账号===============*/
           onSuccess {
               // Every failure path in this chain, a failed request included, calls hideProgress,
               // because toWhatsApp showed the progress and nothing else hides it.
               if (it == null) {
                   ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
                   activity.hideProgress()
               } else {
                   // A null result means no usable logged-in account and gets the same toast and
                   // progress hide as a null response.
                   checkLoginItem = model?.checkLoginItem(it ,"")
                   if(checkLoginItem==null){
                       ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
                       activity.hideProgress()
                   }else{
                       // When only ad accounts are logged in, the validity check is skipped and
                       // private chat is requested at once, with the same params the validity
                       // observer builds.
                       if( model?.isOnlyHasAdAccount(it) ==true){
                           checkLoginItem?.let { item->
                               val paramsMap = ArrayMap<String,String>()
                               paramsMap["userBindWaAccount"]=item.whatsappAccount
                               paramsMap["queryKeyWords"]=chatWaAccount
                               model?.privateChat(paramsMap)
                           }
                       }else{
                           val params = ArrayMap<String,String>()
                           params["chatWaAccount"] = chatWaAccount
                           model?.validityCheck(params)
                       }
                   }
               }
           }
           onComplete { if (it !is ApiSuccessResponse<*>) activity.hideProgress() }
        }


       /*===============WhatsApp号码有效验证===============*/
       model?.validityCheckData?.observeState(activity){
           onSuccess {
               // Only the exact string "200" passes; any other code, or null, shows the
               // invalid-number toast and ends the chain.
               if(TextUtils.equals(it,"200")){  //200 有效
                   checkLoginItem?.let {item->
                       val paramsMap = ArrayMap<String,String>()
                       paramsMap["userBindWaAccount"]=item.whatsappAccount
                       paramsMap["queryKeyWords"]=chatWaAccount
                       model?.privateChat(paramsMap)
                   }
               }else{
                   ToastUtils.show(resStr(R.string.invalid_number_cannot_create_session))
                   activity.hideProgress()
               }
           }
           onComplete { if (it !is ApiSuccessResponse<*>) activity.hideProgress() }
       }

       /*===============私聊列表===============*/
       model?.privateChatData?.observeState(activity){
           onSuccess {
               val sb = StringBuffer()
               // Source label for analytics. For type 0 or an unknown type the builder stays empty
               // and the label has no source word.
               when (currentType) {
                   1 -> {
                       sb.append("客户")

                   }
                   2 -> {
                       sb.append("询盘")

                   }
                   3 -> {
                       sb.append("联系人")

                   }
                   4 -> {
                       sb.append("线索")

                   }
                   else -> {

                   }
               }
               BuriedPoint.event("WhatsAppImChatInfo", "从" + sb + "详情图标WhatsApp入口进入的WhatsApp聊天页面")

               // The chat data is tagged with the account type and a refresh timestamp before it
               // is routed with request code 3000.
               it?.whatsAppAccountType=checkLoginItem?.tag?:""
               it?.recordListRefreshTime=System.currentTimeMillis()

               RouterUtil.launchWhatsAppImChatActivity(null, it,3000,true)
           }
           // The chain's final step, so progress is hidden here whether the chat request succeeded
           // or not.
           onComplete {
               activity.hideProgress()
           }

       }


    }


    /**
     * Adds userId and orgId only when the current user has them, plus a fixed osType, for the
     * online-account lookup.
     */
    private fun getOnLineParams(): Map<String, Any> {
        val paramsMap = ArrayMap<String, Any>()
        val userInfo: UserInfo? = MarketingUserManager.getInstance().userInfo
        userInfo?.userId?.let {
            paramsMap["userId"] = it
        }
        userInfo?.orgId?.let {
            paramsMap["orgId"] = it
        }

        paramsMap["osType"] = "2"
        return paramsMap

    }

    /**
     * No listener goes on the follow-up icon here; it is exposed through followUpView instead.
     */
    private fun initListeners() {
        iv_email?.setOnClickListener {
            showContactDialog()
        }
        iv_whatsapp?.setOnClickListener {
            showWhatsAppDialog()
        }
        iv_tel?.setOnClickListener {
            showTelDialog()
        }

    }


    /**
     * The permission gate applies only to customers (1) and inquiries (2), and only when the
     * permissions object exists. A denial returns early, so no analytics event is logged.
     */
    private fun showContactDialog() {
        val permissionsAttribute = MarketingUserManager.getInstance().permissionsAttribute
        if(permissionsAttribute!=null){
            when(currentType){
                1->{//写信
                    if(!LocalData.filterCustomerId(10995, permissionsAttribute.listCompany)){
                        ToastUtils.show(resStr(R.string.you_do_not_have_permission_to_send_mail))
                        return
                    }
                }
                2-> {//询盘写信
                    if(!LocalData.filterCustomerId(10810, permissionsAttribute.listInquiry)){
                        ToastUtils.show(resStr(R.string.you_do_not_have_permission_to_send_mail))
                        return
                    }
                }
            }
        }

        // With exactly one email contact, the compose screen opens with that address, emailType 3
        // and request code 100. With zero or several contacts, the picker gets the whole list.
        if (emailContacts != null && emailContacts.size == 1) {
            val bundle = Bundle()
            val list = arrayListOf<String>()
            list.add(emailContacts[0].email)
            bundle.putStringArrayList("emailList", list)
            bundle.putInt("emailType", 3)
            RouterUtil.launchCreateEmail(mContext as BaseParentActivity, bundle, 100)

        } else {
            val bundle = Bundle()
            (mContext as? BaseParentActivity)?.let { activity ->
                bundle.putSerializable("contacts", emailContacts)
                ShowContactDialog(activity, bundle).setWidth(1f).setGravity(Gravity.BOTTOM).show()
            }
        }
        // Logged on both branches once the permission check passes.
        buriedPoint("联系人-邮件写信")

    }

    private fun showTelDialog() {

        // With one number, a follow-up screen opens and the dialer is also started. Target type
        // "4" uses CustomerFollowUpNewActivity, and every other type uses the routed add-follow-up
        // screen with request code 200 and isFromTel.
        if (telList != null && telList.size == 1) {
            (mContext as? BaseParentActivity)?.let { activity ->
                if (TextUtils.equals(targetType, "4")){
                    CustomerFollowUpNewActivity.toStart(activity, companyId,targetType, targetId,mCompanyName,true)
                }else{
                    val bundle = Bundle()
                    bundle.putString("targetType", targetType)
                    bundle.putString("companyName", mCompanyName)
                    bundle.putString("companyId", companyId)
                    bundle.putString("targetId", targetId)
                    bundle.putBoolean("isFromTel", true)
                    RouterUtil.launchAddFollowUpActivity(activity, bundle,200)
                }
            }
            CallPhoneUtils.callPhone(context, telList[0])
        } else {

            (mContext as? BaseParentActivity)?.let { activity ->
                val bundle = Bundle()
                // The dialog gets the record identity so it can do the same after a number is
                // picked. The company name goes under the key "mCompanyName" here, not the
                // "companyName" used on the direct path.
                bundle.putStringArrayList("telList", telList)
                bundle.putString("companyId", companyId)
                bundle.putString("targetType", targetType)
                bundle.putString("mCompanyName", mCompanyName)
                bundle.putString("targetId", targetId)
                ShowTelDialog(activity, bundle).setWidth(1f).setGravity(Gravity.BOTTOM).show()

            }
        }
        buriedPoint("电话")
    }

    private fun showWhatsAppDialog() {

        // One contact starts the chat chain at once; with several, the picker's selection callback
        // calls toWhatsApp.
        if (whatsAppList != null && whatsAppList.size == 1) {

            toWhatsApp(whatsAppList?.get(0))
        } else {
            (mContext as? BaseParentActivity)?.let { activity ->
                val bundle = Bundle()
                bundle.putSerializable("contacts", whatsAppList)
                ShowWhatsAppDialog(activity, bundle,object :ShowWhatsAppDialog.ResultOnItemClick{
                    override fun resultSelectWhatsApp(item: ContactsInfoItem?) {
                        toWhatsApp(item)
                    }

                }).setWidth(1f).setGravity(Gravity.BOTTOM).show()
            }
        }

        buriedPoint("WhatsApp")


    }

    /**
     * A null item does nothing. Otherwise the number is stored, progress is shown and the first
     * request starts; the chain continues in initObserver's observers.
     */
    private fun toWhatsApp(item:ContactsInfoItem?){

        item?.let {
            chatWaAccount = it.whatsApp
            val activity = mContext as BaseParentActivity
            activity.showProgress()
            model?.getOnlineWhatsappShowUnread(getOnLineParams())
        }

    }

    /**
     * Builds a "<type>-<typeName>" label: for example, currentType 2 with "电话" gives "询盘-电话", and
     * an unknown type gives "-电话".
     */
    fun buriedPoint(typeName: String) {
        val sb = StringBuffer()
        when (currentType) {
            1 -> {
                sb.append("客户")

            }
            2 -> {
                sb.append("询盘")
            }
            3 -> {
                sb.append("联系人")
            }
            4 -> {
               sb.append("线索")
            }
            else -> {

            }
        }
        sb.append("-$typeName")
        BuriedPoint.event("infoFollowView", sb.toString())
    }


    /**
     * Non-null assertion, so the inflated layout must contain iv_follow_up.
     */
    val followUpView: ImageView get() = iv_follow_up!!

    /**
     * State "1" disables all four icons but leaves the previous lists in place. Any other state
     * rebuilds them: contact A with an email and two phones plus contact B with only WhatsApp
     * gives sizes 1, 1 and 2.
     */
    fun setData(post: ArrayList<ContactsInfoItem>?,state:String?) {
        if(TextUtils.equals(state,"1")){
            setFollowUpView(false)
            setEmailView(false)
            setWhatsAppView(false)
            setTelView(false)
        }else{
            emailContacts.clear()
            whatsAppList.clear()
            telList.clear()
            post?.forEach { item ->
                if (!TextUtils.isEmpty(item!!.email)) {
                    emailContacts.add(item)
                }

                if (!TextUtils.isEmpty(item!!.whatsApp)) {
                    whatsAppList.add(item)
                }

                if (item.phones != null && item.phones.size > 0) {
                    telList.addAll(item.phones)
                }

            }
            // Follow-up is re-enabled only for types 1 to 3; for other types it keeps its previous
            // state.
            when(currentType){
                1,2,3->{
                    setFollowUpView(true)
                }
            }


            if (emailContacts!!.size > 0) {
                setEmailView(true)

            } else {
                setEmailView(false)
            }
            if (whatsAppList!!.size > 0) {
                setWhatsAppView(true)
            } else {
                setWhatsAppView(false)
            }
            if (telList!!.size > 0) {
                setTelView(true)
            } else {
                setTelView(false)
            }
        }

    }

    /**
     * In the marketing station version the icon is forced off whatever show says; the other three
     * setters follow the same rule.
     */
    fun setEmailView(show: Boolean) {
        if (isMarketingStationVersion()) {
            iv_email?.isSelected = false
            iv_email?.isEnabled = false
        } else {
            iv_email?.isSelected = show
            iv_email?.isEnabled = show
        }

    }

    fun setFollowUpView(show: Boolean) {
        if (isMarketingStationVersion()) {
            iv_follow_up?.isSelected = false
            iv_follow_up?.isEnabled = false
        } else {
            iv_follow_up?.isSelected = show
            iv_follow_up?.isEnabled = show
        }
    }

    fun setTelView(show: Boolean) {
        if (isMarketingStationVersion()) {
            iv_tel?.isSelected = false
            iv_tel?.isEnabled = false
        } else {
            iv_tel?.isSelected = show
            iv_tel?.isEnabled = show
        }

    }

    /**
     * Call this before setData and before any click, since both read currentType and the stored
     * identity.
     */
    fun setType(currentType: Int,companyId:String,targetId:String,name:String,targetType:String ){
        this.currentType = currentType
        this.companyId = companyId
        this.targetId = targetId
        mCompanyName = name
        this.targetType = targetType
    }

    fun setWhatsAppView(show: Boolean) {
        if (isMarketingStationVersion()) {
            iv_whatsapp?.isSelected = false
            iv_whatsapp?.isEnabled = false
        } else {
            iv_whatsapp?.isSelected = show
            iv_whatsapp?.isEnabled = show
        }
    }


}
