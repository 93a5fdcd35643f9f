/*
 * Shows a bottom-sheet menu of actions for a customer, inquiry, contact, clue or follow-up plan,
 * and runs the one the user taps. The caller passes candidate items and a type code to
 * setListData, which keeps only items whose ids appear in that type's id array, relabels them from
 * the matching resource array and stores the type in currentType. initChildView binds mlist to
 * CustomerMoreAdapter. A tap logs an analytics event through buriedPoint, dispatches on
 * currentType to one handler, which either opens a screen for a result or calls the
 * OnItemClickListener, and then closes the sheet. setListData, setMyCompanyName and
 * setOnClickListeners need to run before the tap that depends on them.
 */
package com.teltavia.module_customer.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.dialog.BottomBaseSheetDialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.module_customer.R
import com.teltavia.module_customer.clue.ClueInfoActivity
import com.teltavia.module_customer.contact.CustomerSalesListActivity
import com.teltavia.module_customer.customer.NewAddCustomerActivity
import com.teltavia.module_customer.followup.FollowUpPlanInfoActivity
import com.teltavia.module_customer.xunpan.BackIntoPublicSeasActivity

/**
 * mContext is the host the launch helpers use and is type-checked at tap time. companyId also
 * carries the clue id or follow-up plan id, depending on the type. The edit and new-inquiry
 * actions are skipped when it is null. The new-contact action instead passes an empty string.
 */
class CustomerMoreDialog(
    private val mContext: Context,
    private val companyId: String? = "",
    private val inquiryId:String = "",
    private val contactsId:String = ""
) : BottomBaseSheetDialog() {

    /**
     * The same list object is handed to the adapter in initChildView and is refilled in place by
     * setListData.
     */
    private var mlist: MutableList<CustomerMoreDialogBtnItem> = mutableListOf()

    private lateinit var mAdapter: CustomerMoreAdapter

    /**
     * These are the type codes passed as the third argument of setListData and compared with
     * currentType by filterId, the click dispatch and buriedPoint.
     */
    var customerType = 100 //客户点击更多的类型
    var xunpanType = 101 // 询盘点击更多的类型
    var contactType = 102 // 联系人点击更多的类型
    var clueType = 103 // 线索点击更多的类型
    var followPlan = 105

    /**
     * It stays -1 until setListData runs. At -1 no branch in the click dispatch or buriedPoint
     * matches, so a tap only closes the sheet.
     */
    private var currentType = -1

    /**
     * It is set by setListData and sent only by the clue transfer action, as the address extra.
     */
    private var address = ""

    /**
     * Each id array pairs by index with its ResIds array. filterId labels an item matching ids[i]
     * with the resource at resValueIds[i], and the menu order follows the id array. The handlers
     * and buriedPoint name actions by index, so reordering an array changes which action an index
     * means.
     */
    var customerIds = arrayOf(
        10747,//编辑客户  10747
        10741,//新建联系人 10741
        10748,//新建询盘  10748
        10814,//转移  10814
        10813,//分享 10813
        10815 // 退入公海 10815
    )
    var customerResIds = arrayOf(
        R.string.edit_customer,
        R.string.new_customer,
        R.string.new_add_xunpan,
        R.string.transfer,
        R.string.share,
        R.string.back_inti_public_seas
    )

    var xunpanIds = arrayOf(
        10809,//编辑询盘 10809
        10811 //新建询盘 10811
    )

    var xunpanResIds = arrayOf(
        R.string.edit_inquiry,
        R.string.whatsapp_new_contact,
    )

    var constactIds = arrayOf(
        10879//编辑联系人 10879
    )
    var constactResIds = arrayOf(
        R.string.edit,
    )

    /**
     * This is chosen once when the dialog is constructed. In the marketing-station version,
     * positions 2 to 7 hold -1, so an incoming item can only match them if its id is -1. With real
     * ids, only the two edit entries can appear.
     */
    var clueIds = if (isMarketingStationVersion()) {
        arrayOf(
            10693,//编辑线索 10693
            10708,//编辑线索 10708

            -1,//新建询盘 10696

            -1,//新建询盘 （与联系人） 10711

            -1,//转移线索 10697

            -1,//转移线索（与联系人） 10712

            -1,//退入公海 10695

            -1//退入公海（与联系人） 10710
        )
    } else {
        arrayOf(
            10693,//编辑线索 10693
            10708,//编辑线索 10708

            10696,//新建询盘 10696

            10711,//新建询盘 （与联系人） 10711

            10697,//转移线索 10697

            10712,//转移线索（与联系人） 10712

            10695,//退入公海 10695

            10710//退入公海（与联系人） 10710
        )
    }


    /**
     * The labels come in pairs to line up with clueIds, where each action has a plain id and a
     * with-contact id. filterId drops a repeated label, so at most one item per action is kept.
     */
    var clueIdResIds = arrayOf(
        R.string.edit,
        R.string.edit,

        R.string.make_an_inquiry,
        R.string.make_an_inquiry,

        R.string.transfer,
        R.string.transfer,

        R.string.back_inti_public_seas,
        R.string.back_inti_public_seas,
    )

    var followPlanIds = arrayOf(
        11090,//编辑跟进计划  11090
        11091//删除计划 11091
    )

    var followPlanResIds = arrayOf(
        R.string.edit,
        R.string.delete
    )

    /**
     * This is the working pair filterId sets for the current type. Both arrays stay empty for an
     * unrecognised type, which makes filterId return an empty list.
     */
    var arrayIds = arrayOf<Int>() // 具体类型的id

    var resValueIds = arrayOf<Int>()

    /**
     * Two actions share this callback: confirming the clue back-to-public-seas dialog and tapping
     * the follow-up plan delete item both call clickClueExitHighSeasListener.
     */
    interface OnItemClickListener {

        fun clickClueExitHighSeasListener()
    }

    /**
     * It is set by setOnClickListeners. While it is null, the delete item and the dialog's confirm
     * button have no further effect.
     */
    private var listener: OnItemClickListener? = null

    override fun getClosedImageResource(): Int {
        return 0
    }


    override fun getChildInflater(): Int {
        return R.layout.dialog_customer_more_view
    }

    override fun initChildView(view: View?) {
        view?.apply {
            val recyclerView = this.findViewById<RecyclerView>(R.id.recycler_view)
            this.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                // Cancel passes the sheet's own dialog to onDismiss instead of calling dismiss().
                this@CustomerMoreDialog.onDismiss(requireDialog())
            }

            mAdapter = CustomerMoreAdapter()

            recyclerView.addItemDecoration(
                LineItemDecoration(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    R.color.clo_f5f6f9
                )
            )
            recyclerView.adapter = mAdapter
            mAdapter.apply {
                // setNewInstance keeps this exact mlist object as the adapter's data, not a copy
                // of it.
                setNewInstance(mlist)
                setOnItemClickListener { adapter, view, pos ->
                    val item = adapter.data[pos] as CustomerMoreDialogBtnItem
                    // Analytics failures are caught and printed, so the chosen action still runs.
                    try {
                        buriedPoint(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // currentType was fixed by the last setListData call. An unmatched type skips
                    // every handler.
                    when (currentType) {
                        customerType -> {
                            customerListeners(item)
                        }

                        xunpanType -> {
                            xunpanListeners(item)
                        }

                        contactType -> {
                            contactListeners(item)
                        }

                        clueType -> {
                            clueListeners(item)
                        }
                        followPlan -> {
                            followPlanListeners(item)
                        }
                    }
                    // This runs after every tap, including the clue return tap. That tap only
                    // opens a confirmation, which is a separate BaseStyle2Dialog built on
                    // mContext.
                    dismiss()
                }
            }
        }
    }

    /**
     * The event value is a type prefix followed by an action label picked by item id, sent under a
     * per-type event name. For example, a customer item with id 10813 (customerIds[4]) sends 客户分享
     * under customerMoreDialog. An id matching no branch still sends the prefix alone.
     */
    private fun buriedPoint(item: CustomerMoreDialogBtnItem) {
        var eventValue = "" // 埋点事件
        val objStringBuffer = StringBuffer()
        when (currentType) {
            customerType -> {
                objStringBuffer.append("客户")
                when (item.id) {
                    customerIds[0] -> {
                        objStringBuffer.append("编辑客户")
                    }
                    customerIds[1] -> {
                        objStringBuffer.append("新建联系人")
                    }
                    customerIds[2] -> {
                        objStringBuffer.append("新增询盘")
                    }
                    customerIds[3] -> {
                        objStringBuffer.append("转移")
                    }
                    customerIds[4] -> {
                        objStringBuffer.append("分享")
                    }
                    customerIds[5] -> {
                        objStringBuffer.append("退入公海")
                    }
                }
                eventValue = objStringBuffer.toString()
                BuriedPoint.event("customerMoreDialog", eventValue)
            }

            xunpanType -> {
                objStringBuffer.append("询盘")
                when (item.id) {
                    xunpanIds[0] -> {
                        objStringBuffer.append("编辑客户")

                    }
                    xunpanIds[1] -> {
                        objStringBuffer.append("新增询盘")
                    }
                }
                eventValue = objStringBuffer.toString()
                BuriedPoint.event("xunpanMoreDialog", eventValue)
            }

            // Contact events carry no type prefix, so the value is just the action label, or empty
            // if the id is not constactIds[0].
            contactType -> {
                when (item.id) {
                    constactIds[0] -> {
                        objStringBuffer.append("编辑联系人")
                    }
                }
                eventValue = objStringBuffer.toString()

                BuriedPoint.event("contactMoreDialog", eventValue)
            }

            clueType -> {
                objStringBuffer.append("线索")
                when (item.id) {
                    // Both ids of each clue pair, plain and with-contact, log one shared label.
                    clueIds[0],
                    clueIds[1],
                    -> {
                        objStringBuffer.append("编辑线索")
                    }
                    clueIds[2],
                    clueIds[3],
                    -> {
                        objStringBuffer.append("新增询盘")
                    }
                    clueIds[4],
                    clueIds[5],
                    -> {
                        objStringBuffer.append("转移线索")
                    }
                    clueIds[6],
                    clueIds[7]
                    -> {
                        // This logs that the confirmation was shown. The clue is only returned
                        // later, if the user confirms.
                        objStringBuffer.append("提示退入公海弹框")
                    }
                }
                eventValue = objStringBuffer.toString()
                BuriedPoint.event("clueMoreDialog", eventValue)

            }

            followPlan -> {
                objStringBuffer.append("跟进计划")
                when (item.id) {
                    followPlanIds[0] -> {
                        objStringBuffer.append("编辑跟进计划")
                    }
                    followPlanIds[1] -> {
                        objStringBuffer.append("删除跟进计划")
                    }
                }
                eventValue = objStringBuffer.toString()
                // Follow-up plan events go under their own event name, with the plan prefix
                // followed by the edit or delete label.
                BuriedPoint.event("followUpMoreDialog", eventValue)
            }
        }
    }

    /*****
     * 跟进计划的点击事件
     */
    private fun followPlanListeners(item: CustomerMoreDialogBtnItem) {
        // For edit, companyId is sent as followUpPlanId and the editor opens with request code
        // 200. Delete opens no screen and leaves the work to the listener.
        when (item.id) {
            followPlanIds[0] -> { // 编辑跟进计划
                if (companyId != null) {
                    val bundle = Bundle()
                    bundle.putString("followUpPlanId", companyId)
                    bundle.putString("isAddPlan", "1") // 1 编辑
                    // The editor only opens when the fragment's own context, not mContext, is a
                    // FollowUpPlanInfoActivity. From any other host the tap does nothing.
                    if (this@CustomerMoreDialog.context is FollowUpPlanInfoActivity)
                        RouterUtil.launchAddFollowUpPlanActivity(
                            this@CustomerMoreDialog.context as FollowUpPlanInfoActivity,
                            bundle,
                            200
                        )
                }
            }
            followPlanIds[1] -> { // 删除跟进计划
                listener?.apply {
                    this.clickClueExitHighSeasListener()
                }
            }
        }
    }

    /********
     * 联系人的点击事件
     */
    private fun contactListeners(item: CustomerMoreDialogBtnItem) {
        // Editing a contact needs a non-null companyId and a host that is either a
        // BaseParentActivity or a BaseParentFragment. An activity host uses toStart and a fragment
        // host uses fragmentToStart, both with request code 200 and the stored inquiryId,
        // contactsId and companyName. Any other host does nothing.
        when (item.id) {
            constactIds[0] -> {
                // 编辑联系人
                if (companyId != null)
                    if (mContext is BaseParentActivity) {
                        NewAddCustomerActivity.toStart(
                            mContext,
                            companyId,
                            "5", // 编辑联系人
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    } else if (mContext is BaseParentFragment) {
                        NewAddCustomerActivity.fragmentToStart(
                            mContext,
                            companyId,
                            "5", // 编辑联系人
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    }
            }
        }
    }


    /*****
     * 客户的点击事件
     */
    private fun customerListeners(item: CustomerMoreDialogBtnItem) {
        // Edit customer and new inquiry follow the same host split as contactListeners and differ
        // only in the mode string they pass.
        when (item.id) {
            customerIds[0] -> { // 编辑客户
                if (companyId != null) {
                    if (mContext is BaseParentActivity) {
                        NewAddCustomerActivity.toStart(
                            mContext,
                            companyId,
                            "1", // 编辑客户类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    } else if (mContext is BaseParentFragment) {
                        NewAddCustomerActivity.fragmentToStart(
                            mContext,
                            companyId,
                            "1", // 编辑客户类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    }
                }
            }
            customerIds[1] -> { // 新建联系人
                // This requires mContext to be a BaseParentActivity. The unchecked cast throws
                // ClassCastException for any other host.
                NewAddCustomerActivity.toStart(
                    mContext as BaseParentActivity,
                    companyId ?: "",
                    "9", // 新建联系人类型
                    200,
                    inquiryId,
                    contactsId,
                    companyName
                )
            }

            customerIds[2] -> { // 新建询盘
                if (companyId != null) {
                    if (mContext is BaseParentActivity) {
                        NewAddCustomerActivity.toStart(
                            mContext,
                            companyId,
                            "4", // 新增询盘类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    } else if (mContext is BaseParentFragment) {
                        NewAddCustomerActivity.fragmentToStart(
                            mContext,
                            companyId,
                            "4", // 新增询盘类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    }
                }
            }

            // Transfer and share open the same sales list from the fragment's context cast to
            // Activity. They differ in isShare (0 or 1) and in request code (201 or 202).
            // companyId is passed even when null.
            customerIds[3] -> { // 转移客户
                (context as Activity).startActivityForResult(Intent(mContext, CustomerSalesListActivity::class.java)
                    .putExtra("isShare", "0")
                    .putExtra("companyId", companyId), 201)
            }

            customerIds[4] -> { // 分享客户
                (context as Activity).startActivityForResult(Intent(mContext, CustomerSalesListActivity::class.java)
                    .putExtra("isShare", "1")
                    .putExtra("companyId", companyId), 202)
            }

            // The host that calls startActivityForResult with code 111 is where the result
            // arrives. A fragment host is checked first, then an activity host, and any other host
            // does nothing.
            customerIds[5] -> { // 退入公海
                if (mContext is BaseParentFragment) {
                    mContext.startActivityForResult(
                        Intent(mContext, BackIntoPublicSeasActivity::class.java)
                            .putExtra("companyId", companyId), 111
                    )
                } else if (mContext is BaseParentActivity) {
                    mContext.startActivityForResult(
                        Intent(mContext, BackIntoPublicSeasActivity::class.java)
                            .putExtra("companyId", companyId), 111
                    )
                }
            }
        }
    }

    /*******
     * 线索的点击事件
     */
    private fun clueListeners(item: CustomerMoreDialogBtnItem) {
        // Here companyId carries the clue id, and each action accepts both its plain and its
        // with-contact id.
        when (item.id) {
            clueIds[0],
            clueIds[1],

            -> { // 编辑线索
                if (companyId != null) {
                    val bundle = Bundle()
                    bundle.putString("clueId", companyId)
                    bundle.putString("isAddClue", "1") // 1 编辑
                    // Editing only opens when the fragment's own context is a ClueInfoActivity.
                    if (this@CustomerMoreDialog.context is ClueInfoActivity)
                        RouterUtil.launchNewAddClueActivity(
                            this@CustomerMoreDialog.context as ClueInfoActivity,
                            bundle,
                            200
                        )
                }
            }

            clueIds[2],
            clueIds[3],
            -> { // 新建询盘
                if (companyId != null) {
                    // Creating an inquiry from a clue casts mContext to BaseParentActivity without
                    // a check, so it requires that host type.
                    RouterUtil.launchClueToXunpanActivityOnResult(
                        mContext as BaseParentActivity,
                        companyId,
                        200
                    )
                }
            }

            clueIds[4],
            clueIds[5],
            -> { // 转移线索
                // Transfer reuses the customer sales list with isShare 0, isType 1, the clue id
                // and the address stored by setListData. It uses request code 201, the same as
                // customer transfer.
                if (companyId != null) {
                    (context as Activity).startActivityForResult(
                        Intent(mContext, CustomerSalesListActivity::class.java)
                            .putExtra("isShare", "0")
                            .putExtra("clueId", companyId)
                            .putExtra("isType", "1")
                            .putExtra("address", address), 201
                    )
                }
            }

            clueIds[6],
            clueIds[7],
            -> { // 退入公海
                // This only asks for confirmation. The actual return runs through the listener
                // once the user confirms.
                showClueDialog()
            }
        }
    }

    private fun getStr(res: Int): String {
        return resources.getString(res)
    }


    /**********线索退入公海弹框**************/
    private fun showClueDialog() {
        // The strings are resolved before the dialog is built. The anonymous subclass adds nothing
        // through its child hooks. The texts are applied after show().
        val tips = resStr(R.string.tips)
        val message =
            resStr(R.string.are_we_sure_we_can_retreat_this_trail_into_international_waters)
        val leftText = resStr(R.string.cancel)
        val rightText = resStr(R.string.ok)

        object : BaseStyle2Dialog(mContext) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {
            }
        }.apply {
            setWidth(0.8f)
            show()
            setLeftBtnText(leftText)
            setRightBtnText(rightText)
            getTitleView().setText(tips)
            getTvMessage().gravity = Gravity.LEFT
            setTextMessage(message)
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun rightBtnListener() {
                    // The qualifier reaches this sheet's listener from inside the dialog's apply
                    // scope. Only the right button reaches it, and the left button adds no action
                    // of its own.
                    this@CustomerMoreDialog.listener?.apply {
                        clickClueExitHighSeasListener()
                    }
                }

                override fun leftBtnListener() {
                }
            })
        }
    }

    /*******询盘的点击事件*************/
    private fun xunpanListeners(item: CustomerMoreDialogBtnItem) {
        // Both inquiry actions need a non-null companyId, use the same activity or fragment host
        // split and differ only in the mode string.
        when (item.id) {
            xunpanIds[0] -> { // 编辑询盘
                if (companyId != null) {
                    if (mContext is BaseParentActivity) {
                        NewAddCustomerActivity.toStart(
                            mContext,
                            companyId,
                            "3", // 编辑询盘类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    } else if (mContext is BaseParentFragment) {
                        NewAddCustomerActivity.fragmentToStart(
                            mContext,
                            companyId,
                            "3", // 编辑询盘类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    }
                }
            }

            xunpanIds[1] -> { // 新建询盘
                if (companyId != null) {
                    if (mContext is BaseParentActivity) {
                        NewAddCustomerActivity.toStart(
                            mContext,
                            companyId,
                            "6",// 新增询盘参数类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    } else if (mContext is BaseParentFragment) {
                        NewAddCustomerActivity.fragmentToStart(
                            mContext,
                            companyId,
                            "6", // 新增询盘类型
                            200,
                            inquiryId,
                            contactsId,
                            companyName
                        )
                    }
                }
            }
        }
    }

    /*******
     * 外部直接传数据
     */
    fun setListData(
        list: MutableList<CustomerMoreDialogBtnItem>,
        isId: String, i: Int,
        address: String = ""
    ) {
        // The type code i goes to filterId, which also sets currentType. mlist is cleared and
        // refilled in place and the adapter is not notified, so call this before the sheet's view
        // is built.
        this.address = address
        mlist.clear()

        val data = filterId(list, i)
        mlist.addAll(data)
    }

    /**
     * It is passed to every NewAddCustomerActivity launch and stays empty unless setMyCompanyName
     * runs before the tap.
     */
    var companyName : String = ""

    fun setMyCompanyName(name: String){
        this.companyName = name
    }

    /*****
     *过滤集合
     */
    private fun filterId(
        list: MutableList<CustomerMoreDialogBtnItem>,
        currentType: Int
    ): ArrayList<CustomerMoreDialogBtnItem> {

        // The matched items are the caller's own objects, renamed in place and then collected
        // here.
        val datalist = arrayListOf<CustomerMoreDialogBtnItem>()
        // Storing the type here is a side effect that the click dispatch and buriedPoint read
        // later.
        this@CustomerMoreDialog.currentType = currentType

        // clueKeyList holds the labels used in this pass and is reset on each call, so duplicates
        // are only removed within one list.
        clueKeyList.clear()

        arrayIds = arrayOf<Int>()
        resValueIds = arrayOf<Int>()

        when (this@CustomerMoreDialog.currentType) { // 客户
            customerType -> {
                arrayIds = customerIds
                resValueIds = customerResIds
            }
            xunpanType -> { // 询盘
                arrayIds = xunpanIds
                resValueIds = xunpanResIds
            }
            contactType -> { // 联系人
                arrayIds = constactIds
                resValueIds = constactResIds
            }
            clueType -> { // 线索
                arrayIds = clueIds
                resValueIds = clueIdResIds
            }

            followPlan -> { // 跟进计划
                arrayIds = followPlanIds
                resValueIds = followPlanResIds
            }
        }

        // 过滤菜单，筛选
        for (i in 0 until arrayIds.size) {
            // The outer loop walks the id array, so the output follows its order, not the input
            // order. For example, for the customer type with input ids [10813, 10747], i=0 finds
            // 10747 and labels it edit_customer, and i=4 finds 10813 and labels it share, giving
            // [10747, 10813].
            for (j in 0 until list.size) {
                if (list[j].id == arrayIds[i]) {
                    val currentItem = list!![j]
                    // The new-contact id takes the new_add_contact label instead of its type's
                    // resource. Its duplicate check tests the item's incoming name before the
                    // rename.
                    if (currentItem.id == 10741) {
                        if (!clueKeyList.contains(currentItem.name)) {
                            val str = resStr(R.string.new_add_contact)
                            clueKeyList.add(str)
                            currentItem.name = str
                            datalist.add(list[j])
                        }
                    } else {
                        // Duplicates are detected by the resource label the item is given. A
                        // later item whose label was already used is dropped even if its id
                        // differs.
                        val label = resStr(resValueIds[i])
                        if (!clueKeyList.contains(label)) {
                            clueKeyList.add(label)
                            list[j].name = label
                            datalist.add(list[j])
                        }
                    }

                }
            }
        }
        return datalist
    }

    /**
     * This is filled only inside filterId and read only there.
     */
    private var clueKeyList = mutableListOf<String>()

    fun setOnClickListeners(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun initBottomSheetBehavior() {

    }

    /*******
     * 自定义适配器
     */

    class CustomerMoreAdapter :
        BaseQuickAdapter<CustomerMoreDialogBtnItem, BaseViewHolder>(R.layout.item_dialog_customer_more_view) {
        override fun convert(holder: BaseViewHolder, item: CustomerMoreDialogBtnItem) {
            // This shows the label filterId wrote into name, not the name the caller supplied.
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }
}
