/*
 * Previews one mail template fetched by id and lets the user insert it in one of two modes. The id
 * comes from the launch intent, CreateEmailViewModel loads the template, and the observer hands it
 * to setView. setView shows the title, renders the HTML body in a WebView and lists any
 * attachments. It also keeps the loaded template, which the two insert buttons return with
 * insetType "2" or "1" through setPageResult. Button clicks are debounced, and the WebView is torn
 * down in onDestroy.
 */
package com.teltavia.module_me.email.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.bean.MailAttachment
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.html.HtmlUtil
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.ShowAttachmentAdapter
import com.teltavia.module_me.databinding.ActivityMailTemplatePreviewBinding
import com.teltavia.module_me.email.model.CreateEmailViewModel

class MailTemplatePreviewActivity: BaseVmDbActivity<CreateEmailViewModel, ActivityMailTemplatePreviewBinding>() {

    /**
     * Empty until initIntentData reads the "templateId" extra; initData sends it to
     * getMailBoxTemplate, so the fetch depends on the extra having been read first.
     */
    private var templateId: String = ""
    /**
     * Set only by setView; until the template has loaded, setPageResult returns a result without
     * the template extra.
     */
    private var recordCurrentTemplateData: EmailTemplateItem? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_mail_template_preview
    }

    override fun initData() {
        super.initData()
        mViewModel.getMailBoxTemplate(templateId)
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        templateId = intent.getStringExtra("templateId")?: ""
    }

    override fun initObserver() {
        super.initObserver()
        // Only the success case is handled, so a failed fetch leaves the preview blank and the
        // insert buttons return no template.
        mViewModel.getMailBoxTemplateItem.observeState(this) {
            onSuccess {
                setView(it)
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
    }

    /**
     * 邮件附件文件
     */
    private var fileAdapter: ShowAttachmentAdapter? = null
    /**
     * Called only with a non-empty list; each call makes a new adapter, and both the count label
     * and the summary line take attachmentSize.
     */
    private fun initFileAdapter(
        clickList: MutableList<MailAttachment>?,
        attachmentSize: Int
    ) {
        mDataBinding.attachmentRecyclerView.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentText.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.text = resStr(R.string.attachments_a, attachmentSize.toString())
        fileAdapter = ShowAttachmentAdapter()
        fileAdapter?.isShowNextIcon(false)
        mDataBinding.attachmentRecyclerView.adapter = fileAdapter
        fileAdapter?.setNewInstance(clickList)
        // The file path is checked with WpsUtil.isDownEmailFile: a match opens through
        // WpsUtil.toWps, and anything else goes to openPDFInBrowser.
        fileAdapter?.setOnItemClickListener { adapter, view, position ->
            val mailAttachment = fileAdapter?.data?.get(position)
            val absolutePath = mailAttachment!!.filePath
            if (WpsUtil.isDownEmailFile(absolutePath)) {
                WpsUtil.toWps(this@MailTemplatePreviewActivity, absolutePath)
            } else {
                WpsUtil.openPDFInBrowser(this@MailTemplatePreviewActivity, absolutePath)
            }
        }
        // Joins the names with commas, e.g. "a.pdf" and "b.docx" give "a.pdf,b.docx", and the line
        // then uses attachments_b with count 2; if every name is empty the buffer stays empty and
        // attachments_a with only the count is used.
        val stringBuffer = StringBuffer()
        clickList?.forEach {
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(",")
            }
            stringBuffer.append(it.fileName)
        }
        if (TextUtils.isEmpty(stringBuffer)) {
            mDataBinding.tvEmailAttachmentText.text =
                resStr(R.string.attachments_a, attachmentSize.toString())
        } else {
            mDataBinding.tvEmailAttachmentText.text = getString(
                R.string.attachments_b,
                attachmentSize.toString(), stringBuffer.toString()
            )
        }
    }
    private fun initListeners() {
        mDataBinding?.apply {
            // One 150 ms window shared by all four buttons, but each listener keeps its own
            // lastClickTime, and an ignored click does not reset it. For example, clicks at 1000
            // and 1100 ms run once, and a third click at 1200 ms (200 ms after the first) runs
            // again.
            val durationMillis = 150L
            tvEmailAttachmentText.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < durationMillis) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    // Tapping the summary line scrolls the consecutive layout to the attachment
                    // count view that heads the attachment list.
                    consecutiveLayout.scrollToChild(tvEmailAttachmentCount)
                }
            })
            tvCancel.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < durationMillis) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    finish()
                }
            })
            tvOverlayInset.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < durationMillis) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    // "2" and "1" are the insetType values that EmailTemplateActivity passes on
                    // unchanged; both buttons finish with RESULT_OK.
                    setPageResult("2")
                }
            })
            tvAppendInset.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < durationMillis) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    setPageResult("1")
                }
            })

            // Both insert buttons start in the selected state, and nothing here clears it.
            tvOverlayInset.isSelected = true
            tvAppendInset.isSelected = true
        }
    }

    /**
     * Puts the loaded template and insetType into one bundle; a caller that launched this screen
     * through toStartActivity receives them under request code 105.
     */
    internal fun setPageResult(inset_type: String) {
        val intent = Intent()
        val bundle = Bundle()
        recordCurrentTemplateData?.let { bundle.putSerializable("recordCurrentTemplateData", it) }
        bundle.putString("insetType", inset_type)
        intent.putExtras(bundle)
        this@MailTemplatePreviewActivity.setResult(
            Activity.RESULT_OK,
            intent
        )
        this@MailTemplatePreviewActivity.finish()

    }

    /**
     * A null template is ignored and the previous view stays as it was; otherwise the fields are
     * filled and the attachments shown, or the three attachment views are hidden when the list is
     * null or empty.
     */
    internal fun setView(it: EmailTemplateItem?) {
        it ?: return
        recordCurrentTemplateData = it
        mDataBinding?.apply {
            tvEmailTitle.text = it.templateTitle
            HtmlUtil.initWebViewDesc(webView, it.contentHtml) {
            }
            val attachmentList = it.attachmentList
            if (attachmentList != null && attachmentList.size > 0) {
                initFileAdapter(attachmentList,  attachmentList.size)
            } else {
                mDataBinding.attachmentRecyclerView.visibility = View.GONE
                mDataBinding.tvEmailAttachmentText.visibility = View.GONE
                mDataBinding.tvEmailAttachmentCount.visibility = View.GONE
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView through HtmlUtil after the base class teardown has run.
        mDataBinding.webView?.run {
            HtmlUtil.destroyWebView(this)

        }
    }

    companion object {
        /**
         * The context must be an Activity for the cast to succeed; 105 is the request code that
         * EmailTemplateActivity.onActivityResult matches.
         */
        fun toStartActivity(context: Context, templateId: String) {
            val intent = Intent(context, MailTemplatePreviewActivity::class.java)
            intent.putExtra("templateId", templateId)
            (context as Activity).startActivityForResult(intent, 105)
        }
    }

}
