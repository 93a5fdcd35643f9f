/*
 * Binds and handles clicks for the top-level row (view type 1) of a reply-category tree shown by a
 * node-based RecyclerView adapter. The two-argument convert binds the title and its selected
 * state. It then shows either a rotating expand arrow, when the node has children, or a check
 * icon. The payload overload only re-rotates the arrow, with animation, when the adapter refreshes
 * with EXPAND_COLLAPSE_PAYLOAD. onClick rejects empty categories, expands or collapses parent
 * rows, and marks leaf rows selected after passing every adapter item to clearSelect.
 */
package com.teltavia.common_im.chat.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.bean.FirstWordsTechniqueNode
import com.teltavia.common_im.chat.bean.FourthWordsTechniqueNode
import com.teltavia.common_im.chat.bean.SecondWordsTechniqueNode
import com.teltavia.common_im.chat.bean.ThirdWordsTechniqueNode

class FirstWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.item_words_technique_first_replay_view
) : BaseNodeProvider() {

    /**
     * Passed to expandOrCollapse in onClick and matched in the payload convert, so an expand or
     * collapse refresh animates only the arrow instead of rebinding the whole row.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is FirstWordsTechniqueNode) return
        val ivPull = helper.getView<AppCompatImageView>(R.id.iv_pull)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)
        // A null or empty child list makes the row a leaf. INVISIBLE on the arrow keeps its layout
        // space, while GONE on the check icon does not.
        if(item.childNode!=null && item.childNode!!.isNotEmpty()) {
            ivPull.visibility = View.VISIBLE
            ivSelect.visibility  = View.GONE
            // A full bind snaps the rotation without animating, so a recycled view shows the
            // current expanded state at once.
            setArrowSpin(helper,item, false)
        }else {
            ivSelect.visibility =  if(item.replyType.isSelect) View.VISIBLE else View.GONE
            ivPull.visibility = View.INVISIBLE
        }
        tvTitle.isSelected = item.replyType.isSelect
        tvTitle.text = item.replyType.name
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Any payload other than the Int 110 is ignored, so such partial refreshes leave the
            // row unchanged.
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画
                setArrowSpin(helper,item, true)
            }
        }
    }

    /**
     * Expanded nodes point the arrow at 90 degrees and collapsed nodes at 0. The arrow either
     * animates over 200 ms with deceleration or is set directly.
     */
    private fun setArrowSpin(helper: BaseViewHolder, item: BaseNode, isAnimate: Boolean) {
        val firstWordsTechniqueNode = item as FirstWordsTechniqueNode
        val imageView = helper.getView<AppCompatImageView>(R.id.iv_pull)
        if (firstWordsTechniqueNode.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90f).start()
            } else {
                imageView.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                imageView.rotation = 0f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if(data !is FirstWordsTechniqueNode) return
        // A category counts as empty only when content is null or empty and listReplyType is null
        // or empty. For example, content "" with an empty list shows the toast and returns before
        // the listener is called.
        if (TextUtils.isEmpty(data.replyType.content) &&
            (data.replyType.listReplyType == null || data.replyType.listReplyType!!.isEmpty())
        ) {
            ToastUtils.show(resStr(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
            return
        }
        // The arrow's visibility, set in convert, stands in for "has children". Expanding passes
        // the payload so that only the payload convert runs for this row.
        if (helper.getView<AppCompatImageView>(R.id.iv_pull).visibility == View.VISIBLE) {
            this.adapter?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
        } else {
            // Clicking an already selected leaf skips the clearing and the full refresh, but still
            // reaches the listener.
            if (!data.replyType.isSelect) {
                // 遍历清除原本的选中
                this.adapter?.let {
                    val adapterData = it.data
                    for (i in adapterData.indices) {
                        val baseData = adapterData[i]
                        clearSelect(baseData)
                    }
                }
                data.replyType.isSelect = true
                // A full refresh rebinds every row, so rows changed by clearSelect redraw along
                // with this one.
                adapter?.notifyDataSetChanged()
            }
        }
        // The listener is reached for both expand/collapse clicks and selection clicks, after the
        // selection state has changed.
        listener.clickFirstListener(data)
    }

}
