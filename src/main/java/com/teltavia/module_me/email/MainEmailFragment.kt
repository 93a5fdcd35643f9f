/*
 * Hosts the email list screen: a tab bar of five contact categories, each backed by its own
 * EmailChildFragment, which a ViewPager gets through the TabPagerListener count and getFragment
 * callbacks. Mailbox changes arrive through refreshEmailData, which stores the account and user
 * context, pushes the parameters to every child and returns to the first tab. The filter popup
 * rebuilds the read, to-do, star, attachment and answered flags in the same way, pushes them to
 * all children and reloads the current one. SELECT_INDEX tracks the visible tab for select-all and
 * the batch tag, move and delete calls. isShowSelectFlag records whether multi-select mode is on
 * and is toggled only through isShowSelectTitleView.
 */
package com.teltavia.module_me.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.EmailBoxItem
import com.teltavia.common_core.bean.EmailTopBarBean
import com.teltavia.common_core.bean.HomeEmailStatusItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListIconPopup
import com.teltavia.common_core.language.resIdDrawable
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.event.EmailBottomOperationData
import com.teltavia.common_core.utils.event.EmailBottomOperationEvent
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.FragmentMainEmailBinding
import com.teltavia.module_me.email.model.MainEmailViewModel
import com.teltavia.module_me.email.search.SearchEmailActivity

@Route(path = "/module_me/mainEmailFragment")
class MainEmailFragment : BaseVmDbFragment<MainEmailViewModel, FragmentMainEmailBinding>(),
    TabPagerListener {

     /**
      * Index of the current tab into fragmentList, set by onTabSelected; the batch actions and
      * select-all index the list with it, so it must stay within 0..4 for the five tabs.
      */
     var SELECT_INDEX = 0

    /**
     * True while multi-select mode is on; onTabSelected reads it to carry selection mode into a
     * newly chosen tab.
     */
    private var isShowSelectFlag: Boolean = false
    /**
     * Box type from the last refreshEmailData. isShowSelectTitleView uses it to decide whether tag
     * and move actions appear, and LocalData.getEmailStatusList uses it to build the filter
     * choices.
     */
    private var customBoxSelectType: String = ""
    var isMeMailBoxFlag: Boolean = true    //是否是自己邮箱
    /**
     * Mailbox context stored by refreshEmailData; the filter popup and the search launch reuse
     * these values later.
     */
    var accountIdsJson: String = ""
    var targetUserId: String = ""

     /**
      * One child per tab in getTopBarList order, so list position i is tab i and ViewPager page i.
      */
     val fragmentList: MutableList<EmailChildFragment> = mutableListOf()

    private var SEARCH_EMAIL_ITEM_REQUEST = 100

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_email
    }

     /**
      * Each entry pairs a tab label with a type code that reaches its child as the "item"
      * argument; the first entry has an empty code. The five entries make initViewPager pick
      * scrollable mode.
      */
     private fun getTopBarList(): MutableList<EmailTopBarBean> {
         val emailMenu = mutableListOf<EmailTopBarBean>()
         emailMenu.add(EmailTopBarBean(resStr(R.string.all), "" ))
         emailMenu.add(EmailTopBarBean(resStr(R.string.filing_client), "1" ))
         emailMenu.add(EmailTopBarBean(resStr(R.string.workmate), "7" ))
         emailMenu.add(EmailTopBarBean(resStr(R.string.address_book), "8" ))
         emailMenu.add(EmailTopBarBean(resStr(R.string.strangeness), "0" ))
        return emailMenu
    }

    override fun initView() {
        super.initView()
        initViewPager()
        initListener()
    }


    private fun initListener() {
        showPopuWindowListener()
        // The compose button opens the create email screen with request code 1000.
        mDataBinding.createEmailDragview.setOnDragViewClickListener {
            BuriedPoint.event("createEmail", "email_child_list")
            RouterUtil.launchCreateEmail(
                requireActivity(), Bundle(), 1000
            )
        }

        // Search opens with a shared element transition from the search icon, and it receives the
        // current mailbox context.
        mDataBinding.emailOptionView.ivTopRightSearch()?.setOnClickListener {
            mDataBinding.emailOptionView.ivTopRightSearch()?.let { searchView ->
                val options: ActivityOptionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        searchView,
                        getString(R.string.search_email_content)
                    )
                val intent: Intent = Intent(requireActivity(), SearchEmailActivity::class.java)
                intent.putExtra("targetUserId", targetUserId)
                intent.putExtra("isMeMailBoxFlag", isMeMailBoxFlag)
                // startActivityForResult is called on the activity, so the result comes back to
                // the activity under SEARCH_EMAIL_ITEM_REQUEST, not to this fragment.
                ActivityCompat.startActivityForResult(
                    requireActivity(),
                    intent,
                    SEARCH_EMAIL_ITEM_REQUEST,
                    options.toBundle()
                )
            }
        }

        mDataBinding.emailOptionView.tvTopSecondCancel()?.setOnClickListener {
            resetEmailOperation()
        }

        mDataBinding.emailOptionView.tvTopSecondSelectAll()?.setOnClickListener {
            // Marks every item in the current tab's adapter, then shows the adapter size as the
            // count; for example, 12 loaded items show a count of 12, and a null adapter shows 0.
            fragmentList[SELECT_INDEX].emailAdapter?.data?.forEach {
                it.isShowSelectFlag = true
                fragmentList[SELECT_INDEX].emailAdapter?.notifyDataSetChanged()
            }
            val size = fragmentList[SELECT_INDEX].emailAdapter?.data?.size ?: 0
            isShowTopTitleNumber(null, size, false)
        }
    }

    private fun initViewPager() {
        // Clearing first keeps a repeated call from adding a second set of children.
        fragmentList.clear()
        val emailTopBarList = getTopBarList()
        // More than four tabs scroll instead of sharing the width.
        if (emailTopBarList.size > 4) {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        emailTopBarList.forEach {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().apply {
                text = it.name
            })
            val fg = EmailChildFragment()
            val bundle = Bundle()
            bundle.putParcelable("item",it)
            fg.arguments = bundle
            fragmentList.add(fg)
        }
        val adapter = VpAdapterMain(childFragmentManager)
        adapter.setListener(this)
        // Keeping every page offscreen keeps all children alive, so setParams and selection
        // changes reach tabs that are not visible.
        mDataBinding.viewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Moves the pager to the chosen tab and has its child lazyInit its data. In
            // multi-select mode the new child is switched into selection, and isShowTopTitleNumber
            // with isFormatSort true clears every item's selected flag and shows 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                SELECT_INDEX = tab.position
                mDataBinding.viewPager.currentItem = SELECT_INDEX
                fragmentList[SELECT_INDEX].lazyInit()
                if (isShowSelectFlag){
                    val fragment = fragmentList[SELECT_INDEX]
                    val emailAdapter = fragment.emailAdapter
                    fragment.isShowSelectTag(isShowSelectFlag, true)
                    isShowTopTitleNumber(emailAdapter?.data, 0, true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Syncs the tab highlight with SELECT_INDEX after the pager is set up.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }


    /**
     * 显示选择条数
     */
    fun isShowTopTitleNumber(
        dealWithList: MutableList<EmailBoxItem>?,
        totalSize: Int = -1,
        isFormatSort: Boolean = false
    ) {
        // A given list is counted; without one the passed total is shown
        var size: Int = totalSize
        // For a list of 5 items with 3 flagged, isFormatSort false shows 3; with isFormatSort true
        // the 3 flags are cleared and 0 is shown.
        if (dealWithList != null) {
            size = 0
            dealWithList.forEach {
                if (it.isShowSelectFlag) {
                    if (isFormatSort) {
                        it.isShowSelectFlag = false
                    } else {
                        size++
                    }
                }
            }
        }
        mDataBinding.emailOptionView.tvTopSecondTitle()?.setText(resStr(R.string.has_select_number,size.toString()))

    }

    /**
     * Leaves selection mode on every child, restores the compose button and resets the count to 0,
     * then returns whether selection mode was on before the call. Exceptions are printed and
     * swallowed, so the earlier state is still returned.
     */
    fun resetEmailOperation(): Boolean {
        val old: Boolean = isShowSelectFlag
        try {
            fragmentList.forEach {
                it.isShowSelectTag(false)
            }
            isShowSelectTitleView(false)
            isShowTopTitleNumber(null, 0, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return old
    }

    fun clearSelectAndHideMoveOperation() { resetEmailOperation() }

    /**
     * The compose button is hidden while selecting. Box types "6", "7" and "4_1" hide tag and move
     * in the bottom bar, and every other type shows them. The event is posted on each call, both
     * when entering and when leaving selection.
     */
    fun isShowSelectTitleView(isShow: Boolean) {
        isShowSelectFlag = isShow
        mDataBinding?.apply {
            if (isShow) {
                createEmailDragview.visibility = View.GONE
            } else {
                createEmailDragview.visibility = View.VISIBLE
            }
            emailOptionView.isShowSelectTitleView(isShow)
            val emailBottomData = EmailBottomOperationData(isShow)
            when(customBoxSelectType){
                "6" -> emailBottomData.isShowTagAndMoveView = false
                "7","4_1" -> emailBottomData.isShowTagAndMoveView = false
                else ->emailBottomData.isShowTagAndMoveView = true
            }
            EventBusUtil.sendEvent(EmailBottomOperationEvent("email_bottom_operation_event", emailBottomData))
        }
    }

    /**
     * The context fields are stored before the children are updated, because the filter popup and
     * search read them afterwards. The filter label is reset, every child gets the same
     * parameters, the first child refreshes its checkbox, and the view returns to tab 0.
     */
    fun refreshEmailData(
        params: MutableMap<String, Any>,
        emailLeftTitle: String,
        recordSelectTopEmailBoxAddress: String,
        boxType: String,
        mailBoxTypeId: String,
        accountIdsJson: String,
        targetUserId: String,
        isMeMailBoxFlag: Boolean
    ) {
        this.accountIdsJson = accountIdsJson
        this.targetUserId = targetUserId
        this.isMeMailBoxFlag = isMeMailBoxFlag
        this.customBoxSelectType = boxType
        mDataBinding.emailOptionView.tvTopLeft()?.setText(emailLeftTitle)
        // An empty address leaves the previously shown address in place.
        if (recordSelectTopEmailBoxAddress.isNotEmpty()) {
            mDataBinding.emailOptionView.tvTopLeftEmail()?.setText(recordSelectTopEmailBoxAddress)
        }
        resetFilter()

        fragmentList.forEach {
            it.setParams(
                params,
                boxType,
                mailBoxTypeId,
                accountIdsJson,
                targetUserId,
                isMeMailBoxFlag
            )
        }
        fragmentList[0].refreshCheckBox()
        // Box type "4_1" hides the filter control, so no filter can be chosen for that box.
        if (TextUtils.equals(boxType, "4_1")){
            mDataBinding.emailOptionView.llTopRight()?.visibility = View.GONE
        } else {
            mDataBinding.emailOptionView.llTopRight()?.visibility = View.VISIBLE
        }
        showTabIndex(0)
    }

    /**
     * Sets both the pager and the tab; if the tab was not already selected, onTabSelected also
     * runs lazyInit on that child.
     */
    private fun showTabIndex(index: Int) {
        mDataBinding.viewPager.currentItem = index
        mDataBinding.tabLayout.getTabAt(index)?.select()
    }

    /**
     * Together with getFragment, this backs VpAdapterMain through setListener(this), so the page
     * count and the pages come straight from fragmentList.
     */
    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun initLocalRes() {
        super.initLocalRes()
        // Chooses between the two compose icons through resIdDrawable according to language.
        mDataBinding.writeEmail.resIdDrawable(
            R.drawable.create_new_email_icon,
            R.drawable.create_new_email_en_icon
        )

    }

    /**
     * Batch tag, move and delete act only on the child of the current tab.
     */
    fun emailBatchTag() {
        fragmentList[SELECT_INDEX].emailBatchTag()
    }

    /**
     * 邮件过滤条件
     */
    private fun showPopuWindowListener() {
        mDataBinding.emailOptionView.llTopRight()?.setOnClickListener {
            // Opens a list popup under the filter control, listing the choices from
            // LocalData.getEmailStatusList.
            ListIconPopup.Builder(
                context as Activity,
                object : ListIconPopup.OnListener<HomeEmailStatusItem?> {
                    override fun showView(
                        resLeftIcon: AppCompatImageView?,
                        resText: TextView?,
                        linearLayout: LinearLayout?,
                        item: HomeEmailStatusItem?
                    ) {
                        // An item without an icon falls back to resource id 0.
                        resLeftIcon?.setImageResource(item?.resId ?: 0)
                        resText?.setText(item?.name)
                        linearLayout?.isSelected = item?.isSelect ?: false
                    }

                    override fun onSelected(
                        popupWin: BasePopupWindow?,
                        position: Int,
                        data: HomeEmailStatusItem?
                    ) {
                        data?.let {
                            val resId: Int = it.resId
                            mDataBinding.emailOptionView.ivTopRight()?.setImageResource(resId)
                            mDataBinding.emailOptionView.tvTopRight()?.setText(it.name)

                            // All five flags start empty, so only one filter is active at a time
                            // and a new choice replaces the previous one.
                            val params: MutableMap<String, Any> = ArrayMap()
                            params["mailReadFlag"] = ""
                            params["mailToDoFlag"] = ""
                            params["mailStarFlag"] = ""
                            params["mailAttachmentFlag"] = ""
                            params["mailAnsweredFlag"] = ""
                            // Tapping the filter that is already selected clears it: resetFilter
                            // restores the default label and icon, and its flag stays empty.
                            // Otherwise the flag is set; for example, "1" gives mailReadFlag "0".
                            // Codes "2", "3" and "202" use "1", while "1" and "201" use "0".
                            when (it.filterTypeId) {
                                "1" -> {
                                    if (it.isSelect) {
                                        resetFilter()
                                        params["mailReadFlag"] = ""
                                    } else {
                                        params["mailReadFlag"] = "0"
                                    }
                                }
                                "2" -> {
                                    if (it.isSelect) {
                                        resetFilter()
                                        params["mailToDoFlag"] = ""
                                    } else {
                                        params["mailToDoFlag"] = "1"
                                    }
                                }
                                "3" -> {
                                    if (it.isSelect) {
                                        resetFilter()
                                        params["mailStarFlag"] = ""
                                    } else {
                                        params["mailStarFlag"] = "1"
                                    }
                                }
                                "201" -> {
                                    if (it.isSelect) {
                                        resetFilter()
                                        params["mailAnsweredFlag"] = ""
                                    } else {
                                        params["mailAnsweredFlag"] = "0"
                                    }
                                }
                                "202" -> {
                                    if (it.isSelect) {
                                        resetFilter()
                                        params["mailAttachmentFlag"] = ""
                                    } else {
                                        params["mailAttachmentFlag"] = "1"
                                    }
                                }
                            }
                            // Box type and mailbox type id are passed as empty strings here, while
                            // account and user come from the stored fields. Only the current tab
                            // reloads now; the others load through lazyInit when they are
                            // selected.
                            fragmentList.forEach {
                                it.setParams(
                                    params,
                                    "",
                                    "",
                                    accountIdsJson,
                                    targetUserId,
                                    isMeMailBoxFlag
                                )
                            }

                            fragmentList[SELECT_INDEX].lazyInit()

                        }
                    }
                }).setList(
                LocalData.getEmailStatusList(
                    mDataBinding.emailOptionView.tvTopRight()?.text.toString(),
                    customBoxSelectType
                )
            )
                .setBackgroundDimAmount(0.45f)
                .setGravity(Gravity.CENTER)
                .setYOffset(-DensityUtil.dp2px(8f))
                .showAsDropDown(mDataBinding.emailOptionView.llTopRight())
        }
    }

    /**
     * An empty label with the default icon is the no-filter state, and getEmailStatusList receives
     * that empty label the next time the popup opens.
     */
    fun resetFilter() {
        mDataBinding.emailOptionView.tvTopRight()?.text = ""
        mDataBinding.emailOptionView.ivTopRight()?.setImageResource(R.drawable.email_filter_selected)
    }

    fun emailBatchMove() {
        val fragment = fragmentList[SELECT_INDEX]
        fragment.showBatchMove()
    }

    fun emailBatchDelete() {
        val fragment = fragmentList[SELECT_INDEX]
        fragment.emailBatchDelete()
    }

    /**
     * The caller supplies the click handling for the inbox title, replacing any earlier listener.
     */
    fun setShowNavigationListener(l: View.OnClickListener) {
        mDataBinding.emailOptionView.llInbox()?.setOnClickListener(l)
    }
}
