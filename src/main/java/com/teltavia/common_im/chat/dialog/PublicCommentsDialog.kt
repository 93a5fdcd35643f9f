/*
 * Shows a bottom dialog listing the comments of one social post, chosen by the "postId" and
 * "mMessageType" values in the bundle. initView binds the views, then sets up the adapter, the
 * refresh listeners and the view-model observer. The listener setup asks the refresh layout to
 * auto-refresh, which resets pageNo to 1 and calls loadData. loadData sends a paged request chosen
 * by message type. Results arriving through the observer fill the post header via initTopView and
 * turn each record's reply chain into a three-level node tree for CommentsAdapter. pageNo is
 * shared state: the listeners set it, the parameter maps read it, and the observer uses it to
 * choose between replacing and appending the list.
 */
package com.teltavia.common_im.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.PostsObj
import com.teltavia.common_core.bean.Record
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.widget.isNotNullAndEmpty
import com.teltavia.common_core.widget.ninephoto.BGANinePhotoLayout
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.CommentsAdapter
import com.teltavia.common_im.chat.bean.FirstCommentsNode
import com.teltavia.common_im.chat.bean.SecondCommentsNode
import com.teltavia.common_im.chat.bean.ThirdCommentsNode
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.common_im.chatroom.util.preImageView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 说明：公共评论列表
 **/
class PublicCommentsDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle,
) : BaseDialog(
    activity,
    com.teltavia.common_core.R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {

    /**
     * A 1-based page index, sent as "current". It is reset to 1 on refresh and raised by one on
     * each load-more.
     */
    var pageNo: Int = 1
    /**
     * Sent with every request, and also the threshold for ending paging: a page with fewer records
     * than this marks that there is no more data.
     */
    var pageSize: Int = 20
    private var model: WebsiteInteractionViewModel? = null

    var commentsAdapter: CommentsAdapter? = null

    var smartRefreshLayout: SmartRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var cv_head: CircleImageView? = null
    private var tv_name: TextView? = null
    private var tv_date: TextView? = null
    private var tv_content: TextView? = null
    private var nine_layout: BGANinePhotoLayout? = null
    private var recycler_view: RecyclerView? = null
    private var tv_top_title: TextView? = null
    private var iv_close: AppCompatImageView? = null

    /**
     * Built anew on every read, so "current" always carries pageNo at the moment loadData runs;
     * for example, after two load-mores it is "3". A missing postId is sent as an empty string.
     */
    private val faceBookParams: MutableMap<String, String>
        get() {
            val params: MutableMap<String, String> = ArrayMap()
            val postId = bundle.getString("postId") ?: ""
            params["postId"] = postId
            params["current"] = pageNo.toString()
            params["pageSize"] = pageSize.toString()

            return params
        }

    /**
     * Same keys and values as faceBookParams; loadData reads it only for the "INS" message type.
     */
    private val insParams: MutableMap<String, String>
        get() {
            val params: MutableMap<String, String> = ArrayMap()
            val postId = bundle.getString("postId") ?: ""
            params["postId"] = postId
            params["current"] = pageNo.toString()
            params["pageSize"] = pageSize.toString()

            return params
        }

    /**
     * Each top record becomes a FirstCommentsNode whose children are SecondCommentsNode entries
     * for its replies, each holding ThirdCommentsNode entries for its own replies; replies below
     * the third level are not read. Null or empty reply lists give empty child lists, and a null
     * records list gives an empty result. For example, two top records, the first with three
     * replies of which one has two replies, yield two groups with 3 and 0 second-level children.
     */
    fun initCommentView(records: List<Record>?): List<BaseNode> {
        val groups = ArrayList<BaseNode>()

        records?.forEach { topRecord ->
            val secondCommentsNode  = mutableListOf<BaseNode>()

            //二级评论
            topRecord.reply?.takeIf { it.isNotNullAndEmpty() }?.forEach { secondRecord ->
                val thirdCommentsNode  = mutableListOf<BaseNode>()
                //三级评论
                secondRecord.reply?.takeIf { it.size > 0 }?.forEach {thirdRecord ->
                    thirdCommentsNode.add(ThirdCommentsNode(thirdRecord))
                }

                // Every second-level node gets a child list, possibly empty.
                secondCommentsNode.add(SecondCommentsNode(thirdCommentsNode, secondRecord))
            }

            groups.add(FirstCommentsNode(secondCommentsNode, topRecord))
        }
        return groups
    }

    private fun initListeners() {
        // Both callbacks update pageNo before loadData so the parameter maps pick up the new page.
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                loadData()
            }
        })
        iv_close?.setOnClickListener {
            this.dismiss()
        }
        // Starts the first load through onRefresh, so the dialog needs no separate initial
        // loadData call.
        smartRefreshLayout?.autoRefresh()
    }

    private fun initObserver() {
        // One handler serves both the first and later pages; pageNo tells them apart.
        model?.insCommentInfoData?.observeState(owner) {
            onSuccess { data ->
                val postsObj = data?.postsObj
                // The post header is refreshed from every successful response that carries
                // postsObj, not just the first page.
                if (postsObj != null) {
                    initTopView(postsObj)
                }

                val listData = data?.commentList?.records
                // A null list counts as zero, so a short or missing page ends paging; for example,
                // 12 records with pageSize 20 stop further load-more.
                if ((listData?.size ?: 0) < pageSize) {
                    smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                }

                listData?.let { list ->

                    val records = initCommentView(list)

                    // The first page replaces the adapter contents and later pages append. The
                    // empty view is set only when the first page has no records.
                    if (pageNo == 1) {
                        if (records.isEmpty()) {
                            commentsAdapter?.setEmptyView(
                                MarketIngEmptyView(
                                    context,
                                    "该帖子可能被删除了～"
                                )
                            )
                        }

                        commentsAdapter?.setList(records)
                    } else {
                        commentsAdapter?.addData(records)
                    }
                }
            }
            onFailed {
                ToastUtils.show(it)
            }
            // Runs after success or failure, so the indicator matching the current request kind is
            // stopped either way.
            onComplete {
                if (pageNo == 1) {
                    smartRefreshLayout?.finishRefresh()
                } else {
                    smartRefreshLayout?.finishLoadMore()
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Each click handler previews the single image of the tapped comment, wrapped as a
        // one-item list.
        commentsAdapter = CommentsAdapter(object : CommentsAdapter.ClickCommentsType {
            override fun clickFirstListener(item: FirstCommentsNode) {
                val imgUrlList = ArrayList<String>()
                val imgUrl = item.record.imgUrl
                imgUrlList.add(imgUrl)
                preImageView(context, imgUrl, imgUrlList)
            }

            override fun clickSecondListener(item: SecondCommentsNode) {
                val imgUrlList = ArrayList<String>()
                val imgUrl = item.record.imgUrl
                imgUrlList.add(imgUrl)
                preImageView(context, imgUrl, imgUrlList)
            }

            override fun clickThirdListener(item: ThirdCommentsNode) {
                val imgUrlList = ArrayList<String>()
                val imgUrl = item.record.imgUrl
                imgUrlList.add(imgUrl)
                preImageView(context, imgUrl, imgUrlList)
            }
        })
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = commentsAdapter

        // Only "INS" and "FACEBOOK" change the title; any other value keeps the layout's title
        // text.
        var mMessageType = bundle.getString("mMessageType") ?: ""
        if (mMessageType == "INS"){
            tv_top_title?.setText("Instagram 评论")
        }else if (mMessageType == "FACEBOOK"){
            tv_top_title?.setText("Facebook 评论")
        }
    }

    /**
     * Header parts keep their layout visibility unless the post supplies them. Images need a
     * non-null displayUrl, and title, date and avatar need non-empty text. The account name is
     * always assigned.
     */
    fun initTopView(obj: PostsObj) {
        if (obj.displayUrl != null) {
            appBarLayout?.visibility = View.VISIBLE
            nine_layout?.visibility = View.VISIBLE
            nine_layout?.data = obj.displayUrl
            nine_layout?.setDelegate(object : BGANinePhotoLayout.Delegate {
                override fun onClickNinePhotoItem(
                    ninePhotoLayout: BGANinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: MutableList<String>?
                ) {
                    // The preview opens at the tapped image within the full image list.
                    val items = models?.get(position) ?: ""
                    preImageView(context, items, models as ArrayList<String>)

                }

                override fun onClickExpand(
                    ninePhotoLayout: BGANinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: MutableList<String>?
                ) {
                    val items = models?.get(position) ?: ""
                    preImageView(context, items, models as ArrayList<String>)
                }
            })
        }

        if (!TextUtils.isEmpty(obj.displayTitle)) {
            tv_content?.visibility = View.VISIBLE
            tv_content?.text = obj.displayTitle
        }

        tv_name?.text = obj.postAccountName
        if (!TextUtils.isEmpty(obj.postCreateAt)) {
            tv_date?.visibility = View.VISIBLE
            tv_date?.text = obj.postCreateAt
        }

        if (!TextUtils.isEmpty(obj.postAccountAvatar)) {
            ImageLoader.getInstance().loadImage(obj.postAccountAvatar, cv_head!!)
        }
    }

    /**
     * The request kind comes from "mMessageType"; any value besides "INS" and "FACEBOOK" sends no
     * request.
     */
    private fun loadData() {
        val mMessageType = bundle.getString("mMessageType") ?: ""
        when (mMessageType) {
            "INS" -> model?.getInsCommentInfo(insParams)
            "FACEBOOK" -> model?.getFaceBookCommentInfo(faceBookParams)
        }
    }


    /**
     * The view model must exist before initListeners, because its auto-refresh leads to loadData,
     * which calls through model. Views are looked up before the three init steps because each of
     * them reads these fields.
     */
    override fun initView(root: View?) {
        model = WebsiteInteractionViewModel()

        root?.let {
            appBarLayout = it.findViewById(R.id.appBarLayout)
            smartRefreshLayout = it.findViewById(R.id.smartRefreshLayout)
            cv_head = it.findViewById(R.id.cv_head)
            tv_name = it.findViewById(R.id.tv_name)
            tv_date = it.findViewById(R.id.tv_date)
            tv_content = it.findViewById(R.id.tv_content)
            nine_layout = it.findViewById(R.id.nine_layout)
            recycler_view = it.findViewById(R.id.recycler_view)
            tv_top_title = it.findViewById(R.id.tv_top_title)
            iv_close = it.findViewById(R.id.iv_close)
        }

        initRecyclerView()
        initListeners()
        initObserver()
    }

    /**
     * Layout resource id for the dialog's root view, whose child ids initView looks up.
     */
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_public_comments_view
    }



}
