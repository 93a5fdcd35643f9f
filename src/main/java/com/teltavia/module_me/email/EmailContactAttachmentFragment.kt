/*
 * Shows a paged, pull-to-refresh list of either a contact's emails or their attachments;
 * item.contactType "1" picks emails and any other value picks attachments. initView sets up the
 * refresh listener and one adapter, and initObserver subscribes to the matching view-model
 * LiveData. Refresh and load-more call getData, and the results come back through setList. pageNo
 * is shared state: refresh resets it, load-more increments it and a failure rolls it back.
 * emailIdList mirrors the email adapter's row order, so event-bus updates can find rows by index
 * and the detail screen gets the full id list.
 */
package com.teltavia.module_me.email

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.ContactPersonEmailBean
import com.teltavia.common_core.bean.ContactPersonEmailItem
import com.teltavia.common_core.bean.ContactTabData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.AttachmentContactInfoChildAdapter
import com.teltavia.module_me.adapter.EmailContactInfoChildAdapter
import com.teltavia.module_me.databinding.FragmentEmailContactInfoAttachmentChildViewBinding
import com.teltavia.module_me.dialog.ShowEmailIRecordDialog
import com.teltavia.module_me.email.model.MainEmailViewModel

/**
 * The constructor values are kept as plain properties, and item.contactType fixes the fragment's
 * mode for its whole lifetime.
 */
class EmailContactAttachmentFragment(
    var item: ContactTabData,
    var customerType: String,
    var emailAddress: String,
    var targetUserId: String,
    var toStartEmailInfoType: String
) : BaseVmDbFragment<MainEmailViewModel, FragmentEmailContactInfoAttachmentChildViewBinding>() {


    /**
     * Only the adapter for the current mode is created and the other stays null, so the null-safe
     * calls made on it elsewhere do nothing.
     */
    private var emailAdapter: EmailContactInfoChildAdapter? = null
    private var attachMentAdapter: AttachmentContactInfoChildAdapter? = null


    /**
     * Zero-based page index, sent as "page" in getParams.
     */
    private var pageNo = 0
    /**
     * Also used by setList as the end marker: a page with fewer than this many rows means there is
     * no more data.
     */
    private var pageSize = 20

    private var selectPosition = -1

    /**
     * In email mode this holds row ids in the same order as emailAdapter's rows, and receiveEvent
     * uses an index into it as the adapter position.
     */
    private var emailIdList = ArrayList<String>()


    /**
     * The request result arrives asynchronously through the LiveData that initObserver watches for
     * the same mode.
     */
    private fun getData() {
        if (TextUtils.equals(item.contactType, "1")) {
            mViewModel.getContactPersonEmail(getParams())
        } else {
            mViewModel.getContactPersonAttachment(getParams())
        }
    }

    /**
     * All numbers go out as strings; for example, after two load-mores from a refresh it sends
     * page "2" and size "20".
     */
    private fun getParams(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()
        map["customerType"] = customerType
        map["emailAddress"] = emailAddress
        map["contactType"] = item.contactType
        map["page"] = pageNo.toString()
        map["size"] = pageSize.toString()
        map["targetUserId"] = targetUserId
        return map
    }

    private fun initAttachmentRecyclewView() {
        attachMentAdapter = AttachmentContactInfoChildAdapter()
        mDataBinding.swiperRecyclerView.apply {
            addItemDecoration(LineItemDecoration(requireContext()))
            adapter = attachMentAdapter
        }
        // WpsUtil.isDownEmailFile decides the viewer: true opens the file path in WPS and false
        // opens it in a browser.
        attachMentAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val item = adapter.data[position] as ContactPersonEmailItem
            //跳转到附件详情 看文件类型

            if (WpsUtil.isDownEmailFile(
                    item?.filePath
                )
            ) {
                WpsUtil.toWps(requireActivity(), item?.filePath ?: "")
            } else {
                WpsUtil.openPDFInBrowser(requireContext(), item?.filePath)
            }
        }
        attachMentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            selectPosition = position
            // Tapping the email text opens the detail screen with a one-element list holding only
            // this attachment's mailBoxId.
            if (view.id == R.id.tv_email_content) {
                val item = adapter.data[position] as ContactPersonEmailItem
                emailIdList.clear()
                emailIdList.add(item.mailBoxId)
                EmailInfoActivity.toStartActivity(
                    requireContext(),
                    emailIdList,
                    item.mailBoxId ?: "",
                    toStartEmailInfoType,
                    targetUserId
                )
            }
        }
    }

    private fun initEmailRecyclewView() {
        emailAdapter = EmailContactInfoChildAdapter()
        mDataBinding.swiperRecyclerView.apply {
            addItemDecoration(LineItemDecoration(requireContext()))
            adapter = emailAdapter
        }
        emailAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            // The whole emailIdList built by setList is passed along with the tapped row's id.
            val item = adapter.data[position] as ContactPersonEmailItem
            EmailInfoActivity.toStartActivity(
                requireContext(),
                emailIdList,
                item.id,
                toStartEmailInfoType,
                targetUserId
            )
        }
        emailAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_email_is_open) {
                val item = adapter.data[position] as ContactPersonEmailItem
                showOpenEmailCountDialog(item.id)
            }
        }
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number moves forward before the fetch; setList's failure branch steps
                // it back so the same page is requested again.
                pageNo++
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes setList replace the list and id mirror rather than append.
                pageNo = 0
                getData()
            }
        })
    }


    private fun setList(data: ServiceData<ContactPersonEmailBean?>, contactType: String) {
        data.isResult({

            data.data?.let {

                // For example, 13 rows with a page size of 20 ends paging; a last page of exactly
                // 20 rows needs one more request, which returns fewer rows.
                if (it.content.size < pageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }

                // The first page replaces adapter content, and in email mode it rebuilds
                // emailIdList from scratch to keep the indexes aligned.
                if (pageNo == 0) {
                    if (TextUtils.equals(contactType, "1")) {
                        emailAdapter?.setNewInstance(it.content)
                        emailIdList.clear()
                        it.content.forEach {
                            emailIdList.add(it.id)
                        }
                    } else {
                        attachMentAdapter?.setNewInstance(it.content)
                    }
                    // An empty first page installs the empty-state view on whichever adapter is
                    // active.
                    if (it.content.size == 0) {
                        if (TextUtils.equals(contactType, "1")) {
                            emailAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        } else {
                            attachMentAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    // Ids are appended in the same order as addData adds rows, so each id's index
                    // still equals its row position.
                    if (TextUtils.equals(contactType, "1")) {
                        it.content.forEach {
                            emailIdList.add(it.id)
                        }
                        emailAdapter?.addData(it.content)
                    } else {
                        attachMentAdapter?.addData(it.content)
                    }
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }, {
            // On failure only the matching refresh or load-more indicator is closed; a failed page
            // above 0 is undone so the next load-more retries it.
            if (pageNo == 0) {
                mDataBinding.smartRefreshLayout.finishRefresh()
            } else {
                pageNo--
                mDataBinding.smartRefreshLayout.finishLoadMore()
            }
        })
    }

    private fun showOpenEmailCountDialog(emailId: String) {
        // The dialog is sized to 80% width before it is shown.
        ShowEmailIRecordDialog(requireActivity(), requireActivity(), emailId).apply {
            setWidth(0.8f)
        }.show()
    }


    override fun initObserver() {
        super.initObserver()
        // Only the LiveData for the current mode is observed, so responses for the other list type
        // are ignored here.
        if (TextUtils.equals(item.contactType, "1")) {
            mViewModel.run {
                contactPersonEmail.observe(this@EmailContactAttachmentFragment) {
                    setList(it, item.contactType)
                }
            }
        } else {
            mViewModel.run {
                contactPersonAttachment.observe(this@EmailContactAttachmentFragment) {
                    setList(it, item.contactType)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        initListeners()
        if (TextUtils.equals(item.contactType, "1")) {
            initEmailRecyclewView()
        } else {
            initAttachmentRecyclewView()
        }
    }


    override fun lazyInit() {
        super.lazyInit()
        // Starting a refresh fires onRefresh, which resets pageNo to 0 and loads the first page.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun reLoad() {
        super.reLoad()
        // Reloading goes through the same refresh path, discarding appended pages and starting
        // again from page 0.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(event.code, "email_delete_read_star_info")) {
            // The event payload is cast without a check and must be a ReadStarDeleteEmailEventData
            // whenever this code arrives.
            val data = event.data as ReadStarDeleteEmailEventData
            if (data.starDeleteType == "4") {//删除
                // The id's index in emailIdList is used directly as the adapter row to remove,
                // which relies on the two lists staying aligned.
                val indexOf = emailIdList.indexOf(data.emailId)
                if (indexOf > -1) {
                    // The id and the row are removed together so later indexes stay matched.
                    emailIdList.removeAt(indexOf)
                    emailAdapter?.removeAt(indexOf)
                }
            } else {
                // Any type other than "4" copies the incoming read flag onto the matching row and
                // redraws only that row.
                val indexOf = emailIdList.indexOf(data.emailId)
                if (indexOf > -1) {
                    val item = emailAdapter?.data?.get(indexOf)
                    // The rows hold only a read flag; in attachment mode there is no email row.
                    item?.mailReadFlag = data.mailReadFlag
                    emailAdapter?.notifyItemChanged(indexOf)
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_email_contact_info_attachment_child_view
    }
}
