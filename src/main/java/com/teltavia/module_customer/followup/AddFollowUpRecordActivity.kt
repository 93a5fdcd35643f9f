/*
 * Drives the screen for writing a new follow-up record or editing one. initIntentData reads the
 * mode and target, initView builds the form and the picture and attachment lists, and initData
 * asks for the follow-up template. The observers registered in initObserver pass each answer to a
 * handler object that holds this activity. Pictures and attachments upload when their adapter asks
 * for a progress view, and saving is refused while either list still holds an item marked local.
 * Pickers opened from a row answer in onActivityResult, which writes the choice into the row the
 * adapter last reported; saving then builds one string map and sends it to the create or the
 * update call.
 */
package com.teltavia.module_customer.followup

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.FollowUpRecordFieldBean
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
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.openfile.OPenFileUtil
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.AddFollowUpRecordAdapter
import com.teltavia.module_customer.adapter.FollowUpFileAdapter
import com.teltavia.module_customer.adapter.FollowUpPhoneAdapter
import com.teltavia.module_customer.customer.model.CustomerFollowUpNewViewModel
import com.teltavia.module_customer.databinding.ActivityAddFollowUpRecordBinding
import org.json.JSONObject

/**
 * 新建跟进记录/编辑跟进记录
 *
 * The fields come from the server (getSaveFollowUpList) and are shown by AddFollowUpRecordAdapter.
 * The bundle "addFollowUpInfo" carries targetType ("1" customer, "2" contact, "3" inquiry, "5" a
 * customer picked on this page), companyId, companyName, targetId and isFromTel, or isEdit with
 * followupId. A successful save finishes with RESULT_OK.
 */
@Route(path = "/module_customer/AddFollowUpRecordActivity")
class AddFollowUpRecordActivity :
    BaseVmDbActivity<CustomerFollowUpNewViewModel, ActivityAddFollowUpRecordBinding>() {

    /**
     * onActivityResult tells answers apart by these request codes. SINGLE_REQUEST and
     * MULTI_REQUEST answers carry the SingleSelectItemType and MultiSelectItemType extras and
     * apply to the row in selectCurrentPosition. FOLLOW_UP_SELECT_ASSOCIATED_REQUEST answers carry
     * relevanceClientItem, FOLLOW_UP_LOCATION_REQUEST answers carry address, and OPEN_LOCAL_FILE
     * answers come from the system file chooser.
     */
    companion object {
        const val SINGLE_REQUEST = 100
        const val MULTI_REQUEST = 101
        const val FOLLOW_UP_LOCATION_REQUEST = 200
        const val FOLLOW_UP_SELECT_ASSOCIATED_REQUEST = 300
        private const val OPEN_LOCAL_FILE = 1000
    }

    /**
     * Rows of the form; saveToServer and the view model read its data.
     */
    var addFollowUpAdapter: AddFollowUpRecordAdapter? = null
    /**
     * Server pictures and local ones (those with localMedia) share this one list; save and a new
     * pick both wait while any picture is marked local.
     */
    var phoneAdapter: FollowUpPhoneAdapter? = null
    /**
     * Attachments follow the same rule: save waits while any of them is marked local.
     */
    var fileAdapter: FollowUpFileAdapter? = null

    /** The fields of the page, in the order the adapter shows them. */
    var currentPageFollowUpList: MutableList<FollowUpRecordFieldBean>? = null

    /** Every follow-up way, kept when editing so the saved one can be found again. */
    val followUpWayList: MutableList<PublicAttrBean> = arrayListOf()
    /**
     * The follow-up way chosen now. Its symbol is sent as followupType, its positionPunch decides
     * whether a location is required, and its siteScope goes to the location page.
     */
    var selectPublicAttrItem: PublicAttrBean? = null
    var followUpToJson: String = ""
    /**
     * The record being edited; showEditView returns at once while this is null.
     */
    var editJsonObject: JSONObject? = null

    /**
     * Switches the title, the field request params and saveToServer between create and update.
     */
    var isEdit = false
    var isFromTel = false
    var followupId = ""
    var targetType = ""
    var targetId = ""
    /**
     * Can change after launch when a customer is picked on this page.
     */
    var companyId = ""
    var companyName = ""
    var eventActionId = ""
    /**
     * Sent only with a new record, and only when not empty.
     */
    var followupPlanId = ""

    /** The customer's point as "longitude,latitude", used for the check-in range. */
    var longLatStr = ""

    //记录当前操作的Item
    private var selectCurrentPosition = -1

    /** Type "5" is a customer picked on this page, so the server sees it as a customer record. */
    private val serverTargetType: String
        get() = if (TextUtils.equals(targetType, "5")) "1" else targetType

    /**
     * For a customer record (types "1" and "5") the server target is the company. For example,
     * type "5" with companyId C sends targetId C, while type "2" sends targetId as passed.
     */
    private val serverTargetId: String
        get() = if (TextUtils.equals(serverTargetType, "1")) companyId else targetId

    /** 获取跟进字段的参数 */
    val followUpParams: Map<String, String>
        get() = ArrayMap<String, String>().apply {
            // Same target pair as followUpFieldParams; followupId is added only when editing.
            put("targetType", serverTargetType)
            put("targetId", serverTargetId)
            put("companyId", companyId)
            if (isEdit) put("followupId", followupId)
        }

    /** 获取关联客户联动字段的参数 */
    val followUpFieldParams: Map<String, String>
        get() = ArrayMap<String, String>().apply {
            put("companyId", companyId)
            put("targetType", serverTargetType)
            put("targetId", serverTargetId)
        }

    /** Pictures already on the server (no localMedia); a new pick is added after them. */
    val serverPic: MutableList<DownLoadPic>?
        get() {
            // Returns an empty list when the adapter is absent or holds only local pictures.
            val list: MutableList<DownLoadPic> = mutableListOf()
            phoneAdapter?.data?.forEach { if (it.localMedia == null) list.add(it) }
            return list
        }

    /***获取本地所有图片的路径***/
    val localPicStrList: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            // The realPath of each picked picture, in adapter order.
            phoneAdapter?.data?.forEach { pic -> pic.localMedia?.let { list.add(it.realPath) } }
            return list
        }

    /***获取本地所有图片***/
    private val localPic: List<LocalMedia>
        get() {
            // Passed back to the picker as the preselected set.
            val list: MutableList<LocalMedia> = ArrayList()
            phoneAdapter?.data?.forEach { pic -> pic.localMedia?.let { list.add(it) } }
            return list
        }

    private val picListStr: String
        get() {
            // Every picture url, in adapter order, as a JSON array; saveToServer stores it under
            // attachment.
            val msgList: MutableList<String?> = ArrayList()
            phoneAdapter?.data?.forEach { msgList.add(it.url) }
            return GsonUtil.toJson(msgList)
        }

    /**
     * Each attachment becomes "url?name=…&fileType=…&type=…&size=…", the form toServerFile reads
     * back when the record is edited.
     */
    private val fileListStr: String
        get() {
            val msgList: MutableList<String> = ArrayList()
            // A null name, fileType or type becomes an empty value. For example, url u with name
            // a.pdf and size 12 becomes "u?name=a.pdf&fileType=&type=&size=12".
            fileAdapter?.data?.forEach {
                msgList.add(
                    it.url + "?name=" + (it.fileName ?: "") + "&fileType=" + (it.fileType ?: "") +
                            "&type=" + (it.type ?: "") + "&size=" + it.fileSize
                )
            }
            return GsonUtil.toJson(msgList)
        }

    override fun getLayoutId(): Int = R.layout.activity_add_follow_up_record

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing bundle leaves every value empty or false, which gives a new record with an
        // empty target type.
        val bundle = intent.getBundleExtra("addFollowUpInfo")
        isEdit = bundle?.getBoolean("isEdit", false) ?: false
        followupId = bundle?.getString("followupId") ?: ""
        targetType = bundle?.getString("targetType") ?: ""
        companyId = bundle?.getString("companyId") ?: ""
        companyName = bundle?.getString("companyName") ?: ""
        targetId = bundle?.getString("targetId") ?: ""
        isFromTel = bundle?.getBoolean("isFromTel", false) ?: false
        followupPlanId = bundle?.getString("followupPlanId") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title depends on the mode; the right-hand text becomes the save button.
        mDataBinding.topBar.tv_title.text =
            if (isEdit) resStr(R.string.follow_up_record) else resStr(R.string.write_follow_up)
        mDataBinding.topBar.tv_right.text = resStr(R.string.save)
        // The counts start at 0 and are rewritten whenever an item is added or removed.
        mDataBinding.tvPic.text = resStr(R.string.picture) + "（0）"
        mDataBinding.tvFile.text = resStr(R.string.attachments) + "（0）"
        mDataBinding.tvWz.text = "*" + resStr(R.string.location)
        // Stays hidden until isCheckLocation finds a way that needs a location.
        mDataBinding.tvWz.visibility = View.GONE
        // The adapters are created here; the properties that read them treat a missing adapter as
        // empty.
        initAdapter()
        initPicRecyclerView()
        initFileRecyclerView()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // The template answer starts the next requests (FollowUpTemplateLoader); the field list
        // answer hides the progress (FieldDataLoadHandler).
        showProgress("")
        mViewModel.getFollowUpTemplate()
    }

    override fun reLoad() {
        super.reLoad()
        // Retries from the template request, the first step of loading.
        initData()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getFollowUpTemplateData.observeState(this) {
            // Each answer goes to a handler object that holds this activity and writes into its
            // fields and adapters.
            onSuccess(PublicAttrListHandler(this@AddFollowUpRecordActivity))
            onComplete(FollowUpTemplateLoader(this@AddFollowUpRecordActivity))
        }
        mViewModel.getFollowUpEditTemplateData.observeState(this) {
            onSuccess(EditRecordFiller(this@AddFollowUpRecordActivity))
        }
        mViewModel.getSaveFollowUpListData.observeState(this) {
            onSuccess(FieldDataHandler(this@AddFollowUpRecordActivity))
            onComplete(FieldDataLoadHandler(this@AddFollowUpRecordActivity))
        }
        mViewModel.getSaveFollowUpListUpData.observeState(this) {
            onSuccess(FollowUpChangeHandler(this@AddFollowUpRecordActivity))
        }
        mViewModel.getFollowUpLngLatData.observeState(this) {
            onSuccess(LongLatCallback(this@AddFollowUpRecordActivity))
        }
        mViewModel.saveRecord.observe(this) {
            it.isResult(
                SaveSuccessAction(this@AddFollowUpRecordActivity),
                SaveHideProgressAction(this@AddFollowUpRecordActivity)
            )
        }
        // A failed update hides the progress and toasts the message; an exception only hides the
        // progress.
        mViewModel.updateFollowupCommonData.observeState(this) {
            onSuccess { EditSuccessAction(this@AddFollowUpRecordActivity).invoke() }
            onFailed {
                EditHideProgressAction(this@AddFollowUpRecordActivity).invoke()
                ToastUtils.show(it)
            }
            onException { EditHideProgressAction(this@AddFollowUpRecordActivity).invoke() }
        }
    }

    private fun initAdapter() {
        addFollowUpAdapter = AddFollowUpRecordAdapter()
        // Draws a divider line between the form rows.
        mDataBinding.recyclerView.addItemDecoration(LineItemDecoration(this))
        mDataBinding.recyclerView.adapter = addFollowUpAdapter
        // The adapter reports the tapped row before a picker opens; onActivityResult reads it.
        addFollowUpAdapter?.setSelectPosition(object : AddFollowUpRecordAdapter.SelectPositionListener {
            override fun selectPos(position: Int) {
                selectCurrentPosition = position
            }
        })
    }

    private fun initPicRecyclerView() {
        phoneAdapter = FollowUpPhoneAdapter(object : FollowUpPhoneAdapter.ShowProgressView {
            override fun resultProgressView(parentView: FrameLayout, view: CircleProgressbar, item: DownLoadPic) {
                // Only IDLE or FAIL items start an upload, so rebinding never starts a second one.
                if (item.downloadStatus == DownloadStatus.IDLE || item.downloadStatus == DownloadStatus.FAIL) {
                    // The same url is later passed to cancelRequest when the picture is closed or
                    // the page is destroyed.
                    UpLoadImage.load(item.url, item.url, "followUpRecord",
                        PicUploadProgressCallback(item, this@AddFollowUpRecordActivity))
                }
            }
        })
        mDataBinding.recyclerViewPic.adapter = phoneAdapter
        phoneAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_closed) {
                // Removes the tapped picture from the list itself and cancels its upload by url
                // before the whole list is redrawn.
                val item: DownLoadPic = phoneAdapter?.data!![position]
                phoneAdapter?.data!!.remove(item)
                UpLoadImage.cancelRequest(item.url)
                phoneAdapter?.notifyDataSetChanged()
                // The count is rebuilt from the list; for example, 3 pictures left shows （3）.
                mDataBinding.tvPic.text = resStr(R.string.picture) + "（" + phoneAdapter?.data?.size + "）"
                if (phoneAdapter?.data?.size == 0) {
                    // Hiding the last picture also hides the bottom line, unless a location or
                    // attachments still show.
                    isShowPicView(show = false, focus = false)
                }
            }
        }
        mDataBinding.ivPhone.setOnClickListener {
            // A new pick waits until no picture is still marked local.
            if (!isUpLoadPicSuccess()) {
                ToastUtils.show(resStr(R.string.uploading_pictures))
                return@setOnClickListener
            }
            // Picked pictures go back in as preselected, so only server pictures count against
            // the limit of 9.
            val localData = localPic
            val count = phoneAdapter?.data?.size ?: 0
            // For example, 5 pictures with 2 picked here gives 9 - (5 - 2) = 6, and the 2
            // preselected count within those 6; an empty list allows 9.
            val maxSelectNum = if (count > 0) 9 - (count - localData.size) else 9
            PictureSelectorManager.getInstance().pictureSelect(this, localData, PicSelectCallback(this), maxSelectNum)
        }
    }

    private fun initFileRecyclerView() {
        // The file list scrolls with the page, not on its own.
        mDataBinding.scrollViewFile.isNestedScrollingEnabled = false
        fileAdapter = FollowUpFileAdapter(ArrayList(), object : FollowUpFileAdapter.ShowProgressView {
            override fun resultProgressView(parentView: FrameLayout, view: CircleProgressbar, item: DownLoadFile) {
                if (item.downloadStatus == DownloadStatus.IDLE || item.downloadStatus == DownloadStatus.FAIL) {
                    // Files already on the server (edit mode) are not local and need no upload.
                    if (item.isLocal && !mViewModel.addFileSize(item)) {
                        UpLoadImage.load(item.url, item.url, "followUpRecord",
                            FileUploadProgressCallback(item, this@AddFollowUpRecordActivity))
                    }
                }
            }
        })
        mDataBinding.recyclerViewFile.adapter = fileAdapter
        fileAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_closed) {
                // The size check guards the index read below.
                if ((fileAdapter?.data?.size ?: 0) > 0) {
                    val downloadFile = fileAdapter?.data!![position]
                    UpLoadImage.cancelRequest(downloadFile.url)
                    // removeAt updates the list and its rows in one step, unlike the picture
                    // list's remove followed by a full redraw.
                    fileAdapter?.removeAt(position)
                }
                mDataBinding.tvFile.text = resStr(R.string.attachments) + "（" + fileAdapter?.data?.size + "）"
                if ((fileAdapter?.data?.size ?: 0) == 0) {
                    isShowFileView(false)
                }
            }
        }
        mDataBinding.ivFile.setOnClickListener {
            // At most 9 attachments; each pick from the chooser adds one file.
            if ((fileAdapter?.data?.size ?: 0) < 9) {
                // The chooser opens from the permission request's callback; the callback's two
                // arguments are not read.
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request { _, _ ->
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        // Any MIME type is accepted; the result comes back to onActivityResult as
                        // OPEN_LOCAL_FILE.
                        intent.type = "*/*"
                        startActivityForResult(intent, OPEN_LOCAL_FILE)
                    }
            } else {
                // The limit 9 is passed as the message's format argument.
                ToastUtils.show(resStr(R.string.up_to_any_files_can_be_uploaded, "9"))
            }
        }
    }

    private fun initListeners() {
        mDataBinding.topBar.tv_right.setOnClickListener {
            // Saving waits until every picture and attachment is uploaded.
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
                // The progress stays up until an observer of the save or update answer hides it.
                saveToServer()
            }
        }
        mDataBinding.ivLocation.setOnClickListener {
            // The location page checks the check-in range around the customer's point.
            val bundle = Bundle()
            bundle.putString("longLatStr", longLatStr)
            // A missing or non-numeric siteScope is sent as 0.
            bundle.putInt("siteScope", selectPublicAttrItem?.siteScope?.toIntOrNull() ?: 0)
            RouterUtil.launchFollowUpLocationInfoActivity(this, bundle, FOLLOW_UP_LOCATION_REQUEST)
        }
        mDataBinding.ivLocationClosed.setOnClickListener {
            // The bottom line goes only when neither pictures nor attachments show. Clearing the
            // text below makes isCheckParams see no location.
            if (mDataBinding.llPic.visibility != View.VISIBLE && mDataBinding.llFile.visibility != View.VISIBLE) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.tvLocation.text = ""
            mDataBinding.csLocation.visibility = View.GONE
        }
    }

    /**
     * Fills pictures, attachments and the location of the record being edited. "attachment" holds
     * the picture urls and "pictures" the attachment strings, as saveToServer writes them.
     */
    fun showEditView() {
        val js = editJsonObject ?: return
        // Pictures and attachments each run in their own runCatching, so bad picture JSON does not
        // stop the attachments or the location from showing.
        kotlin.runCatching {
            val urls = GsonUtil.jsonToList(js.optString("attachment"), String::class.java)
            // Empty urls are dropped, and an empty result leaves the picture area as it was.
            val pics = urls?.filter { !TextUtils.isEmpty(it) }?.map { DownLoadPic(it) }?.toMutableList()
            if (!pics.isNullOrEmpty()) {
                phoneAdapter?.setNewInstance(pics)
                isShowPicView(show = true, focus = false)
                mDataBinding.tvPic.text = resStr(R.string.picture) + "（" + pics.size + "）"
            }
        }
        kotlin.runCatching {
            val paths = GsonUtil.jsonToList(js.optString("pictures"), String::class.java)
            // A string that toServerFile turns into null is dropped.
            val files = paths?.mapNotNull { mViewModel.toServerFile(it) }?.toMutableList()
            if (!files.isNullOrEmpty()) {
                fileAdapter?.setNewInstance(files)
                isShowFileView(true)
                mDataBinding.tvFile.text = resStr(R.string.attachments) + "（" + files.size + "）"
            }
        }
        val site = js.optString("site")
        // optString returns the text "null" for a JSON null, so that text is skipped as well.
        if (!TextUtils.isEmpty(site) && site != "null") {
            showLocationView(site)
        }
    }

    /**
     * A follow-up way with positionPunch "1" needs a location: the hint shows and saving checks it.
     */
    fun isCheckLocation(): Boolean {
        // Any other value, or no way picked yet, hides the hint and returns false.
        val mustLocation = TextUtils.equals(selectPublicAttrItem?.positionPunch, "1")
        mDataBinding.tvWz.visibility = if (mustLocation) View.VISIBLE else View.GONE
        return mustLocation
    }

    /**
     * 是否显示图片; focus scrolls the page to the pictures.
     */
    fun isShowPicView(show: Boolean, focus: Boolean) {
        if (show) {
            mDataBinding.viewBottomLine.visibility = View.VISIBLE
            mDataBinding.llPic.visibility = View.VISIBLE
            if (focus) mDataBinding.consecutiveLayout.scrollToChild(mDataBinding.llPic)
        } else {
            // The bottom line stays while a location or attachments are still shown.
            if (TextUtils.isEmpty(mDataBinding.tvLocation.text) && mDataBinding.llFile.visibility != View.VISIBLE) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.llPic.visibility = View.GONE
        }
    }

    /**
     * 是否显示附件
     */
    private fun isShowFileView(show: Boolean) {
        if (show) {
            mDataBinding.viewBottomLine.visibility = View.VISIBLE
            mDataBinding.llFile.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(mDataBinding.tvLocation.text) && mDataBinding.llPic.visibility != View.VISIBLE) {
                mDataBinding.viewBottomLine.visibility = View.GONE
            }
            mDataBinding.llFile.visibility = View.GONE
        }
    }

    /**
     * 显示地址
     */
    private fun showLocationView(address: String) {
        mDataBinding.viewBottomLine.visibility = View.VISIBLE
        mDataBinding.csLocation.visibility = View.VISIBLE
        mDataBinding.tvLocation.text = address
    }

    /**
     * 获取图片的位置
     */
    fun getPicPosition(url: String?): Int {
        // Only items marked local can match, so an uploaded picture with the same url is passed
        // over.
        phoneAdapter?.data?.forEachIndexed { index, pic ->
            if (pic.isLocal && TextUtils.equals(pic.url, url)) return index
        }
        // When nothing matches, the result is 0, the index of the first row.
        return 0
    }

    /**
     * 获取文件的位置
     */
    fun getFilePosition(url: String?): Int {
        fileAdapter?.data?.forEachIndexed { index, file ->
            if (file.isLocal && TextUtils.equals(file.url, url)) return index
        }
        return 0
    }

    /**
     * An absent adapter counts as done. For example, three uploaded pictures and one still local
     * gives false.
     */
    private fun isUpLoadPicSuccess(): Boolean = phoneAdapter?.data?.none { it.isLocal } ?: true

    private fun isUpLoadFileSuccess(): Boolean = fileAdapter?.data?.none { it.isLocal } ?: true

    /**
     * Required fields and minimum lengths are checked by the view model; a picked customer and,
     * for a check-in way, a location are checked here.
     */
    private fun isCheckParams(): Boolean {
        // The checks run in order and stop at the first failure.
        if (!mViewModel.isCheckParams(addFollowUpAdapter)) return false
        // Type "5" needs a customer picked on this page, which is what fills companyId.
        if (TextUtils.equals(targetType, "5") && TextUtils.isEmpty(companyId)) {
            ToastUtils.show(resStr(R.string.please_select_associated_customer))
            return false
        }
        // isCheckLocation also shows or hides the hint for the current way.
        if (isCheckLocation() && TextUtils.isEmpty(mDataBinding.tvLocation.text.toString().trim())) {
            ToastUtils.show(resStr(R.string.positioning_should_not_be_left_empty))
            return false
        }
        return true
    }

    /**
     * 提交数据到服务器: a new record goes to saveFollowUpRecord, an edited one to
     * updateAppFollowupCommon.
     */
    private fun saveToServer() {
        val data = addFollowUpAdapter?.data
        val map: MutableMap<String, String> = ArrayMap()
        // The shown location text is the site; it is empty when none was set or it was closed.
        val site = mDataBinding.tvLocation.text.toString().trim()
        if (isEdit) {
            // Null values from the edit params are sent as empty strings.
            mViewModel.getEditAdapterParams(data).forEach { (key, value) -> map[key] = value ?: "" }
            map["id"] = followupId
            map["followupId"] = followupId
            // With no way chosen, followupType is sent empty.
            map["followupType"] = selectPublicAttrItem?.symbol ?: ""
            map["eventActionId"] = eventActionId
            map["pictures"] = fileListStr
            map["attachment"] = picListStr
            map["site"] = site
            // Without a signed-in user the updater fields are left out.
            MarketingUserManager.getInstance().userInfo?.run {
                map["updateUser"] = fullName
                map["updateUserId"] = userId
            }
            mViewModel.updateFollowupCommon(map)
        } else {
            // getAdapterParams also publishes the content and time fields.
            val fieldJson = mViewModel.getAdapterParams(data, targetType)
            // Both values are read after getAdapterParams above has published them, so that call
            // must come first.
            map["followupContent"] = mViewModel.followUpContent.value ?: ""
            // With no time from the form, the value falls back to the current epoch milliseconds.
            map["followupTime"] = mViewModel.followUpTime.value ?: System.currentTimeMillis().toString()
            map["followupType"] = selectPublicAttrItem?.symbol ?: ""
            map["followupFieldJson"] = fieldJson
            map["pictures"] = fileListStr
            map["attachment"] = picListStr
            map["isCreateTask"] = "0"
            map["targetType"] = serverTargetType
            map["targetId"] = serverTargetId
            map["companyId"] = companyId
            if (!TextUtils.isEmpty(followupPlanId)) map["followupPlanId"] = followupPlanId
            // Without a signed-in user the creator fields are left out; userId fills both
            // createUserId and userId.
            MarketingUserManager.getInstance().userInfo?.run {
                map["createUser"] = fullName
                map["createUserId"] = userId
                map["orgId"] = orgId
                map["userId"] = userId
                map["updateUser"] = fullName
            }
            map["status"] = "1"
            map["site"] = site
            mViewModel.getTopCustomerInfo(map)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or an empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        // Null when no row was reported (-1) or the index is past the list. SINGLE_REQUEST and
        // MULTI_REQUEST then stop, while a customer pick still updates companyId.
        val bean = addFollowUpAdapter?.data?.getOrNull(selectCurrentPosition)
        when (requestCode) {
            SINGLE_REQUEST -> {
                val item = data.getSerializableExtra("SingleSelectItemType") as? PublicAttrBean ?: return
                bean ?: return
                if (TextUtils.equals(bean.colType, "followUpWay")) {
                    // A new way shows its name, sends its symbol, and brings its content template
                    // (edit keeps the typed content).
                    selectPublicAttrItem = item
                    bean.values = item.name
                    bean.isCustomToServer = item.symbol
                    mViewModel.setFollowUpContent(addFollowUpAdapter?.data, "followupContent", item, isEdit)
                    // Shows or hides the location hint for the new way.
                    isCheckLocation()
                } else {
                    // Other single-select rows prefer attrName and fall back to name, and they
                    // send the same text they show.
                    val name = if (item.attrName.isEmpty()) item.name else item.attrName
                    bean.values = name
                    bean.isCustomToServer = name
                }
                // The whole list is redrawn because a new way can change the content row as well.
                addFollowUpAdapter?.notifyDataSetChanged()
            }

            MULTI_REQUEST -> {
                bean ?: return
                @Suppress("UNCHECKED_CAST")
                val items = data.getSerializableExtra("MultiSelectItemType") as? List<PublicAttrBean> ?: return
                // Stored as a JSON array of names, e.g. ["A","B"].
                val json = GsonUtil.toJson(items.map { if (it.attrName.isEmpty()) it.name else it.attrName })
                bean.values = json
                bean.isCustomToServer = json
                // Only the tapped row is redrawn.
                addFollowUpAdapter?.notifyItemChanged(selectCurrentPosition)
            }

            FOLLOW_UP_SELECT_ASSOCIATED_REQUEST -> {
                val customer = data.getSerializableExtra("relevanceClientItem") as? AssociatedCustomerData ?: return
                // companyId and companyName change even without a tapped row; the row, if any,
                // shows the name and sends the id.
                companyId = customer.companyId
                companyName = customer.companyName
                bean?.values = companyName
                bean?.isCustomToServer = companyId
                addFollowUpAdapter?.notifyDataSetChanged()
                // The fields linked to the customer and its point follow the new customer.
                mViewModel.getFollowUpFieldMessage(followUpFieldParams)
                mViewModel.getFollowUpLngLat(companyId)
            }

            FOLLOW_UP_LOCATION_REQUEST -> {
                val address = data.getStringExtra("address") ?: ""
                // An empty address leaves the current location as it is.
                if (!TextUtils.isEmpty(address)) showLocationView(address)
            }

            OPEN_LOCAL_FILE -> {
                val uri: Uri? = data.data
                var path = ""
                try {
                    // Above API 19 getPath is used, otherwise getRealPathFromURI. Any exception
                    // leaves path empty, and the pick is dropped without a toast.
                    path = if (Build.VERSION.SDK_INT > 19) OPenFileUtil.getInstance().getPath(uri)
                    else OPenFileUtil.getInstance().getRealPathFromURI(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(path)) {
                    val file: DownLoadFile? = mViewModel.toFile(path)
                    // A file that addFileSize refuses is not added, and no upload starts for it.
                    if (file != null && !mViewModel.addFileSize(file)) {
                        fileAdapter?.addData(file)
                        isShowFileView(true)
                    }
                    // The count is rewritten even when the file was refused.
                    mDataBinding.tvFile.text = resStr(R.string.attachments) + "（" + (fileAdapter?.data?.size ?: 0) + "）"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uploads still running are cancelled by their current url.
        fileAdapter?.data?.forEach { UpLoadImage.cancelRequest(it.url) }
        // Pictures are cancelled by url too, whatever their upload state.
        phoneAdapter?.data?.forEach { UpLoadImage.cancelRequest(it.url) }
    }
}
