/*
 * Screen for writing a follow-up record against a target given by the launching intent: the user
 * enters content (capped at 2000 characters), picks a follow-up method, time and optional
 * location, and attaches up to nine pictures and nine files. toStart passes the extras, which
 * initIntentData reads. initView builds the rows according to targetType and wires the listeners.
 * initData loads the method template, and its observer picks a default method. Each picture or
 * file item starts its own upload through the adapters' ShowProgressView callback, and the item's
 * isLocal flag stays true until that upload succeeds. Submitting is refused while any item is
 * still local; otherwise it validates, builds a string map in saveToServer and hands it to one of
 * two view-model calls, and the saveRecord observer closes the screen with RESULT_OK.
 */
package com.teltavia.module_customer.customer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.download.DownLoadFile
import com.teltavia.common_core.network.download.DownLoadPic
import com.teltavia.common_core.network.download.DownloadStatus
import com.teltavia.common_core.network.fileUpload.UpLoadImage
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.openfile.OPenFileUtil
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpFileAdapter
import com.teltavia.module_customer.adapter.FollowUpPhoneAdapter
import com.teltavia.module_customer.customer.model.CustomerFollowUpNewViewModel
import com.teltavia.module_customer.databinding.ActivityCustomerFollowUpNewBinding
import com.teltavia.module_customer.followup.textNumber
import com.teltavia.module_customer.search.SelectAssociatedActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity
import java.util.ArrayList
import java.util.Date

/**
 * Activity backed by CustomerFollowUpNewViewModel and the generated binding; all UI access goes
 * through mDataBinding and all network work through mViewModel or UpLoadImage.
 */
class CustomerFollowUpNewActivity :
    BaseVmDbActivity<CustomerFollowUpNewViewModel, ActivityCustomerFollowUpNewBinding>() {

    /**
     * Built once by initTimerData and only shown from the follow-up time row's click listener, so
     * it is always initialised before it can be used.
     */
    private lateinit var selectCurrentTime: TimePickerView
    /**
     * Passed unchanged to the picker as its start date; nothing in this class reassigns it.
     */
    private var startData = Date(0)
    /**
     * Follow-up time in epoch milliseconds. initXmlView sets it to the current time, the picker
     * replaces it with any date that is not in the future, and saveToServer sends it as
     * followupTime except when targetType is "4".
     */
    private var mTime: Long = 0
    /**
     * Request code for the location page; a RESULT_OK reply carries an "address" extra.
     */
    private var FOLLOW_UP_LOCATION_REQUEST = 200
    /**
     * Request code for SelectAssociatedActivity, which is only launched when targetType is "5".
     */
    private var FOLLOW_UP_SELECT_ASSOCIATED_REQUEST = 300
    /**
     * Picture list adapter, null until initPicRecyclerView; the helpers below use safe calls, so
     * before then they return empty lists or 0.
     */
    var phoneAdapter: FollowUpPhoneAdapter? = null
    /**
     * File list adapter, null until initFileAdapter.
     */
    var fileAdapter: FollowUpFileAdapter? = null
    /**
     * Request code for the system file chooser opened from the attachment button.
     */
    private val OPEN_LOCAL_FILE = 1000
    /**
     * Currently chosen follow-up method. It is set either by the template observer's default
     * choice or by a selection result. Its attrValue prefills the content box, its symbol is sent
     * as followupType, and a positionPunch of "1" makes the location mandatory in isCheckParams.
     */
    private var selectPublicAttrItem: PublicAttrBean? = null
    /**
     * JSON of the template list handed to the selection page; it stays empty until the template
     * request succeeds.
     */
    private var followUpToJson: String = ""
    /**
     * Decides which rows initXmlView shows and which save branch saveToServer takes.
     */
    private var targetType: String = ""
    /**
     * Required by isCheckParams; replaced by the associated-customer result when targetType is
     * "5".
     */
    private var companyId: String = ""
    private var targetId: String = ""
    private var companyName: String = ""
    /**
     * When true, the template observer prefers the entry whose key is 1 as the default method.
     */
    private var isFromTel: Boolean = false


    companion object {
        /**
         * Starts the screen for a result. The context must be an Activity because it is cast to
         * one; the caller receives RESULT_OK after a successful save.
         */
        fun toStart(
            context: Context,
            companyId: String,
            targetType: String,
            targetId: String,
            companyName: String,
            isFromTel: Boolean,
            requestCode: Int = 200
        ) {
            val intent = Intent(context, CustomerFollowUpNewActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("targetId", targetId)
            intent.putExtra("targetType", targetType)
            intent.putExtra("companyName", companyName)
            intent.putExtra("isFromTel", isFromTel)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }


    /**
     * Encodes each file as url?name=…&fileType=…&type=…&size=… and returns the JSON array of those
     * strings. For example, url "u", name "a.pdf", fileType "pdf", a null type and size 10 become
     * "u?name=a.pdf&fileType=pdf&type=&size=10"; null parts become empty strings.
     */
    private val fileListStr: String
        get() {
            val msgList: MutableList<String> = ArrayList()
            fileAdapter?.data?.forEach {
                msgList.add(
                    (it.url ?: "") + "?name=" + (it.fileName ?: "") + "&fileType=" + (it.fileType
                        ?: "") + "&type=" + (it.type ?: "") + "&size=" + it.fileSize
                )
            }
            return GsonUtil.toJson(msgList)
        }

    /**
     * 获取文件的位置
     */
    fun getFilePosition(url: String?): Int {
        val msgList: List<Any>? = fileAdapter?.data

        msgList?.forEachIndexed { index: Int, downLoadFile: Any ->
            downLoadFile as DownLoadFile
            if (downLoadFile.isLocal) {
                if (TextUtils.equals(downLoadFile.url, url)) {
                    return index
                }
            }
        }
        return 0
    }

    /***获取本地所有图片***/
    private fun getLocalPic(): List<LocalMedia> {
        val list: MutableList<LocalMedia> = ArrayList()
        phoneAdapter?.data?.forEach { rootMenuItemSelect ->
            val localMedia = rootMenuItemSelect.localMedia
            localMedia?.let { list.add(it) }
        }
        return list
    }

    /***获取本地所有图片的路径***/
    fun getLocalPicStrList(): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        phoneAdapter?.data?.forEach { rootMenuItemSelect ->
            val localMedia = rootMenuItemSelect.localMedia
            localMedia?.let { list.add(it.realPath) }
        }
        return list
    }

    /**
     * JSON array of every picture's current url, which is the server url after a successful upload
     * and the local path before it.
     */
    private val picListStr: String
        get() {
            val msgList: MutableList<String?> = ArrayList()
            phoneAdapter?.data?.forEach {
                msgList.add(it.url)
            }
            return GsonUtil.toJson(msgList)
        }

    /**
     * 获取图片的位置
     */
    fun getPicPosition(url: String?): Int {
        phoneAdapter?.data?.forEachIndexed { index, imageViewEntity ->
            if (imageViewEntity.isLocal) {
                if (TextUtils.equals(imageViewEntity.url, url)) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Pictures without a LocalMedia; they are kept at the front when the list is rebuilt from a
     * picker result, since the picker only returns local media.
     */
    fun getServerPic(): MutableList<DownLoadPic> {
        val exifList: MutableList<DownLoadPic> = mutableListOf()
        phoneAdapter?.data?.forEach { rootMenuItemSelect ->
            if (rootMenuItemSelect.localMedia == null) {
                exifList.add(rootMenuItemSelect)
            }
        }
        return exifList
    }

    /**
     * Creates the file adapter whose ShowProgressView callback is where each file's upload begins.
     */
    private fun initFileAdapter() {
        mDataBinding.scrollViewFile.isNestedScrollingEnabled = false
        fileAdapter =
            FollowUpFileAdapter(ArrayList(), object : FollowUpFileAdapter.ShowProgressView {
                override fun resultProgressView(
                    parentView: FrameLayout,
                    view: CircleProgressbar,
                    item: DownLoadFile
                ) {
                    // Uploads start only from IDLE or FAIL, so an item already in DOWNLOADING or
                    // SUCCESS is not uploaded again, while a failed one is retried.
                    if (item.downloadStatus == DownloadStatus.IDLE || item.downloadStatus == DownloadStatus.FAIL) {
                        //查看服务器是否有当前数据
                        val file = mViewModel.addFileSize(item)
                        if (!file) {
                            //上传
                            UpLoadImage.load(
                                item.url,
                                item.url,
                                "followUpRecord",
                                object : UpLoadImage.UpLoadCallBack {
                                    override fun onSuccess(url: String, tag: Any) {
                                        // The position is taken before isLocal is set to false,
                                        // because getFilePosition ignores items that are no longer
                                        // local.
                                        val filePosition = getFilePosition(tag.toString())
                                        item.downloadStatus = DownloadStatus.SUCCESS
                                        item.url = url
                                        item.isLocal = false
                                        fileAdapter?.notifyItemChanged(filePosition, FollowUpFileAdapter.PAYLOADS_TAG)
                                    }

                                    override fun onFailure(tag: Any) {
                                        item.downloadStatus = DownloadStatus.FAIL
                                        fileAdapter?.notifyItemChanged(
                                            getFilePosition(
                                                tag.toString()
                                            ), 100
                                        )
                                    }

                                    // Scales the percent to a fraction, for example 45 becomes
                                    // 0.45, and refreshes the row only when the value changed;
                                    // percent must be non-null because of the !! operator.
                                    override fun progress(percent: Float?) {
                                        val mProgress = percent!! / 100
                                        if (item.curPercentProgress == mProgress) {

                                        } else {
                                            item.downloadStatus = DownloadStatus.DOWNLOADING
                                            item.curPercentProgress = mProgress
                                            val filePosition = getFilePosition(item.url)
                                            // The row refresh is posted to the UI thread.
                                            runOnUiThread {
                                                fileAdapter?.notifyItemChanged(
                                                    filePosition,
                                                    100
                                                )
                                                "mProgress==${item.curPercentProgress}"
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            })

        mDataBinding.recyclerViewFile.adapter = fileAdapter

        // The close button cancels any upload keyed by the item's url, removes the row, refreshes
        // the attachment count and hides the section when no files remain.
        fileAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_closed -> {
                    if (fileAdapter?.data != null && fileAdapter?.data!!.size > 0) {
                        val downloadFile = fileAdapter?.data!![position] as DownLoadFile?
                        //取消请求
                        UpLoadImage.cancelRequest(downloadFile?.url ?: "")
                        fileAdapter?.removeAt(position)
                    }
                    mDataBinding.tvFile.text =
                        resStr(R.string.attachments) + "（" + fileAdapter?.data?.size + "）"
                    if ((fileAdapter?.data?.size ?: 0) == 0) {
                        isShowFileView(false)
                    }
                }
            }
        }
    }

    private fun initFileRecyclerView() {
        initFileAdapter()
        mDataBinding.ivFile.setOnClickListener {
            // The cap counts every file already listed, uploaded or not, so at most nine can be
            // attached.
            if ((fileAdapter?.data?.size ?: 0) < 9) {
                //调起文件选择器
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request { _, _ ->
                        // 注意ACTION是GET_CONTENT
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        //任意类型，任意后缀的文件
                        intent.type = "*/*"
                        // The chosen document comes back in onActivityResult under
                        // OPEN_LOCAL_FILE.
                        startActivityForResult(intent, OPEN_LOCAL_FILE)
                    }
            } else {
                ToastUtils.show(
                    resStr(
                        R.string.up_to_any_files_can_be_uploaded,
                        "9"
                    )
                )
            }
        }
    }

    /**
     * Submission order: pictures must be uploaded, then files, then isCheckParams must pass; only
     * then does the progress dialog appear and saveToServer run.
     */
    private fun initListeners() {
        mDataBinding.topBar.tv_right.setOnClickListener {
            if (!isUpLoadPicSuccess()) {
                ToastUtils.show(resStr(R.string.uploading_pictures))
                return@setOnClickListener
            }
            if (!isUpLoadFileSuccess()) {
                ToastUtils.show(resStr(R.string.uploading_attachment))
                return@setOnClickListener
            }
            if (isCheckParams()) {
                showProgress("")
                saveToServer()
            }
        }
        mDataBinding.etInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Text over 2000 characters is cut to 2000 and the cursor is moved to the end.
                // That setText fires this watcher again with length 2000, which then takes the
                // else branch and updates the counter.
                val textLength = s?.length  ?: 0
                if (textLength > 2000) {
                    mDataBinding.etInputView.setText(s?.subSequence(0, 2000)?.toString())
                    mDataBinding.etInputView.setSelection(2000)
                    ToastUtils.show(
                        resStr(
                            R.string.follow_up_content_length_exceeded_word_limit,
                            "2000"
                        )
                    )
                } else {
                    textNumber(textLength, this@CustomerFollowUpNewActivity, mDataBinding.tvTextIndex)
                }
            }
        })
    }

    /**
     * Creates the picture adapter; its ShowProgressView callback mirrors the file adapter's upload
     * flow, except that no addFileSize check is made.
     */
    private fun initPicRecyclerView() {
        phoneAdapter = FollowUpPhoneAdapter(object : FollowUpPhoneAdapter.ShowProgressView {
            override fun resultProgressView(
                parentView: FrameLayout,
                view: CircleProgressbar,
                item: DownLoadPic
            ) {
                if (item.downloadStatus == DownloadStatus.IDLE || item.downloadStatus == DownloadStatus.FAIL) {
                    //上传
                    UpLoadImage.load(
                        item.url,
                        item.url,
                        "followUpRecord",
                        object : UpLoadImage.UpLoadCallBack {
                            override fun onSuccess(url: String, tag: Any) {
                                // The lookup happens before isLocal becomes false, for the same
                                // reason as in the file callback.
                                val filePosition = getPicPosition(tag.toString())
                                item.downloadStatus = DownloadStatus.SUCCESS
                                item.url = url
                                item.isLocal = false
                                phoneAdapter?.notifyItemChanged(filePosition, FollowUpPhoneAdapter.PAYLOADS_TAG)
                            }

                            override fun onFailure(tag: Any) {
                                item.downloadStatus = DownloadStatus.FAIL
                                phoneAdapter?.notifyItemChanged(getPicPosition(tag.toString()), FollowUpPhoneAdapter.PAYLOADS_TAG)
                            }

                            override fun progress(percent: Float?) {
                                val mProgress = percent!! / 100
                                if (item.curPercentProgress == mProgress) {

                                } else {
                                    item.downloadStatus = DownloadStatus.DOWNLOADING
                                    item.curPercentProgress = mProgress
                                    val filePosition = getPicPosition(item.url)
                                    runOnUiThread {
                                        phoneAdapter?.notifyItemChanged(filePosition, FollowUpPhoneAdapter.PAYLOADS_TAG)
                                        "mProgress==${item.curPercentProgress}"
                                    }
                                }
                            }
                        })
                }
            }
        })
        mDataBinding.recyclerViewPic.adapter = phoneAdapter

        // The close button removes the tapped picture, cancels its upload by url, redraws the
        // whole list and hides the picture section once it is empty.
        phoneAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_closed -> {
                    val item: DownLoadPic = phoneAdapter?.data!![position]
                    phoneAdapter?.data!!.remove(item)
                    UpLoadImage.cancelRequest(item.url)
                    phoneAdapter!!.notifyDataSetChanged()
                    mDataBinding.tvPic.text =
                        resStr(R.string.picture) + "（" + phoneAdapter?.data!!.size + "）"

                    if (phoneAdapter?.data!!.size == 0) {
                        isShowPicView(false)
                    }
                }
            }
        }
        // Adding pictures is blocked while any picture is still uploading, so the picker never
        // reopens mid-upload.
        mDataBinding.ivPhone.setOnClickListener {
            if (!isUpLoadPicSuccess()) {
                ToastUtils.show(resStr(R.string.uploading_pictures))
                return@setOnClickListener
            }
            val msgListData: List<DownLoadPic>? = phoneAdapter?.data

            //本地图片列表
            val localData: List<LocalMedia> = getLocalPic()
            // The limit is nine minus the pictures that have no LocalMedia, because the local ones
            // are passed back to the picker as its preselection. For example, 5 listed pictures of
            // which 3 are local give 9 - (5 - 3) = 7; an empty list gives 9.
            var maxSelectNum = -1
            if ((msgListData?.size ?: 0) > 0) {
                maxSelectNum = 9 - ((msgListData?.size ?: 0) - localData.size)
            } else {
                maxSelectNum = 9
            }

            PictureSelectorManager.getInstance().pictureSelect(this, localData,
                object : PictureSelectorManager.SelectPicCallBack {
                    // The list is rebuilt from the result: pictures without LocalMedia come first,
                    // then each result entry. A path that is already listed reuses its entry,
                    // which keeps its upload state and url, so a picture deselected in the picker
                    // drops out.
                    override fun resultPicList(result: List<LocalMedia>) {
                        isShowPicView(true)

                        //服务器图片列表
                        val imageViewEntityList: MutableList<DownLoadPic> = getServerPic()

                        //本地图片路径列表
                        val localStrListMedia = getLocalPicStrList()
                        result.forEach { localMedia ->
                            val existing = phoneAdapter?.data?.firstOrNull {
                                it.localMedia?.realPath == localMedia.realPath
                            }
                            if (existing != null) {
                                imageViewEntityList.add(existing)
                                return@forEach
                            }
                            // A new picture starts with its real path as url, which is the key
                            // that upload callbacks and cancelRequest use.
                            val imageViewEntity = DownLoadPic(localMedia.realPath)
                            imageViewEntity.localMedia = localMedia
                            // The new entry is marked local unless its path already appears among
                            // the current picture paths.
                            imageViewEntity.isLocal =
                                !localStrListMedia.contains(localMedia.realPath)
                            imageViewEntityList.add(imageViewEntity)
                        }
                        phoneAdapter?.setNewInstance(imageViewEntityList)
                        // Scrolls to the last picture after 100 ms, and only when more than one
                        // picture is listed.
                        if (imageViewEntityList.size - 1 > 0) {
                            mDataBinding.recyclerViewPic.postDelayed({
                                mDataBinding.recyclerViewPic.scrollToPosition(
                                    imageViewEntityList.size - 1
                                )
                            }, 100)
                        }
                        mDataBinding.tvPic.text =
                            resStr(R.string.picture) + "（" + phoneAdapter?.data?.size + "）"
                    }
                }, maxSelectNum
            )
        }

        // Opens the location page; an address in the reply is shown through showLocationView.
        mDataBinding.ivLocation.setOnClickListener {
            RouterUtil.launchFollowUpLocationInfoActivity(
                this,
                Bundle(),
                FOLLOW_UP_LOCATION_REQUEST
            )
        }

        // Clearing the location hides the divider only when the picture section is already gone.
        // The emptied tvLocation text then makes isCheckParams fail again if the chosen method
        // requires a position.
        mDataBinding.ivLocationClosed.setOnClickListener {
            if (mDataBinding.llPic.visibility == View.GONE) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.tvLocation.text = ""
            mDataBinding.csLocation.visibility = View.GONE
        }
    }

    /**
     * The template is not requested for targetType "4", so selectPublicAttrItem stays null there
     * and the method row is hidden.
     */
    override fun initData() {
        super.initData()
        if (!TextUtils.equals(targetType, "4")) {
            mViewModel.getFollowUpTemplate()
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra yields the string "null" here, not an empty string, because toString is
        // called on a nullable value.
        targetType = intent.getStringExtra("targetType").toString()
        companyId = intent.getStringExtra("companyId").toString()
        targetId = intent.getStringExtra("targetId").toString()
        companyName = intent.getStringExtra("companyName").toString()
        isFromTel = intent.getBooleanExtra("isFromTel", false)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.run {
            // When the result succeeds, RESULT_OK is set and the screen finishes; on failure only
            // the progress dialog is hidden.
            saveRecord.observe(this@CustomerFollowUpNewActivity) {
                hideProgress()
                it.isResult({
                    setResult(RESULT_OK, Intent())
                    finish()
                }, {})
            }
            // Chooses the default method. With isFromTel, the entry with key 1 wins; otherwise the
            // last entry with key 0 is used, and index 0 if none has that key. For example, keys
            // "2","0","1" give index 2 from a call and index 1 otherwise; an empty list leaves the
            // selection null.
            getFollowUpTemplateData.observeState(this@CustomerFollowUpNewActivity) {
                onSuccess {
                    val messageItems = arrayListOf<PublicAttrBean>()
                    var isIndex = -1
                    var followIndex = 0
                    it?.forEachIndexed { index, publicAttrItem ->
                        val key = publicAttrItem.key ?: ""
                        val name = publicAttrItem.value ?: ""

                        var isKey = 0
                        if (!TextUtils.isEmpty(key)) {
                            try {
                                // A key that is not numeric leaves isKey at 0, so that entry
                                // counts as a key-0 candidate.
                                isKey = key.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (isFromTel) {
                            if (isKey == 1) {
                                isIndex = index
                            }
                            if (isKey == 0) {
                                followIndex = index
                            }
                        } else {
                            if (isKey == 0) {
                                followIndex = index
                            }
                        }
                        // The entry is rebuilt with its display value in three slots plus the raw
                        // and the parsed key; order, attrValue and positionPunch are copied over
                        // below.
                        val item = PublicAttrBean(
                            name,
                            name,
                            "",
                            key,
                            isKey,
                            name
                        )
                        item.order = publicAttrItem.order
                        item.attrValue = publicAttrItem.attrValue
                        item.positionPunch = publicAttrItem.positionPunch
                        messageItems.add(item)
                    }

                    if (isIndex == -1) {
                        selectPublicAttrItem = messageItems.getOrNull(followIndex)
                    } else {
                        selectPublicAttrItem = messageItems.getOrNull(isIndex)
                    }
                    mDataBinding.ctvCommunicationChannel.tvSelect.text =
                        selectPublicAttrItem?.name
                    // Replaces any typed content with the default method's preset text.
                    mDataBinding.etInputView.setText(selectPublicAttrItem?.attrValue)
                    followUpToJson = GsonUtil.toJson(messageItems)
                }
            }
        }
    }

    /**
     * initXmlView runs before initTimerData; this is fine because selectCurrentTime is only read
     * when the user taps the time row.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initXmlView()
        initTimerData()
        initListeners()
        initPicRecyclerView()
        initFileRecyclerView()
    }

    /**
     * A date later than the present moment is rejected with a toast; any other date updates mTime
     * and the row label.
     */
    private fun initTimerData() {
        selectCurrentTime =
            PickerViewUtil.selectCurrentTime(
                this,
                startData,
                object : PickerViewUtil.OnSelectClickListener {
                    override fun selectListener(
                        date: Date,
                        yearMonthDay: String,
                        yearMonthDayTimeMinSecond: String
                    ) {
                        if (date.time > System.currentTimeMillis()) {
                            ToastUtils.show(resStr(R.string.cannot_select_more_than_the_current_date_and_time))
                        } else {
                            mTime = date.time
                            mDataBinding.ctvFollowUpTime.tvSelect.text =
                                yearMonthDayTimeMinSecond
                        }
                    }
                },
                1,
                1
            )
    }

    /**
     * 设置xml 控件
     */
    private fun initXmlView() {
        // Per targetType, sets the required-field label of the first row and hides its arrow. "4"
        // hides the name, time and method rows, and "5" turns the row into a search that picks the
        // associated customer.
        when (targetType) {
            "1" -> {
                toSpannable(
                    resources.getString(R.string.company_name),
                    mDataBinding.ctvCompanyName.tvLeft,
                    "*"
                )
                mDataBinding.ctvCompanyName.iv_right.visibility = View.INVISIBLE
            }

            "2" -> {
                toSpannable(
                    resources.getString(R.string.the_name),
                    mDataBinding.ctvCompanyName.tvLeft,
                    "*"
                )
                mDataBinding.ctvCompanyName.iv_right.visibility = View.INVISIBLE
            }

            "3" -> {
                toSpannable(
                    resources.getString(R.string.xunpan_code),
                    mDataBinding.ctvCompanyName.tvLeft,
                    "*"
                )
                mDataBinding.ctvCompanyName.iv_right.visibility = View.INVISIBLE
            }

            "4" -> {
                mDataBinding.ctvCompanyName.visibility = View.GONE
                mDataBinding.ctvFollowUpTime.visibility = View.GONE
                mDataBinding.ctvCommunicationChannel.visibility = View.GONE
                mDataBinding.ctvCompanyName.iv_right.visibility = View.INVISIBLE
            }

            "5" -> {
                mDataBinding.ctvCompanyName.iv_right.setImageResource(R.drawable.icon_chat_search)
                toSpannable(
                    resStr(R.string.attach_customer),
                    mDataBinding.ctvCompanyName.tvLeft,
                    "*"
                )
                // Chosen customers return under FOLLOW_UP_SELECT_ASSOCIATED_REQUEST and replace
                // companyId.
                mDataBinding.ctvCompanyName.setOnClickListener {
                    SelectAssociatedActivity.toStart(
                        this,
                        "",
                        FOLLOW_UP_SELECT_ASSOCIATED_REQUEST
                    )
                }
            }
        }
        // Marks the content, method and time rows as required with a "*" prefix.
        toSpannable(
            resStr(R.string.follow_up_content),
            mDataBinding.tvFollowInfo,
            "*"
        )
        toSpannable(
            resStr(R.string.follow_up_method),
            mDataBinding.ctvCommunicationChannel.tvLeft, "*"
        )
        toSpannable(
            resources.getString(R.string.follow_up_time),
            mDataBinding.ctvFollowUpTime.tvLeft,
            "*"
        )
        mDataBinding.ctvFollowUpTime.setOnClickListener {
            selectCurrentTime.show()
        }

        // Opens the single-choice page with the template JSON, the request code 1011 and the
        // current attrName.
        mDataBinding.ctvCommunicationChannel.setOnClickListener {
            SingleSelectPageActivity.toStartActivity(
                this,
                followUpToJson,
                resStr(R.string.follow_up_method),
                1011,
                0,
                selectPublicAttrItem?.attrName ?: ""
            )
        }

        mDataBinding.tvPic.text = resStr(R.string.picture) + "（0）"
        mDataBinding.ctvCompanyName.tvSelect.text = companyName
        // The time defaults to now, so a record can be saved without opening the picker.
        mTime = System.currentTimeMillis()
        mDataBinding.ctvFollowUpTime.tvSelect.text = DateUtils.yearMonthDayTimeMinSecond(mTime.toString())
    }

    /**
     * Dispatches the replies from the method, location, associated-customer and file-chooser
     * pages; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 100 && resultCode == RESULT_OK -> {
                // The "SingleSelectItemType" extra must be present, because it is cast to a
                // non-null PublicAttrBean.
                val item: PublicAttrBean = data?.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                selectPublicAttrItem = item
                mDataBinding.ctvCommunicationChannel.tvSelect.text =
                    selectPublicAttrItem?.name
                mDataBinding.etInputView.setText(selectPublicAttrItem?.attrValue)
            }

            requestCode == FOLLOW_UP_LOCATION_REQUEST && resultCode == RESULT_OK -> {
                val address = data?.getStringExtra("address") ?: ""
                if (!TextUtils.isEmpty(address)) {
                    showLocationView(address)
                }
            }

            requestCode == FOLLOW_UP_SELECT_ASSOCIATED_REQUEST && resultCode == RESULT_OK -> {
                val relevanceClientItem: AssociatedCustomerData =
                    data?.getSerializableExtra("relevanceClientItem") as AssociatedCustomerData
                mDataBinding.ctvCompanyName.tvSelect.text = relevanceClientItem.companyName
                companyId = relevanceClientItem.companyId
            }

            requestCode == OPEN_LOCAL_FILE && resultCode == RESULT_OK -> {
                val uri: Uri? = data?.data
                var path: String = ""
                // Above SDK 19 the path comes from getPath, and an exception leaves it empty;
                // otherwise getRealPathFromURI is used.
                if (Build.VERSION.SDK_INT > 19) {
                    try {
                        path = OPenFileUtil.getInstance().getPath(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    path = OPenFileUtil.getInstance().getRealPathFromURI(uri)
                }
                // An empty path is skipped, so nothing is added or relabelled.
                if (!TextUtils.isEmpty(path)) {
                    try {
                        val file: DownLoadFile? = mViewModel.toFile(path)
                        if (file != null) {
                            // The file is added only when addFileSize returns false; showFileData
                            // then reveals the section.
                            if (!mViewModel.addFileSize(file)) {
                                fileAdapter?.addData(file)
                                showFileData()
                            }
                        }

                        // Scrolls to the last row only when its index is above 0, meaning at least
                        // two files are listed.
                        val filePosition = (fileAdapter?.data?.size ?: 0) - 1
                        if (filePosition > 0) {
                            mDataBinding.recyclerViewFile.scrollToPosition(filePosition)
                        }

                        mDataBinding.tvFile.text =
                            resStr(R.string.attachments) + "（" + (fileAdapter?.data?.size ?: 0) + "）"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /***
     * 判断数据是否验证通过
     *
     * 途径
     * 定位城市
     */
    private fun isCheckParams(): Boolean {
        // Requires a non-empty companyId, and a non-blank location when the chosen method's
        // positionPunch is "1". Empty content is checked later in saveToServer, which is why that
        // method hides the progress dialog itself.
        when {
            TextUtils.isEmpty(companyId) -> {
                ToastUtils.show(resStr(R.string.please_select_associated_customer))
                return false
            }
        }
        if (selectPublicAttrItem != null) {
            if (TextUtils.equals(selectPublicAttrItem?.positionPunch, "1")) {
                if (TextUtils.isEmpty(mDataBinding.tvLocation.text.toString().trim())) {
                    ToastUtils.show(resStr(R.string.positioning_should_not_be_left_empty))
                    return false
                }
            }
        }
        return true
    }

    /**
     * 是否显示附件
     */
    private fun isShowFileView(isShowView: Boolean) {
        if (isShowView) {
            mDataBinding.viewBottomLine.visibility = View.VISIBLE
            mDataBinding.llFile.visibility = View.VISIBLE
        } else {
            // The divider is hidden only when there is no location text and the picture section is
            // not visible either.
            if (TextUtils.isEmpty(mDataBinding.tvLocation.text) && mDataBinding.llPic.visibility != View.VISIBLE) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.llFile.visibility = View.GONE
        }
    }

    /**
     * 是否显示图片
     */
    fun isShowPicView(isShowView: Boolean) {
        if (isShowView) {
            mDataBinding.viewBottomLine.visibility = View.VISIBLE
            mDataBinding.llPic.visibility = View.VISIBLE
        } else {
            // Unlike isShowFileView, only the location text is checked here before the divider is
            // hidden.
            if (TextUtils.isEmpty(mDataBinding.tvLocation.text)) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.llPic.visibility = View.GONE
        }
    }

    /**
     * 是否上传文件成功
     *
     * @return 状态
     */
    private fun isUpLoadFileSuccess(): Boolean {
        // Returns true for an empty list and false while any file is still local; since only a
        // successful upload clears isLocal, a failed file blocks submission until it is retried or
        // removed.
        val fileCount: Int = fileAdapter?.data?.size ?: 0
        if (fileCount > 0) {
            for (imageEntity in fileAdapter?.data!!) {
                if (imageEntity.isLocal) {
                    return false
                }
            }
        }
        return true
    }
    /**
     * 是否上传图片成功
     *
     * @return 状态
     */
    private fun isUpLoadPicSuccess(): Boolean {
        // Same rule for pictures.
        val picCount: Int = phoneAdapter?.data?.size ?: 0
        if (picCount > 0) {
            for (imageEntity in phoneAdapter?.data!!) {
                if (imageEntity.isLocal) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 提交数据到服务器
     */
    @SuppressLint("SuspiciousIndentation", "SetTextI18n")
    private fun saveToServer() {
        // Content is trimmed; blank content hides the progress dialog that the submit listener
        // showed and stops.
        var contentStr = mDataBinding.etInputView.text.toString().trim()
        if (TextUtils.isEmpty(contentStr)) {
            hideProgress()
            ToastUtils.show(resStr(R.string.the_follow_up_content_cannot_be_empty))
            return
        }
        val mFileList = fileListStr
        val map: MutableMap<String, String> = ArrayMap()
        // For "4", followupType is fixed to "1" when a method is set, no followupTime is sent,
        // targetId comes from the intent and saveClueFollowupRecordToServer is called.
        if (targetType == "4") {
            map["followupContent"] = contentStr
            if (selectPublicAttrItem != null) {
                map["followupType"] = "1"
            }
            map["pictures"] = mFileList
            map["attachment"] = picListStr
            map["targetType"] = targetType
            map["targetId"] = targetId
            // When no user info is available, the user fields are simply left out of the map.
            MarketingUserManager.getInstance().userInfo?.run {
                map["createUser"] = fullName
                map["createUserId"] = userId
                map["updateUser"] = fullName
            }
            map["status"] = "1"
            map["site"] = mDataBinding.tvLocation.text.toString().trim()
            mViewModel.saveClueFollowupRecordToServer(map)
        } else {
            // Every other type sends mTime and the method's symbol, and calls getTopCustomerInfo.
            map["followupContent"] = contentStr
            map["followupTime"] = mTime.toString()
            selectPublicAttrItem?.let {
                map["followupType"] = it.symbol
            }
            map["pictures"] = mFileList
            map["attachment"] = picListStr
            map["isCreateTask"] = "0"
            // Type "5" is sent as targetType "1".
            if (TextUtils.equals(targetType, "5")) {
                map["targetType"] = "1"
            } else {
                map["targetType"] = targetType
            }
            // For "1" both ids come from companyId; otherwise targetId comes from the intent and
            // companyId may have been replaced by the associated-customer pick.
            if (targetType == "1") {
                map["targetId"] = companyId
                map["companyId"] = companyId

            } else {
                map["targetId"] = targetId
                map["companyId"] = companyId
            }

            MarketingUserManager.getInstance().userInfo?.run {
                map["createUser"] = fullName
                map["createUserId"] = userId
                map["orgId"] = orgId
                map["userId"] = userId
                map["updateUser"] = fullName
            }
            map["status"] = "1"
            map["site"] = mDataBinding.tvLocation.text.toString().trim()
            mViewModel.getTopCustomerInfo(map)
        }
    }

    /**
     * Shows the attachment section, redraws the list and, after 100 ms, scrolls when more than one
     * file is listed.
     */
    private fun showFileData() {
        mDataBinding.recyclerViewFile.postDelayed({
            if ((fileAdapter?.data?.size ?: 0) > 1) {
                mDataBinding.recyclerViewFile.smoothScrollToPosition((fileAdapter?.data?.size ?: -1))
            }
        }, 100)
        isShowFileView(true)
        fileAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示地址
     */
    private fun showLocationView(city: String) {
        // Showing a location always turns the divider on, whatever the picture and file sections
        // show.
        mDataBinding.viewBottomLine.visibility = View.VISIBLE
        mDataBinding.csLocation.visibility = View.VISIBLE
        mDataBinding.tvLocation.text = city
    }

    /**
     * Builds the label with point first, then content, both at sp_15 and each in its own color
     * resource.
     */
    private fun toSpannable(content: String, tv: TextView, point: String) {
        val builder = SpannableBuilder.create(this)
        tv.text = builder
            .append(
                point,
                R.dimen.sp_15,
                R.color.clo_EA4335
            ).append(
                content,
                R.dimen.sp_15,
                R.color.clo_666666
            ).build()
    }


    /**
     * 加载失败重试存在
     */
    override fun reLoad() {
        // Retrying re-runs initData, which requests the template again unless targetType is "4".
        super.reLoad()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_follow_up_new
    }

    override fun onDestroy() {
        super.onDestroy()
        // Attachment and picture uploads are cancelled here, each by its current url.
        phoneAdapter?.data?.forEach {
            UpLoadImage.cancelRequest(it.url)
        }
        fileAdapter?.data?.forEach {
            // File items are cast to DownLoadFile, and a null url becomes an empty key.
            val file = it as DownLoadFile?
            UpLoadImage.cancelRequest(file?.url ?: "")

        }
    }

}
