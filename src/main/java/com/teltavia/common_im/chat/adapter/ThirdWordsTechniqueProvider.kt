/*
 * Draws and handles taps on the third level of the reply-category tree, and works like the
 * second-level provider. A row with children gets an arrow that points at 90 degrees when expanded
 * and at 0 when collapsed. A row without children gets a check mark that shows only while it is
 * selected. A tap toggles a branch through the adapter, with an animated arrow brought back by
 * EXPAND_COLLAPSE_PAYLOAD. A tap on an unselected leaf clears every selection with the
 * package-level clearSelect and selects this leaf, and then clickThirdListener is called.
 */
package com.teltavia.common_im.chat.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.annotation.LayoutRes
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

class ThirdWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    override val itemViewType: Int = 3,
    @LayoutRes override val layoutId: Int = R.layout.item_words_technique_third_replay_view
) : BaseNodeProvider() {

    /**
     * Payload sent back by expandOrCollapse, so a toggle only turns the arrow instead of rebinding
     * the whole row.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when (item) {
            is ThirdWordsTechniqueNode -> {
                val pullView = helper.getView<AppCompatImageView>(R.id.iv_pull)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)

                // The branch or leaf choice rests only on a non-empty childNode. A leaf keeps the
                // arrow INVISIBLE so its space stays reserved.
                if (item.childNode != null && item.childNode!!.size > 0) {
                    pullView.visibility = View.VISIBLE
                    ivSelect.visibility = View.GONE
                    // Full binds set the arrow at once; the animated turn comes only through the
                    // payload convert.
                    setArrowSpin(helper, item, false)
                } else {
                    ivSelect.visibility = if (item.replyType.isSelect) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    pullView.visibility = View.INVISIBLE
                }
                tvTitle.isSelected = item.replyType.isSelect
                tvTitle.text = item.replyType.name
            }
        }
    }

    /**
     * Only the expand/collapse marker has an effect here, and each matching payload reapplies the
     * arrow animation.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画
                setArrowSpin(helper, item, true)
            }
        }
    }

    /**
     * Turns the arrow over 200 ms with deceleration when isAnimate is set, and otherwise sets the
     * rotation at once. The cast throws on any node that is not a ThirdWordsTechniqueNode.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val item = data as ThirdWordsTechniqueNode
        val arrow = helper.getView<AppCompatImageView>(R.id.iv_pull)
        if (item.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90f).start()
            } else {
                arrow.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                arrow.rotation = 0f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        when (data) {
            is ThirdWordsTechniqueNode -> {

                // The category must have content or a non-empty sub-list. If not, a toast is shown
                // and the tap ends, so no toggle, selection or listener call takes place.
                if (TextUtils.isEmpty(data.replyType.content)) {
                    if (data.replyType?.listReplyType == null || data.replyType?.listReplyType?.isEmpty() == true) {
                        ToastUtils.show(resStr(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
                        return
                    }
                }

                //展开下级目录 增量刷新数据
                if (helper.getView<AppCompatImageView>(R.id.iv_pull).visibility == View.VISIBLE) {
                    // A visible arrow marks a branch, as set in convert, so the tap expands or
                    // collapses it instead of selecting it.
                    adapter?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
                } else if (!data.replyType.isSelect) {
                    // 当前点击没选中，把所有选中全清除
                    adapter?.data?.indices?.forEach {
                        // clearSelect goes down through childNode, so it also clears nodes hidden
                        // under collapsed rows that are not in this flat list.
                        val info = adapter?.data!![it]
                        clearSelect(info)
                    }

                    data.replyType.isSelect = true
                    // A full redraw, because the check mark and title state must change on
                    // whichever row was selected before.
                    adapter?.notifyDataSetChanged()
                }
                // Called for branch toggles, new selections and taps on a leaf that is already
                // selected alike.
                listener.clickThirdListener(data)
            }
        }
    }
}
