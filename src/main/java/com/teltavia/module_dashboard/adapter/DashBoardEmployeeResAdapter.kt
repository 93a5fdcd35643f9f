/*
 * Binds per-person resource rows in a CommonAdapter and passes taps on six count cells to the
 * listener given in the constructor. Each bind registers click handlers on tv_3 to tv_8. At click
 * time these read the holder's current adapter position and drop the click when there is none. The
 * row names a department when userId is null and a user otherwise, and it fills tv_1 to tv_8 with
 * formatted counts.
 */
package com.teltavia.module_dashboard.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.common_core.widget.hrv.CommonAdapter
import com.teltavia.common_core.widget.hrv.CommonViewHolder
import com.teltavia.module_dashboard.R

class DashBoardEmployeeResAdapter(
    context: Context?,
    list: MutableList<PersonResItem>?,
    layoutId: Int,
    private var commonClickListener: OnItemClickListener?
) :
    CommonAdapter<PersonResItem>(context, list, layoutId) {

    /**
     * Receives the adapter, the tapped child view and that row's adapter position.
     */
    interface OnItemClickListener {
        fun onItemChildClickListener(
            adapter: DashBoardEmployeeResAdapter,
            view: View,
            position: Int
        )
    }

    /**
     * Ids with no matching view in the row are skipped, and found views are made clickable; each
     * listener set here replaces the one set by an earlier bind of the same holder.
     */
    private fun addListeners(holder: CommonViewHolder, ids: MutableSet<Int>) {
        for (id in ids) {
            val childView: View? = holder.itemView.findViewById(id)
            if (childView != null) {
                if (!childView.isClickable) {
                    childView.isClickable = true
                }
                childView.setOnClickListener { v ->
                    val position: Int = holder.adapterPosition
                    // The position is read at tap time rather than bind time, so items inserted or
                    // removed since binding don't shift it; NO_POSITION drops the click.
                    if (position == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    setOnItemChildClick(v, position)
                }
            }
        }
    }

    /**
     * Nothing happens when no listener was passed in.
     */
    private fun setOnItemChildClick(v: View, position: Int) {
        commonClickListener?.onItemChildClickListener(this, v, position)
    }

    override fun bindData(holder: CommonViewHolder?, item: PersonResItem?) {
        // A null holder or item leaves the row unbound.
        if (holder == null || item == null) return
        val fullName = if (item.userId == null) item.firstDepartmentName else item.userName
        addListeners(holder, mutableSetOf<Int>().apply {
            add(R.id.tv_3)
            add(R.id.tv_4)
            add(R.id.tv_5)
            add(R.id.tv_6)
            add(R.id.tv_7)
            add(R.id.tv_8)
        })
        holder.setText(R.id.tv_name, fullName)
            .setText(R.id.tv_1, item.whatsappContact.getDecimalStr())
            .setText(R.id.tv_2, item.emailContact.getDecimalStr())
            .setText(R.id.tv_3, item.clueCount.getDecimalStr())
            .setText(R.id.tv_4, item.companyCount.getDecimalStr())
            .setText(R.id.tv_5, item.markerCompanyCount.getDecimalStr())
            .setText(R.id.tv_6, item.inquiryCount.getDecimalStr())
            .setText(R.id.tv_7, item.markerInquiryCount.getDecimalStr())
            .setText(R.id.tv_8, item.transactionInquiryCount.getDecimalStr())

    }

}
