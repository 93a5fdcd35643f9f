/*
 * Binds FollowUpListData entries to follow-up record rows. Each row shows an avatar image or
 * initial, the author and customer names, method and time lines, optional content and location,
 * and a tag line of icons ending with the creation time. Attached pictures appear in a nested
 * list. Tapping one opens a preview of that picture among all pictures of the same record. Empty
 * author or customer names show the default_gang string.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.module_customer.R
import com.teltavia.module_customer.followup.TagBean
import com.teltavia.module_customer.followup.tagSpannableSize
import com.teltavia.module_customer.followup.toSpannable
import de.hdodenhof.circleimageview.CircleImageView

class MainFollowUpListAdapter : BaseQuickAdapter<FollowUpListData, BaseViewHolder>(R.layout.item_follow_up_list_view) {

    override fun convert(holder: BaseViewHolder, item: FollowUpListData) {
        val tvHead = holder.getView<TextView>(R.id.tv_head)
        val ivPic = holder.getView<CircleImageView>(R.id.iv_pic)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvCreateTime = holder.getView<TextView>(R.id.tv_create_time)
        val tvGlkh = holder.getView<TextView>(R.id.tv_glkh)
        val tvGlkhName = holder.getView<TextView>(R.id.tv_glkh_name)
        val tvFollowWay = holder.getView<TextView>(R.id.tv_follow_way)
        val tvFollowTime = holder.getView<TextView>(R.id.tv_follow_time)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val recordRecyclerView = holder.getView<RecyclerView>(R.id.record_recycler_view)
        val tvLocation = holder.getView<TextView>(R.id.tv_location)

        tvGlkh.text = "${resStr(R.string.attach_customer)}:"

        // Without a headUrl, the circular image is hidden and a text initial is shown instead.
        // INVISIBLE keeps the hidden view's space in the layout.
        if (TextUtils.isEmpty(item.headUrl)) {
            tvHead.visibility = View.VISIBLE
            ivPic.visibility = View.INVISIBLE
            // The isEmpty check guards subSequence(0, 1), which would throw on an empty string.
            // For example, "abc" shows "a".
            if (!TextUtils.isEmpty(item.createUser)) {
                tvHead.text = item.createUser.subSequence(0, 1)
            } else {
                tvHead.text = ""
            }
        } else {
            tvHead.visibility = View.INVISIBLE
            ivPic.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(item.headUrl, ivPic)
        }

        if (TextUtils.isEmpty(item.createUser)) {
            tvName.text = context.resources.getString(R.string.default_gang)
        } else {
            tvName.text = toGang(item.createUser)
        }

        if (TextUtils.isEmpty(item.companyName)) {
            tvGlkhName.text = context.resources.getString(R.string.default_gang)
        } else {
            tvGlkhName.text = toGang(item.companyName)
        }

        tvFollowWay.toSpannable(resStr(R.string.follow_up_method), item.followUpTypeName)
        tvFollowTime.toSpannable(resStr(R.string.filter_followup_time), item.followupTime)

        // The text is cleared as well as hidden, so a recycled row carries no old content.
        if (TextUtils.isEmpty(item.followupContent)) {
            tvContent.visibility = View.GONE
            tvContent.text = ""
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = item.followupContent
        }

        // Tags are added in a fixed order. First comes a comment icon when postCount is above 0,
        // then a location icon when site is set, then an attachment icon when appAccessoryDtoList
        // is non-empty. The createTime text is always last. For example, postCount 2, no site and
        // one accessory give comment, attachment, time.
        val list = arrayListOf<TagBean>()
        if (item.postCount > 0) {
            list.add(TagBean(R.drawable.icon_comment))
        }
        // The location tag and the location line are set in the same branch, so one is present
        // exactly when the other is.
        if (!TextUtils.isEmpty(item.site)) {
            list.add(TagBean(R.drawable.icon_location))
            tvLocation.toSpannable(resStr(R.string.location), item.site)
            tvLocation.visibility = View.VISIBLE
        } else {
            tvLocation.visibility = View.GONE
        }
        if (item.appAccessoryDtoList != null && (item.appAccessoryDtoList?.size ?: 0) > 0) {
            list.add(TagBean(R.drawable.email_adj_icon))
        }
        list.add(TagBean(0, item.createTime, R.dimen.sp_12, R.color.clo_c4c4c4))

        val tagsSpan = list.tagSpannableSize(context)
        tvCreateTime.text = tagsSpan

        // A new FollowUpRecordPicAdapter is attached on every bind. When there are no attachments,
        // the list is only hidden and its old adapter stays attached.
        if (item.appAttachmentList != null && (item.appAttachmentList?.size ?: 0) > 0) {
            item.appAttachmentList?.let { data ->
                recordRecyclerView.visibility = View.VISIBLE
                val adapter = FollowUpRecordPicAdapter()
                recordRecyclerView.adapter = adapter
                adapter.setNewInstance(data.toMutableList())

                // The handler reads clickAdapter.data, not the captured list, and casts each entry
                // to String. path is the tapped picture and pics is the whole set passed to
                // preImageView.
                adapter.setOnItemClickListener { clickAdapter, _, position ->
                    val path = clickAdapter.data[position] as String
                    val pics = arrayListOf<String>()
                    clickAdapter.data.forEach {
                        pics.add(it as String)
                    }
                    context.preImageView(path, pics)
                }
            }
        } else {
            recordRecyclerView.visibility = View.GONE
        }
    }
}
