/*
 * Binds and handles clicks for the fourth-level row (view type 4) of the reply-category tree,
 * which is always treated as a leaf. convert never shows the expand arrow. The check icon and the
 * title's selected state both follow replyType.isSelect. onClick repeats the top-level provider's
 * empty-category check and selection handling, but calls the listener before the selection
 * changes.
 */
package com.teltavia.common_im.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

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

class FourthWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    override val itemViewType: Int = 4,
    override val layoutId: Int = R.layout.item_words_technique_fourth_replay_view
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is FourthWordsTechniqueNode) return

        val ivPull = helper.getView<AppCompatImageView>(R.id.iv_pull)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)

        tvTitle.text = item.replyType.name
        // INVISIBLE rather than GONE keeps the arrow's layout space even though this row never
        // expands.
        ivPull.visibility = View.INVISIBLE
        ivSelect.visibility = if(item.replyType.isSelect) View.VISIBLE else View.GONE
        tvTitle.isSelected = item.replyType.isSelect
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if(data !is FourthWordsTechniqueNode) return
        // A row with empty content and a null or empty listReplyType only shows the toast. Neither
        // the listener nor the selection is touched.
        if (TextUtils.isEmpty(data.replyType.content) &&
            (data.replyType.listReplyType == null || data.replyType.listReplyType!!.isEmpty())
        ) {
            ToastUtils.show(resStr(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
            return
        }
        // The listener runs before isSelect is updated, so during clickFourthListener the node
        // still carries its previous selection state.
        listener.clickFourthListener(data)
        // An already selected row skips the clearing loop and notifyDataSetChanged. Only an
        // unselected row triggers the full refresh.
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
            adapter?.notifyDataSetChanged()
        }
    }

}
