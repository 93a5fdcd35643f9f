/*
 * Binds each welcome banner page: a two-part styled title, body text, a Lottie animation picked by
 * the item type, and spacing set per type. The banner library calls getLayoutId to inflate a page
 * and bindData to fill it. The next button on a page sends taps to the listener given at
 * construction.
 */
package com.teltavia.common_core.common.banner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.WelcomeData
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerAdapter (private var listener: SelectChildClickListener) : BaseBannerAdapter<WelcomeData>() {

    interface SelectChildClickListener {
        fun childClickListener()
    }


    /**
     * Joins the two titles with one space, the first part at sp_32 in black and the second at
     * sp_28 in the accent color. With title1 "Welcome" and title2 "home" the text reads "Welcome
     * home"; when both are empty it is a single space.
     */
    private fun TextView.toSpannable(title1: String, title2: String) {
        val builder = SpannableBuilder.create(context).
        append(
            title1,
            R.dimen.sp_32,
            R.color.black
        ).append(
            " $title2",
            R.dimen.sp_28,
            R.color.clo_3865F7
        ).build()
        text = builder
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_itemwelcome
    }

    override fun bindData(
        holder: BaseViewHolder<WelcomeData>?,
        data: WelcomeData?,
        position: Int,
        pageSize: Int
    ) {
        if (holder != null) {
            val view: LottieAnimationView = holder.findViewById(R.id.animation_view)
            val tvTitle: TextView = holder.findViewById(R.id.tv_title)
            val tvContent: TextView = holder.findViewById(R.id.tv_content)
            val view1: View = holder.findViewById(R.id.view)
            val topView: View = holder.findViewById(R.id.view_top)
            val tvNext: TextView = holder.findViewById(R.id.tv_next)
            tvTitle.toSpannable(data?.title1 ?: "", data?.title2 ?: "")
            tvContent.text = data?.content
            // Stops any animation left from an earlier bind before a new file is set and played
            // below.
            view.cancelAnimation()
            val layoutParams: ViewGroup.LayoutParams = view1.layoutParams
            val layoutParams2: ViewGroup.LayoutParams = topView.layoutParams

            // Types 1 and 3 give the spacer 200dp and hide the top view. Type 2 shrinks the spacer
            // to 150dp and shows a 50dp top view. Only type 3 shows the next button, and a null or
            // other type leaves the views as they were.
            when (data?.type) {
                1 -> {
                    view.setAnimation("Introduction01.json")
                    tvNext.visibility = View.INVISIBLE
                    layoutParams.height = DensityUtil.dp2px(200f)
                    topView.visibility = View.GONE
                }
                2 -> {
                    view.setAnimation("Introduction02.json")
                    tvNext.visibility = View.INVISIBLE
                    layoutParams.height = DensityUtil.dp2px(150f)
                    layoutParams2.height = DensityUtil.dp2px(50f)
                    topView.visibility = View.VISIBLE
                }
                3 -> {
                    view.setAnimation("Introduction03.json")
                    tvNext.visibility = View.VISIBLE
                    layoutParams.height = DensityUtil.dp2px(200f)
                    topView.visibility = View.GONE
                }
            }

            tvNext.setOnClickListener {
                listener.childClickListener()
            }

            // A repeat count of 0 plays the animation once per bind.
            view.setRepeatCount(0)
            view.playAnimation()

        }
    }

}
