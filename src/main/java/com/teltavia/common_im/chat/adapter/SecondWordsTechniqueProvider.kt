/*
 * Draws and handles taps on the second level of a collapsible tree of reply categories in a BRVAH
 * node adapter. convert shows a row either as a branch with a turning arrow, or as a leaf with a
 * check mark that appears only when it is selected. Tapping a branch toggles it through the
 * adapter and sends EXPAND_COLLAPSE_PAYLOAD, which brings the payload convert back to animate the
 * arrow. Tapping an unselected leaf clears selection across the whole tree with clearSelect and
 * then marks this leaf. After either path the listener is told of the tap.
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

class SecondWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    override val itemViewType: Int = 2,
    @LayoutRes override val layoutId: Int = R.layout.item_words_technique_second_replay_view
) : BaseNodeProvider() {

    /**
     * Marker sent with expand and collapse refreshes, so that the payload convert only turns the
     * arrow.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when (item) {
            is SecondWordsTechniqueNode -> {
                val pullView = helper.getView<AppCompatImageView>(R.id.iv_pull)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)

                // A row counts as a branch only if it has at least one child. A branch never shows
                // the check mark, even when it is selected. A leaf keeps the arrow INVISIBLE
                // rather than GONE, so the arrow still takes its layout space.
                if (item.childNode != null && item.childNode!!.size > 0) {
                    pullView.visibility = View.VISIBLE
                    ivSelect.visibility = View.GONE
                    // Snaps the arrow to the current expanded state with no animation; only the
                    // payload path animates it.
                    setArrowSpin(helper, item, false)
                } else {
                    ivSelect.visibility = if (item.replyType.isSelect) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    pullView.visibility = View.INVISIBLE
                }
                // The title's selected state follows the category's flag on both branches and
                // leaves.
                tvTitle.isSelected = item.replyType.isSelect
                tvTitle.text = item.replyType.name

            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Any other payload is ignored, so a partial refresh carrying it leaves the row as it
            // was.
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画
                setArrowSpin(helper, item, true)
            }
        }
    }

    /**
     * The arrow sits at 90 degrees when the row is expanded and at 0 when it is collapsed. An
     * animated change takes 200 ms and slows toward its end. The cast throws if the node is not a
     * SecondWordsTechniqueNode.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val item = data as SecondWordsTechniqueNode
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
            is SecondWordsTechniqueNode -> {

                // A category with neither content nor a sub-list is refused with a toast before
                // anything else. Such a row is not expanded or selected, and the listener is not
                // called.
                if (TextUtils.isEmpty(data.replyType.content)) {
                    if (data.replyType?.listReplyType == null || data.replyType?.listReplyType?.isEmpty() == true) {
                        ToastUtils.show(resStr(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
                        return
                    }
                }

                //展开二级目录 增量刷新数据
                if (helper.getView<AppCompatImageView>(R.id.iv_pull).visibility == View.VISIBLE) {
                    // The arrow's visibility, set in convert, stands for whether the row has
                    // children. The adapter toggles the row, and the marker returns to the payload
                    // convert to animate the arrow.
                    adapter?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
                } else if (!data.replyType.isSelect) {
                    // 当前点击没选中，把所有选中全清除
                    adapter?.data?.indices?.forEach {
                        // adapter.data is the flat list of rows on show. clearSelect also walks
                        // each node's childNode, so a selection inside a collapsed branch is
                        // cleared as well.
                        val info = adapter?.data!![it]
                        clearSelect(info)
                    }

                    data.replyType.isSelect = true
                    // Redraws every row, since the row that was selected before can be anywhere in
                    // the list. Tapping a leaf that is already selected changes nothing and skips
                    // this redraw.
                    adapter?.notifyDataSetChanged()
                }
                // Reached after expanding or collapsing, after selecting, and when a leaf that is
                // already selected is tapped.
                listener.clickSecondListener(data)
            }
        }
    }
}

/**
 * Clears the selection of a node and of every node under it, including the children of a
 * collapsed row, which are not in the adapter's flat list. It is shared with the other levels'
 * providers.
 */
internal fun clearSelect(node: BaseNode) {
    when (node) {
        is FirstWordsTechniqueNode -> {
            node.replyType.isSelect = false
        }
        is SecondWordsTechniqueNode -> {
            node.replyType.isSelect = false
        }
        is ThirdWordsTechniqueNode -> {
            node.replyType.isSelect = false
        }
        is FourthWordsTechniqueNode -> {
            node.replyType.isSelect = false
        }
    }
    node.childNode?.forEach { clearSelect(it) }
}
