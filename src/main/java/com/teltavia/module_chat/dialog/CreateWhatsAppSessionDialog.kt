/*
 * Shows a dialog where the user types a chat account and, on confirm, asks ChatViewModel to open a
 * private chat for the account taken from the supplied Bundle. For "WABA" accounts the button
 * sends privateChat straight away. For other accounts it first sends validityCheck, and the
 * observer sends privateChat only if that check returns "200". A non-null privateChat result is
 * passed to resultCallBack and the dialog closes. The view model is created when the child view is
 * set up and cleared when the dialog leaves the window.
 */
package com.teltavia.module_chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_chat.R
import com.teltavia.module_chat.model.ChatViewModel

class CreateWhatsAppSessionDialog : BaseStyle2Dialog {
    internal var etInputAccount: ClearEditText? = null
    internal var mViewModel: ChatViewModel? = null
    private var tvError: TextView? = null

    /**
     * Host activity, kept but not read in this class.
     */
    var activity: Activity
    /**
     * Lifecycle owner that both LiveData observers are tied to, so updates stop once it is
     * destroyed.
     */
    var owner: LifecycleOwner
    /**
     * Supplies "whatsAppAccountType" and "whatsappAccount"; a missing key becomes an empty string
     * in every request.
     */
    var bundle: Bundle

    /**
     * Receives the private chat data before the dialog closes.
     */
    var resultCallBack: ResultCallBackData
    constructor(
        activity: Activity,
        owner: LifecycleOwner,
        bundle: Bundle,
        resultCallBack: ResultCallBackData) : super(activity) {
        this.activity = activity
        this.owner = owner
        this.bundle = bundle
        this.resultCallBack = resultCallBack
    }


    private fun initListeners() {
        etInputAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The trimmed length decides the button state, matching the trimmed text the
                // requests below send.
                if ((s?.trim()?.length ?: 0) > 0) {
                    selectIsOk(true)
                } else {
                    selectIsOk(false)
                }
            }
        })

        // The account type is read again from the bundle on each click, and the typed text is
        // trimmed exactly as the button check trims it.
        btnRight.setOnClickListener {
            val isOperator: Boolean =
                TextUtils.equals(
                    bundle.getString("whatsAppAccountType")?: "",
                    "WABA"
                )
            // "WABA" skips validation and calls privateChat directly; any other type, including a
            // missing one, goes through validityCheck and the observer below.
            if (isOperator) {
                val params =  ArrayMap<String, String>()
                params["userBindWaAccount"] = bundle.getString("whatsappAccount")?:""
                params["queryKeyWords"] = etInputAccount?.text.toString().trim()
                mViewModel?.privateChat(params)
            } else {
                val params =  ArrayMap<String, String>()
                params["whatsappAccount"] = bundle.getString("whatsappAccount")?:""
                params["chatWaAccount"] = etInputAccount?.text.toString().trim()
                mViewModel?.validityCheck(params)
            }
        }
    }

    private fun initObserver(){
        // The typed text is read again when the response arrives, so edits made in the meantime
        // are what privateChat sends.
        mViewModel?.validityCheckData?.observeState(owner) {
            onSuccess { result ->
                val isOk: Boolean = TextUtils.equals(result, "200")
                if (isOk){
                    val params =  ArrayMap<String, String>()
                    params["userBindWaAccount"] = bundle.getString("whatsappAccount")?:""
                    params["queryKeyWords"] = etInputAccount?.text.toString().trim()
                    mViewModel?.privateChat(params)
                }else{
                    isShowError(resStr(R.string.invalid_number_cannot_create_session))
                }
            }
        }

        mViewModel?.privateChatData?.observeState(owner) {
            onSuccess {  result ->
                if (result!==null){
                    isShowError("",false)
                    // The result is stamped with the account type and the current time in
                    // milliseconds before the caller sees it.
                    result.whatsAppAccountType = bundle.getString("whatsAppAccountType")?:""
                    result.recordListRefreshTime = System.currentTimeMillis()
                    resultCallBack.resultData(result)
                    dismiss()
                }
            }
        }

    }

    /**
     * With isShow true and empty content, any earlier error text stays as it was, but the field
     * still shakes three times; isShow false hides the error and never shakes.
     */
    fun isShowError(errorContent: String?,isShow: Boolean = true) {
        if (isShow) {
            if (!TextUtils.isEmpty(errorContent)) {
                tvError?.visibility = View.VISIBLE
                tvError?.text = errorContent
            }
            etInputAccount?.startShake(3)
        } else {
            tvError?.visibility = View.GONE
        }
    }

    override fun getChildInflater(): Int {
        return R.layout.dialog_create_whatsapp_session_layout
    }

    /**
     * Enabled state and colour change together, so a disabled button always shows the lighter
     * colour.
     */
    private fun selectIsOk(isOk: Boolean) {
        if (isOk) {
            btnRight!!.setTextColor(CommonUtil.getColor(context, R.color.clo_436ef6))
        } else {
            btnRight!!.setTextColor(CommonUtil.getColor(context, R.color.clo_9AB2FF))
        }
        btnRight!!.isEnabled = isOk
    }

    override fun initChildView(view: View?) {
        etInputAccount = view?.findViewById(R.id.et_input_account)
        tvError =  view?.findViewById(R.id.tv_error)
        setRightBtnText(resStr(R.string.establish))
        setTextTitle(resStr(R.string.quickly_create_a_session))
        // The button starts disabled until afterTextChanged sees non-blank text.
        selectIsOk(false)
        initListeners()
        // Must run before initObserver, because initObserver reaches the view model through a
        // nullable reference and would register nothing if it were still null.
        mViewModel = ChatViewModel()
        initObserver()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The keyboard is requested 100 ms after attach; the let skips the request if the field
        // was never found.
        etInputAccount?.postDelayed({
            etInputAccount?.let { InputUtil.showKeyBoard(it) }
        }, 100)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears this dialog's own ChatViewModel, so responses that arrive after detach do not
        // reach the observers.
        mViewModel?.onCleared()
    }


    interface ResultCallBackData{
        fun resultData(data : WhatsAppContentData)
    }

}
