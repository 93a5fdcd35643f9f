/*
 * Shows one category's email templates as a paged, searchable list with a strip of classification
 * tabs above it, and passes a chosen template back to the hosting EmailTemplateActivity. A refresh
 * or load-more builds request parameters from the selected tab, the "item" argument, the page
 * counter and the search keyword, then asks CreateEmailViewModel for a page. The list observer
 * replaces the list or appends to it, depending on whether pageNo equals startPage. Tab data
 * arrives on its own and is cut to four visible tabs plus a "more" entry when there are more than
 * five. Tapping a template opens an insert dialog, and the template fetched after a choice is
 * forwarded with the chosen insert type.
 */
package com.teltavia.module_me.email.template

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.bean.EmailTemplateTab
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.ChildEmailTemplateAdapter
import com.teltavia.module_me.adapter.ChildEmailTemplateTabAdapter
import com.teltavia.module_me.databinding.FragmentChildEmailTemplateLayoutBinding
import com.teltavia.module_me.dialog.EmailAddTemplateDialog
import com.teltavia.module_me.dialog.showEmailTemplateMoreTabDialog
import com.teltavia.module_me.email.model.CreateEmailViewModel

class ChildEmailTemplateFragment :
    BaseVmDbFragment<CreateEmailViewModel, FragmentChildEmailTemplateLayoutBinding>() {

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_email_template_layout
    }

    private var item: TopBarBean? = null

    override fun initData() {
        super.initData()
        // reLoad starts both the first page request and the tab request.
        reLoad()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getMailBoxTemplateData.observeState(this) {
            onSuccess {
                it?.let { pageDto ->
                    pageDto.content?.let { content ->
                        if (content.size < pageSize) {
                            // A page shorter than pageSize (for example 7 of 20) means nothing
                            // more is left, so load-more is switched off.
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // The first page replaces the list and ends the refresh; any later page is
                        // appended and ends the load-more.
                        if (pageNo == startPage) {
                            childTemplateAdapter?.setNewInstance(content)
                            // The empty view is set only when the first page comes back empty.
                            if (content.size == 0) {
                                childTemplateAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            childTemplateAdapter?.addData(content)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }

                    }
                }

            }
            onFailed {
                if (pageNo == startPage) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNo = pageNo - 1
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }

        mViewModel.getMailBoxTemplateFindAllTabData.observeState(this) {
            onSuccess {
                totalTabList.clear()
                // The tab list always starts with "All" (empty id, preselected) and "not
                // classified" (id "0"), followed by the server's tabs.
                val mutableListOf = mutableListOf(EmailTemplateTab("", resStr(R.string.all), true),
                    EmailTemplateTab("0", resStr(R.string.not_classified), false)
                )
                if (it != null) {
                    mutableListOf.addAll(it)
                }
                // totalTabList keeps every tab, including the ones hidden behind "more", for the
                // more-tabs dialog.
                totalTabList.addAll(mutableListOf)
                if (mutableListOf.size > 5) {
                    // With seven tabs, subList(0, 4) keeps the first four and the "more" entry (id
                    // "-1") becomes the fifth visible tab. Exactly five tabs are shown unchanged.
                    // subList is a view, so add also writes into mutableListOf, but totalTabList
                    // already holds its own copy.
                    val subList = mutableListOf.subList(0, 4)
                    subList.add(EmailTemplateTab("-1", resStr(R.string.more), false))
                    childTemplateTabAdapter?.setNewInstance(subList)
                } else {
                    childTemplateTabAdapter?.setNewInstance(mutableListOf)
                }

            }
        }

        mViewModel.getMailBoxTemplateItem.observeState(this){
            onSuccess {
                // selectInsertType was stored by the insert dialog's callback.
                setPageResult(selectInsertType,it)
            }
        }

    }


    override fun initView() {
        super.initView()
        try {
            // The "item" argument supplies the type id sent with the list and tab requests. If
            // reading it throws, item stays null and an empty type is sent.
            item = arguments?.getParcelable("item")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initListeners()
    }

    var childTemplateAdapter: ChildEmailTemplateAdapter? = null
    var childTemplateTabAdapter: ChildEmailTemplateTabAdapter? = null
    var startPage = 1
    /**
     * pageNo is the page last requested. A refresh resets it to startPage and each load-more
     * raises it by one.
     */
    var pageNo = 1
    var pageSize = 20

    var totalTabList: MutableList<EmailTemplateTab> = mutableListOf()
    /**
     * Stays null until a tab is picked, so an empty classification id is sent.
     */
    private var currentSelectItem: EmailTemplateTab? = null

    private var inputKeyword = ""

    private fun initEditTextView() {
        mDataBinding.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Clearing the search box refreshes at once to show the unfiltered list. Non-empty
            // text takes effect only on the keyboard's search action.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                inputKeyword = p0.toString()
                if (TextUtils.isEmpty(inputKeyword)) {
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
        mDataBinding.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            // Returning false leaves the keyboard's own handling of the action in place.
            return@setOnEditorActionListener false
        }
    }

    private fun initListeners() {
        childTemplateAdapter = ChildEmailTemplateAdapter()
        mDataBinding.recyclerView.adapter = childTemplateAdapter
        // Tapping the row body marks it as the only selected template and opens the insert dialog.
        // The preview icon opens the preview screen.
        childTemplateAdapter?.setOnItemChildClickListener { _, view, position ->
            val dataList = childTemplateAdapter?.data
            val bean = dataList?.get(position)
            when (view.id) {
                R.id.cs_parent -> {
                    dataList?.forEach {
                        it.isSelected = false
                    }
                    bean?.isSelected = true
                    childTemplateAdapter?.notifyDataSetChanged()
                    showEmailTemplateDialog(bean?.id ?: "")
                }

                R.id.iv_proView -> {
                    BuriedPoint.event("createEmail", "更多-邮件模板-预览")
                    MailTemplatePreviewActivity.toStartActivity(
                        requireActivity(),
                        bean?.id ?: ""
                    )
                }
            }
        }

        childTemplateTabAdapter = ChildEmailTemplateTabAdapter()
        mDataBinding.recyclerViewTab.adapter = childTemplateTabAdapter
        childTemplateTabAdapter?.setOnItemClickListener { _, _, position ->
            val dataList = childTemplateTabAdapter?.data ?: return@setOnItemClickListener
            val bean = dataList.get(position)
            bean ?: return@setOnItemClickListener
            // "-1" is the "more" entry added by the tab observer.
            if (TextUtils.equals(bean.id, "-1")) {
                showMoreTabDialog(dataList)
                return@setOnItemClickListener
            }
            // The visible tabs are the same objects as the first entries of totalTabList, except
            // for "more", so both lists are cleared to keep exactly one tab selected.
            totalTabList.forEach {
                it.isSelected = false
            }
            dataList.forEach {
                it.isSelected = false
            }
            bean.isSelected = true
            childTemplateTabAdapter?.notifyDataSetChanged()
            currentSelectItem = bean
            mDataBinding.smartRefreshLayout.autoRefresh()
        }

        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request; the failure branch of the observer
                // lowers it again.
                pageNo = pageNo + 1
                mViewModel.getMailBoxTemplateList(mailTemplageParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = startPage
                mViewModel.getMailBoxTemplateList(mailTemplageParams())
            }

        })
        initEditTextView()
    }

    /**
     * templateName is added only when a keyword is present, so an empty search sends no name
     * filter.
     */
    private fun mailTemplageParams(): Map<String, Any> {
        val paramsMap = ArrayMap<String, Any>()
        paramsMap["templateClassificationId"] = currentSelectItem?.id ?: ""
        paramsMap["type"] = item?.id ?: ""
        paramsMap["page"] = pageNo
        paramsMap["size"] = pageSize
        if (!TextUtils.isEmpty(inputKeyword)) {
            paramsMap["templateName"] = inputKeyword
        }
        return paramsMap
    }

    /**
     * 重置邮件模板的选中
     */
    private fun resetSelect() {
        // Called when the insert dialog is dismissed, so no template stays highlighted afterwards.
        childTemplateAdapter?.data?.forEach {
            it.isSelected = false
        }
        childTemplateAdapter?.notifyDataSetChanged()
    }

    /**
     * 插入类型
     */
    var selectInsertType = ""
    internal fun setPageResult(
        type: String,
        template: EmailTemplateItem?
    ) {
        // The result is passed on only when the host is EmailTemplateActivity; otherwise it is
        // dropped.
        if (requireActivity() is EmailTemplateActivity) {
            (requireActivity() as EmailTemplateActivity).setPageResult(type, template)
        }
    }

    private fun showEmailTemplateDialog(templateId: String) {
        // Choosing an insert type in the dialog fetches the full template and stores the type for
        // the getMailBoxTemplateItem observer.
        val addTemplateDialog = EmailAddTemplateDialog(requireActivity()) {
            mViewModel.getMailBoxTemplate(templateId)
            selectInsertType = it.id
        }
        addTemplateDialog.setWidth(1F).setGravity(Gravity.BOTTOM).show()
        addTemplateDialog.setOnDismissListener {
            resetSelect()
        }
    }

    /**
     * If the picked tab is one of the visible ones, that tab is highlighted. Otherwise the last
     * visible entry, "more", is highlighted. For example, picking the seventh tab marks "more".
     */
    private fun showMoreTabDialog(dataList: List<EmailTemplateTab>) {
        showEmailTemplateMoreTabDialog(
            requireActivity(),
            mDataBinding.viewLine,
            totalTabList
        ) {
            currentSelectItem = it
            val find = dataList.filter {
                TextUtils.equals(it.id, currentSelectItem?.id)
            }
            dataList.forEach {
                it.isSelected = false
            }
            if (find.size <= 0) {
                dataList.last().isSelected = true
            } else {
                find[0].isSelected = true
            }
            childTemplateTabAdapter?.notifyDataSetChanged()
            mDataBinding.smartRefreshLayout.autoRefresh()

        }
    }

    /**
     * Refreshes the template list and requests the tabs for the item's type id.
     */
    override fun reLoad() {
        super.reLoad()
        mDataBinding.smartRefreshLayout.autoRefresh()
        mViewModel.getMailBoxTemplateFindAllTab(item?.id ?: "")
    }

}
