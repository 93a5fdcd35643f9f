/*
 * Shows a bottom-sheet list of batch marking actions for mail and leaves acting on a chosen row to
 * whatever item click listener is set. The rows depend on two bundle strings, batchType and
 * customerBoxSelectType, and are rebuilt from the bundle each time selectCurrentItem runs.
 * initView creates the adapter and fills it right away. Because the listener is attached to that
 * adapter, setOnClickSelectListener has an effect only after initView has run.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.EmailBatchBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.EmailBatchTagAdapter
import com.teltavia.module_me.adapter.EmailChildAdapter

class EmailBatchTagDialog(
    context: Context, var emailAdapter: EmailChildAdapter?, var bundle: Bundle
) : BaseDialog(context, R.style.bottom_input_dialog, com.teltavia.module_me.R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: EmailBatchTagAdapter? = null

    /**
     * Each row carries a label and two codes, and the "all" rows also pass true and get a
     * markersType of "read" or "complete". A missing key counts as an empty string. Only batchType
     * "0" produces rows, so any other value yields an empty list and an empty dialog. For example,
     * customerBoxSelectType "2" gives three rows: mark completed, all mark completed, cancel.
     */
    private fun getMarkersData(): MutableList<EmailBatchBean> {
        val dataList = arrayListOf<EmailBatchBean>()

        val batchType = bundle.getString("batchType") ?: ""
        val customerBoxSelectType = bundle.getString("customerBoxSelectType") ?: ""
        val item = EmailBatchBean(resStr(com.teltavia.module_me.R.string.cancel))
        // The cancel row is marked with its own flag rather than an action code.
        item.cancel = true

        if (batchType == "0") {
            when (customerBoxSelectType) {
                "1" -> {
                    val alreadyRead = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_w_read), "2", "1")
                    dataList.add(alreadyRead)

                    val allAlreadyRead1 = EmailBatchBean(resStr(com.teltavia.module_me.R.string.all_mark_w_read), "6", "1", true)
                    allAlreadyRead1.markersType = "read"
                    dataList.add(allAlreadyRead1)
                }

                "2" -> {
                    // Type "2" offers only the completion actions.
                    val markCompleted = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_completed), "3", "2")
                    dataList.add(markCompleted)


                    val allMarkCompleted2 = EmailBatchBean(resStr(com.teltavia.module_me.R.string.all_mark_completed), "4", "2", true)
                    allMarkCompleted2.markersType = "complete"
                    dataList.add(allMarkCompleted2)
                }

                "3" -> {
                    // Type "3" offers a single unstar row.
                    val star = EmailBatchBean(resStr(com.teltavia.module_me.R.string.unstar), "1", "0")
                    dataList.add(star)
                }

                else -> {

                    // Any other type, including an empty string, gets the full set: read, unread,
                    // all read, star, unstar, processing, completed, all completed. That is eight
                    // actions, and with cancel it makes nine rows.
                    val alreadyRead2 = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_w_read), "2", "1")
                    dataList.add(alreadyRead2)

                    val unread = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_w_unread), "2", "0")
                    dataList.add(unread)

                    val allAlreadyRead2 = EmailBatchBean(resStr(com.teltavia.module_me.R.string.all_mark_w_read), "6", "1", true)
                    allAlreadyRead2.markersType = "read"
                    dataList.add(allAlreadyRead2)

                    //星标
                    val markingStar = EmailBatchBean(resStr(com.teltavia.module_me.R.string.marking_star), "1", "1")
                    dataList.add(markingStar)

                    val ungstar = EmailBatchBean(resStr(com.teltavia.module_me.R.string.unstar), "1", "0")
                    dataList.add(ungstar)

                    val markForProcessing = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_for_processing), "3", "1")
                    dataList.add(markForProcessing)

                    val markCompleted = EmailBatchBean(resStr(com.teltavia.module_me.R.string.mark_completed), "3", "2")
                    dataList.add(markCompleted)

                    val allMarkCompleted = EmailBatchBean(resStr(com.teltavia.module_me.R.string.all_mark_completed), "4", "2", true)
                    allMarkCompleted.markersType = "complete"
                    dataList.add(allMarkCompleted)

                }
            }

            // Added after the branch, so cancel is always the last row whenever any rows exist.
            dataList.add(item)
        }
        return dataList
    }

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_create_email_sender_view
    }

    override fun initView(view: View?) {
        //指定初始化adapter
        mAdapter = EmailBatchTagAdapter()

        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context, DensityUtil.dp2px(16f), DensityUtil.dp2px(16f)
            )
        )

        selectCurrentItem()
    }

    /**
     * Reads the bundle afresh each call. Because bundle is a public var, replacing it and calling
     * this again refreshes the rows.
     */
    fun selectCurrentItem() {
        val markersData = getMarkersData()
        mAdapter?.setNewInstance(markersData)
    }

    /**
     * If this runs before initView, mAdapter is still null and the listener is silently dropped.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
