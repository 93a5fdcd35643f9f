/*
 * Collects a note and a set of recipients for forwarding the mail ids given in the launching
 * intent, then submits them through the view model. Incoming extras supply the recipient list, the
 * mail id string and the note, and initView shows the names and the note. Tapping the recipient
 * row opens HasSelectRecipientActivity, and its result replaces the recipient list and records the
 * removed recipients. The forward button sends the map built by getInterForwardParams, and the
 * observer on interForwardingData closes the screen with RESULT_OK on success. Leaving by back
 * instead returns the note and the removed recipients.
 */
package com.teltavia.module_me.email.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityEmailInternalForwardingBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

/**
 * 邮件内部流程流转界面
 */
class EmailInternalForwardingActivity : BaseVmDbActivity<EmailRecipientViewModel, ActivityEmailInternalForwardingBinding>() {

    // 打开已选收件人
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST = 101
    /**
     * Current recipients; null until the intent or a result from the selection screen supplies a
     * list.
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    /**
     * Recipients removed on the selection screen, passed back to the caller by resultBackData;
     * each new result replaces this list rather than adding to it.
     */
    private var removeRecipientList: MutableList<EmailRecipientData>? = null
    /**
     * Note prefilled from the intent; an empty string when the extra is absent, and the input then
     * starts empty.
     */
    private var noteStr = ""

    /**
     * 邮件id列表
     */
    private var mailIdList = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_email_internal_forwarding
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // The extra is cast without a check; if it is missing, selectRecipientList stays null and
        // the view model is given no list.
        intent.getSerializableExtra("selectRecipientList")?.let { selectRecipientList = it as MutableList<EmailRecipientData>? }
        mailIdList = intent.getStringExtra("mailIdList") ?: ""
        selectRecipientList?.let {
            mViewModel.listSaveLocal(it)
        }
        //写给各方的备注
        noteStr = intent.getStringExtra("noteStr") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        // On success the screen closes with RESULT_OK and an empty intent, so the caller gets no
        // note or removed list on this path. On failure a toast is shown and the screen stays open
        // for another try.
        mViewModel.interForwardingData.observeState(this) {
            onSuccess {
                ToastUtils.show(resStr(R.string.success_forward_email_internally_procedure))
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            onFailed { ToastUtils.show(resStr(R.string.failed_forward_email_internally_procedure)) }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        if (mDataBinding == null) {
            return
        }
        val recipientLabel = resStr(R.string.jsr_m)
        toSpannable(recipientLabel, mDataBinding.cevRecipient.tv_left,"* ")
        mDataBinding.cevRecipient.tv_select.hint = resStr(R.string.previous_page_add_recipient)
        // Moves the selected-names text 90dp from the left so it clears the label; the cast
        // assumes the parent uses margin layout params.
        val layoutParams = mDataBinding.cevRecipient.tv_select.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dp2px(90f)
        mDataBinding.cevRecipient.tv_select.textSize = 14f

        // The counter is set here only when a note was prefilled; otherwise it keeps the layout's
        // text until the first edit.
        if (!TextUtils.isEmpty(noteStr)) {
            mDataBinding.appEtInput.setText(noteStr)
            textNumber(noteStr.length, mDataBinding.tvTextNumber)
        }

        selectRecipientList?.let {
            val interForwardingNames = mViewModel.getInterForwardingNames(it)
            mDataBinding.cevRecipient.tv_select.text = interForwardingNames
        }

    }

    private fun initListeners() {
        mDataBinding.appEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: pasting text that makes the note 2005 characters long keeps the first 2000,
            // puts the cursor at the end and shows the limit toast. setText fires this watcher
            // again with length 2000, which takes the else branch and shows 2000/2000.
            override fun afterTextChanged(s: Editable?) {
                val length: Int = s?.length ?: 0
                if (length > 2000) {
                    var newS = s?.subSequence(0, 2000)?.toString()
                    mDataBinding.appEtInput.setText(newS)
                    mDataBinding.appEtInput.setSelection(2000)
                    ToastUtils.show(resStr(R.string.email_internal_forwarding_2000_word_limit))
                } else {
                    textNumber(length, mDataBinding.tvTextNumber)
                }

            }
        })

        mDataBinding.cevRecipient.setOnClickListener {
            // The shown names decide whether the list screen opens, so an empty selection only
            // shows the add-recipient prompt.
            val tvStr = mDataBinding.cevRecipient.tv_select.text.toString().trim()
            if (TextUtils.isEmpty(tvStr)) {
                //请添加收件人
                ToastUtils.show(resStr(R.string.previous_page_add_recipient))
            } else {
                val intent = Intent(this, HasSelectRecipientActivity::class.java)
                intent.putExtra("selectRecipientList", selectRecipientList as Serializable)
                startActivityForResult(intent, HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
            }
        }

        // The recipient string comes from the view model, not from selectRecipientList; an empty
        // string blocks the request and shows the add-recipient prompt.
        mDataBinding.topBar.tv_right.setOnClickListener {
            //转发
            val strName = mViewModel.getForwardToUserListStr()
            if (!TextUtils.isEmpty(strName)) {
                mViewModel.interForwarding(getInterForwardParams(strName))
            } else {
                ToastUtils.show(resStr(R.string.previous_page_add_recipient))
            }
        }
        mDataBinding.topBar.iv_finish.setOnClickListener { resultBackData() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early for any request that came back without data.
        if (data == null) {
            return
        }
        if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val mSelectUserList =
                data.getSerializableExtra("selectRecipientList")
            val removeUserList = data.getSerializableExtra("removeRecipientList")

            // Each list is taken only when present; the shown names are rebuilt from the new list,
            // and the list is handed to the view model again.
            removeUserList?.let {
                removeRecipientList = it as MutableList<EmailRecipientData>
            }
            mSelectUserList?.let {
                val list = it as MutableList<EmailRecipientData>
                selectRecipientList = list
                mViewModel.listSaveLocal(list)
                val interForwardingNames = mViewModel.getInterForwardingNames(list)
                mDataBinding.cevRecipient.tv_select.text = interForwardingNames
            }

            // The selection screen sets this flag when every recipient was removed, and the user
            // is then prompted to add one.
            val isEmpty = data.getBooleanExtra("isEmpty", false)
            if (isEmpty) {
                //请添加收件人
                ToastUtils.show(resStr(R.string.previous_page_add_recipient))
            }
        }
    }

    /**
     * Back path: returns the trimmed note, the latest removed recipients if any, and an isMyFinish
     * marker with RESULT_OK. The marker lets the caller tell this exit apart from the success
     * result, which carries no extras.
     */
    private fun resultBackData() {
        val contentStr = mDataBinding.appEtInput.text.toString().trim()
        val intent = Intent()
        //写给各方的备注
        intent.putExtra("noteStr", contentStr)
        //移除的收件人
        removeRecipientList?.let {
            intent.putExtra("removeRecipientList", it as Serializable)
        }

        intent.putExtra("isMyFinish", "isMyFinish")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The back key also goes through resultBackData, so the note and the removals are returned
     * instead of being dropped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds the request body; userName falls back to an empty string when no user info is held,
     * and mailIdList is empty if the extra was missing.
     */
    private fun getInterForwardParams(strName: String): MutableMap<String, String> {
        val contentStr = mDataBinding.appEtInput.text.toString().trim()
        val userName = MarketingUserManager.instance.userInfo?.fullName ?: ""
        //mailIdList:邮件id列表<br>
        //userName:邮件转发人<br>
        //forwardToUserList:转发给用户列表<br>
        //forwardRemark:备注
        val params = ArrayMap<String, String>()
        params["mailIdList"] = mailIdList//邮件id列表
        params["userName"] = userName//邮件转发人
        params["forwardToUserList"] = strName//转发给用户列表
        params["forwardRemark"] = contentStr//备注
        return params
    }

    /**
     * Example: 0 gives the plain text "0/2000"; 15 gives "15" and "/2000" as two 12sp spans with
     * separate colour resources.
     */
    fun textNumber(num: Int, tvNumber: TextView) {
        //num 统计的字数
        if (num == 0) {
            tvNumber.text = "0/2000"
        } else {
            tvNumber.text = SpannableBuilder.create(this)
                .append("$num", R.dimen.sp_12, R.color.clo_436ef6)
                .append("/2000", R.dimen.sp_12, R.color.clo_666666)
                .build()
        }
    }

    private fun toSpannable(userName: String, tvName: TextView, prefix: String) {
        //红色前缀 + 灰色文字
        tvName.text = SpannableBuilder.create(this)
            .append(prefix, R.dimen.sp_14, R.color.clo_EA4335)
            .append(userName, R.dimen.sp_14, R.color.clo_666666)
            .build()
    }
}
