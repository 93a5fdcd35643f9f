/*
 * Shows one record's field list in sections and lets the user open a WhatsApp chat with an account
 * picked from that list. The constructor's type decides which view model request refresh makes,
 * which LiveData is observed, which string resource prefix localizes field names, and which label
 * the chat event carries. Loaded data goes through showData, which builds the field list, replaces
 * names from string resources, then stores the list in the list field and gives it to the adapter;
 * the section decoration reads that same field for header names. The WhatsApp path is a chain of
 * view model requests: online accounts, then an optional validity check, then private chat. The
 * nextRequestStarted flag keeps the progress dialog up between these steps.
 */
package com.teltavia.module_customer.customer.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.language.launch
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.sectionrecyclerview.PowerGroupListener
import com.teltavia.common_core.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerInfoAdapter
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.FragmentCustomerInfoViewBinding
import java.util.Locale

/**
 *    客户信息Fragment
 */
class CustomerInfoFragment constructor(
    private val id: String,
    type: Int,
    private var callBack: CustomerInfoFragment.RefreshCallBack? = null
) :
    BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerInfoViewBinding>() {
    /**
     * Created in initView, so it is null until then; setHighSeasStatus and showData use safe calls
     * and do nothing before that.
     */
    private var customerAdapter: CustomerInfoAdapter? = null

    /**
     * Built directly in initWhatsAppViewModel rather than obtained from a provider; its three
     * LiveData are observed with this fragment as owner.
     */
    private var model: WebsiteInteractionViewModel? = null
    /**
     * The list last shown; written only on the main block of showData and read by the section
     * decoration, so headers always match the adapter's latest data.
     */
    private var list: MutableList<CustomerFieldBean>? = null
    /**
     * Handled values are 1 to 4; any other value makes refresh, initObserver and the localization
     * step in showData do nothing.
     */
    private var type: Int = 0
    /**
     * Set by the adapter callback and reused by later steps of the chain as chatWaAccount and
     * queryKeyWords, so it must stay unchanged until privateChat is sent.
     */
    private var chatWaAccount: String = ""
    /**
     * Holds the account picked from the online result; its whatsappAccount is sent to privateChat
     * and its tag becomes the chat's whatsAppAccountType.
     */
    private var checkLoginItem: WhatsAppOnLineItem? = null
    /**
     * Set to true just before a follow-up request starts, so the current step's onComplete leaves
     * the progress dialog showing; each onComplete resets it to false.
     */
    private var nextRequestStarted = false

    /**
     * The constructor parameter type is not a property, so it is copied here into the field that
     * every later method reads.
     */
    init {
        this.type = type
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_info_view
    }

    /**
     * userId and orgId are added only when user info exists and the value is non-null, so with no
     * logged-in user the map holds only osType "2".
     */
    private fun getOnLineParams(): MutableMap<String, Any> {
        val getWebsiteHome = ArrayMap<String, Any>()
        val userInfo = MarketingUserManager.instance.userInfo
        userInfo?.userId?.let {
            getWebsiteHome["userId"] = it
        }
        userInfo?.orgId?.let {
            getWebsiteHome["orgId"] = it
        }
        getWebsiteHome["osType"] = "2"
        return getWebsiteHome
    }

    /**
     * Order matters: the adapter and its WhatsApp callback are set up first, then listeners, whose
     * autoRefresh may start a load, then the WhatsApp view model and its observers.
     */
    override fun initView() {
        super.initView()

        mDataBinding?.apply {
            customerAdapter = CustomerInfoAdapter()
            // When the adapter reports a chosen account, the fragment stores it, shows the
            // activity's progress dialog and starts the chain with the online-account request.
            customerAdapter?.setType(type, object : CustomerInfoAdapter.SelectWhatsApp {
                override fun resultWhatsAppAccount(whatsAppAccount: String) {
                    chatWaAccount = whatsAppAccount
                    (requireActivity() as BaseParentActivity).showProgress()
                    model?.getOnlineWhatsappShowUnread(getOnLineParams())
                }
            })
            customerAdapter?.setId(id)
            // The line divider is added before the section header decoration, so the headers are
            // drawn after the dividers.
            recyclerView?.addItemDecoration(LineItemDecoration(requireContext()))
            recyclerView?.addItemDecoration(showDecoration())
            recyclerView?.adapter = customerAdapter
        }
        initListeners()

        initWhatsAppViewModel()
    }

    /**
     * A reload goes through the same path as pull-to-refresh.
     */
    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    private fun initListeners() {
        mDataBinding?.apply {
            // Pull-to-refresh always calls refresh, which for types 2 and 3 only asks the host
            // through the callback.
            smartRefreshLayout.setOnRefreshListener {
                //刷新
                refresh()
            }

            // Only types 1 and 4 refresh on open, since they load through this fragment's view
            // model; autoRefresh fires the listener above.
            when (type) {
                1, 4 -> {
                    smartRefreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Type 1 loads customer info by id and type 4 loads clue info by id with "1" as the second
     * argument. Types 2 and 3 pass the type to the host callback, and the spinner stops only when
     * showData runs for their LiveData.
     */
    public fun refresh() {
        when (type) {
            1 -> {
                mViewModel.getBottomCustomerInfo(id)
            }
            2, 3 -> {
                callBack?.callBack(type)
            }
            4 -> {
                mViewModel.getBottomClueInfo(id, "1")
            }
        }
    }

    /**
     * Only forwarded to the adapter; nothing changes if the adapter has not been created yet.
     */
    fun setHighSeasStatus(highSeas: String) {
        customerAdapter?.setHighSeas(highSeas)
    }

    fun setAddParams() {}

    /**
     * Lets the host load inquiry or contact data for types 2 and 3; the type is passed so one host
     * can serve both.
     */
    interface RefreshCallBack {
        fun callBack(type: Int)
    }

    /**
     * One LiveData is observed per type, and each hands its result to showData with the same type.
     */
    override fun initObserver() {
        super.initObserver()
        when (type) {
            1 -> {
                mViewModel.customerBottomInfo?.observe(this) {
                    showData(type, it)
                }
            }
            2 -> {
                mViewModel?.xunPanInfo?.observe(this) {
                    showData(type, it)
                }
            }
            3 -> {
                mViewModel?.contactInfo?.observe(this) {
                    showData(type, it)
                }
            }
            4 -> {
                mViewModel.clueBottomInfo?.observe(this) {
                    showData(type, it)
                }
            }
        }
    }

    /**
     * Registers the three observers of the chat chain; each step's onSuccess either starts the
     * next request and sets nextRequestStarted, or shows a toast and hides progress.
     */
    private fun initWhatsAppViewModel() {

        model = WebsiteInteractionViewModel()
        //获取未读消息
        model?.getOnlineWhatsappShowUnreadData?.observeState(this) {
            onSuccess {
                // A null result and a result where no login item is found end the chain the same
                // way: a toast asking the user to scan and log in, then hide progress.
                if (it == null) {
                    ToastUtils.show("请在“示例平台网页端 - WhatsApp 聊天”中扫码登录")
                    (requireActivity() as BaseParentActivity).hideProgress()
                } else {
                    // The result is kept in the field because later steps, including privateChat's
                    // success handler, read it after this callback returns.
                    checkLoginItem = model?.checkLoginItem(it, "")
                    if (checkLoginItem == null) {
                        ToastUtils.show("请在“示例平台网页端 - WhatsApp 聊天”中扫码登录")
                        (requireActivity() as BaseParentActivity).hideProgress()
                    } else {
                        // When isOnlyHasAdAccount reports true, the validity check is skipped and
                        // privateChat is called at once; otherwise the account is validated first.
                        if (model?.isOnlyHasAdAccount(it) == true) {
                            val split = checkLoginItem
                            if (split != null) {
                                //如果只有系统账号
                                val arrayMap = ArrayMap<String, String>()
                                arrayMap["userBindWaAccount"] = split.whatsappAccount
                                arrayMap["queryKeyWords"] = chatWaAccount
                                // Set before the request so this step's onComplete does not hide
                                // the dialog the next step still needs.
                                nextRequestStarted = true
                                model?.privateChat(arrayMap)
                            }
                        } else {
                            val arrayMap = ArrayMap<String, String>()
                            arrayMap["chatWaAccount"] = chatWaAccount
                            nextRequestStarted = true
                            model?.validityCheck(arrayMap)
                        }

                    }
                }
            }
            // Hides progress only if no follow-up request started, then resets the flag so the
            // next step or the next tap starts from false.
            onComplete {
                if (!nextRequestStarted) {
                    (requireActivity() as BaseParentActivity).hideProgress()
                }
                nextRequestStarted = false
            }
        }

        model?.validityCheckData?.observeState(this) {
            onSuccess {
                // TextUtils.equals returns false for null, so a null result takes the
                // invalid-number branch, the same as any code other than "200".
                if (TextUtils.equals(it, "200")) {
                    //如果验证通过
                    val loginItem = checkLoginItem
                    // If the login item has become null, no request is sent and the flag stays
                    // false, so onComplete hides progress.
                    if (loginItem != null) {
                        val arrayMap = ArrayMap<String, String>()
                        arrayMap["userBindWaAccount"] = loginItem.whatsappAccount
                        arrayMap["queryKeyWords"] = chatWaAccount
                        nextRequestStarted = true
                        model?.privateChat(arrayMap)
                    }
                } else {
                    ToastUtils.show("无效号码，无法创建会话")
                    (requireActivity() as BaseParentActivity).hideProgress()
                }
            }
            onComplete {
                if (!nextRequestStarted) {
                    (requireActivity() as BaseParentActivity).hideProgress()
                }
                nextRequestStarted = false
            }
        }

        //创建会话
        model?.privateChatData?.observeState(this) {
            // Last step: logs an event labelled by type, marks the chat bean with the account tag
            // and the current time, then opens the chat screen with the arguments as given.
            onSuccess { bean ->
                val sb = java.lang.StringBuffer()
                // A type outside 1 to 4 leaves the label empty, so the event text has no record
                // kind.
                if (type == 1) {
                    sb.append("客户")
                } else if (type == 2) {
                    sb.append("询盘")
                } else if (type == 3) {
                    sb.append("联系人")
                } else if (type == 4) {
                    sb.append("线索")
                }
                BuriedPoint.event(
                    "WhatsAppImChatInfo",
                    "从" + sb + "底部详情WhatsApp入口进入的WhatsApp聊天页面"
                )
                // An empty string is stored when there is no login item or no tag.
                bean?.whatsAppAccountType = checkLoginItem?.tag ?: ""
                bean?.recordListRefreshTime = System.currentTimeMillis()
                RouterUtil.launchWhatsAppImChatActivity(
                    null,
                    bean,
                    3000,
                    true
                )
            }
            // As the final step it always hides progress, whether or not onSuccess ran.
            onComplete {
                (requireActivity() as BaseParentActivity).hideProgress()
            }
        }
    }

    /**
     * Both branches of isResult stop the refresh and mark load-more as finished; only the first
     * branch builds and shows the list.
     */
    private fun showData(type: Int, data: ServiceData<CustomerBottomBean>) {
        data.isResult({
            data.data?.apply {
                // Read into locals before launch so the io block works from the values this
                // response carried.
                val basiFieldShow = this.basiFieldShow
                val systemFieldShow = this.systemFieldShow
                launch {
                    // This local shadows the field; the field is assigned only in main, so the
                    // decoration never sees a list that is still being localized.
                    var list: MutableList<CustomerFieldBean>? = null
                    io {
                        // list is built here and handed on the main thread to the field the
                        // section decoration reads, so headers follow whatever this call returns.
                        list = mViewModel.changeCustomerToMyList(basiFieldShow, systemFieldShow)
                        // Each type uses its own resource prefix plus storageName. For example,
                        // type 1 with storageName "phone" looks up res_company_phone, and type 3
                        // looks up res_contacts_phone.
                        when (type) {
                            1 -> {
                                //客户详情
                                list?.forEach {
                                    var storageName: String = it.storageName
                                    var name: String = it.cname
                                    val languageResName = "res_company_${storageName}"
                                    val currentLanguage: Locale = MultiLanguages.getAppLanguage()
                                    val languageResId: Int =
                                        BaseApplication.instance.resources.getIdentifier(
                                            languageResName, "string",
                                            BaseApplication.instance.packageName
                                        )
                                    // getIdentifier returns 0 when no such string exists, so
                                    // fields without a resource keep the cname from the server.
                                    if (languageResId > 0) {
                                        //有国际化文本
                                        name = if (Locale.CHINA == currentLanguage) {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.CHINA
                                            )
                                        } else {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.US
                                            )
                                        }
                                    }
                                    // The bean is changed in place, so the adapter later shows the
                                    // localized name.
                                    it.cname = name
                                }
                            }
                            2 -> {
                                //询盘详情
                                list?.forEach {
                                    var storageName: String = it.storageName
                                    var name: String = it.cname
                                    val languageResName = "res_inquiry_${storageName}"
                                    val currentLanguage: Locale = MultiLanguages.getAppLanguage()
                                    val languageResId: Int =
                                        BaseApplication.instance.resources.getIdentifier(
                                            languageResName, "string",
                                            BaseApplication.instance.packageName
                                        )
                                    if (languageResId > 0) {
                                        //有国际化文本
                                        name = if (Locale.CHINA == currentLanguage) {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.CHINA
                                            )
                                        } else {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.US
                                            )
                                        }
                                    }
                                    it.cname = name
                                }
                            }
                            3 -> {
                                //联系人详情
                                list?.forEach {
                                    var storageName: String = it.storageName
                                    var name: String = it.cname
                                    val languageResName = "res_contacts_${storageName}"
                                    val currentLanguage: Locale = MultiLanguages.getAppLanguage()
                                    val languageResId: Int =
                                        BaseApplication.instance.resources.getIdentifier(
                                            languageResName, "string",
                                            BaseApplication.instance.packageName
                                        )
                                    if (languageResId > 0) {
                                        //有国际化文本
                                        name = if (Locale.CHINA == currentLanguage) {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.CHINA
                                            )
                                        } else {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.US
                                            )
                                        }
                                    }
                                    it.cname = name
                                }
                            }
                            4 -> {
                                //线索详情
                                list?.forEach {
                                    var storageName: String = it.storageName
                                    var name: String = it.cname
                                    val languageResName = "res_clue_${storageName}"
                                    val currentLanguage: Locale = MultiLanguages.getAppLanguage()
                                    val languageResId: Int =
                                        BaseApplication.instance.resources.getIdentifier(
                                            languageResName, "string",
                                            BaseApplication.instance.packageName
                                        )
                                    if (languageResId > 0) {
                                        //有国际化文本
                                        name = if (Locale.CHINA == currentLanguage) {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.CHINA
                                            )
                                        } else {
                                            BaseApplication.instance.resources.getString(
                                                languageResId,
                                                Locale.US
                                            )
                                        }
                                    }
                                    it.cname = name
                                }
                            }
                        }
                    }
                    // Assigning the field here updates what the section decoration reads at the
                    // same moment the adapter gets new data.
                    main {
                        this@CustomerInfoFragment.list = list
                        // A null list leaves the adapter and the field's old data showing, except
                        // that the field itself is set to null.
                        list?.let {
                            customerAdapter?.setNewInstance(it)
                            // An empty list still replaces the adapter data, and the empty view is
                            // attached so the screen does not stay blank.
                            if (it.size == 0) {
                                customerAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            }
                        }
                    }
                }

            }
            // These run right after launch returns, not after the list is shown, so the spinner
            // can stop before the new rows appear.
            mDataBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            mDataBinding!!.smartRefreshLayout.finishRefresh()
        }, {
            // A failed result only stops the spinner; the previous list stays in place.
            mDataBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            mDataBinding!!.smartRefreshLayout.finishRefresh()
        })
    }

    /**
     * Header names come from customName at each adapter position, and each header is 40dp tall.
     */
    private fun showDecoration(): RecyclerView.ItemDecoration {
        val decoration = SectionDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String {
                // The position is checked against the current list because the decoration can ask
                // before any data has loaded or after a shorter list replaces a longer one.
                if (list != null && position >= 0 && list!!.size > position)
                    return list!![position].customName
                return ""
            }

            override fun getGroupView(position: Int): View? {
                if (list == null) return null
                if (position < 0 || list!!.size <= position) return null
                // A new header view is inflated with no parent on every call and filled with the
                // same customName that getGroupName returns.
                val view = layoutInflater.inflate(
                    R.layout.item_customer_info_show_title_view,
                    null,
                    false
                )

                val tvInfoName =
                    view.findViewById<TextView>(R.id.tv_info_name)

                tvInfoName.text = list!![position].customName

                return view
            }

        })
            .setGroupHeight(DensityUtil.dp2px(40f))
            .build()
        return decoration
    }

}
