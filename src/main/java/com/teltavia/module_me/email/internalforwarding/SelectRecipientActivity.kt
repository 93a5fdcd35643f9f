/*
 * Lets the user pick internal recipients for forwarding the emails whose ids arrive in the
 * "mailIdList" extra, then sends the forward. Department contacts are loaded through the view
 * model, kept there as the local list, and handed to a SelectRecipientFragment that does the
 * picking. The view model's selectNumber count drives viewSelect, which enables the send and note
 * buttons and sets isHasSelectNum; that flag gates the selected-list screen and the
 * leave-confirmation dialog. The search, selected-list and note screens are started for a result,
 * and the lists they return are fed back into the view model before recordSelectNum refreshes the
 * count.
 */
package com.teltavia.module_me.email.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer

import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivitySelectRecipientBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel

import java.io.Serializable
import java.util.ArrayList

/**
 * @description  添加收件人
 */
class SelectRecipientActivity :
    BaseVmDbActivity<EmailRecipientViewModel, ActivitySelectRecipientBinding>() {

    /**
     * Distinct request codes that onActivityResult uses to tell which child screen returned; each
     * must stay different from the other two.
     */
    private var SEARCH_EMAIL_RECIPIENT_REQUEST = 100  //跳转回来的requestCode
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST = 101  //跳转回来的requestCode
    private var INTERFORWARD_REQUEST = 102  //跳转至内部转发（填写备注）回来的requestCode


    /**
     * Created only once contacts arrive, so it stays null until the first successful
     * getDeptContact result.
     */
    private var selectRecipientFragment: SelectRecipientFragment? = null

    /**
     * Written only by viewSelect; it is true exactly when the last observed selectNumber was above
     * zero.
     */
    private var isHasSelectNum = false

    /**
     * Carried to the note screen on each launch and replaced by the note it returns, so text typed
     * there survives reopening it.
     */
    private var noteStr = ""  //备注
    /**
     * Defaults to an empty string when the extra is absent, and is sent unchanged as the
     * "mailIdList" parameter of the forward request.
     */
    private var mailIdList = "" //被转发邮件的id
    override fun getLayoutId(): Int {
        return R.layout.activity_select_recipient
    }

    override fun initData() {
        super.initData()
        mViewModel.getDeptContact()
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        mailIdList = intent.getStringExtra("mailIdList") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getDeptContactData.run {
            observeState(this@SelectRecipientActivity) {
                onSuccess { data ->
                    data?.run {
                        // addActivityData may return null, in which case nothing is saved and no
                        // fragment is added, so the screen shows no contacts.
                        val addActivityData = mViewModel.addActivityData(this)
                        addActivityData?.run {

                            // Saved before the fragment is built, because the selected, search and
                            // note screens all read this local list later.
                            mViewModel.listSaveLocal(addActivityData)
                            initFragment(addActivityData)

                        }

                    }
                }
            }
        }
        mViewModel.interForwardingData.run {
            observeState(this@SelectRecipientActivity) {
                // Finishes with RESULT_OK and an empty Intent, so the caller learns only that the
                // forward succeeded; on failure the screen stays open for a retry.
                onSuccess {
                    ToastUtils.show(resStr(R.string.success_forward_email_internally_procedure))
                    val destIntent = Intent()
                    setResult(Activity.RESULT_OK, destIntent)
                    finish()
                }
                onFailed {
                    ToastUtils.show(resStr(R.string.failed_forward_email_internally_procedure))
                }
            }
        }
        // Each count change toggles the buttons; for example a count of 3 enables send and note,
        // and 0 disables both and hides the arrow.
        mViewModel.selectNumber.observe(this@SelectRecipientActivity, Observer {
            if (it > 0) {
                viewSelect(true)
            } else {
                viewSelect(false)
            }
            //更新显示选中数量
            mDataBinding.tvSelectNumber.text = resStr(R.string.has_select_person, it.toString())
        })
        // Starts in the disabled state before the first count is observed.
        viewSelect(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding?.run {
            tvSelectNumber.setOnClickListener {
                // Tapping the count opens the selected-list screen only when something is
                // selected; with nothing selected the tap is ignored.
                if (isHasSelectNum) {
                    val intent = Intent(this@SelectRecipientActivity, HasSelectRecipientActivity::class.java)
                    intent.putExtra("selectRecipientList", mViewModel.getLocalList() as Serializable)
                    startActivityForResult(intent, HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
                }
            }
            // The note screen gets the current note, the mail ids and the selected list; its
            // result is handled under INTERFORWARD_REQUEST.
            tvAddBz.setOnClickListener {
                //内部转发（添加备注）
                val intent = Intent(this@SelectRecipientActivity, EmailInternalForwardingActivity::class.java)
                intent.putExtra("noteStr", noteStr)
                intent.putExtra("mailIdList", mailIdList)
                intent.putExtra("selectRecipientList", mViewModel.getLocalList() as Serializable)
                startActivityForResult(intent, INTERFORWARD_REQUEST)
            }
            tvSend.setOnClickListener {
                // A null or empty string from the view model counts as no recipient, so the
                // request is skipped and a prompt is shown instead.
                val forwardStr = mViewModel.getForwardToUserListStr() ?: ""
                if (!TextUtils.isEmpty(forwardStr)) {
                    //调内部转发接口
                    mViewModel.interForwarding(getInterForwardParams(forwardStr))
                } else {
                    ToastUtils.show(resStr(R.string.please_select_recipient))
                }
            }
        }
        initListeners()
    }

    /**
     * Builds the three form fields of the forward call; with ids "7,8" and a user named Ann it
     * yields mailIdList=7,8, userName=Ann and the forward list. A missing user gives an empty
     * userName.
     */
    private fun getInterForwardParams(forwardToUserListStr: String): MutableMap<String, String> {

        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val userName = userInfo?.fullName ?: ""
        val mailMap = ArrayMap<String, String>()
        mailMap["mailIdList"] = mailIdList
        mailMap["userName"] = userName
        mailMap["forwardToUserList"] = forwardToUserListStr
        return mailMap
    }


    /**
     * Passes a one-entry heading list holding the user's organisation name, or an empty string
     * without user info, plus the full contact list as "contentList".
     */
    private fun initFragment(list: ArrayList<EmailRecipientData>) {
        selectRecipientFragment = SelectRecipientFragment()
        val topList = ArrayList<String>()
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val orgName = userInfo?.orgName ?: ""
        topList.add(orgName)//谁家下面的员工
        val ft = supportFragmentManager.beginTransaction()
        // Added without addToBackStack, so this fragment alone does not raise the back stack count
        // that onKeyDown checks.
        ft.add(R.id.fl_content, selectRecipientFragment!!)
        val bundle = Bundle()
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", list)
        selectRecipientFragment?.arguments = bundle
        ft.commit()

    }

    private fun initListeners() {
        mDataBinding?.run {
            llSearch.setOnClickListener {
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@SelectRecipientActivity,
                        llSearch,
                        getString(R.string.search_email_recipient)
                    )

                val searchIntent =
                    Intent(this@SelectRecipientActivity, SearchEmailRecipientActivity::class.java)
                // The search screen receives the local list after filterAllList, not the raw list.
                val localList = mViewModel.filterAllList(mViewModel.getLocalList())
                searchIntent.putExtra("selectRecipientList", localList as Serializable)
                ActivityCompat.startActivityForResult(
                    this@SelectRecipientActivity,
                    searchIntent,
                    SEARCH_EMAIL_RECIPIENT_REQUEST,
                    options.toBundle()
                )
            }
            topBar.iv_finish.setOnClickListener {
                showTipDialog()
            }
        }
    }

    /**
     * Back is intercepted only when the fragment back stack is empty; then it goes through the
     * same leave check as the close icon, otherwise default handling pops the fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val backStackEntryCount = supportFragmentManager?.getBackStackEntryCount()
            if (backStackEntryCount != null && backStackEntryCount == 0) {
                showTipDialog()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Enabled and selected states move together so the two buttons look and act alike; the count
     * label keeps the same colour and only gains or loses its arrow icon.
     */
    private fun viewSelect(hasSelect: Boolean) {
        isHasSelectNum = hasSelect
        mDataBinding.run {
            tvAddBz.isEnabled = hasSelect
            tvSend.isEnabled = hasSelect
            tvAddBz.isSelected = hasSelect
            tvSend.isSelected = hasSelect
            if (hasSelect) {
                tvSelectNumber.setRightDrawableIsSelect(
                    R.drawable.detail_acc_up,
                    R.color.clo_333333
                )
            } else {
                tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
            }
        }

    }

    /**
     * With a selection present, leaving needs confirmation: only the right button finishes, and
     * the left button's callback does nothing. With no selection it finishes at once.
     */
    private fun showTipDialog() {
        if (isHasSelectNum) {//已经有选中的了
            object : BaseStyle2Dialog(this@SelectRecipientActivity) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {
                }
            }.run {
                setWidth(0.8f)
                show()
                setTextTitle(resStr(R.string.departure_confirmation))
                setTextMessage(resStr(R.string.dialog_warding_internally_when_you_leave_no_saved))
                setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                    override fun leftBtnListener() {
                    }

                    override fun rightBtnListener() {
                        finish()
                    }
                })
            }
        } else {
            finish()
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result without data returns here, so no branch below runs even when the result code is
        // RESULT_OK.
        intent?:return
        val currentTimeMillis = System.currentTimeMillis()
        if (requestCode == SEARCH_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // The cast assumes the search screen always returns this extra; an empty list leaves
            // the selection unchanged.
            val serializableExtra =
                intent?.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>
            if (serializableExtra.size > 0) {
                //接收搜索到的人
                mViewModel.showSearchPersonal(serializableExtra)
                //刷新下选中人数
                mViewModel.recordSelectNum()

            }
        } else if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // The selected-list screen returns the people to remove, and false in
            // showSelectPersonal marks them as unselected.
            val serializable = intent?.getSerializableExtra("removeRecipientList")
            if (serializable != null) {
                //移除已选中的人员，返回了要移除的人员
                mViewModel.showSelectPersonal(
                    serializable as MutableList<EmailRecipientData>,
                    false
                )

                //刷新下选中人数
                mViewModel.recordSelectNum()
            }
        } else if (requestCode == INTERFORWARD_REQUEST && resultCode == Activity.RESULT_OK) {
            // Unless the note screen reports that it closed itself, this screen also finishes with
            // RESULT_OK. finish() does not end this call, so the removals and the saved note below
            // still run.
            val isMyFinish = intent?.getStringExtra("isMyFinish") ?: ""
            //isMyFinish 为自己关闭的 不用在销毁了
            if (TextUtils.equals(isMyFinish, "isMyFinish")) {
            } else {
                val destIntent = Intent()
                setResult(Activity.RESULT_OK, destIntent)
                finish()
            }
            val serializable = intent?.getSerializableExtra("removeRecipientList")
            if (serializable != null) {
                //移除已选中的人员，返回了要移除的人员
                mViewModel.showSelectPersonal(
                    serializable as MutableList<EmailRecipientData>,
                    false
                )

                //刷新下选中人数
                mViewModel.recordSelectNum()
            }
            //记录之前写的备注
            noteStr = intent?.getStringExtra("noteStr") ?: ""
        }
        val currentTimeMillis1 = System.currentTimeMillis()
        "用时：${currentTimeMillis1 - currentTimeMillis}"

    }
}
