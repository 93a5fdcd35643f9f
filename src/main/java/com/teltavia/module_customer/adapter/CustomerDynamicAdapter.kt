/*
 * Binds customer activity events into five row layouts chosen by itemType: 0 WhatsApp, 1 follow-up
 * record, 2 received email, 3 sent email and 4 clue creation. Every row gets its event type,
 * content and time, and each branch then sets its own icon and source text. Passing "4" to setType
 * changes how the time and follow-up rows render. setType does not refresh rows that are already
 * bound. The follow-up branch builds a nested FollowUpRecordAdapter over attachments and files and
 * routes taps to an image preview or a document viewer.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.AppFollowUpFile
import com.teltavia.common_core.bean.CustomerDynamicItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.module_customer.R

class CustomerDynamicAdapter : BaseMultiItemQuickAdapter<CustomerDynamicItem, BaseViewHolder>() {

    /**
     * This is null until setType is called; null is unequal to "4", so the default behaves like
     * any other type.
     */
    private var mType:String? = null

    init {
        addItemType(0, R.layout.item_customer_whats_app_view)
        addItemType(1, R.layout.item_customer_follow_up_records_view)
        addItemType(2, R.layout.item_customer_receive_email_view)
        // Type 3 reuses the WhatsApp layout, so that layout must contain tv_open_record, which the
        // sent-email branch looks up.
        addItemType(3, R.layout.item_customer_whats_app_view)
        addItemType(4, R.layout.item_customer_create_a_clue_view)
    }

    fun setType(type:String){
        mType = type
    }


    override fun convert(holder: BaseViewHolder, item: CustomerDynamicItem) {
        // These five views are looked up for every item type, so each layout registered in init
        // has to contain them.
        val ivPic = holder.getView<AppCompatImageView>(R.id.iv_pic)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvFrom = holder.getView<TextView>(R.id.tv_from)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        tvName.text = item.eventType
        tvContent.text = item.eventContent
        if (!TextUtils.equals(mType,"4")) {
            tvTime.text = item.eventTime
        }else{
            //去掉“ 跟进时间”后缀，只显示时间
            if (!TextUtils.isEmpty(item.eventTime)){
                // For example, "X 跟进时间 Y" splits into ["X", " Y"] and only "X" is shown; a time
                // without the marker is shown whole.
                val list = item.eventTime!!.split(" 跟进时间")
                if (list.isNotEmpty()){
                    tvTime.text = list[0]
                }
            }else{
                tvTime.text = ""
            }
        }
        when (item.itemType) {
            0 -> {//WhatsApp
                ivPic.setImageResource(R.drawable.dynamic_whatsapp_icon)
                tvFrom.text = item.eventsource
            }
            1 -> {//跟进记录
                val dtvFileStatus = holder.getView<DrawableTextView>(R.id.dtv_file_status)
                val tvCommentCount = holder.getView<AppCompatTextView>(R.id.tv_comment_count)
                // An empty or null postCount shows the review_count text with "0".
                if (!TextUtils.isEmpty(item.postCount)) {
                    tvCommentCount.text = resStr(R.string.review_count,item.postCount.toString())
                }else{
                    tvCommentCount.text = resStr(R.string.review_count,"0")
                }
                // The badge counts only appFollowupFileDtos, not eventAttachment entries, and it
                // is hidden at zero.
                val fileSize = item.appFollowupFileDtos?.size ?: 0
                if (fileSize > 0) {
                    dtvFileStatus.visibility = View.VISIBLE
                    dtvFileStatus.text = fileSize.toString()
                }else{
                    dtvFileStatus.visibility = View.GONE
                }
                if (!TextUtils.equals(mType,"4")) {
                    tvCommentCount.visibility = View.VISIBLE
                    tvFrom.text = item.eventsourceName ?: ""
                }else{
                    // INVISIBLE rather than GONE keeps the comment count's space in the layout.
                    tvCommentCount.visibility = View.INVISIBLE
                }
                ivPic.setImageResource(R.drawable.dynamic_record_icon)
                val recordRecyclerView = holder.getView<RecyclerView>(R.id.record_recycler_view)
                // Attachment entries are added first and file DTOs after, so the tapped position
                // indexes this merged order. Each eventAttachment string is wrapped in an
                // AppFollowUpFile built from that string and the value "image".
                val clueInfoWithImgList = mutableListOf<AppFollowUpFile>()
                item.eventAttachment?.forEach {
                    clueInfoWithImgList.add(AppFollowUpFile(it, "", "", "", "image", ""))
                }
                item.appFollowupFileDtos?.forEach {
                    clueInfoWithImgList.add(it)
                }
                if (clueInfoWithImgList.size > 0) {
                    recordRecyclerView.visibility = View.VISIBLE
                    // A new nested adapter and click listener are created on every bind, replacing
                    // whatever the recycled view held.
                    val followUpRecordAdapter = FollowUpRecordAdapter()
                    recordRecyclerView.adapter = followUpRecordAdapter
                    followUpRecordAdapter.setNewInstance(clueInfoWithImgList)
                    followUpRecordAdapter.setOnItemClickListener { adapter, _, position ->
                        val dtoItem = adapter.data[position] as AppFollowUpFile
                        val fileType = dtoItem.fileType?: ""
                        if (fileType == "image"){
                            //圖片
                            val previewImgList = arrayListOf<String>()
                            // The preview list collects every image url from the nested list in
                            // order, skipping files. It is passed to preImageView together with
                            // the tapped url.
                            adapter.data.forEach {item->
                                val it = item as AppFollowUpFile
                                if (TextUtils.equals(it.fileType,"image")){
                                    previewImgList.add(it.url)
                                }
                            }
                            context.preImageView(dtoItem.url, previewImgList)
                        }else if (fileType == "file"){
                            // Types accepted by WpsUtil.isDownEmailFile go to toWps, which runs
                            // only when the context is a BaseParentActivity; other types open
                            // through openPDFInBrowser. A fileType other than image or file does
                            // nothing.
                            if ((WpsUtil.isDownEmailFile(dtoItem.type))) {
                                if (context is BaseParentActivity) {
                                    WpsUtil.toWps(context as BaseParentActivity, dtoItem.url)
                                }
                            }else{
                                WpsUtil.openPDFInBrowser(context,dtoItem.url)
                            }
                        }
                    }
                }else{
                    recordRecyclerView.visibility = View.GONE
                }
                val createTime = holder.getView<TextView>(R.id.tv_create_time)
                createTime.text = item.createTime
                val location = holder.getView<DrawableTextView>(R.id.tv_location)
                // The location appears only when site is non-empty and is prefixed with the
                // position label; for example, site "Hall 3" shows the label, then ": Hall 3".
                if (!TextUtils.isEmpty(item.site)) {
                    location.visibility = View.VISIBLE
                    location.text =
                        resStr(R.string.position) + ": " + item.site
                } else {
                    location.visibility = View.GONE
                }

            }
            2 -> {//收到邮件
                ivPic.setImageResource(R.drawable.dynamic_revice_email_icon)
                tvFrom.text = item.eventsource
            }
            3 -> {//发送邮件
                ivPic.setImageResource(R.drawable.dynamic_send_email_icon)
                val tvOpenRecord = holder.getView<TextView>(R.id.tv_open_record)
                // The open record view is hidden and its text cleared when emailOpenRecord is
                // empty, so recycled rows show nothing stale.
                if (!TextUtils.isEmpty(item.emailOpenRecord)) {
                    tvOpenRecord.visibility = View.VISIBLE
                    tvOpenRecord.text = item.emailOpenRecord
                }else {
                    tvOpenRecord.text = ""
                    tvOpenRecord.visibility = View.GONE
                }
                tvFrom.text = item.eventsource
            }
                4->{
                // appEventCategory picks the icon: 4, 8 and 9 share the Facebook icon, 7 and 11
                // share the Instagram icon, 3 uses the web icon and 5 uses dynamic_frome_icon.
                when(item.appEventCategory){
                    3 -> {
                        //网页表单
                        ivPic.setImageResource(R.drawable.dynamic_web_icon)
                    }
                    4-> {
                        //FB
                        ivPic.setImageResource(R.drawable.dynamic_facebook_icon)
                    }
                    5 -> {
                        //展会
                        ivPic.setImageResource(R.drawable.dynamic_frome_icon)
                    }
                    7 -> {
                        //Insgram
                        ivPic.setImageResource(R.drawable.dynamic_instagram_icon)
                    }
                    9 ->{
                        ivPic.setImageResource(R.drawable.dynamic_facebook_icon)
                    }
                    11->{
                        //Insgram
                        ivPic.setImageResource(R.drawable.dynamic_instagram_icon)
                    }
                    8->{
                        ivPic.setImageResource(R.drawable.dynamic_facebook_icon)
                    }
                }
                tvFrom.text = item.eventsource
            }
        }
    }

}
