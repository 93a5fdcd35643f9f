/*
 * Shows a bottom-sheet dialog that lists mailbox folders as a three-level tree and hands clicks on
 * the tree nodes to the listener passed in. initView creates the adapter, wires the close button
 * and list, and then asks the view model for the mailbox list of the current user. The tree
 * appears only when selectCurrentItem receives an EmailBoxTypeBean. Each such call replaces the
 * whole tree with one built from that bean.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.EmailOperationFileAdapter
import com.teltavia.module_me.adapter.provider.ClickEmailOperationListener
import com.teltavia.module_me.adapter.provider.FirstEmailOperationNode
import com.teltavia.module_me.adapter.provider.SecondEmailOperationNode
import com.teltavia.module_me.adapter.provider.ThirdEmailOperationNode
import com.teltavia.module_me.email.model.MainEmailViewModel

class EmailBatchMoveDialog(
    mContext: Context,
    var bundle: Bundle,
    var mViewModel: MainEmailViewModel,
    var listener: ClickEmailOperationListener
) : BaseDialog(mContext,R.style.bottom_input_dialog, com.teltavia.module_me.R.style.TranslateBottom) {

    private var iv_close: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: EmailOperationFileAdapter? = null


    /**
     * Both targetUserId and loginUserId get the same current user id. With no user info, both are
     * sent as empty strings rather than left out. The result of getMailBoxList is not read here.
     */
    private fun initData() {
        val maps: MutableMap<String, String> = ArrayMap()
        maps["targetUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        maps["loginUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        mViewModel.getMailBoxList(maps)
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
    }

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_batch_move_view
    }

    /**
     * The adapter is created and attached before initData runs, so the list already exists by the
     * time the mailbox request is made.
     */
    override fun initView(view: View?) {
        //指定初始化adapter
        mAdapter = EmailOperationFileAdapter(listener)

        iv_close = view?.findViewById(com.teltavia.module_me.R.id.iv_close)
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context, DensityUtil.dp2px(16f), DensityUtil.dp2px(16f)
            )
        )

        initListeners()
        initData()
    }

    /**
     * Maps the bean's nested lists one to one onto nodes. Each folder's id fills both id
     * arguments, and every node starts with its flags false. Top-level nodes also get 0 for their
     * extra number. For example, one top folder with two children that each have one child gives
     * one FirstEmailOperationNode holding two SecondEmailOperationNodes, each holding one
     * ThirdEmailOperationNode. Null lists and null top or second-level entries are skipped.
     */
    fun selectCurrentItem(emailBoxTypeBean: EmailBoxTypeBean) {
        val mailBoxTypeList1 = emailBoxTypeBean.mailBoxTypeList

        val categoriesList = arrayListOf<BaseNode>()
        mailBoxTypeList1?.forEach {
            val list = arrayListOf<BaseNode>()
            it?.list?.forEach { it1 ->
                val list2 = arrayListOf<BaseNode>()
                it1?.list?.forEach { it2 ->
                    list2.add(
                        ThirdEmailOperationNode(it2.boxTypeName, it2.id, it2.id, false)
                    )
                }
                list.add(SecondEmailOperationNode(list2, it1.boxTypeName, it1.id, it1.id, false))
            }

            categoriesList.add(
                FirstEmailOperationNode(
                    list, it.boxTypeName, 0, it.id, it.id, false, false
                )
            )
        }

        // setNewInstance replaces the adapter's data. A null or empty mailBoxTypeList therefore
        // clears the tree.
        mAdapter?.setNewInstance(categoriesList)
    }

}
