/*
 * Drawer panel with a header for the mailbox owner, an address list and a three-level folder tree.
 * setEmailBoxData builds FirstEmailNode, SecondEmailNode and ThirdEmailNode objects from the
 * response and replaces the adapter's list. It then restores the selection from the given box type
 * and row. Clicks reach an inner listener that first calls selectNode and then forwards to the
 * page's ClickEmailType, which setNavigationData stores.
 */
package com.teltavia.marketing.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.bean.EmailBoxTypeItem
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.widget.EmailBoxListView
import com.teltavia.marketing.R
import com.teltavia.marketing.main.adapter.MainEmailNavigationAdapter
import com.teltavia.marketing.main.adapter.provider.FirstEmailNode
import com.teltavia.marketing.main.adapter.provider.SecondEmailNode
import com.teltavia.marketing.main.adapter.provider.ThirdEmailNode

/**
 * 主页邮箱侧滑栏：顶部为当前查看的邮箱人(可切换下属)、邮箱地址列表，下方为邮箱文件夹列表
 */
class MainEmailNavigationView : LinearLayout {

    //选择下属邮箱
    lateinit var llSelectEmail: LinearLayout

    //关闭下属邮箱，回到自己的邮箱
    lateinit var ivClosed: ImageView

    //当前查看的邮箱人
    var tvCompanyView: TextView? = null

    /**
     * These views are found once in the three-argument constructor.
     */
    private var emailBoxListView: EmailBoxListView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Null until setNavigationData runs; until then, clicks still change the selection and nothing
     * is forwarded.
     */
    private var clickEmailType: ClickEmailType? = null

    //点击时先更新选中状态，再交给页面处理
    private val mAdapter = MainEmailNavigationAdapter(object : ClickEmailType {
        override fun clickEmailFirstListener(item: FirstEmailNode, i: Int) {
            // Selection is changed before forwarding, so the page's callback sees the new state in
            // the adapter.
            selectNode(item)
            clickEmailType?.clickEmailFirstListener(item, i)
        }

        override fun clickEmailSecondListener(item: SecondEmailNode, i: Int) {
            selectNode(item)
            clickEmailType?.clickEmailSecondListener(item, i)
        }

        override fun clickEmailThirdListener(item: ThirdEmailNode, i: Int) {
            selectNode(item)
            clickEmailType?.clickEmailThirdListener(item, i)
        }
    })

    /**
     * Both shorter constructors delegate down, so inflation happens in the three-argument one
     * only.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflating with this as the parent attaches the layout's views to this LinearLayout, and
        // the lookups below search that tree.
        val view = LayoutInflater.from(context).inflate(R.layout.view_main_email_navigation, this)
        llSelectEmail = view.findViewById(R.id.ll_select_email)
        ivClosed = view.findViewById(R.id.iv_closed)
        tvCompanyView = view.findViewById(R.id.tv_company_view)
        emailBoxListView = view.findViewById(R.id.email_box_list_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // mAdapter is a property initializer, so it already exists when the constructor body runs.
        recyclerView?.adapter = mAdapter
    }

    /**
     * Replaces any previously set callback; there is one receiver at a time.
     */
    fun setNavigationData(clickEmailType: ClickEmailType) {
        this.clickEmailType = clickEmailType
    }

    /**
     * 绑定邮箱数据
     * boxType、position：当前选中的邮箱类型及其所在行，刷新后恢复选中
     * listener：顶部选择邮箱地址后回调
     */
    fun setEmailBoxData(
        data: EmailBoxTypeBean,
        boxType: String,
        position: Int,
        isMeMailBoxFlag: Boolean,
        recordSelectTopEmailBoxAddress: String,
        listener: (select: String?) -> Unit
    ) {
        //查看自己的邮箱时显示自己
        if (isMeMailBoxFlag) {
            // When the flag is false the header text is left as it was.
            tvCompanyView?.text = MarketingUserManager.instance.userInfo?.fullName ?: ""
        }
        emailBoxListView?.setEmailList(data.emailList, recordSelectTopEmailBoxAddress, listener)

        // A null list at any level is skipped, which gives fewer or no children; every node is
        // built unselected.
        val list = mutableListOf<BaseNode>()
        data.mailBoxTypeList?.forEach { first ->
            val secondList = mutableListOf<BaseNode>()
            first.list?.forEach { second ->
                val thirdList = mutableListOf<BaseNode>()
                second.list?.forEach { third ->
                    thirdList.add(
                        ThirdEmailNode(third.boxTypeName, third.noReadCount, third.id, third.boxType, false)
                    )
                }
                secondList.add(
                    SecondEmailNode(thirdList, second.boxTypeName, second.noReadCount, second.id, second.boxType, false)
                )
            }
            list.add(toFirstNode(first, secondList))
        }
        // setList replaces all rows, so the previous selection is lost and restored below.
        mAdapter.setList(list)

        //恢复选中：原位置仍是该类型则选中原位置，否则选中该类型的第一项
        val rows = mAdapter.data
        // TextUtils.equals gives false for a row whose boxType is null, because boxType is never
        // null. Example: if row 3 still has boxType "2" it is picked; otherwise the first row with
        // "2" is picked; with no such row nothing is selected.
        val selected = rows.getOrNull(position)?.takeIf { TextUtils.equals(boxTypeOf(it), boxType) }
            ?: rows.firstOrNull { TextUtils.equals(boxTypeOf(it), boxType) }
        selected?.let { selectNode(it) }
    }

    /**
     * Only first-level nodes get these query flags; second and third levels carry boxType alone.
     */
    private fun toFirstNode(item: EmailBoxTypeItem, childList: MutableList<BaseNode>): FirstEmailNode {
        val node = FirstEmailNode(
            childList, item.boxTypeName, item.noReadCount, item.id, 0, item.boxType, false, false
        )
        // 1:未读 2:待处理 3:星标，其余按文件夹查询
        when (item.boxType) {
            "1" -> node.mailReadFlag = "0"
            "2" -> node.mailToDoFlag = "1"
            "3" -> node.mailStarFlag = "1"
        }
        return node
    }

    /**
     * Null for any other node class, which never matches a selection.
     */
    private fun boxTypeOf(node: BaseNode): String? = when (node) {
        is FirstEmailNode -> node.boxType
        is SecondEmailNode -> node.boxType
        is ThirdEmailNode -> node.boxType
        else -> null
    }

    //单选：只保留当前点击的一项
    private fun selectNode(node: BaseNode) {
        // Identity is used, not equality, so only the exact node object is marked, even if another
        // node holds the same values.
        mAdapter.data.forEach {
            when (it) {
                is FirstEmailNode -> it.isSelect = it === node
                is SecondEmailNode -> it.isSelect = it === node
                is ThirdEmailNode -> it.isSelect = it === node
            }
        }
        // Every visible row is bound again, so the provider re-applies isSelected to each one.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The page implements this interface; i is the adapter position that the row provider passes
     * on.
     */
    interface ClickEmailType {
        fun clickEmailFirstListener(item: FirstEmailNode, i: Int)
        fun clickEmailSecondListener(item: SecondEmailNode, i: Int)
        fun clickEmailThirdListener(item: ThirdEmailNode, i: Int)
    }
}
