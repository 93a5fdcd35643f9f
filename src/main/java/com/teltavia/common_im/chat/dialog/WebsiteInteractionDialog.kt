/*
 * Shows one website visitor's interaction in a bottom-sheet dialog: a collapsible header with
 * visitor, ad and chat figures, and a refreshable message list. initView binds the views, wires
 * the adapter and listeners, starts an auto-refresh that asks the view model for messages using
 * the visit keys from the bundle, and then registers the observers. Each successful load fills the
 * header and the list and rebuilds imageList. Tapping a leave-message form value starts a chain of
 * requests: English labels, a reply snapshot, then either an email composer or a WhatsApp account
 * check, number validation and a private chat. The selection fields, currentPageData, whatsAppJson
 * and checkLoginItem carry state between these steps.
 */
package com.teltavia.common_im.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.AdInfo
import com.teltavia.common_core.bean.VisitorInfoDto
import com.teltavia.common_core.bean.WebChatForm
import com.teltavia.common_core.bean.WebChatMap
import com.teltavia.common_core.bean.WebChatMessageBean
import com.teltavia.common_core.bean.WebChatMessageItem
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.LoadingBaseDialog
import com.teltavia.common_core.dialog.ShowTelDialog
import com.teltavia.common_core.media.VideoMsgPlayerActivity
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.WebsiteInteractionAdapter
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.common_im.chat.util.IconTagBean
import com.teltavia.common_im.chat.util.iconTagSpannable
import com.teltavia.common_im.chatroom.util.preImageView

/**
 * 网站互动 dialog
 */
class WebsiteInteractionDialog : LoadingBaseDialog {

    /**
     * View references start as null and are bound with findViewById in initView, so every access
     * uses a safe call and does nothing before binding.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var cs_top_parent: ConstraintLayout? = null
    private var iv_close: AppCompatImageView? = null
    private var tv_title: TextView? = null
    private var tv_code: TextView? = null
    private var tv_top_icon: TextView? = null
    private var iv_arrow: ImageView? = null
    private var ll_info: LinearLayout? = null
    private var tv_pm_fbl: TextView? = null
    private var tv_llq: TextView? = null
    private var tv_ip_location: TextView? = null
    private var tv_ip_address: TextView? = null
    private var ll_arrow: LinearLayout? = null
    private var ll_gg_info: LinearLayout? = null
    private var tv_fw_ly_lb: TextView? = null
    private var tv_gg_xl: TextView? = null
    private var tv_gg_z: TextView? = null
    private var tv_gg: TextView? = null
    private var tv_gg_wl: TextView? = null
    private var tv_sb: TextView? = null
    private var ll_chat_info: LinearLayout? = null
    private var tv_chat_info: TextView? = null
    private var tv_fk_xx_zs: TextView? = null
    private var tv_kf_xx_zs: TextView? = null
    private var tv_jd_kf: TextView? = null
    private var tv_fw_ly: TextView? = null
    private var recycler_view: RecyclerView? = null
    /**
     * Created in initAdapter, which must run before initListeners; otherwise the item click
     * listener set there would be skipped by the safe call.
     */
    private var wbAdapter: WebsiteInteractionAdapter? = null
    /**
     * Set once by the constructor. bundle supplies the visit keys for getParams and is also handed
     * to the adapter.
     */
    var activity: Activity
    var bundle: Bundle
    var owner: LifecycleOwner
    /**
     * Created at the start of initView. While it is null, every request and observer registration
     * is skipped silently.
     */
    var model: WebsiteInteractionViewModel? = null
    /**
     * Holds the attachments of type-2 image messages, in list order, so a tapped image can be
     * previewed alongside the others.
     */
    var imageList = ArrayList<String>()
    /**
     * Reset to 1 on refresh and increased by one after each load-more request is sent.
     */
    private var pageNo = 1
    private var pageSize = 20

    /**
     * Selection from the last tapped form value, stored before any request so that the later
     * observers know which message and form the replies belong to.
     */
    var selectLeaveMessageParentItem: WebChatMessageItem? = null
    var selectLeaveMessageChildItem: WebChatForm? = null
    /**
     * Kept from the last successful load so that the snapshot can include firstVisitorAddress.
     */
    var currentPageData: WebChatMessageBean? = null
    /**
     * Plain-text snapshot built for the WhatsApp path; it becomes editTextStr of the private chat
     * result.
     */
    var whatsAppJson = ""
    /**
     * Account picked by model.checkLoginItem; its whatsappAccount and tag feed the privateChat
     * request and its result.
     */
    var checkLoginItem: WhatsAppOnLineItem? = null


    /**
     * Passes the two style resources to the base dialog and keeps the activity, owner and bundle
     * for later requests and navigation.
     */
    constructor(activity: Activity, owner: LifecycleOwner, bundle: Bundle) : super(
        activity,
        com.teltavia.common_core.R.style.bottom_input_dialog,
        R.style.TranslateBottom
    ) {
        this.activity = activity
        this.owner = owner
        this.bundle = bundle
    }


    private var split = "|"


    /**
     * Collects the non-empty cname of each form of the item, keeping their order. A null item or
     * null forms give an empty list, which the caller treats as nothing to translate. For example,
     * forms with cnames "Name", "" and null give ["Name"].
     */
    private fun getFormJson(item: WebChatMessageItem?): List<String> {
        val json: MutableList<String> = mutableListOf()
        item?.forms?.let {
            for (data in it) {
                val cname = data?.cname
                if (!TextUtils.isEmpty(cname)) {
                    cname?.let { itData ->
                        json.add(itData)
                    }
                }
            }
        }
        return json
    }

    /**
     * userId and orgId are added only when the logged-in user info has them, while osType is
     * always "2". This is the request used to look up the user's online WhatsApp accounts.
     */
    fun getOnLineParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        val login = MarketingUserManager.getInstance().userInfo
        login?.userId?.let {
            params["userId"] = it
        }
        login?.orgId?.let {
            params["orgId"] = it
        }
        params["osType"] = "2"
        return params
    }

    /**
     * Always returns the same four keys. A missing bundle value becomes "", except isLeaveMessage,
     * which defaults to "0".
     */
    private fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        val idvisit = bundle.getString("idvisit") ?: ""
        val visitorId = bundle.getString("visitorId") ?: ""
        val url = bundle.getString("url") ?: ""
        params["idvisit"] = idvisit
        params["visitorId"] = visitorId
        params["url"] = url
        val isLeaveMessage = bundle.getString("isLeaveMessage") ?: "0"
        params["isLeaveMessage"] = isLeaveMessage
        return params
    }

    private fun initAdapter() {
        wbAdapter = WebsiteInteractionAdapter()
        // Attaches a divider decoration with zero left and right insets before the adapter is set.
        recycler_view?.addItemDecoration(LineItemDecorationLeftRight(context, 0, 0))
        recycler_view?.adapter = wbAdapter
        wbAdapter?.setBundle(bundle)
        wbAdapter?.setLeaveMessageChildListener(object :
            WebsiteInteractionAdapter.LeaveMessageChildListener {
            // Does nothing when the tapped form has no values. Otherwise it stores the parent
            // message and the form, then branches on the form's storageName.
            override fun clickItemListener(item: WebChatMessageItem?, form: WebChatForm?) {
                //表单具体值
                val values = form?.values ?: ""
                if (!TextUtils.isEmpty(values)) {
                    selectLeaveMessageParentItem = item
                    selectLeaveMessageChildItem = form
                    when (form?.storageName) {
                        "a10010" -> {
                            showProgress(" ")
                            val formJsonObj = getFormJson(item)
                            if (formJsonObj.isNotEmpty()) {
                                val param: MutableMap<String, Any> = ArrayMap()
                                param["browserLangageParam"] = "en"
                                param["textList"] = formJsonObj
                                model?.getConfigOrBrowserLanguageForList(param)
                            } else {
                                hideProgress(" ")
                            }
                        }
                        "a10052" -> {
                            showProgress(" ")
                            val formJsonObj = getFormJson(item)
                            if (formJsonObj.isNotEmpty()) {
                                val param: MutableMap<String, Any> = ArrayMap()
                                param["browserLangageParam"] = "en"
                                param["textList"] = formJsonObj
                                model?.getConfigOrBrowserLanguageForList(param)
                            } else {
                                hideProgress(" ")
                            }
                        }
                        "a10012" -> {
                            //电话
                            val dialog = ShowTelDialog(activity)
                            // Opens a full-width telephone dialog at the bottom with the form
                            // value. No progress is shown, and storageNames that match no case do
                            // nothing.
                            dialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
                            dialog.setTelNumber(form?.values ?: "")
                        }
                    }
                }
            }
        })
    }

    private fun initListeners() {
        // Refresh and load-more both send the same getParams request. Only refresh clears
        // imageList first.
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                model?.getWebsiteInteractionMsg(getParams())
                pageNo += 1
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh resets the page and clears imageList.
                pageNo = 1
                imageList.clear()
                model?.getWebsiteInteractionMsg(getParams())
            }
        })
        iv_close?.setOnClickListener {
            dismiss()
        }
        // Tapping the header toggles ll_info. Over 150 ms the arrow turns to -90 degrees when the
        // section collapses and back to 0 when it expands.
        cs_top_parent?.setOnClickListener {
            if (ll_info?.visibility == View.VISIBLE) {
                iv_arrow?.let { view ->
                    ViewCompat.animate(view)
                        .setDuration(150).setInterpolator(DecelerateInterpolator())
                        .rotation(-90f).start()
                }
                ll_info?.visibility = View.GONE
            } else {
                iv_arrow?.let { view ->
                    ViewCompat.animate(view)
                        .setDuration(150).setInterpolator(DecelerateInterpolator())
                        .rotation(0f).start()
                }
                ll_info?.visibility = View.VISIBLE
            }
        }
        // Only items with type 2 react. A text message does nothing and an image opens a preview
        // of attach among imageList.
        wbAdapter?.setOnItemClickListener { _, _, position ->
            val item = wbAdapter?.data?.get(position) as WebChatMessageItem?
            if (item?.type == 2) {
                when (item.msgType) {
                    "text" -> {
                    }

                    "image" -> {
                        preImageView(context, item.attach, imageList)
                    }

                    else -> {
                        //这里是所有的消息
                        item.content?.let { name ->
                            item.attach?.let { attach ->
                                if (name.contains(".mp4") || name.contains(".mp3")) {
                                    //是否为音视频
                                    VideoMsgPlayerActivity.toStart(activity, attach, name)
                                } else {
                                    if (WpsUtil.isDownEmailFile(item.content)) {
                                        //尝试用WPS打开
                                        WpsUtil.toWps(activity, item.attach)
                                    } else {
                                        //打开浏览器
                                        WpsUtil.openPDFInBrowser(activity, item.attach)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initObserver() {
        model?.webChatMessageData?.let {
            it.observeState(owner) {
                // Runs after any outcome and stops both the refresh and the load-more animations,
                // so neither spinner stays on after a failure.
                this.onComplete {
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                }
                this.onSuccess { data ->
                    data?.apply {
                        currentPageData = this //当前页面的数据
                        // The header is refreshed on every load, before the list, using the
                        // visitor, ad and chat parts of the same response.
                        showTopIcon(visitorInfoDto)
                        setTopView(visitorInfoDto, adInfo, chatMap)
                        // A non-empty list replaces the adapter data. The attachments of type-2
                        // image messages then replace imageList, in list order, for the image
                        // preview, since every load answers the whole visit.
                        if (list != null && list.size > 0) {
                            wbAdapter?.setNewInstance(list.toMutableList())
                            imageList.clear()
                            for (ds in list) {
                                if (ds.type == 2) {
                                    if (TextUtils.equals(ds.msgType, "image")) {
                                        imageList.add(ds.attach)
                                    }
                                }
                            }
                        } else {
                            //emptyView
                            wbAdapter?.setEmptyView(
                                MarketIngEmptyView(context)
                            )
                        }
                    }
                }
                this.onFailed { err ->
                    ToastUtils.show(err)
                }
                // Exceptions show nothing; the list state is left alone and only onComplete stops
                // the spinners.
                this.onException {

                }
            }
        }

        model?.getConfigOrBrowserLanguageForListData?.let {
            it.observeState(owner) {
                // Every failure here hides the progress shown by the form click, since the chain
                // ends at this step.
                this.onFailed { err ->
                    ToastUtils.show(err)
                    hideProgress(" ")
                }
                this.onException {
                    hideProgress(" ")
                }
                this.onSuccess { data ->
                    data?.apply {
                        // Builds the reply snapshot: HTML for a10010, which goes into an email
                        // body, and newline-separated plain text indented with full-width spaces
                        // for a10052.
                        val sb = StringBuffer()
                        // Formats the parent message's enterTimeStamp, converted to text, with the
                        // year-to-second date pattern for the Time line.
                        val leaveTimeStamp = DateUtils.yearMonthDayTimeMinSecond(
                            selectLeaveMessageParentItem?.enterTimeStamp.toString()
                        )
                        when (selectLeaveMessageChildItem?.storageName) {
                            "a10010" -> {
                                /**
                                 * 这里是快照拼接基础数据(1)--发送邮箱会用到
                                 */
                                sb.append("<div><br/></div><div><br/></div><div><br/></div><div id=\"relayPlaceholder\" style=\"line-height: 32px;font-size:14px ;font-family: arial,helvetica,sans-serif;color:#333;\">")
                                sb.append("-------- Reply message --------<br>") //回复消息
                                sb.append("<p style=\"margin:0;padding-left:15px;line-height:24px;\">Time:${leaveTimeStamp}</p>") //"时间"
                                currentPageData?.let {
                                    // Only the address is HTML-encoded in this header; the
                                    // formatted time is inserted as it is.
                                    sb.append(
                                        "<p style=\"margin:0;padding-left:15px;line-height:24px;\">Message page: ${TextUtils.htmlEncode("${it.visitorInfoDto.firstVisitorAddress}")}</p>"
                                    ) //"信息界面"
                                }
                            }

                            "a10052" -> {
                                /**
                                 * 这里是快照拼接基础数据(1)--WhatsApp消息会用到
                                 */
                                sb.append("\n-------- Reply message --------\n") //回复消息
                                sb.append("　Time:${leaveTimeStamp}\n") //"时间"
                                currentPageData?.let {
                                    sb.append("　Message page:${it.visitorInfoDto.firstVisitorAddress}\n") //"信息界面"
                                }
                            }
                        }
                        //拼接快照信息结束
                        if (selectLeaveMessageParentItem != null) {
                            // For each form with a non-empty cname, finds the first languagePack
                            // entry whose zh_cn equals it and writes that entry's en into the
                            // form's cnameEn. Forms without a match add no line. For example, a
                            // match with en "Email" and values "abc" adds "Email: abc", wrapped in
                            // an encoded paragraph for email.
                            selectLeaveMessageParentItem?.forms?.let {
                                for (data in it) {
                                    val cname = data.cname
                                    if (!TextUtils.isEmpty(cname)) {
                                        this.languagePack?.firstOrNull { itFirstOrNull -> TextUtils.equals(cname, itFirstOrNull.zh_cn) }
                                            ?.let { first ->
                                                data.cnameEn = first.en
                                                //这里是快照拼接的数据2
                                                when (selectLeaveMessageChildItem?.storageName) {
                                                    "a10010" -> {
                                                        //这里是e-mail
                                                        sb.append("<p style=\"margin:0;padding-left:15px;line-height:24px;\">${TextUtils.htmlEncode("${data.cnameEn}")}: ${TextUtils.htmlEncode("${data.values}")}</p>")
                                                    }

                                                    "a10052" -> {
                                                        //这里是WhatsApp
                                                        sb.append("　${data.cnameEn}: ${data.values}\n")
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                        }


                        // Finishes the flow according to the tapped form. a10010 hides the
                        // progress, closes the div and opens the email composer with request code
                        // 100, the form value as the only recipient and emailType 3, then records
                        // a tracking event. a10052 keeps the snapshot and asks for the online
                        // WhatsApp accounts, leaving the progress on.
                        when (selectLeaveMessageChildItem?.storageName) {
                            "a10010" -> {
                                hideProgress(" ")
                                sb.append("</div>")
                                val string = sb.toString()
                                val bundle = Bundle()
                                val emailList = ArrayList<String>()
                                val values = selectLeaveMessageChildItem?.values ?: ""
                                emailList.add(values)
                                bundle.putStringArrayList("emailList", emailList)
                                bundle.putString("leaveMsgFormToEmailJson", string)
                                bundle.putInt("emailType", 3)
                                RouterUtil.launchCreateEmail(activity, bundle, 100)


                                //埋点
                                BuriedPoint.event(
                                    "emailInfo",
                                    "\u4ece\u7f51\u7ad9\u7559\u8a00\u8fdb\u5165\u7684\u90ae\u7bb1\u8be6\u60c5\u9875"
                                )
                            }

                            "a10052" -> {
                                whatsAppJson = sb.toString()
                                model?.getOnlineWhatsappShowUnread(getOnLineParams())
                            }
                        }
                    }
                }
            }
        }

        model?.getOnlineWhatsappShowUnreadData?.let {
            it.observeState(owner) {
                // Any failure, an empty reply or no usable logged-in account shows a toast or scan
                // hint and hides the progress.
                this.onFailed { err ->
                    ToastUtils.show(err)
                    hideProgress(" ")
                }
                this.onException {
                    hideProgress(" ")
                }
                this.onSuccess { data ->
                    if (data == null) {
                        ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
                        hideProgress(" ")
                    } else {
                        checkLoginItem = model?.checkLoginItem(data, "")
                        if (checkLoginItem == null) {
                            ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
                            hideProgress(" ")
                        } else {
                            // When the model reports that only an ad account exists, the chat is
                            // opened directly with the bound account and the form value as the
                            // search keyword. Otherwise the form value is first sent to
                            // validityCheck.
                            val onlyHasAdAccount = model?.isOnlyHasAdAccount(data)
                            if (onlyHasAdAccount == true) {
                                checkLoginItem?.let { item ->
                                    val params = ArrayMap<String, String>()
                                    params["userBindWaAccount"] = item.whatsappAccount
                                    params["queryKeyWords"] =
                                        selectLeaveMessageChildItem?.values ?: ""
                                    model?.privateChat(params)
                                }
                            } else {
                                val params = ArrayMap<String, String>()
                                params["chatWaAccount"] = selectLeaveMessageChildItem?.values ?: ""
                                model?.validityCheck(params)
                            }
                        }
                    }

                }
            }
        }

        // Only the string "200" counts as a valid number and continues to privateChat with the
        // stored account. Any other reply shows a toast and hides the progress.
        model?.validityCheckData?.let {
            it.observeState(owner) {
                this.onFailed { err ->
                    ToastUtils.show(err)
                    hideProgress(" ")
                }
                this.onException {
                    hideProgress(" ")
                }
                this.onSuccess { data ->
                    if (TextUtils.equals(data, "200")) {
                        checkLoginItem?.let {
                            val params = ArrayMap<String, String>()
                            params["userBindWaAccount"] = it.whatsappAccount
                            params["queryKeyWords"] = selectLeaveMessageChildItem?.values ?: ""
                            model?.privateChat(params)
                        }
                    } else {
                        ToastUtils.show(resStr(R.string.invalid_number_cannot_create_session))
                        hideProgress(" ")
                    }
                }
            }
        }

        model?.privateChatData?.let {
            it.observeState(owner) {
                // Adds to the returned chat the snapshot text, the account tag ("" when there is
                // no account) and the current time as the refresh stamp. It then records an event
                // and opens the WhatsApp chat screen with request code 3000.
                this.onSuccess { data ->
                    data?.editTextStr = whatsAppJson
                    data?.whatsAppAccountType = checkLoginItem?.tag ?: ""
                    data?.recordListRefreshTime = System.currentTimeMillis()

                    BuriedPoint.event(
                        "WhatsAppImChatInfo",
                        "\u4ece\u7f51\u7ad9\u7559\u8a00\u8fdb\u5165\u7684WhatsApp\u804a\u5929\u9875\u9762"
                    )

                    RouterUtil.launchWhatsAppImChatActivity(
                        null,
                        data,
                        3000, true
                    )
                }
                // Hides the progress after the private chat request, whatever its outcome.
                this.onComplete {
                    hideProgress(" ")
                }
            }
        }
    }

    /**
     * Fills the header from a loaded page. A non-null dto shows the app bar and the visitor rows.
     * The ad section is hidden when info is null or all five of its fields are null; if any one is
     * set, all five rows are shown and the empty ones get the placeholder. The chat section is
     * shown only when map is present.
     */
    internal fun setTopView(
        dto: VisitorInfoDto?,
        info: AdInfo?,
        map: WebChatMap?
    ) {
        dto?.apply {
            appBarLayout?.visibility = View.VISIBLE
            tv_title?.text = visitorName

            if (TextUtils.isEmpty(visitorName)) tv_code?.setPadding(0, 0, 0, 0)
            tv_code?.text = visitorId

            tv_pm_fbl?.let {
                toSpannable(it, "${resStr(R.string.screen_resolution)}：", screenResolution)
            }
            tv_llq?.let {
                toSpannable(it, "${resStr(R.string.browser)}：", browser)
            }
            tv_ip_location?.let {
                toSpannable(it, "${resStr(R.string.ip_location)}：", ipLocation)
            }
            tv_ip_address?.let {
                toSpannable(it, "${resStr(R.string.ip_address)}：", ipAddress)
            }
            tv_fw_ly_lb?.let {
                toSpannable(it, "${resStr(R.string.access_source_category)}：", trafficSource)
            }

            tv_fw_ly?.let {
                toSpannable(it, "${resStr(R.string.access_source)}：", visitSource)
            }
        }
        info?.apply {
            if (null == campaignName && null == groupName && null == adName
                && null == utmNetwork && null == utmDevice
            ) {
                ll_gg_info?.visibility = View.GONE
            } else {
                ll_gg_info?.visibility = View.VISIBLE

                tv_gg_xl?.let {
                    toSpannable(it, "${resStr(R.string.advertising_series)}：", campaignName)
                }
                tv_gg_z?.let {
                    toSpannable(it, "${resStr(R.string.advertising_group)}：", groupName)
                }
                tv_gg?.let {
                    toSpannable(it, "${resStr(R.string.advertising)}：", adName)
                }
                tv_gg_wl?.let {
                    toSpannable(it, "${resStr(R.string.advertising_network)}：", utmNetwork)
                }
                tv_sb?.let {
                    toSpannable(it, "${resStr(R.string.equipment)}：", utmDevice)
                }
            }
        } ?: kotlin.run {
            ll_gg_info?.visibility = View.GONE
        }

        map?.apply {
            ll_chat_info?.visibility = View.VISIBLE
            tv_fk_xx_zs?.let {
                toSpannable(it, "${resStr(R.string.total_number_of_visitor_messages)}：", visitorChatCount.toString())
            }
            tv_kf_xx_zs?.let {
                toSpannable(it, "${resStr(R.string.total_customer_service_messages)}：", serverChatCount.toString())
            }
            tv_jd_kf?.let {
                toSpannable(it, "${resStr(R.string.reception_customer_service)}：", receptionServer)
            }
        } ?: kotlin.run {
            ll_chat_info?.visibility = View.GONE
        }
    }

    /**
     * Expands ll_info and shows ll_arrow on every load. It then builds one icon span line with an
     * icon for each flag equal to exactly "1", in the fixed order message, form, shopping cart,
     * chat.
     */
    internal fun showTopIcon(dto: VisitorInfoDto?) {
        dto?.apply {
            ll_arrow?.visibility = View.VISIBLE
            ll_info?.visibility = View.VISIBLE
            val lists = arrayListOf<IconTagBean>()
            if (TextUtils.equals("1", this.leaveMessageFlag))
                lists.add(IconTagBean(R.drawable.icon_web_message))
            if (TextUtils.equals("1", this.orderFlag))
                lists.add(IconTagBean(R.drawable.icon_web_form))
            if (TextUtils.equals("1", this.shoppingCarFlag))
                lists.add(IconTagBean(R.drawable.icon_web_shopping))
            if (TextUtils.equals("1", this.haveChat))
                lists.add(IconTagBean(R.drawable.icon_web_chat))
            val sb = lists.iconTagSpannable(context)
            tv_top_icon?.text = sb
        }
    }

    /**
     * Writes a grey label followed by a dark value, both at sp_12. A null or empty value is
     * replaced by the default_gang string, so a row never shows just a bare label.
     */
    private fun toSpannable(view: TextView, tag: String, data: String?) {
        var text = data
        if (text.isNullOrEmpty()) text = view.context.resources.getString(R.string.default_gang)
        val builder = SpannableBuilder.create(view.context)
            .append(tag, R.dimen.sp_12, R.color.clo_90949D)
            .append(text, R.dimen.sp_12, R.color.clo_333333)
        view.text = builder.build()
    }

    override fun getMlayoutInflater() = R.layout.dialog_website_interaction_view

    /**
     * The order matters here. The model must exist before the adapter and listeners use it, views
     * must be bound before initAdapter reads recycler_view, and initAdapter must run before
     * initListeners reads wbAdapter.
     */
    override fun initView(view: View?) {
        model = WebsiteInteractionViewModel()
        view?.apply {
            smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
            appBarLayout = findViewById(R.id.appBarLayout)
            cs_top_parent = findViewById(R.id.cs_top_parent)
            iv_close = findViewById(R.id.iv_close)
            tv_title = findViewById(R.id.tv_title)
            tv_code = findViewById(R.id.tv_code)
            tv_top_icon = findViewById(R.id.tv_top_icon)
            iv_arrow = findViewById(R.id.iv_arrow)
            ll_info = findViewById(R.id.ll_info)
            tv_pm_fbl = findViewById(R.id.tv_pm_fbl)
            tv_llq = findViewById(R.id.tv_llq)
            tv_ip_location = findViewById(R.id.tv_ip_location)
            tv_ip_address = findViewById(R.id.tv_ip_address)
            ll_arrow = findViewById(R.id.ll_arrow)
            ll_gg_info = findViewById(R.id.ll_gg_info)
            tv_fw_ly_lb = findViewById(R.id.tv_fw_ly_lb)
            tv_gg_xl = findViewById(R.id.tv_gg_xl)
            tv_gg_z = findViewById(R.id.tv_gg_z)
            tv_gg = findViewById(R.id.tv_gg)
            tv_gg_wl = findViewById(R.id.tv_gg_wl)
            tv_sb = findViewById(R.id.tv_sb)
            ll_chat_info = findViewById(R.id.ll_chat_info)
            tv_chat_info = findViewById(R.id.tv_chat_info)
            tv_fk_xx_zs = findViewById(R.id.tv_fk_xx_zs)
            tv_kf_xx_zs = findViewById(R.id.tv_kf_xx_zs)
            tv_jd_kf = findViewById(R.id.tv_jd_kf)
            tv_fw_ly = findViewById(R.id.tv_fw_ly)
            recycler_view = findViewById(R.id.recycler_view)
            initAdapter()
            initListeners()
        }
        // Starts the refresh animation, which calls onRefresh for the first load. The observers
        // are registered right after this, still within the same initView call.
        smartRefreshLayout?.autoRefresh()
        initObserver()
    }

    fun initData() {
    }

}
