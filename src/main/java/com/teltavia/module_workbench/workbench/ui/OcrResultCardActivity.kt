/*
 * Shows the fields recognized from a scanned card beside the card image, and passes them on to a
 * new-clue or new-customer screen. The fields arrive as JSON in an intent extra and the image as a
 * base64 string on a shared singleton. initIntentData decodes both, and toCrmData rewrites each
 * row's key into a localized label with clue and client storage names. initView shows the image,
 * fills the list from that same resultData and wires the buttons and keyboard handling. Tapping OK
 * first rebuilds the remark row with changeRemark, then opens a chooser whose selection serializes
 * resultData and pulls out phones and social accounts for the next screen.
 */
package com.teltavia.module_workbench.workbench.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.view.ViewCompat

import com.tencent.could.ocrdemo.components.ImageConvertUtil
import com.tencent.could.ocrdemo.model.ResultItem
import com.tencent.could.ocrdemo.utils.ResultDataUtils
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.utils.input.KeyboardPanelUtil
import com.teltavia.common_core.utils.input.OnSoftKeyBoardChangeListener
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.adapter.OcrResultRecyclerAdapter
import com.teltavia.module_workbench.databinding.ActivityOcrResultCardBinding
import com.teltavia.module_workbench.dialog.NewAddCustomerAndClueDialog
import com.teltavia.module_workbench.workbench.model.WhatsAppDetailViewModel

class OcrResultCardActivity : BaseVmDbActivity<WhatsAppDetailViewModel, ActivityOcrResultCardBinding>() {
    /**
     * Decoded card image; it stays null when the shared base64 string is null or empty, and then
     * no image is loaded.
     */
    private var retBitmap: Bitmap? = null

    /**
     * Recognized rows, shared by the adapter, changeRemark and the chooser. Null when the extra is
     * missing or fails to parse, which shows the empty view.
     */
    private var resultData: MutableList<ResultItem>? = null

    /**
     * Rebuilt from scratch on every changeRemark call, so repeated OK taps never pile up text.
     */
    var remarks: StringBuffer = StringBuffer()
    /**
     * Scratch buffer for phone values, cleared on every chooser selection before it is filled
     * again.
     */
    private val telStrs: StringBuffer = StringBuffer()

    //电话号码 以逗号分隔
    private var ocrTels: String = ""
    /**
     * Rows keyed as WeChat, QQ or MSN, turned into contact beans and cleared on each selection.
     */
    private val ocrSocialPlatformList: MutableList<AddContactParamsBean> = mutableListOf()

    /**
     * JSON form of ocrSocialPlatformList, sent to the next screen.
     */
    private var ocrSocialPlatform: String = ""


    /**
     * Slide time in milliseconds for the bottom bar. It matches the 300 ms delay before the bar is
     * hidden.
     */
    private var animDuration: Long = 300


    override fun getLayoutId(): Int {
        return R.layout.activity_ocr_result_card
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // The image comes from the singleton rather than the intent, while the rows come from the
        // "listStr" extra.
        val baseImageString: String? = ResultDataUtils.getInstance().baseImageString
        val listStr: String? = intent?.getStringExtra("listStr")
        resultData = GsonUtil.jsonToList(listStr, ResultItem::class.java)
        if (!baseImageString.isNullOrEmpty()) {
            retBitmap = ImageConvertUtil.base64ToBitmap(baseImageString)
        }
        // Keys are rewritten in place here, so the later label checks in changeRemark and the
        // chooser compare against localized strings, not the raw scan keys.
        toCrmData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        retBitmap?.let {
            // A portrait bitmap is turned 90 degrees so the card shows landscape; for example,
            // 600x1000 is rotated, while 1000x600 is left as it is.
            if (it.width < it.height) {
                retBitmap = ImageConvertUtil.adjustPhotoRotation(retBitmap, 90)
            }
            val drawable = ImageConvertUtil.BitmapToDrawable(retBitmap, this)
            ImageLoader.getInstance().loadImage(drawable, mDataBinding.resultImageView)
        }
        initRecyclerView()
        initListeners()
        bindWindow()
    }

    private fun bindWindow() {
        // Distance the bottom bar slides down while the keyboard is open.
        val dimension: Int = DensityUtil.dp2px(70f)
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(this.window,
            object : OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(i: Int) {
                    //弹框 判断 输入框监听
                    mDataBinding.flBottomView?.apply {
                        ViewCompat.animate(this).setDuration(animDuration).setInterpolator(
                            DecelerateInterpolator()
                        ).translationY(0f).start()
                        // Made visible again in case the delayed GONE from keyBoardShow already
                        // ran.
                        visibility = View.VISIBLE
                    }
                }

                override fun keyBoardShow(i: Int) {
                    mDataBinding.flBottomView?.apply {
                        ViewCompat.animate(this).setDuration(animDuration).setInterpolator(
                            DecelerateInterpolator()
                        ).translationY(dimension.toFloat()).start()
                        // Hidden only once the 300 ms slide has finished, so the bar visibly
                        // slides away instead of vanishing at once.
                        postDelayed({ visibility = View.GONE }, 300)
                    }
                }
            })
        // Registers the window for keyboard tracking after the callback above is set.
        KeyboardPanelUtil.setKeyboardListener(this.window)
    }


    private fun changeRemark() {
        remarks.delete(0, remarks.length)
        // Only the last row whose key is the localized remark label is replaced: the scan ends with
        // a remark row joining every field. A remark the card itself holds comes before it and is
        // merged like any other row. When no such row exists, the text is built but never added
        // to the list.
        val formatPosition = resultData?.indexOfLast { TextUtils.equals(resStr(R.string.remark), it.keyStr) } ?: -1
        // For example, rows [Name: A, Phone: 1, Remark: x] with the remark at index 2 give "Name:
        // A\nPhone: 1\n". A second OK tap finds the rebuilt row at the end, skips it again and
        // gives the same text.
        resultData?.forEachIndexed { i, value ->
            if (i != formatPosition) {
                remarks.append("${value.keyStr}: ${value.valueStr}")
                remarks.append("\n")
            }
        }
        if (formatPosition >= 0) {
            // Removing and re-adding moves the merged remark row to the end of the list.
            resultData?.removeAt(formatPosition)
            val item = ResultItem(resStr(R.string.remark), "$remarks")
            // Same storage names that toCrmData gives a scanned remark row, so the rebuilt row
            // maps to the same form field.
            item.clueStorageName = "a1008"
            item.clientStorageName = "companyRemark"
            resultData?.add(item)
        }
    }

    private fun initListeners() {
        mDataBinding.tvOk?.let {
            it.setOnClickListener {
                changeRemark()
                showNewAddCustomerAndClueDialog()
            }
        }
        mDataBinding.topBar.iv_finish.setOnClickListener {
            showTipsDialog()
        }


    }

    private fun initRecyclerView() {
        val mAdapter = OcrResultRecyclerAdapter()
        mDataBinding.resultRecycler?.addItemDecoration(
            LineItemDecorationLeftRight(this)
        )
        mDataBinding.resultRecycler?.adapter = mAdapter
        // The adapter receives the same list object that changeRemark and the chooser later read.
        mAdapter.setNewInstance(resultData)
        if (resultData == null) {
            mAdapter.setEmptyView(MarketIngEmptyView(this))
        }
    }

    private fun showNewAddCustomerAndClueDialog() {
        val mNewAddCustomerAndClueDialog = NewAddCustomerAndClueDialog(this)
        mNewAddCustomerAndClueDialog.setWidth(1F).setGravity(Gravity.BOTTOM).show()
        mNewAddCustomerAndClueDialog.setType()
        // Runs only when the user picks a chooser entry; each pick rebuilds the phone and social
        // data from the current rows.
        mNewAddCustomerAndClueDialog.setOnClickSelectListener { adapter, view, position ->
            val datum = adapter.data[position]
            // Serialized before the loops below, so the JSON holds every row, including the merged
            // remark row.
            val json = GsonUtil.toJson(resultData)
            telStrs.delete(0, telStrs.length)
            ocrSocialPlatformList.clear()
            resultData?.forEach {
                // The three labels match the three phone keys that toCrmData relabels, so mobile,
                // telephone and landline values are all collected.
                if (it.keyStr == resStr(R.string.cellPhone) || it.keyStr == resStr(R.string.res_clue_a10012) || it.keyStr == resStr(R.string.res_clue_a1006)) {
                    telStrs.append(it.valueStr)
                    telStrs.append(",")
                } else if (it.keyStr == resStr(R.string.wechat) || it.keyStr == "QQ" || it.keyStr == "MSN") {
                    val socialPlatform = AddContactParamsBean(it.keyStr, "", it.valueStr)
                    ocrSocialPlatformList.add(socialPlatform)
                }
            }
            if (telStrs.isNotEmpty()) {
                // Drops the trailing comma, so "123," then "456," becomes "123,456". The check
                // skips this when no phone was found, since the end index would be -1.
                ocrTels = telStrs.substring(0, telStrs.length - 1)
            }
            ocrSocialPlatform = GsonUtil.toJson(ocrSocialPlatformList)
            // The selected text is compared with localized labels; a label matching neither branch
            // only dismisses the dialog.
            if (datum == resStr(com.teltavia.common_core.R.string.new_clue)) {
                val bundle = Bundle()
                bundle.putString("isAddClue", "20")
                bundle.putString("ocrJson", json)
                bundle.putString("ocrTels", ocrTels)
                bundle.putString("ocrSocialPlatform", ocrSocialPlatform)
                RouterUtil.launchNewAddClueActivity(this, bundle, 0)
                BuriedPoint.event("addClue", "OCR扫描二维码进入工作台新建线索")
            } else if (datum == resStr(com.teltavia.common_core.R.string.new_customer)) {
                RouterUtil.launchOcrNewAddCustomerActivityOnResult(json, ocrTels, ocrSocialPlatform)
                BuriedPoint.event("addCustomer", "OCR扫描二维码进入工作台新建客户")
            }
            mNewAddCustomerAndClueDialog.dismiss()
        }
    }

    private fun showTipsDialog() {
        val mDialog = object : BaseStyle2Dialog(this) {
            override fun initChildView(view: View?) {

            }

            override fun getChildInflater(): Int {
                return 0
            }
        }
        // Dialog takes 80% of the width; the message is centered below a confirm-exit title.
        mDialog.setWidth(0.80F)
        mDialog.show()
        mDialog.setLeftBtnText(resStr(R.string.cancel))
        mDialog.setRightBtnText(resStr(R.string.ok))
        mDialog.titleView.text = resStr(R.string.departure_confirmation)
        mDialog.tvMessage.gravity = Gravity.CENTER
        mDialog.setTextMessage(resStr(R.string.completed_scanning_identification_desc))
        mDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            // Cancel adds no action of its own.
            override fun leftBtnListener() {

            }

            override fun rightBtnListener() {
                // Confirming is the only way this dialog closes the screen.
                finish()
            }
        })
    }

    /**
     * 翻译成统一格式数据
     */
    private fun toCrmData() {
        // Each recognized key gets a clue storage name, a client storage name and a localized
        // label. Several source keys share one storage pair, such as the name and English name
        // rows, while their labels stay distinct. A key matching no branch is left unchanged with
        // no storage names set.
        resultData?.forEach {
            if (TextUtils.equals("姓名", it.keyStr)) {
                it.clueStorageName = "a1009"
                it.clientStorageName = "nickName"
                it.keyStr = resStr(R.string.res_clue_a1009)
            } else if (TextUtils.equals("英文姓名", it.keyStr)) {
                //英文姓名
                it.clueStorageName = "a1009"
                it.clientStorageName = "nickName"
                it.keyStr = resStr(R.string.the_english_name)
            } else if (TextUtils.equals("职位", it.keyStr)) {
                //职位
                it.clueStorageName = "a10011"
                it.clientStorageName = "jobTitle"
                it.keyStr = resStr(R.string.res_clue_a10011)
            } else if (TextUtils.equals("英文职位", it.keyStr)) {
                //英文职位
                it.clueStorageName = "a10011"
                it.clientStorageName = "jobTitle"
                it.keyStr = resStr(R.string.english_position)
            } else if (TextUtils.equals("公司", it.keyStr)) {
                //公司
                it.clueStorageName = "a1001"
                it.clientStorageName = "companyName"
                it.keyStr = resStr(R.string.corporation)
            } else if (TextUtils.equals("公司名称", it.keyStr)) {
                //公司名称
                it.clueStorageName = "a1001"
                it.clientStorageName = "companyName"
                it.keyStr = resStr(R.string.corporation_name)
            } else if (TextUtils.equals("英文公司", it.keyStr)) {
                //英文公司
                it.clueStorageName = "a1001"
                it.clientStorageName = "companyName"
                it.keyStr = resStr(R.string.english_corporation)
            } else if (TextUtils.equals("地址", it.keyStr)) {
                //地址
                it.clueStorageName = "a1007"
                it.clientStorageName = "contactAddress"
                it.keyStr = resStr(R.string.address)
            } else if (TextUtils.equals("联系地址", it.keyStr)) {
                it.clueStorageName = "a1007"
                it.clientStorageName = "contactAddress"
                it.keyStr = resStr(R.string.res_clue_a1007)
            } else if (TextUtils.equals("英文地址", it.keyStr)) {
                //英文地址
                it.clueStorageName = "a1007"
                it.clientStorageName = "contactAddress"
                it.keyStr = resStr(R.string.english_address)
            } else if (TextUtils.equals("网址", it.keyStr)) {
                //网址
                it.clueStorageName = "a1004"
                it.clientStorageName = "homePage"
                it.keyStr = resStr(R.string.website)
            } else if (TextUtils.equals("公司网址", it.keyStr)) {
                //公司网址
                it.clueStorageName = "a1004"
                it.clientStorageName = "homePage"
                it.keyStr = resStr(R.string.corporation_website)
            } else if (TextUtils.equals("手机", it.keyStr) || TextUtils.equals("电话", it.keyStr) || TextUtils.equals(
                    "座机",
                    it.keyStr
                )
            ) {
                //电话
                it.clueStorageName = "a10012"
                it.clientStorageName = "phone"
                if (TextUtils.equals("手机", it.keyStr)) {
                    it.keyStr = resStr(R.string.cellPhone)
                } else if (TextUtils.equals("电话", it.keyStr)) {
                    it.keyStr = resStr(R.string.res_clue_a10012)
                } else if (TextUtils.equals("座机", it.keyStr)) {
                    it.keyStr = resStr(R.string.res_clue_a1006)
                }
            } else if (TextUtils.equals("邮箱", it.keyStr)) {
                //邮箱
                it.clueStorageName = "a10010"
                it.clientStorageName = "email"
                it.keyStr = resStr(R.string.res_clue_a10010)
            } else if (TextUtils.equals("传真", it.keyStr)) {
                //传真
                it.clueStorageName = "a1005"
                it.clientStorageName = "fax"
                it.keyStr = resStr(R.string.fax)
            } else if (TextUtils.equals("微信", it.keyStr) || TextUtils.equals("QQ", it.keyStr) || TextUtils.equals(
                    "MSN",
                    it.keyStr
                )
            ) {
                //微信  QQ  MSN
                it.clueStorageName = "a10013"
                it.clientStorageName = "socialNetworkingPlatform"
                // Only WeChat is relabeled; QQ and MSN keep their raw keys as labels.
                if (TextUtils.equals("微信", it.keyStr)) {
                    it.keyStr = resStr(R.string.wechat)
                }
            } else if (TextUtils.equals("备注", it.keyStr)) {
                //备注
                it.clueStorageName = "a1008"
                it.clientStorageName = "companyRemark"
                it.keyStr = resStr(R.string.remark)
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed, and the exit dialog appears only when mViewModel is
            // non-null, so the screen closes only through the dialog's confirm button.
            mViewModel?.let { showTipsDialog() }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
