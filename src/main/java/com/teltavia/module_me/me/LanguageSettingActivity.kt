/*
 * Shows two languages, Simplified Chinese and English, so the user can pick one and confirm it.
 * getData builds the beans, taking each bean's starting selection flag from the value
 * currentLanguage passes to its callback. initView binds the beans to the recycler through
 * LanguageAdapter. Tapping a row's ll_select view makes that bean the only selected one and lets
 * isSelectLanguage's callback decide whether the top bar's right button is enabled. Pressing that
 * button hands the selected bean and the intent's type to checkLanguage.
 */
package com.teltavia.module_me.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.ext.click
import com.teltavia.common_core.ext.textColor
import com.teltavia.common_core.language.LanguageBean
import com.teltavia.common_core.language.checkLanguage
import com.teltavia.common_core.language.currentLanguage
import com.teltavia.common_core.language.isSelectLanguage
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityLanguageSettingBinding
import com.teltavia.module_me.me.model.MyViewModel
import java.util.ArrayList
import java.util.Locale

@Route(path = "/module_me/LanguageSettingActivity")
class LanguageSettingActivity :
    BaseVmDbActivity<MyViewModel, ActivityLanguageSettingBinding>() {

    /**
     * Read from the launching intent's "type" extra, 0 when absent, and passed unchanged to
     * checkLanguage on confirm.
     */
    private var type: Int = 0

    class LanguageAdapter :
        BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.item_language_select_view) {

        init {
            // Registers ll_select so taps on it reach the activity's item-child click listener.
            addChildClickViewIds(R.id.ll_select)
        }

        override fun convert(holder: BaseViewHolder, item: LanguageBean) {
            val mIvSelect = holder.getView<ImageView>(R.id.iv_select)
            holder.getView<TextView>(R.id.tv_select).text = item.name
            // Only a selected row shows its check icon; GONE also removes the icon's space from
            // the layout.
            mIvSelect.visibility = if(item.isSelect) View.VISIBLE else View.GONE
        }
    }

    lateinit var mAdapter: LanguageAdapter

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        type = intent.getIntExtra("type",0)
    }
    //2、在 initView()方法内 实例化
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        mAdapter = LanguageAdapter()
        mDataBinding.recycler.adapter = mAdapter
        //2、在adapter绑定数据源
        val data = getData()

        mAdapter.setNewInstance(data)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            val selectBean = mAdapter.data[position]
            if(view.id==R.id.ll_select){
                for(mBean in mAdapter.data){
                    if(mBean.isSelect){
                        mBean.isSelect = false
                    }
                }
                // The loop has already cleared this bean too, so the toggle always ends at true:
                // tapping the row that is already selected keeps it selected, and exactly one bean
                // is selected afterwards.
                selectBean.isSelect = !selectBean.isSelect
                // The whole list is refreshed because the previously selected row, at an unknown
                // position, must redraw as well.
                mAdapter.notifyDataSetChanged()
                selectBean.code.isSelectLanguage{
                    mDataBinding.topbar.tv_right.textColor(if (it) R.color.clo_436ef6 else R.color.clo_999999)
                    mDataBinding.topbar.tv_right.isEnabled = it
                }
            }
        }

        //3、完成确定切换
        mDataBinding.topbar.tv_right.textColor(R.color.clo_999999)
        // The confirm button starts grey and disabled; only the isSelectLanguage callback after a
        // row tap can enable it.
        mDataBinding.topbar.tv_right.isEnabled = false
        mDataBinding.topbar.tv_right.click{
            // Takes the first selected bean; indexing throws if no bean is selected.
            val selectBean = mAdapter.data.filter { it.isSelect }[0]
            this@LanguageSettingActivity.checkLanguage(selectBean,type)
        }

    }


    //1、创建数据源
    private fun getData(): MutableList<LanguageBean> {
        val list = ArrayList<LanguageBean>()
        // This call order sets the row order, with Chinese first and English second.
        Locale.CHINA.currentLanguage {
            list.add(LanguageBean("简体中文", Locale.CHINA,it))
        }
        Locale.ENGLISH.currentLanguage {
            list.add(LanguageBean("English", Locale.ENGLISH,it))
        }
        return list
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language_setting
    }

}
