/*
 * A bottom dialog lists labels that the user can tick and untick, then returns them through
 * `ResultCallBackListener` when the right-hand button is pressed. If the bundle's
 * `whatsAppLabelServer` value equals that same string, the labels come from `MarketingViewModel`
 * and its observed response. Otherwise they are built from the CRM options passed in
 * `crmFilterSelectStr`. Both sources end in `setAdapter`, which fills `recordSelectList`. The
 * adapter shows that list, the click listener mutates it, and `isOk` reads it back. `initView`
 * must run its steps in order: the adapter has to exist before `initListeners` and `initData` use
 * it.
 */
package com.teltavia.common_core.marketing.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.marketing.adapter.WhatsLabelSelectAdapter
import com.teltavia.common_core.marketing.model.MarketingViewModel
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.widget.CollectionExt
import org.json.JSONObject

class ShowLabelSelectDialog(
    var activity: Activity, var owner: LifecycleOwner,
    var bundle: Bundle,
    var resultCallBack: ResultCallBackListener? = null
) : BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * This is the single list the adapter displays, the row clicks toggle and `isOk` reports. It
     * is refilled by `setAdapter` from `CollectionExt.depCopy` of the incoming data.
     */
    private val recordSelectList = arrayListOf<WhatsAppLabelBean>()

    private var recyclerView: RecyclerView? = null
    var mAdapter: WhatsLabelSelectAdapter? = null
    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var tv_right: TextView? = null


    /**
     * The model is created here and nowhere else. So `initObserver` only registers an observer
     * when this server branch has already run.
     */
    private fun getDataFromServer() {
        model = MarketingViewModel()
        //WhatsApp标签
        model!!.getWhatsAppLabelList(getLabelParams())
    }

    /**
     * A missing `userBindWaAccount` is sent as an empty string, and a missing `contactWaAccount`
     * is sent as an empty list.
     */
    private fun getLabelParams(): MutableMap<String, Any> {
        val paramsMap = ArrayMap<String, Any>()
        val userBindWaAccount = bundle.getString("userBindWaAccount") ?: ""
        val contactWaAccount = bundle.getStringArrayList("contactWaAccount") ?: arrayListOf()

        paramsMap["userBindWaAccount"] = userBindWaAccount
        paramsMap["contactWaAccount"] = contactWaAccount
        return paramsMap
    }

    private fun initAdapter() {
        mAdapter = WhatsLabelSelectAdapter()

        recyclerView?.addItemDecoration(
            LineItemDecoration(
                recyclerView!!.context,
                DensityUtil.dp2px(16f),
                R.color.clo_f5f6f9
            )
        )
        recyclerView?.adapter = mAdapter
    }

    private var model: MarketingViewModel? = null

    /**
     * Any value other than the exact string `whatsAppLabelServer`, including an absent one,
     * selects the CRM branch.
     */
    private fun initData() {
        val select = bundle.getString("whatsAppLabelServer")?:""
        if (select == "whatsAppLabelServer") {
            getDataFromServer()
        } else {
            //CRM标签
            val obj =
                bundle.getSerializable("crmFilterSelectStr") as MutableList<CrmOptionValueDto>?
            val list = arrayListOf<WhatsAppLabelBean>()
            obj?.forEach {
                // Only `value`, `color` and `order` are copied from each CRM option. The option's
                // `customSelect` is not read, so each row starts with whatever `labeled` value
                // `WhatsAppLabelBean` gives by default.
                val labelBean = WhatsAppLabelBean(it.value)

                labelBean.color = it.color
                labelBean.order = it.order
                list.add(labelBean)
            }
            setAdapter(list)
        }

        // This runs in both branches. In the CRM branch `model` is still null, so the safe call
        // means nothing is observed.
        initObserver()
    }

    private fun initListeners() {
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            when (id) {
                R.id.ll_select -> {
                    if (mAdapter == null) {
                        return@setOnItemChildClickListener
                    }
                    // `position` can index `recordSelectList` directly because the adapter was
                    // handed that same list instance in `setAdapter`.
                    val item = recordSelectList[position]
                    item.labeled = !item.labeled
                    adapter.notifyDataSetChanged()
                }
                else -> {

                }
            }
        }

        iv_close?.setOnClickListener {
            dismiss()
        }

        tv_right?.setOnClickListener {
            isOk()
        }
    }

    private fun initObserver() {
        model?.getWhatsAppLabelData?.observeState(owner) {
            onSuccess {
                val list = arrayListOf<WhatsAppLabelBean>()
                if (it != null) {
                    // The response is converted to JSON with Gson and then read as an object keyed
                    // by WhatsApp account. For example, with `chatWaAccount` "A", a response
                    // shaped like {"A":[{"labelName":"x","color":2}]} gives one bean named "x"
                    // with colour 2, an empty labelId and labeled false.
                    val json = GsonUtil.toJson(it)

                    val jsonObject = JSONObject(json)

                    val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
                    // An empty or absent `chatWaAccount` usually matches no key, which leaves the
                    // list empty.
                    if (jsonObject.has(chatWaAccount)) {
                        val jsonArray = jsonObject.getJSONArray(chatWaAccount)
                        val length = jsonArray.length()

                        for (index in 0 until length) {
                            val jsonObject1 = jsonArray.getJSONObject(index)

                            val labelName =
                                if (jsonObject1.has("labelName")) jsonObject1.getString("labelName") else ""
                            val labelId =
                                if (jsonObject1.has("labelId")) jsonObject1.getString("labelId") else ""
                            val color = if (jsonObject1.has("color")) jsonObject1.getInt("color") else 0
                            val labeled =
                                if (jsonObject1.has("labeled")) jsonObject1.getBoolean("labeled") else false
                            val contactWaAccount =
                                if (jsonObject1.has("contactWaAccount")) jsonObject1.getString("contactWaAccount") else ""

                            val bean = WhatsAppLabelBean(labelName)
                            bean.labelId = labelId
                            bean.color = color
                            bean.labeled = labeled
                            bean.contactWaAccount = contactWaAccount
                            list.add(bean)
                        }
                    }
                }
                // In the empty case `recordSelectList` is left untouched, and the adapter is given
                // the new empty list instead.
                if (list.size > 0) {
                    setAdapter(list)
                } else {
                    mAdapter?.setEmptyView(MarketIngEmptyView(context))
                    mAdapter?.setNewInstance(list)
                }
            }
        }
    }

    private fun initTitle() {
        val title = bundle.getString("title")
        tv_right?.setVisibility(View.VISIBLE)
        tv_top_title?.setText(title)
    }


    /**
     * Every label is returned, each with its selection state, not just the ticked ones. The
     * WhatsApp branch passes `recordSelectList` itself.
     */
    private fun isOk() {
        //选中的标签信息
        val select = bundle.getString("whatsAppLabelServer")?:""
        if (select == "whatsAppLabelServer") {
            //WhatsApp 标签信息    服务器标签
            resultCallBack?.resultWaLabelListener(recordSelectList)
        } else {
            //Crm 选中标签信息
            val list = arrayListOf<CrmOptionValueDto>()
            recordSelectList.forEach {
                // `labelName` fills both of the first two constructor arguments, and the CRM
                // option's `customSelect` is set from the row's `labeled` flag.
                val dto = CrmOptionValueDto(
                    it.labelName, it.labelName,
                    it.order
                )
                dto.color = it.color
                dto.customSelect = it.labeled
                list.add(dto)
            }
            resultCallBack?.resultCrmLabelListener(list)
        }
        dismiss()
    }

    protected fun setAdapter(data: List<WhatsAppLabelBean>?) {
        // When `data` is null, the previous contents of `recordSelectList` are kept but still
        // rebound to the adapter.
        val depCopy = data?.let { CollectionExt.depCopy(it) }
        depCopy?.let {
            recordSelectList.clear()
            recordSelectList.addAll(depCopy)
        }

        mAdapter?.setNewInstance(recordSelectList)

    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_crm_filter_select
    }

    /**
     * The views are looked up before `initAdapter` attaches to `recyclerView`. `initData` comes
     * last because its `setAdapter` call and observer both need `mAdapter` to exist.
     */
    override fun initView(v: View?) {
        v?.let {
            recyclerView = it.findViewById(R.id.recycler_view)
            iv_close = it.findViewById(R.id.iv_close)
            tv_top_title = it.findViewById(R.id.tv_top_title)
            tv_right = it.findViewById(R.id.tv_right)
        }

        initAdapter()
        initListeners()
        initTitle()
        initData()
    }

    /**
     * Each confirm calls only one of these two methods, chosen by the same `whatsAppLabelServer`
     * check that `initData` uses.
     */
    interface ResultCallBackListener {
        fun resultWaLabelListener(list: MutableList<WhatsAppLabelBean>?)
        fun resultCrmLabelListener(list: MutableList<CrmOptionValueDto>?)
    }

}
