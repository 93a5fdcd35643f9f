/*
 * Binds chat history messages into incoming and outgoing rows and decides which rows show a time
 * header. updateShowTimeItem must run over the list before rows are bound, because convert only
 * reads the per-message flags it keeps in timedItems, keyed by idClient. Each row is drawn as
 * text, image thumbnail or file entry from the lower-cased message type. Image taps open a
 * previewer over every image in the adapter's data, and file taps go through WpsUtil.
 */
package com.teltavia.common_im.chat.adapter

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArraySet
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatHistoryMessageItem
import com.teltavia.common_core.bean.ChatHistoryMessageItemType
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.im.UiChatOptions
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.common_im.R
import com.teltavia.common_im.chatroom.help.ChatTimeUtil
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.common_im.chatroom.viewholder.ChatMessageViewHolderThumbBase
import com.teltavia.common_im.view.ChatHeadImageView
import com.teltavia.common_im.view.MsgThumbImageView

class HistoryRecordAdapter:BaseMultiItemQuickAdapter<ChatHistoryMessageItem, BaseViewHolder>() {
    /**
     * The reference item left by the last updateShowTimeItem pass that had needUpdateTimestamp
     * set; a pass without refreshAll compares its first item against it.
     */
    private var lastShowTimeItem: ChatHistoryMessageItem? = null

    /**
     * Matched against the lower-cased msgType, so any letter case from the message still selects
     * the text or image branch.
     */
    private var  TEXT_TYPE = "text"
    private var  IMAGE_TYPE = "image"

    /**
     * Holds the idClient of each message whose time header is visible; messages sharing an
     * idClient share one flag.
     */
    private var timedItems: MutableSet<String>? =ArraySet()

    init {
        addItemType(ChatHistoryMessageItemType.IN,R.layout.item_history_record_left_message_view)
        addItemType(ChatHistoryMessageItemType.OUT,R.layout.item_history_record_right_message_view)
    }

    /**
     * Gathers attach of each image message in data order, skipping null ones; the result is an
     * ArrayList, which the image click handler's cast depends on.
     */
    fun getImageList():List<String>{
        val list =ArrayList<String>()
        data.forEach {
            if (TextUtils.equals(it.msgType?.lowercase(),IMAGE_TYPE)){
                it.attach?.let { it1 -> list.add(it1) }
            }

        }
        return list
    }
    /**
     * A null path falls back to the default drawable; both branches use the same rounded mask, so
     * placeholder and picture share one shape.
     */
    private fun loadThumbnailImage(thumb: MsgThumbImageView, path: String?, isVideo: Boolean, fileName: String?) {
        if (path != null) {
            thumb.loadAsPathNoFile(
                path,
                ChatMessageViewHolderThumbBase.getImageMaxEdge(),
                ChatMessageViewHolderThumbBase.getImageMaxEdge(),
                maskBg(),
                fileName
            )
        } else {
            thumb.loadAsResource(R.drawable.image_default, maskBg())
        }
    }

    private fun maskBg(): Int {
        return R.drawable.nim_message_item_round_bg
    }

    /**
     * ---------------------- 时间显示 ----------------------
     */


    private fun needShowTime(item: ChatHistoryMessageItem): Boolean {
        return timedItems?.contains(item.idClient)?:false
    }

    private fun setShowTime(item: ChatHistoryMessageItem, show: Boolean) {
        if (show) {
            timedItems?.add(item.idClient)
        } else {
            timedItems?.remove(item.idClient)
        }
    }

    /**
     * The header is shown when there is no reference item, or when item is more than the
     * configured interval after lastShownItem. With an interval of 300000 ms, times of 1000000 and
     * 1200000 ms differ by 200000, so the header is hidden; 1400000 after 1000000 differs by
     * 400000 and shows. Both branches return true.
     */
    private fun setShowTimeFlag(item: ChatHistoryMessageItem, lastShownItem: ChatHistoryMessageItem?): Boolean {

        return if (lastShownItem == null) {
            setShowTime(item, true)
            true
        } else {
            val time = DateUtils.parseTimeToMillis(lastShownItem.msgTimestamp)
            val currentLarge = DateUtils.parseTimeToMillis(item.msgTimestamp)
            if (currentLarge-time <= UiChatOptions.getChatScreenMsgTimeWithInterval()) {
                setShowTime(item, false)
            } else {
                setShowTime(item, true)
            }
            true
        }
    }

    /**
     * 消息时间显示
     * @param items                 当前处理的消息列表（已按展示时间排序）
     * @param refreshAll            是否刷新全部消息
     * @param needUpdateTimestamp   是否更新最新一条消息的时间
     */
    fun updateShowTimeItem(items: List<ChatHistoryMessageItem?>, refreshAll: Boolean, needUpdateTimestamp: Boolean) {
        // refreshAll drops the remembered reference, so the first non-null message in items always
        // gets a header.
        var lastShownItem: ChatHistoryMessageItem? = if (refreshAll) null else lastShowTimeItem

        // 时间显示
        for (item in items) {
            if (item == null) {
                continue
            }
            // setShowTimeFlag returns true in every branch, so each non-null item becomes the
            // reference for the next, and the gap is measured between neighbouring messages.
            if (setShowTimeFlag(item, lastShownItem)) {
                lastShownItem = item
            }
        }

        // 记录最新一条消息的时间
        if (needUpdateTimestamp) {
            lastShowTimeItem = lastShownItem
        }
    }
    override fun convert(holder: BaseViewHolder, item: ChatHistoryMessageItem) {

        val timeTextView: TextView = holder.getView(R.id.message_item_time)
        val msgIv: ChatHeadImageView = holder.getView(R.id.message_item_portrait)
        val thumbThumbnail: MsgThumbImageView = holder.getView(R.id.message_item_thumb_thumbnail)
        val contentTextView: TextView = holder.getView(R.id.message_item_text_body)

        val ll_file: LinearLayout = holder.getView(R.id.ll_file)
        val tv_file_name: TextView = holder.getView(R.id.tv_file_name)
        val iv_file_pic: ImageView = holder.getView(R.id.iv_file_pic)
        if (item.itemType ==ChatHistoryMessageItemType.OUT){
            holder.getView<TextView>(R.id.tv_right_name).text = item.fromNick
        }
        // Every branch sets the visibility of the file block, thumbnail and text body, because
        // holders are recycled. Any other type, including a null msgType, is drawn as a file.
        when(item.msgType?.lowercase()){
            TEXT_TYPE->{
                ll_file.visibility=View.GONE
                thumbThumbnail.visibility = View.GONE
                contentTextView.visibility = View.VISIBLE
                contentTextView.text = item.body
            }
            IMAGE_TYPE->{
                ll_file.visibility=View.GONE
                thumbThumbnail.visibility = View.VISIBLE
                contentTextView.visibility = View.GONE
                loadThumbnailImage(thumbThumbnail, item.attach, false, item.attach?:"")
                // Each bind attaches a new listener that replaces the one from the holder's
                // previous item, so a tap always previews this row's attach.
                thumbThumbnail?.setOnClickListener(object : View.OnClickListener {
                    // 防止 150ms 内重复点击
                    private var lastClickTime = 0L
                    override fun onClick(v: View?) {
                        // Taps within 150 ms of the last accepted tap on this listener are
                        // ignored.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 150L) return
                        lastClickTime = SystemClock.elapsedRealtime()
                        if (v == null) {
                            return
                        }
                        // The gallery is rebuilt from data at tap time, so it includes items added
                        // after this row was bound.
                        val arrayList = getImageList() as ArrayList<String>
                        context.preImageView(item.attach?:"",arrayList)
                    }
                })
            }
            else->{
                ll_file.visibility=View.VISIBLE
                thumbThumbnail.visibility = View.GONE
                // On file rows, body holds the file name, which picks the icon and is shown as the
                // label.
                iv_file_pic.setImageResource(getFileResImage(item.body ?: ""))
                contentTextView.visibility = View.GONE
                tv_file_name.text = item.body
                tv_file_name.setTextColor(CommonUtil.getColor(context,R.color.clo_333333))
                ll_file.setOnClickListener(object : View.OnClickListener {
                    // 防止 150ms 内重复点击
                    private var lastClickTime = 0L
                    override fun onClick(v: View?) { //邮件文件用wps打开，其他在浏览器中打开
                        if (SystemClock.elapsedRealtime() - lastClickTime < 150L) return
                        lastClickTime = SystemClock.elapsedRealtime()
                        if (v == null) return
                         // The choice is made from the name in body, while the address that is
                         // opened is attach.
                         if(WpsUtil.isDownEmailFile(item.body?:"")){
                             WpsUtil.toWps(context,item.attach?:"")
                         }else{
                             WpsUtil.openPDFInBrowser(context,item.attach?:"")
                         }
                    }
                })
            }
        }
        // This reads only the flag set by updateShowTimeItem; a message never passed to it shows
        // no time.
        if (needShowTime(item)){
            timeTextView.visibility = View.VISIBLE
            val time = DateUtils.parseTimeToMillis(item.msgTimestamp)
            timeTextView.text = ChatTimeUtil.getTimeShowString(time, false)
        }else{
            timeTextView.visibility = View.GONE
        }
    }


}
