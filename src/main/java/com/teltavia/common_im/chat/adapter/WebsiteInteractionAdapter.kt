/*
 * Binds website interaction records into three row layouts chosen by itemType: chat message,
 * leave-message form list and visit trajectory. Every row first gets a shared header with the
 * time, the title and a status icon picked from the numeric type. Chat rows then show text, an
 * image or a file entry, depending on msgType. Leave-message rows build a nested
 * LeaveMessageAdapter and forward form clicks to LeaveMessageChildListener unless the bundle flags
 * block them. Trajectory rows show revenue and orders by type, and an underlined link that opens
 * through WpsUtil.
 */
package com.teltavia.common_im.chat.adapter

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerDynamicWebsiteInteractionItemType
import com.teltavia.common_core.bean.WebChatForm
import com.teltavia.common_core.bean.WebChatMessageItem
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.R

/**
 * 作用: 官网互动adapter
 */
class WebsiteInteractionAdapter :
    BaseMultiItemQuickAdapter<WebChatMessageItem, BaseViewHolder>() {


    /**
     * Read only when a form row is clicked, so it can be set at any time before clicks; while it
     * is null, clicks are dropped.
     */
    private var mListener: LeaveMessageChildListener? = null
    /**
     * Read at two points: at bind time it is handed to each nested LeaveMessageAdapter, and at
     * click time its flags are checked. Rows bound before setBundle pass null to their nested
     * adapter.
     */
    private var mBundle: Bundle? = null

    /**
     * The three types registered here are the same three that convert branches on.
     */
    init {
        addItemType(CustomerDynamicWebsiteInteractionItemType.CHAT_ITEM, R.layout.item_customer_dynamic_website_inter_action_chat_view) //官网咨询
        addItemType(CustomerDynamicWebsiteInteractionItemType.LEAVE_MESSAGE_ITEM, R.layout.item_customer_dynamic_website_inter_action_leave_message_view) // 官网留言,线索
        addItemType(CustomerDynamicWebsiteInteractionItemType.TRAJECTORY_ITEM, R.layout.item_customer_dynamic_website_inter_action_trajectory_view)//官网轨迹
    }

    /**
     * Maps the numeric type to a header icon; any value outside 1 to 6, such as 0 or 7, falls back
     * to the same icon as type 1.
     */
    private fun getWebChatIcon(type: Int): Int {
        when (type) {
            1 -> {
                return R.drawable.icon_web_locus       //官网轨迹
            }

            2 -> {
                return R.drawable.icon_web_chat      //官网咨询
            }

            3 -> {
                return R.drawable.icon_web_message  // 官网留言
            }

            4 -> {
                return R.drawable.icon_web_shopping  // 官网下单
            }

            5 -> {
                return R.drawable.icon_web_form  //填表
            }

            6 -> {
                return R.drawable.icon_web_action //转化
            }
        }
        return R.drawable.icon_web_locus
    }

    fun setBundle(bundle: Bundle) {
        this.mBundle = bundle
    }

    fun setLeaveMessageChildListener(listener: LeaveMessageChildListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WebChatMessageItem) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val ivStatusIcon = helper.getView<ImageView>(R.id.iv_status_icon)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        tvTime.text = item.enterTime
        tvStatus.text = item.title
        ivStatusIcon.setImageResource(getWebChatIcon(item.type))//获取图标
        when (item.itemType) {
            CustomerDynamicWebsiteInteractionItemType.CHAT_ITEM -> {
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                val llFile = helper.getView<LinearLayout>(R.id.ll_file)
                val ivFilePic = helper.getView<ImageView>(R.id.iv_file_pic)
                val tvFileName = helper.getView<TextView>(R.id.tv_file_name)
                // Each case sets the visibility of all three content views, because holders are
                // recycled and a view shown for an earlier item would otherwise stay visible.
                when (item.msgType) {
                    "text" -> {
                        tvContent.visibility = View.VISIBLE
                        llFile.visibility = View.GONE
                        ivPic.visibility = View.GONE
                        tvContent.text = item.content
                    }

                    "image" -> {
                        tvContent.visibility = View.GONE
                        llFile.visibility = View.GONE
                        ivPic.visibility = View.VISIBLE
                        val filePath = item.attach
                        // The image comes from attach rather than content, loaded with 4dp rounded
                        // corners on every corner.
                        ImageLoader.getInstance().loadRoundRaduis(filePath, ivPic, DensityUtil.dp2px(4f), GlideRoundedCornersTransform.CornerType.ALL)
                    }

                    else -> {
                        //文件类型
                        val resId = getFileResImage(item.content)
                        // Any msgType other than "text" or "image", null included, is shown as a
                        // file; content serves both to pick the icon through getFileResImage and
                        // as the displayed file name.
                        ivFilePic.setImageResource(resId)
                        tvContent.visibility = View.GONE
                        ivPic.visibility = View.GONE
                        llFile.visibility = View.VISIBLE
                        tvFileName.text = item.content
                    }
                }
            }

            CustomerDynamicWebsiteInteractionItemType.LEAVE_MESSAGE_ITEM -> {
                val recyclerMessageView = helper.getView<RecyclerView>(R.id.recycler_message_view)
                // A fresh nested adapter is created on every bind, so the form list is rebuilt
                // each time the row is shown.
                val adapter = LeaveMessageAdapter()
                recyclerMessageView.adapter = adapter
                adapter.setNewInstance(item.forms)
                adapter.setBundle(mBundle)
                // A click is forwarded only when the bundle has no "isLeaveMessage" string and
                // "highSeas" is not "1". For example, highSeas "1" blocks it, while a null bundle
                // makes both values null, so the click goes through.
                adapter.setOnItemClickListener { _, _, position ->
                    val isLeaveMessage = mBundle?.getString("isLeaveMessage")
                    val highSeas = mBundle?.getString("highSeas")
                    if (isLeaveMessage == null && !TextUtils.equals(highSeas, "1")) {
                        // The clicked entry from the nested list is cast to WebChatForm and passed
                        // on together with its parent record.
                        mListener?.clickItemListener(item, adapter.data[position] as WebChatForm)
                    }
                }
            }

            CustomerDynamicWebsiteInteractionItemType.TRAJECTORY_ITEM -> {
                val recyclerOrderView = helper.getView<RecyclerView>(R.id.recycler_order_view)
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                when (item.type) {
                    // Types 1 and 4 first hide both views; type 4 then shows only the revenue
                    // text, as the order amount.
                    1, 4 -> {
                        recyclerOrderView.visibility = View.GONE
                        tvContent.visibility = View.GONE
                        if (item.type == 4) {  //显示下单金额
                            recyclerOrderView.visibility = View.GONE
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = item.revenue
                        }
                    }

                    // Type 5 shows the revenue together with a new nested WebOrderAdapter that
                    // lists item.orders.
                    5 -> {
                        recyclerOrderView.visibility = View.VISIBLE
                        tvContent.visibility = View.VISIBLE
                        tvContent.text = item.revenue
                        val adapter = WebOrderAdapter()
                        recyclerOrderView.adapter = adapter
                        adapter.setNewInstance(item.orders)
                    }

                    6 -> {
                        recyclerOrderView.visibility = View.GONE
                        tvContent.visibility = View.GONE
                    }
                }
                val tvWebsite = helper.getView<TextView>(R.id.tv_website)
                val url = item.content
                // Content is used as a URL: it is wrapped in u tags so Html.fromHtml renders it
                // underlined, and the same string is opened on click.
                tvWebsite.text = Html.fromHtml("<u>$url</u>")
                tvWebsite.setOnClickListener {
                    WpsUtil.openPDFInBrowser(context, url)
                }
            }
        }
    }

    /**
     * Callback that gets the parent record and the clicked form.
     */
    interface LeaveMessageChildListener {
        fun clickItemListener(item: WebChatMessageItem?, bean: WebChatForm?)
    }
}
