/*
 * Binds the field rows of a customer detail screen, choosing a layout by each CustomerFieldBean's
 * itemType: plain text rows (1, 2, 102), a star rating (4), nested lists of comma-separated values
 * or JSON contact entries (11, 12), and a picture list (101). The host passes the high-seas flag,
 * the id and the type through the setters. These values are read when a row binds and again inside
 * its click handlers. With type 4, the a10012 row opens the follow-up screen and dials, and the
 * a10052 row hands its value to the SelectWhatsApp listener. Picture rows fill a nested
 * CustomerPictureInfoAdapter whose taps open a preview.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toLabel
import com.teltavia.common_core.common.utils.toProduct
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.CallPhoneUtils
import com.teltavia.common_core.utils.CopyView
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_core.widget.ratingbar.AndRatingBar
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.CustomerFollowUpNewActivity

class CustomerInfoAdapter : BaseMultiItemQuickAdapter<CustomerFieldBean, BaseViewHolder>() {

    /**
     * Created on the first bind of any row of type 11, 12 or 101 and then shared by all such rows,
     * since it lives on the adapter rather than on a holder.
     */
    private var lineItemDecoration: LineItemDecoration? = null
    /**
     * Compared with "1" at bind time and at tap time; when it equals "1", the a10012 and a10052
     * rows are neither highlighted nor actionable.
     */
    private var mHighSeas = ""
    /**
     * Passed twice to CustomerFollowUpNewActivity.toStart when the a10012 row is tapped.
     */
    private var mId = ""
    /**
     * Only the value 4 turns on the a10012 and a10052 behaviour in convert; any other value leaves
     * those rows as plain text.
     */
    private var mType = 0
    /**
     * Receives the a10052 value on tap; while it is null, those taps do nothing.
     */
    private var listener: SelectWhatsApp? = null

    interface SelectWhatsApp {
        fun resultWhatsAppAccount(whatsappInfo: String)
    }

    fun setHighSeas(highSeas: String) {
        this.mHighSeas = highSeas
    }

    fun setId(id: String) {
        this.mId = id
    }

    /**
     * Sets the type and the callback together. Rows already bound keep their highlight until they
     * are rebound, because isSelected is computed in convert.
     */
    fun setType(mType: Int, l: SelectWhatsApp) {
        this.listener = l
        this.mType = mType
    }

    /**
     * Types 1, 2 and 102 share one text layout, and 11 and 12 share one plain RecyclerView layout;
     * only the convert branch tells them apart.
     */
    init {
        // "客户详情-客户信息"相关展示adapter

        addItemType(
            1,
            R.layout.item_show_customer_xunpan_common_show_big_text_view
        )//不展示星等

        addItemType(
            2,
            R.layout.item_show_customer_xunpan_common_show_big_text_view
        )//不展示星等

        addItemType(
            4,
            R.layout.item_customer_info_show_rating_bar_view
        )

        addItemType(
            11,
            R.layout.item_recycler_view
        )
        addItemType(
            12,
            R.layout.item_recycler_view
        )

        addItemType(
            101,
            R.layout.item_show_picture_info_view
        )

        addItemType(
            102,
            R.layout.item_show_customer_xunpan_common_show_big_text_view
        )
    }

    /**
     * Dispatches on itemType; each branch looks up its views on a recycled holder and resets the
     * state it changes, so values from a previous item do not linger in the row.
     */
    override fun convert(holder: BaseViewHolder, item: CustomerFieldBean) {
        when (item.itemType) {
            1, 102 -> {

                val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
                val tvLeft = holder.getView<TextView>(R.id.tv_left)
                val tvSelect = holder.getView<TextView>(R.id.tv_select)
                tvLeft.text = item.cname
                // Reset first because holders are reused: without this, a row that once showed
                // a10012 would keep its highlight and its dial action for an unrelated field.
                tvSelect.isSelected = false
                csParent.setOnClickListener(null)
                if (mType == 4) {
                    val storageName = item.storageName
                    // A tap, when mHighSeas is not "1", first starts the follow-up screen if the
                    // context is a BaseParentActivity, then dials the value if present; the dial
                    // does not depend on the activity check.
                    if (storageName == "a10012") {//电话
                        if (isMarketingStationVersion()) {
                            tvSelect.isSelected = false
                        } else {
                            // True only with a non-empty value and mHighSeas not "1": values "123"
                            // with mHighSeas "0" gives true, and the same value with "1" gives
                            // false.
                            tvSelect.isSelected =
                                item.values.isNullOrEmpty().not() && !TextUtils.equals(
                                    this.mHighSeas,
                                    "1"
                                )//自己客户
                            csParent.setOnClickListener {
                                // Re-read at tap time, so a later setHighSeas call changes what
                                // taps on already bound rows do.
                                if (!TextUtils.equals(mHighSeas, "1")) {
                                    if (context is BaseParentActivity) {
                                        CustomerFollowUpNewActivity.toStart(
                                            (context as BaseParentActivity),
                                            mId,
                                            "4",
                                            mId,
                                            "",
                                            true
                                        )
                                    }

                                    if (!item.values.isNullOrEmpty()) {
                                        CallPhoneUtils.callPhone(
                                            context,
                                            item.values
                                        )
                                    }
                                }

                            }
                        }
                    } else if (storageName == "a10052") {//whatsApp
                        if (isMarketingStationVersion()) {
                            tvSelect.isSelected = false
                        } else {
                            tvSelect.isSelected =
                                item.values.isNullOrEmpty().not() && !TextUtils.equals(
                                    this.mHighSeas,
                                    "1"
                                )//自己客户
                            // This row never starts an activity; it only passes the value to the
                            // listener given in setType.
                            csParent.setOnClickListener {
                                // The same two conditions as the highlight, checked again with the
                                // current mHighSeas when tapped.
                                if (!item.values.isNullOrEmpty() && !TextUtils.equals(
                                        this.mHighSeas,
                                        "1"
                                    )
                                ) {//自己客户
                                    listener?.resultWhatsAppAccount(item.values)
                                }
                            }
                        }
                    }
                }
                // Picks the display text by storageName first, then by colType; empty values show
                // "-" in every case, and inquiryMarker and gender also show "-" for anything but
                // "1" or "2".
                when (item.storageName ?: "") {
                    "transactionMoney", "estimatedInquiryAmount" -> {
                        var string = "-"
                        if (item.values.isNullOrEmpty().not()) {
                            // Finds the currency whose code equals specialField and stores its
                            // symbol on the item; with several matches the last one wins. For
                            // example, a matching symbol "$" with values "100" shows "$100".
                            val list =
                                LocalData.currencySymbol().data as MutableList<PublicAttrBean>?
                            list?.let {
                                it.forEach { code ->
                                    if (TextUtils.equals(item.specialField, code.code)) {
                                        item.symbols = code.symbol
                                    }
                                }
                            }
                            string = item.symbols + item.values
                        }
                        tvSelect.text = string
                    }
                    "label" -> {
                        tvSelect.text =
                            if (item.values.isNullOrEmpty().not()) item.values.toLabel() else "-"
                    }
                    "productCategory" -> {
                        tvSelect.text =
                            if (item.values.isNullOrEmpty().not()) item.values.toProduct() else "-"
                    }
                    "inquiryMarker" -> {
                        var content = "-"
                        // Any other value, including null, keeps "-".
                        if (TextUtils.equals(item.values, "1")) {
                            content = resStr(R.string.yes)
                        } else if (TextUtils.equals(item.values, "2")) {
                            content = resStr(R.string.no)
                        }
                        tvSelect.text = content
                    }
                    else -> {
                        when {
                            // Multi-select values go through the same toProduct conversion as
                            // productCategory.
                            item.colType == "selectMultiple" -> {
                                tvSelect.text =
                                    if (item.values.isNullOrEmpty().not()) item.values.toProduct() else "-"
                            }
                            item.colType == "gender" -> {
                                var content = "-"
                                if (TextUtils.equals(item.values, "1")) {
                                    content = resStr(R.string.male)
                                } else if (TextUtils.equals(item.values, "2")) {
                                    content = resStr(R.string.female)
                                }
                                tvSelect.text = content
                            }
                            else -> {
                                tvSelect.text = if (item.values.isNullOrEmpty().not()) {
                                    item.values
                                } else {
                                    "-"
                                }
                            }
                        }
                    }
                }
                // The long-press handler is given the raw value, not the formatted text, e.g.
                // "100" rather than "$100".
                csParent?.let { CopyView.onLongClick(it, context, item.values) }
            }
            // Shows the raw value or "-" with no highlight or tap action, since neither mType nor
            // storageName is checked here.
            2 -> {
                val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
                val tvLeft = holder.getView<TextView>(R.id.tv_left)
                val tvSelect = holder.getView<TextView>(R.id.tv_select)
                tvLeft.text = item.cname
                tvSelect.text = if (item.values.isNullOrEmpty().not()) {
                    item.values
                } else {
                    "-"
                }
                csParent?.let { CopyView.onLongClick(it, context, item.values) }
            }
            4 -> {
                holder.getView<TextView>(R.id.tv_tip).text = item.cname

                val ratingBar = holder.getView<AndRatingBar>(R.id.ratingbar)
                // Empty values and the literal text "null" give 0 stars; otherwise the text is
                // parsed as a float, e.g. "3.5" gives three and a half stars.
                ratingBar.rating = if (item.values.isNullOrEmpty().not() && !TextUtils.equals(item.values, "null")) {
                    item.values.toFloat()
                } else {
                    0f//默认值
                }
            }

            11 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                // A new child adapter is made on every bind, so the nested list always shows only
                // this item's values.
                val adapter = AddTelInfoAdapter()

                if (lineItemDecoration != null) {
                    lineItemDecoration?.let { recyclerView.removeItemDecoration(it) }
                } else {
                    lineItemDecoration = LineItemDecoration(context)
                    recyclerView.addItemDecoration(lineItemDecoration!!)
                }
                recyclerView.adapter = adapter
                val str = item.values

                // Each comma-separated part becomes one row: "a,b" gives two rows, and an empty
                // value gives one empty row, because split returns at least one element.
                val list = str.split(",")
                val dataList = mutableListOf<String>()
                if (!list.isNullOrEmpty()) {
                    for (bean in list) {
                        dataList.add(bean)
                    }
                } else {
                    dataList.add(str)
                }

                adapter.setNewInstance(dataList)
            }

            12 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                val adapter = AddPlatFormInfoAdapter()
                var dataList: MutableList<AddContactParamsBean>? = null
                // The value is parsed as a JSON list of AddContactParamsBean; a parse failure is
                // only logged and the row is then handled like an empty value.
                if (!TextUtils.isEmpty(item.values)) {
                    try {
                        dataList =
                            GsonUtil.jsonToList(item.values, AddContactParamsBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (lineItemDecoration != null) {
                    lineItemDecoration?.let { recyclerView.removeItemDecoration(it) }
                } else {
                    lineItemDecoration = LineItemDecoration(context)
                    recyclerView.addItemDecoration(lineItemDecoration!!)
                }
                // An empty or unparsable value still shows one row built from three empty strings,
                // so the nested list is never blank.
                if (dataList.isNullOrEmpty()) {
                    dataList = mutableListOf()
                    dataList.add(
                        AddContactParamsBean(
                            "", "",
                            ""
                        )
                    )
                }

                recyclerView.adapter = adapter
                adapter.setNewInstance(dataList)
            }

            101 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view_picture)
                val tvTip: TextView = holder.getView(R.id.tv_title)
                val tvContent: TextView = holder.getView(R.id.tv_select)
                tvTip.text = item.cname
                val dataList = mutableListOf<String>()
                if (!TextUtils.isEmpty(item.values)) {
                    try {
                        // Splits on semicolons and drops empty parts: "u1;;u2;" gives the two URLs
                        // u1 and u2.
                        val pictureList = item.values.split(";")
                        if (!pictureList.isNullOrEmpty()) {
                            for (bean in pictureList) {
                                if (!TextUtils.isEmpty(bean)) {
                                    dataList.add(bean)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // With at least one URL, the picture list replaces the text; otherwise the list is
                // hidden and the default_gang string is shown.
                if (dataList.size > 0) {
                    recyclerView.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                    val pictureAdapter = CustomerPictureInfoAdapter()

                    if (lineItemDecoration != null) {
                        lineItemDecoration?.let { recyclerView.removeItemDecoration(it) }
                    } else {
                        lineItemDecoration = LineItemDecoration(context)
                        recyclerView.addItemDecoration(lineItemDecoration!!)
                    }

                    recyclerView.adapter = pictureAdapter
                    pictureAdapter.setNewInstance(dataList)
                    // A tapped picture is previewed together with the adapter's whole URL list.
                    pictureAdapter.setOnItemClickListener { _, _, position ->
                        val urls = pictureAdapter.data as ArrayList<String>
                        urls[position]?.let { preImageView(context, it, urls) }
                    }
                } else {
                    recyclerView.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = CommonUtil.getString(R.string.default_gang)
                }
            }
        }
    }

}
