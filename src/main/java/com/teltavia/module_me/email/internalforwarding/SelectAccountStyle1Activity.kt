/*
 * Lets the user pick email recipients from an organization list and returns the chosen accounts to
 * the caller. On start the view model requests workbench organization data. A successful result
 * goes through OrgDataCallback, which stores it locally, filters it against the permission type
 * and the accounts passed in, and then adds SelectRecipientFragment with the outcome. The view
 * model's selectNumber LiveData drives the send button and the counter text through viewSelect.
 * Search and the already-selected screen run as activities for result, and their returned lists
 * are merged back into the view model before recordSelectNum recounts.
 */
package com.teltavia.module_me.email.internalforwarding

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivitySelectAccountStyle1Binding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

@Route(path = "/module_me/SelectAccountStyle1Activity")
class SelectAccountStyle1Activity : BaseVmDbActivity<EmailRecipientViewModel, ActivitySelectAccountStyle1Binding>() {

    private var selectRecipientFragment: SelectRecipientFragment? = null
    /**
     * The two request codes differ so that onActivityResult can tell which child activity
     * answered.
     */
    private var SEARCH_EMAIL_RECIPIENT_REQUEST = 100
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST = 101
    /**
     * Read from the "bundle" extra in initIntentData, and stays 0 when the caller sends none.
     */
    var mPermissionType: Int = 0
    var selectAccounts: MutableList<EmailRecipientData>? = null
    /**
     * Mirrors whether the selected count is above zero. It decides whether leaving asks for
     * confirmation and whether the counter opens the selected list.
     */
    private var isHasSelectNum = false

    /**
     * The arguments are attached before commit, so the fragment has them once it is added. topList
     * holds one entry, the organization name, or an empty string when no user info is loaded.
     */
    fun initFragment(
        contentList: ArrayList<EmailRecipientData>) {
        selectRecipientFragment = SelectRecipientFragment()
        val topList = ArrayList<String>()
        topList.add(MarketingUserManager.instance.userInfo?.orgName ?: "")
        val beginTransaction = supportFragmentManager.beginTransaction()
        selectRecipientFragment?.let { beginTransaction.add(R.id.fl_content, it) }
        val bundle = Bundle()
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", contentList)
        selectRecipientFragment?.arguments = bundle
        beginTransaction.commit()
    }

    private fun initListeners() {
        mDataBinding?.let {
            binding->
            binding.llSearch.setOnClickListener {
                // Shared-element transition that animates the search bar into the search screen,
                // matched by the transition name from the string resource.
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    binding.llSearch,
                    resources.getString(R.string.search_email_recipient)
                )
                val intent = Intent(this, SearchEmailRecipientActivity::class.java)

                intent.run {
                    // The search screen receives the filtered local list under
                    // "selectRecipientList", together with the type "dashBoard".
                    val filterAllList = mViewModel.filterAllList(mViewModel.getLocalList())
                    putExtra("type", "dashBoard")
                    putExtra("selectRecipientList", filterAllList as Serializable)
                }
                ActivityCompat.startActivityForResult(
                    this,
                    intent,
                    SEARCH_EMAIL_RECIPIENT_REQUEST,
                    optionsCompat.toBundle()
                )
            }

            // The close button goes through showTipDialog, so an unsaved selection is not dropped
            // without asking.
            binding.topBar.iv_finish.setOnClickListener {
                showTipDialog()
            }
        }

    }

    /**
     * With at least one person selected, a confirmation dialog is shown and only its right button
     * finishes the activity, while the left callback does nothing here. With nothing selected, the
     * activity closes at once.
     */
    private fun showTipDialog() {
        if(isHasSelectNum) {
            object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {
                }

            }.apply {
                setWidth(0.8f)
                show()
                setTextTitle(resStr (R.string.departure_confirmation))
                setTextMessage (resStr (R.string.you_are_selecting_people_when_you_leave_no_saved))
                setListener(object :BaseStyle2Dialog.DialogCallBackListener{
                    override fun rightBtnListener() {
                        finish()
                    }

                    override fun leftBtnListener() {
                    }

                })
            }
        }else {
            finish()
        }
    }

    /**
     * Keeps the send button's enabled and selected states in step with the selection. The counter
     * shows the up arrow only when something is selected, and passing 0 as the drawable clears it.
     */
    private fun viewSelect(isSelect:Boolean){
        isHasSelectNum = isSelect
        mDataBinding.tvSend.isEnabled = isSelect
        mDataBinding.tvSend.isSelected = isSelect
        if (isSelect){
            //默认直接向上
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(R.drawable.detail_acc_up,R.color.clo_333333)
        }else{
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_account_style1

    override fun initData() {
        super.initData()
        // An empty ArrayMap is sent as the request parameters. reLoad repeats the same call.
        mViewModel.getWorkbenchOrganization(ArrayMap())
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        val argData=intent.getBundleExtra("bundle")
        mPermissionType = argData?.getInt("permissionType", 0)?:0
        argData?.getSerializable("selectAccounts")?.let {
            // Unchecked cast: the caller must put a list of EmailRecipientData under
            // "selectAccounts".
            selectAccounts = it as MutableList<EmailRecipientData>
        }

    }

    /**
     * Wires the state listener so that success is handled by OrgDataCallback and loading shows the
     * progress view. Progress is hidden only inside the success path.
     */
    inner class  WorkbenchOrgStateObserver : Function1<StateLiveData<MutableList<EmailRecipientData>>.ListenerBuilder, Unit> {
        override fun invoke(observeState: StateLiveData<MutableList<EmailRecipientData>>.ListenerBuilder) {
            handleStateResult(observeState)
        }

        private fun handleStateResult(observeState : StateLiveData<MutableList<EmailRecipientData>>.ListenerBuilder) {
            observeState.apply {
                onSuccess(OrgDataCallback(this@SelectAccountStyle1Activity))
                onShowLoading(ShowProgressAction(this@SelectAccountStyle1Activity))
            }
        }
    }
    override fun initObserver() {
        super.initObserver()
        mViewModel.getWorkbenchOrganizationData.observeState(this,WorkbenchOrgStateObserver())

        mViewModel.selectNumber.observe(this, Observer { onSelectNumberChanged(it) })
        // Starts in the nothing-selected state before selectNumber emits any value.
        viewSelect(false)
    }

    /**
     * For example, a count of 3 enables send and fills has_select_person with "3". A count of 0
     * disables send and removes the arrow.
     */
    fun onSelectNumberChanged(integer: Int) {

        if(integer>0){
            viewSelect(true)
        }else{
            viewSelect(false)
        }
        mDataBinding.tvSelectNumber.text= resStr(R.string.has_select_person, integer.toString())
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        mDataBinding?.let {
            binding->
            binding.tvSelectNumber.setOnClickListener {
                // Taps are ignored until something is selected. The current local list is passed
                // so the next screen can show and remove entries.
                if (isHasSelectNum){
                    val intent = Intent(this, HasSelectRecipientActivity::class.java)
                    val value = mViewModel.getLocalList()
                    intent.apply { putExtra("selectRecipientList", value as Serializable) }
                    startActivityForResult(intent,HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
                }
            }
            // Returns the dashboard user list and recordTotalSize as RESULT_OK. An empty list only
            // shows a toast and keeps the screen open.
            binding.tvSend.setOnClickListener {
                val dashBoardUserList = mViewModel.getDashBoardUserList()
                if (dashBoardUserList.size>0){
                    val intent = Intent()
                    intent.run {
                        putExtra("selectAccounts", dashBoardUserList as Serializable)
                        putExtra("totalSize", mViewModel.recordTotalSize)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }else{
                    ToastUtils.show(resStr(R.string.please_select_account))
                }

            }
        }

        initListeners()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as a cancelled child, changes nothing.
        if (data == null) {
            return
        }
        if (requestCode == SEARCH_EMAIL_RECIPIENT_REQUEST && resultCode == RESULT_OK) {
            data.getSerializableExtra("selectRecipientList").let {
                val emailRecipientList = it as MutableList<EmailRecipientData>

                // Only a non-empty search result is merged in. The count is then recalculated so
                // that selectNumber updates the button and counter.
                if(emailRecipientList.size>0){
                    mViewModel.showSearchPersonal(emailRecipientList)

                    mViewModel.recordSelectNum()

                }
            }
        } else if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == RESULT_OK) {
                // Entries removed on the selected screen are passed to showSelectPersonal with
                // false, followed by a recount.
                data.getSerializableExtra("removeRecipientList")?.let {
                    val emailRecipients = it as MutableList<EmailRecipientData>
                    mViewModel.showSelectPersonal(emailRecipients, false)
                    mViewModel.recordSelectNum()

                }

            }
    }

    /**
     * A null result is ignored. Otherwise the raw list is saved locally first, then filtered with
     * mPermissionType and selectAccounts. If addActivityData returns a list, that list replaces
     * the saved one, the fragment is built from it, the count is recorded and the progress view is
     * hidden, all in that order inside onMainThread.
     */
    class OrgDataCallback(private val activity: SelectAccountStyle1Activity): Function1<MutableList<EmailRecipientData>?, Unit> {

        override fun invoke(p1: MutableList<EmailRecipientData>?) = onOrgDataLoaded(p1)

        private fun onOrgDataLoaded(element: MutableList<EmailRecipientData>?) {
            element?.apply {

                activity.mViewModel.onMainThread {

                    activity.mViewModel.listSaveLocal(this@apply)
                    val list = activity.mViewModel.onIoThreadSelectList(
                        this@apply, activity.mPermissionType, activity.selectAccounts
                    )
                    // 更新UI操作
                    activity.mViewModel.addActivityData(list)?.apply {

                        activity.mViewModel.listSaveLocal(this@apply)
                        activity.initFragment(this@apply)
                        activity.mViewModel.recordSelectNum()
                        activity.hideProgress()
                    }

                }
            }
        }

    }

    /**
     * Back with an empty fragment back stack shows the leave confirmation and consumes the key. If
     * entries are on the back stack, the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            val size = supportFragmentManager?.backStackEntryCount
            if (size!=null&&size==0){
                showTipDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Repeats the organization request, which leads through OrgDataCallback to initFragment again.
     */
    override fun reLoad() {
        super.reLoad()
        mViewModel.getWorkbenchOrganization(ArrayMap())
    }

    /**
     * Adapts showProgress to the zero-argument callback that onShowLoading expects.
     */
    class ShowProgressAction(private val activity: SelectAccountStyle1Activity): Function0<Unit> {
        override fun invoke() = activity.showProgress()

    }

}
