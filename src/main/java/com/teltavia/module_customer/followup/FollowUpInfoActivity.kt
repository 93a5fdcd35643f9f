/*
 * Shows one follow-up record with its comments. A pull-to-refresh, started automatically, asks the
 * view model for the record and its comments, and the observers redraw the page and rebuild a
 * two-level comment tree. Tapping the linked customer checks a local menu permission and then a
 * server authority check, which opens the customer page only for the values "1" or "2". Comments
 * written in the bottom dialog are saved together with a reminder for the users mentioned, and a
 * successful save reloads the comments. A floating button jumps between the top and bottom
 * markers, and its selected state follows the scroll direction.
 */
package com.teltavia.module_customer.followup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.arrayMapOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_core.bean.AppFollowUpFile
import com.teltavia.common_core.bean.FollowUpCommentsItem
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpInfoCommentsAdapter
import com.teltavia.module_customer.adapter.FollowUpRecordAdapter
import com.teltavia.module_customer.adapter.FollowUpRecordPicAdapter
import com.teltavia.module_customer.adapter.provider.FirstFollowUpInfoCommentsNode
import com.teltavia.module_customer.adapter.provider.SecondFollowUpInfoCommentsNode
import com.teltavia.module_customer.databinding.ActivityFollowUpInfoBinding
import com.teltavia.module_customer.dialog.FollowUpCommentDialog
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 文件：FollowUpInfoActivity
 */
@Route(path = "/module_customer/FollowUpInfoActivity")
class FollowUpInfoActivity :
    BaseVmDbActivity<FollowUpViewModel, ActivityFollowUpInfoBinding>() {

    /**
     * Sum of the heights of the visible children plus 25dp. It is computed once, 500 ms after
     * initView, and is only used to decide whether the jump button is shown.
     */
    private var totalHeight = 0

    companion object {
        /**
         * A result with SINGLE_HEADER_QUEST must carry a serializable "head_select_friends" list,
         * which is passed to the open comment dialog. EDIT_FOLLOW_UP_REQUEST is the code used when
         * launching the edit screen.
         */
        const val SINGLE_HEADER_QUEST = 0x66
        const val EDIT_FOLLOW_UP_REQUEST = 0x69
    }

    /**
     * Stays empty when the intent has no "followInfo" bundle, and the detail and comment requests
     * are then sent with an empty id.
     */
    private var followUpId = ""              //跟进记录ID
    /**
     * Null until the first detail load succeeds. Click handlers read it with safe calls, so an
     * early tap sends an empty companyId, and the edit button does nothing.
     */
    private var item: FollowUpListData? = null
    /**
     * Replaced on every showCommentDialog call, so onActivityResult always feeds the most recently
     * created dialog.
     */
    private var commentsDialog: FollowUpCommentDialog? = null
    /**
     * Top-level comments plus all their nested replies. It is reset and recounted on each rebuild
     * in initCommentList.
     */
    var recordListSize = 0                  //评论数量
    private var commentsAdapter: FollowUpInfoCommentsAdapter? = null //评论列表适配器


    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // Read from the activity intent, not from the bundle parameter.
        val bundleExtra = intent.getBundleExtra("followInfo")
        followUpId = bundleExtra?.getString("followUpId") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_follow_up_info
    }

    override fun initObserver() {
        super.initObserver()
        // A success stores the record and redraws the page. onComplete stops the refresh spinner
        // whether the load succeeded or failed. Only this request ends the refresh.
        mViewModel?.getFollowUpInfoData?.observeState(this) {
            onSuccess {
                item = it
                initPageView()
            }
            onComplete {
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
        }
        mViewModel.getHaveAuthorityByCompanyIdData.observeState(this) {
            onComplete {
                // The response data is compared as a string. "1" or "2" opens the customer page
                // for the loaded record's companyId. Any other value, null included, shows the
                // server message, or an empty toast if there is none.
                if (TextUtils.equals(it?.data.toString(), "1")
                    || TextUtils.equals(it?.data.toString(), "2")
                ) {
                    RouterUtil.launchCustomerInfoActivity(item?.companyId, 0)
                } else {
                    ToastUtils.show(it?.message ?: "")
                }
            }
        }
        mViewModel.getFollowUpRecordCommentsListData.observeState(this) {
            onSuccess {
                it?.apply {
                    // initCommentList must run before the header text, because it recounts
                    // recordListSize. For example, two top-level comments, one of them with three
                    // nested replies, show the count 5.
                    val nodeList = initCommentList(this)
                    commentsAdapter?.setList(nodeList)
                    mDataBinding.tvComments.text = resStr(R.string.review) + " " + recordListSize
                }
            }
        }
        mViewModel.saveCommentsData.observeState(this) {
            onSuccess {
                // Reloads the list so the new comment appears. The dialog itself closes without
                // waiting for this.
                getCommentsData()
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        initConsecutiveView()
        initListeners()
        initCommentsView()
    }

    //初始化评论列表控件
    private fun initCommentsView() {
        commentsAdapter = FollowUpInfoCommentsAdapter(object :
            FollowUpInfoCommentsAdapter.ClickCommentsType {
            override fun clickFirstListener(item: FirstFollowUpInfoCommentsNode) {
                // Both levels open the reply dialog for the tapped comment's record, so that
                // comment's id becomes the new comment's parentId.
                showCommentDialog(item.record)
            }

            override fun clickSecondListener(item: SecondFollowUpInfoCommentsNode) {
                showCommentDialog(item.record)
            }
        })
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerViewComments?.layoutManager = manager
        mDataBinding.recyclerViewComments?.adapter = commentsAdapter


        // No target comment here, so the comment goes on the record itself with parentId "0", and
        // the record's creator is the parent commentator.
        mDataBinding.llBottomComments.setOnClickListener {
            showCommentDialog()
        }
    }


    /**
     * 标准ConsecutiveScrollerLayout的快速点击上下抖动滑动到对应的控件位置滑动
     *
     */
    private fun initConsecutiveView() {
        // The threshold is the usable height times 2.2, where usable height is the screen minus
        // 61dp, the status bar and the navigation bar. Example: a 2000px screen with 61dp = 183px,
        // a 75px status bar and a 130px navigation bar gives (2000 - 388) × 2.2 = 3546.4. Content
        // of 4000px shows the button. The measurement covers whatever content exists after 500 ms
        // and is not repeated.
        mDataBinding.consecutiveLayout.postDelayed({
            totalHeight =
                getNonGoneChildrenHeight() + DensityUtil.dp2px(25f)
            val height =
                (ArmsUtil.getScreenHeight(this) - (DensityUtil.dp2px(61f) + StatusBarUtil.getStatusBarHeight(
                    this
                ) + StatusBarUtil.getNavigationBarHeight(this))) * 2.2f
            if (totalHeight >= height) {
                // Unselected means the next tap scrolls to the bottom.
                mDataBinding.ivTopBottom.isVisible = true
                mDataBinding.ivTopBottom.isSelected = false
            } else {
                mDataBinding.ivTopBottom.isVisible = false
            }
        }, 500)
        // Scrolling up selects the button so its next tap goes to the top, and scrolling down
        // unselects it. With no change, being within 50px of the top unselects it, and being at
        // the bottom end, where no further downward scroll is possible, selects it.
        mDataBinding.consecutiveLayout.setOnVerticalScrollChangeListener { _, scrollY, oldScrollY, _ ->
            if (oldScrollY > scrollY) {
                if (!mDataBinding.ivTopBottom.isSelected) {
                    mDataBinding.ivTopBottom.isSelected = true
                }
            } else if (oldScrollY < scrollY) {
                if (mDataBinding.ivTopBottom.isSelected) {
                    mDataBinding.ivTopBottom.isSelected = false
                }
            } else {
                if (scrollY <= 50) {
                    if (mDataBinding.ivTopBottom.isSelected) {
                        mDataBinding.ivTopBottom.isSelected = false
                    }
                } else {
                    if (!mDataBinding.consecutiveLayout.canScrollVertically(1) && !mDataBinding.ivTopBottom.isSelected) {
                        mDataBinding.ivTopBottom.isSelected = true
                    }
                }
            }
        }
        mDataBinding.ivTopBottom.setOnClickListener {
            if (!mDataBinding.ivTopBottom.isSelected) {
                // Each tap flips the state, jumping to viewBottom when unselected and to viewTop
                // when selected.
                mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewBottom)
                mDataBinding.ivTopBottom.isSelected = true
            } else {
                mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewTop)
                mDataBinding.ivTopBottom.isSelected = false
            }
        }
    }

    /**
     * Each child that is not GONE is measured with UNSPECIFIED width and height, so it reports its
     * natural height with no width limit. INVISIBLE children still count.
     */
    private fun getNonGoneChildrenHeight(): Int {
        var nonGoneChildrenHeight = 0
        val viewGroup = mDataBinding.consecutiveLayout
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility != View.GONE) {
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                nonGoneChildrenHeight += child.measuredHeight
            }
        }
        // The children are measured again at the screen's width, or their texts stay cut to the
        // unconstrained measure above.
        viewGroup.requestLayout()
        return nonGoneChildrenHeight
    }

    //初始化监听
    private fun initListeners() {
        mDataBinding.tvGlkhName.setOnClickListener {
            // An unclaimedStatus of "1" needs the "highseasCustomer" menu permission, and anything
            // else needs "myCustomer". Both branches send the same companyId request, and its
            // result is handled in initObserver.
            if (TextUtils.equals(
                    item?.unclaimedStatus,
                    "1"
                )
            ) {
                if (LocalData.filterMenuPermission("crm", "highseasCustomer")) {
                    val map = arrayMapOf<String, String>()
                    map["companyId"] = item?.companyId ?: ""
                    map["form-data"] = "form-data"
                    mViewModel.isHaveAuthorityByCompanyId(map)
                } else {
                    ToastUtils.show(resStr(R.string.no_have_permission_see_high_seas_management_page_please_contact_your_administrator_to_open_it))
                }
            } else {
                if (LocalData.filterMenuPermission("crm", "myCustomer")) {
                    val map = arrayMapOf<String, String>()
                    map["companyId"] = item?.companyId ?: ""
                    map["form-data"] = "form-data"
                    mViewModel.isHaveAuthorityByCompanyId(map)
                } else {
                    ToastUtils.show(resStr(R.string.no_have_permission_see_customer_management_page_please_contact_your_administrator_to_open_it))
                }
            }
        }

        mDataBinding.topBar.tv_right.setOnClickListener {
            // Only works after a record with a non-empty id has loaded. The edit screen receives
            // "isEdit" = true and the id under the key "followupId".
            if (!TextUtils.isEmpty(item?.id)) {
                val bundle = Bundle()
                bundle.putBoolean("isEdit", true)
                bundle.putString("followupId", item?.id)
                RouterUtil.launchAddFollowUpActivity(
                    this, bundle, EDIT_FOLLOW_UP_REQUEST
                )
            }
        }

        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            getData()
        }
        // The first load runs through the refresh listener, so getData is not called directly.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


    //获取数据
    private fun getData() {
        // The two requests are independent. Comments are keyed by the intent's followUpId, not by
        // the loaded record's id.
        getFollowInfoData()
        getCommentsData()
    }

    //获取评论
    fun getCommentsData() {
        mViewModel.getFollowUpRecordCommentsList(getCommentsParams())
    }

    /**
     * 获取跟进记录详情
     */
    private fun getFollowInfoData() {
        mViewModel?.getFollowUpInfo(followUpId)
    }

    //默认加载失败
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    //初始化页面控件
    fun initPageView() {
        // Redraws every section from the loaded record, and does nothing while it is null.
        item?.apply {
            mDataBinding.apply {
                // Without a headUrl, the first character of createUser is shown in place of the
                // picture. Using INVISIBLE rather than GONE keeps the avatar space.
                if (TextUtils.isEmpty(headUrl)) {
                    tvHead.visibility = View.VISIBLE
                    ivPic.visibility = View.INVISIBLE

                    if (!TextUtils.isEmpty(createUser)) {
                        tvHead.text = createUser?.subSequence(0, 1)
                    } else {
                        tvHead.text = ""
                    }
                } else {
                    tvHead.visibility = View.INVISIBLE
                    ivPic.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadImage(headUrl, ivPic)
                }

                if (TextUtils.isEmpty(createUser)) {
                    tvName.text = resources.getString(R.string.default_gang)
                } else {
                    tvName.text = createUser?.toGang()
                }

                // The customer row is always shown once a record is loaded.
                mDataBinding.llGlkh.visibility = View.VISIBLE
                if (TextUtils.isEmpty(companyName)) {
                    tvGlkhName.text = resources.getString(R.string.default_gang)
                } else {
                    tvGlkhName.text = companyName?.toGang()
                }

                tvGlkh.text = "${resStr(R.string.attach_customer)}:"
                toSpannable(
                    tvFollowWay,
                    resStr(R.string.follow_up_method),
                    item?.followUpTypeName ?: ""
                )
                toSpannable(
                    tvFollowTime,
                    resStr(R.string.filter_followup_time),
                    item?.followupTime ?: ""
                )
                if (TextUtils.isEmpty(item?.followupContent)) {
                    tvContent.visibility = View.GONE
                    tvContent.text = ""
                } else {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = item?.followupContent
                }
                // Icons are added in a fixed order (comments, location, attachments), followed
                // last by createTime using the sp_12 and clo_c4c4c4 resources. The icons therefore
                // always come before the time.
                val list = ArrayList<TagBean>()
                // Elvis binds tighter than ">", so a null postCount counts as 0 and adds no icon.
                if (item?.postCount ?: 0 > 0) {
                    list.add(TagBean(R.drawable.icon_comment))
                }

                if (!TextUtils.isEmpty(site)) {
                    list.add(TagBean(R.drawable.icon_location))
                    toSpannable(tvLocation, resStr(R.string.location), "${item?.site}")
                    tvLocation.visibility = View.VISIBLE
                } else {
                    tvLocation.visibility = View.GONE
                }

                if (item?.appAttachmentList == null || (item?.appAttachmentList?.size ?: 0) <= 0) {
                    llPicView.visibility = View.GONE
                } else {
                    llPicView.visibility = View.VISIBLE
                    tvPicPosition.text =
                        resStr(R.string.picture) + " (" + item?.appAttachmentList?.size + ")"
                }
                //附件
                if (item?.appAccessoryDtoList == null || item?.appAccessoryDtoList?.size ?: 0 <= 0) {
                    llFileView.visibility = View.GONE
                } else {
                    list.add(TagBean(R.drawable.email_adj_icon))
                    llFileView.visibility = View.VISIBLE
                    tvFilePosition.text =
                        resStr(R.string.attachments) + " (" + item?.appAccessoryDtoList?.size + ")"
                }

                list.add(TagBean(0, item?.createTime ?: "", R.dimen.sp_12, R.color.clo_c4c4c4))
                val spannable = list.tagSpannableSize(this@FollowUpInfoActivity)
                tvCreateTime.text = spannable

                //图片
                if (item?.appAttachmentList == null || item?.appAttachmentList?.size ?: 0 <= 0) {
                    llPicView.visibility = View.GONE
                } else {
                    llPicView.visibility = View.VISIBLE
                    item?.appAttachmentList?.apply {
                        val mAdapter = FollowUpRecordPicAdapter()
                        recordRecyclerView.adapter = mAdapter
                        mAdapter.setNewInstance(this.toMutableList())
                        // Items are cast to String, so appAttachmentList must hold image URLs. The
                        // preview opens at the tapped image with the whole list available.
                        mAdapter.setOnItemClickListener { adapter, _, position ->
                            val data = adapter.data[position] as String
                            val imgList = ArrayList<String>()
                            for (item in adapter.data) {
                                imgList.add(item as String)
                            }
                            preImageView(this@FollowUpInfoActivity, data, imgList)
                        }
                    }
                }

                //文件
                if (item?.appAccessoryDtoList == null || item?.appAccessoryDtoList?.size ?: 0 <= 0) {
                    llFileView.visibility = View.GONE
                } else {
                    llFileView.visibility = View.VISIBLE
                    item?.appAccessoryDtoList?.apply {
                        val mAdapter = FollowUpRecordAdapter()
                        recordFileRecyclerView.adapter = mAdapter
                        mAdapter.setNewInstance(this.toMutableList())
                        mAdapter.setOnItemClickListener { adapter, _, position ->
                            val data = adapter.data[position] as AppFollowUpFile
                            // For "image", the preview list collects the url of every attachment,
                            // whatever its fileType. For "file", WpsUtil.isDownEmailFile(type)
                            // chooses toWps or openPDFInBrowser. Any other fileType does nothing.
                            if (data.fileType == "image") {
                                val list = arrayListOf<String>()
                                for (item in adapter.data) {
                                    item as AppFollowUpFile
                                    list.add(item.url)
                                }
                                preImageView(this@FollowUpInfoActivity, data.url, list)
                            } else if (data.fileType == "file") {
                                if (WpsUtil.isDownEmailFile(data.type)) {
                                    WpsUtil.toWps(this@FollowUpInfoActivity, data.url)
                                } else {
                                    WpsUtil.openPDFInBrowser(this@FollowUpInfoActivity, data.url)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new dialog is built on each call. With no target comment, the parent commentator is the
     * record creator. When replying, the hint names the target author and the parent commentator
     * is that author.
     */
    private fun showCommentDialog(item:FollowUpCommentsItem?=null){
        commentsDialog = FollowUpCommentDialog(this)
        commentsDialog?.setGravity(Gravity.BOTTOM)?.show()
        var parentCommentatorId = 0
        if (item!=null){
            commentsDialog?.etInput?.hint = resStr(R.string.reply)+" "+item.commentatorName+":"
            parentCommentatorId = item.commentatorId
        }else{
            parentCommentatorId = this.item?.createUserId?.toInt()?:0
        }
        commentsDialog?.setOnClickSelectListener(object :FollowUpCommentDialog.OnClickSelectListener{
            // Collects the mentioned user ids, then saves the comment with parentId set to the
            // target comment's id, or "0" when commenting on the record.
            override fun onSelectListener(str: String, headerList: MutableList<Friend>) {
                val ids = arrayListOf<Int>()
                for (item in headerList){
                    ids.add(item.id)
                }
                //先保存评价内容
                val map = addCommentsParams(ids, str,item?.id?.toString()?:"0")
                mViewModel.saveComments(map)


                // Without mentions, the map gets parentCommentatorId. With mentions, it gets the
                // record creator only if the creator is among them. The parent commentator is then
                // always added to the recipients. Example: mentions [7, 12], creator 12, replying
                // to author 5 gives parentCommentatorId = 12 and userIdList [7, 12, 5].
                if (ids.size >= 0) {
                    //保存@内容
                    val paramsHas = arrayMapOf<String, Any>()
                    if (ids.size==0) {
                        map["parentCommentatorId"] = parentCommentatorId
                    }else{
                        val parseInt = this@FollowUpInfoActivity.item?.createUserId?.toInt()?:0
                        if (ids.contains(parseInt)){
                            map["parentCommentatorId"] = parseInt
                        }
                    }
                    ids.add(parentCommentatorId)

                    paramsHas["userIdList"] = ids
                    //保存提醒内容
                    paramsHas["remindContent"] = GsonUtil.toJson(map)
                    paramsHas["isGongHai"] = "0"
                    paramsHas["seqId"] = followUpId //跟进ID
                    paramsHas["relationObjType"] = "9"
                    mViewModel.saveCommentsMsgRemind(paramsHas)
                }


                // Closes as soon as both requests are sent. The list refreshes later when the save
                // succeeds.
                commentsDialog?.dismiss()
            }
        })
    }

    private fun initCommentList(list: List<FollowUpCommentsItem>): ArrayList<BaseNode> {
        val nodeList = arrayListOf<BaseNode>()
        recordListSize = 0
        // Server order is reversed before display. Each top-level comment becomes one first-level
        // node holding all of its descendants, flattened.
        list.reversed().forEach {item ->
            recordListSize += 1
            val nodes = arrayListOf<BaseNode>()
            hasNextList(item,nodes)
            if (nodes.size > 0){
                recordListSize += nodes.size
            }
            nodeList.add(FirstFollowUpInfoCommentsNode(nodes, item))
        }
        return nodeList
    }

    /**
     * 是否还有评论列表
     */
    private fun hasNextList(item: FollowUpCommentsItem?,nodeNext:ArrayList<BaseNode>){
        item?.apply {
            if(list !=null){
                for (data in list!!) {
                    data.replyCommentatorName = item.commentatorName
                    nodeNext.add(SecondFollowUpInfoCommentsNode(data))
                    hasNextList(data, nodeNext)
                }
            }
        }
    }



    //提交评论
    private fun addCommentsParams(userIds:List<Int>,content:String, parentId: String = "0"): MutableMap<String, Any> {
        val map = arrayMapOf<String, Any>()
        val userInfo = MarketingUserManager.getInstance().userInfo
        val orgId = userInfo?.orgId ?: ""
        val commentatorId = userInfo?.userId ?: ""
        val commentatorName = userInfo?.fullName ?: ""
        map["orgId"] = orgId
        map["postId"] = item?.id ?: ""
        map["postType"] = "1"

        (item?.followupContent ?: "").apply {
            // Caps postContent at 50 characters. For example, an 80-character follow-up sends only
            // its first 50, and a 30-character one is sent whole.
            if (this.length >= 50) {
                map["postContent"] = this.substring(0, 50)
            } else {
                map["postContent"] = this
            }
        }
        map["postCreatorId"] = item?.createUserId ?: ""
        map["postCreatorName"] = item?.createUser ?: ""
        //parentId为0则是是评论跟进记录
        map["parentId"] = parentId

        map["commentatorId"] = commentatorId
        map["commentatorName"] = commentatorName
        map["commentContent"] = content
        if (userIds.isNotEmpty()){  //评论@人列表
            map["user"] = userIds.toList()
        }
        return map
    }

    private fun getCommentsParams(): Map<String, String> {
        val map = arrayMapOf<String, String>()
        map["postId"] = followUpId  //followUpId
        map["postType"] = "1"
        return map
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored, so an edit that returns no Intent triggers no refresh.
        // resultCode is not checked.
        if (data != null) {
            when (requestCode) {
                SINGLE_HEADER_QUEST -> {
                    val headerList: MutableList<Friend> =
                        data.getSerializableExtra("head_select_friends")  as MutableList<Friend>
                    commentsDialog?.setHeaders(headerList)
                }
                EDIT_FOLLOW_UP_REQUEST -> {
                    // Refreshes one second later rather than immediately.
                    mDataBinding.smartRefreshLayout.postDelayed({
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    },1000)
                }
            }
        }
    }
}
