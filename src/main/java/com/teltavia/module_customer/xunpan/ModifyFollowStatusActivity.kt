/*
 * Shows the follow-up statuses of one inquiry and lets the user move the inquiry to another
 * status, handing the chosen status back to the screen that started it. The inquiry ID, current
 * follow-up text and request code come in as intent extras; the list is fetched through the view
 * model on every resume or reload, shown in the adapter and saved in MarketingUserManager. Tapping
 * a non-deal status asks for confirmation in a dialog, then calls updateStatusNoDeal, and its
 * success returns the bean under "upDateStatus". A deal status opens
 * ModifyStatusClinchDealActivity instead, and onActivityResult passes that screen's "upDateStatus"
 * result on to the caller.
 */
package com.teltavia.module_customer.xunpan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.ModifyFollowUpStatusAdapter
import com.teltavia.module_customer.databinding.ActivityModifyFollowStatusBinding
import com.teltavia.module_customer.xunpan.model.ModifyFollowStatusViewModel

/**
 * @description 跟进状态
 */
class ModifyFollowStatusActivity : BaseVmDbActivity<ModifyFollowStatusViewModel, ActivityModifyFollowStatusBinding>() {
    /**
     * The adapter holds the status list that currentStatusItem and the close/open button read
     * from.
     */
    var mAdapter: ModifyFollowUpStatusAdapter? = null
    /**
     * Last status the user picked; the update observer returns it, so it must be set before
     * updateStatusNoDeal is called.
     */
    var selectItem: ModifyFollowStatusBean? = null
    /**
     * Request code from the caller; onActivityResult only accepts child results carrying this same
     * code.
     */
    private var mRequestCode: Int = 0
    private var inquiryId: String? = null
    private var followUp: String? = null

    companion object {

        /**
         * @param context
         * @param inquiryId 询盘ID
         */
        fun toActivityStart(context: BaseParentActivity, inquiryId: String, followUp: String, requestCode: Int) {
            val mIntent = Intent(context, ModifyFollowStatusActivity::class.java)
            mIntent.putExtra("inquiryId", inquiryId)
            mIntent.putExtra("requestCode", requestCode)
            mIntent.putExtra("followUp", followUp)
            context.startActivityForResult(mIntent, requestCode)
        }

        fun toStart(context: BaseParentFragment, inquiryId: String, followUp: String, requestCode: Int) {
            val mIntent = Intent(context.requireContext(), ModifyFollowStatusActivity::class.java)
            mIntent.putExtra("inquiryId", inquiryId)
            mIntent.putExtra("requestCode", requestCode)
            mIntent.putExtra("followUp", followUp)
            context.startActivityForResult(mIntent, requestCode)
        }


    }

    override fun getLayoutId(): Int = R.layout.activity_modify_follow_status

    override fun initIntentData(intent: Bundle?) {
        super.initIntentData(intent)
        // Falls back to 0 when the extra is absent.
        mRequestCode = getIntent().getIntExtra("requestCode", 0);
        inquiryId = getIntent().getStringExtra("inquiryId");
        followUp = getIntent().getStringExtra("followUp")
    }

    override fun initObserver() {
        super.initObserver()
        // The fetched list replaces the adapter data completely; a null list clears it and is not
        // saved.
        mViewModel?.modifyFollowStatusList?.observe(this) {
            it.isResult(success = {
                // 刷新跟进状态列表
                val list = it.data
                mAdapter?.setNewInstance(list?.toMutableList())
                // 存储跟进状态列表
                list?.let {
                    MarketingUserManager.instance.saveModifyFollowStatusList(list)
                }
            }, failed = {})
        }
        // Progress shown by the dialog's confirm button is hidden here on both success and
        // failure.
        mViewModel?.updateStatusNoDeal?.observe(this) {
            hideProgress()
            it.isResult(success = {
                val intent = Intent()
                val bundle = Bundle()
                followUp = selectItem?.attrName
                bundle.putParcelable("upDateStatus", selectItem)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }, failed = {})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
        refreshView()
    }

    /**
     * @description 处理返回的跟进状态数据
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from ModifyStatusClinchDealActivity, which is started with mRequestCode,
        // match here; a result with a null bean is ignored and the screen stays open.
        if (requestCode == mRequestCode && resultCode == RESULT_OK && data != null) {
            // 跟进状态返回结果
            val statusItem: ModifyFollowStatusBean? = data.getParcelableExtra("upDateStatus")
            statusItem?.let {
                val changeStatusIntent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("upDateStatus", statusItem)
                changeStatusIntent.putExtras(bundle)
                setResult(RESULT_OK, changeStatusIntent)
                finish()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Fetches on each resume, so the list is refreshed after returning from a child screen.
        inquiryId?.let { mViewModel?.getModifyFollowStatus(it) }
    }


    override fun reLoad() {
        super.reLoad()
        inquiryId?.let { mViewModel?.getModifyFollowStatus(it) }
    }

    private fun initAdapter() {
        mAdapter = ModifyFollowUpStatusAdapter()
        mDataBinding?.recyclerView?.adapter = mAdapter
    }

    /**
     * @description 点击列表
     */
    private fun initListeners() {
        // 跟进状态更新
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val clickItem = adapter.data[position] as ModifyFollowStatusBean
            selectItem = clickItem
            clickCurrentPos(clickItem)
        }

        // 关闭询盘
        mDataBinding?.tvClosedXp?.setOnClickListener {
            // 是否为关闭询盘状态(用于判断当前为开启询盘还是关闭询盘)
            if (TextUtils.equals(followUp, CommonUtil.getString(R.string.closed_xun_pan)) || TextUtils.equals(followUp, "关闭询盘")) {
                // 开启询盘
                val openClose = mAdapter?.data?.getOrNull(0)
                selectItem = openClose

                openClose?.let {
                    clickCurrentPos(openClose)
                }

            } else {
                // 关闭询盘
                if (inquiryId != null) {
                    // The closing screen receives the current status bean with the inquiry ID
                    // attached.
                    val mRecord = currentStatusItem()
                    mRecord?.let {
                        mRecord.inquiryId = inquiryId
                        ClosedXunPanActivity.toStart(this, mRecord)
                    }
                }
            }

        }
    }


    /**
     * @description 处理当前点击事件
     */
    private fun clickCurrentPos(mRecord: ModifyFollowStatusBean?) {

        // 查询当前跟进状态
        val currentPosBean = currentStatusItem()
        // The inquiry ID is written onto the bean before it is sent to either the dialog request
        // or the deal screen.
        mRecord?.let {
            mRecord.inquiryId = inquiryId
            // 不是成交
            if (mRecord.transactionStatus == 0) {
                // 判断当前位置是否有已点亮的
                currentPosBean?.let {
                    showTransactionDialog(it, mRecord)
                }
            } else {
                ModifyStatusClinchDealActivity.toStart(this, mRecord, mRequestCode)
            }
        }

    }


    /**
     * 查询当前最后状态的item
     */
    private fun currentStatusItem(): ModifyFollowStatusBean? {
        // Picks the first item with status 1, or the last item if none has it; e.g. statuses
        // [0,1,0] give index 1, and [0,0,0] give index 2.
        var currentPosBean: ModifyFollowStatusBean? = null
        val itemCount = mAdapter?.data?.size
        // An empty list skips the search and returns null.
        if (itemCount!! > 0) {
            var currentPos = -1
            // 查找当前点亮的位置
            mAdapter?.data?.let {
                for (i in it.indices) {
                    if (it[i].status == 1) {
                        currentPos = i
                        break
                    }
                }
            }
            if (currentPos == -1) {
                currentPos = itemCount - 1
            }

            currentPosBean = mAdapter?.data?.get(currentPos)
        }
        return currentPosBean
    }


    /**
     * @description 跟进状态改变弹框
     */
    private fun showTransactionDialog(currentBean: ModifyFollowStatusBean,
                                      selectItem: ModifyFollowStatusBean) {
        val bottomDialog = object : BaseStyle2Dialog(this@ModifyFollowStatusActivity) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {

            }

        }
        // The message puts the current status name first and the new one second, as the format
        // string's two arguments.
        val message = getString(R.string.follow_up_on_status_changes_desc, "${currentBean.attrName}", "${selectItem.attrName}")

        bottomDialog.apply {
            setWidth(0.8f)
            show()
            setTextTitle(resStr(R.string.follow_up_on_status_changes))
            setTextMessage(message)
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                // Confirm sends the status change; the request map holds the inquiry ID, the new
                // status ID as text and, when logged in, the user's ID and full name.
                override fun rightBtnListener() {
                    showProgress("")
                    val map = ArrayMap<String, String>()
                    inquiryId?.let {
                        map.put("inquiryId", it)
                    }
                    // The template turns attrId into text, as the map only holds strings.
                    map["followUpId"] = "${selectItem.attrId}"

                    MarketingUserManager.instance.userInfo?.let { userInfo ->
                        map["userId"] = (userInfo.userId)
                        map["userName"] = userInfo.fullName
                    }

                    map["form-data"] = "form-data"
                    mViewModel?.updateStatusNoDeal(map)
                }

                // Cancel sends nothing, so selectItem stays set but the status is not changed.
                override fun leftBtnListener() {

                }

            })
        }
    }

    /**
     * 刷新操作按钮
     */
    private fun refreshView() {
        // The button reads "open" when the inquiry is already closed and "close" otherwise, and
        // tvClosedXp's click handler makes the same choice.
        mDataBinding?.let {
            if (TextUtils.equals(followUp, CommonUtil.getString(R.string.closed_xun_pan)) || TextUtils.equals(followUp, "关闭询盘")) {
                it.tvClosedXp.text = resStr(R.string.open_an_inquiry) // 开启询盘
            } else {
                it.tvClosedXp.text = CommonUtil.getString(R.string.closed_xun_pan) // 关闭询盘
            }
        }

    }


}
