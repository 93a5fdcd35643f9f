/*
 * Binds leaderboard rows whose look depends on the adapter's type string. The rank shown is the
 * row's layout position plus one, and the first three rows get their own colors and fake bold
 * text. The rate text and the gravity of its row follow the rate value. Then type decides whether
 * the trend icon shows and how the count is formatted. Type "3" always hides the icon and centers
 * the rate row, overriding the gravity chosen from the rate.
 */
package com.teltavia.module_dashboard.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeaderboardItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.toGangGong
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.module_dashboard.R

class ChildDashBoardAdapter(var type: String) :
    BaseQuickAdapter<LeaderboardItem, BaseViewHolder>(R.layout.item_child_dash_board_view) {
    override fun convert(holder: BaseViewHolder, item: LeaderboardItem) {
        val llSequential = holder.getView<LinearLayout>(R.id.ll_sequential)
        val tvRanking = holder.getView<TextView>(R.id.tv_ranking)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvFollowUp = holder.getView<TextView>(R.id.tv_follow_up)
        val tvSequential = holder.getView<TextView>(R.id.tv_sequential)
        val ivSequential = holder.getView<ImageView>(R.id.iv_sequential)


        // Every branch sets both the color and the bold flag, because a recycled holder still
        // carries the styling of the row it showed before; the list order itself is taken as the
        // ranking.
        when (holder.layoutPosition) {
            0 -> {
                tvRanking.setTextColor(CommonUtil.getColor(context, R.color.clo_F34E48))
                tvRanking.paint.isFakeBoldText = true
            }
            1 -> {
                tvRanking.setTextColor(CommonUtil.getColor(context, R.color.clo_FF8E08))
                tvRanking.paint.isFakeBoldText = true
            }
            2 -> {
                tvRanking.setTextColor(CommonUtil.getColor(context, R.color.clo_33c270))
                tvRanking.paint.isFakeBoldText = true
            }
            else -> {
                tvRanking.paint.isFakeBoldText = false
                tvRanking.setTextColor(CommonUtil.getColor(context, R.color.clo_333333))
            }
        }
        // Position 0 is shown as rank 1.
        tvRanking.text = (holder.layoutPosition + 1).toString()
        tvName.text = item.fullName

        // A single dash is replaced by the shared default string resource, while a double dash,
        // null or empty rate is shown as it is; all of these are centered.
        if (item.rate == "-") {
            tvSequential.text = CommonUtil.getString(com.teltavia.common_core.R.string.default_gang_gang)
            llSequential.gravity =  Gravity.CENTER
        } else if (item.rate == "--") {
            tvSequential.text = item.rate
            llSequential.gravity =  Gravity.CENTER
        }  else if (item.rate.isNullOrEmpty()) {
            tvSequential.text = item.rate
            llSequential.gravity =  Gravity.CENTER
        }
        else {
            // Any other rate is placed vertically centered beside the trend icon, though type "3"
            // re-centers it further down.
            tvSequential.text = if (TextUtils.equals(type, "3")) {
                item.rate
            } else {
                item.rate
            }
            llSequential.gravity = Gravity.CENTER_VERTICAL
        }


        // Types other than "1", "2" and "3" leave the icon and count views as the holder last had
        // them.
        when (type) {
            "1" -> {
                // Flag 1 shows the icon in its selected state and flag 2 in its unselected state,
                // so the selected state tells the two apart; flag 0 or any other value hides the
                // icon.
                when (item.flag) {
                    0 -> {
                        ivSequential.visibility = View.GONE
                    }
                    1 -> {
                        ivSequential.visibility = View.VISIBLE
                        ivSequential.isSelected = true
                    }
                    2 -> {
                        ivSequential.visibility = View.VISIBLE
                        ivSequential.isSelected = false
                    }
                    else -> {
                        ivSequential.visibility = View.GONE
                    }
                }
                // A null or empty count goes through toGangGong, and any other count goes through
                // getDecimalStr with its default argument.
                if (item.count.isNullOrEmpty()) {
                    tvFollowUp.text = item.count.toGangGong()
                }else{
                    tvFollowUp.text = item.count.getDecimalStr()

                }
            }
            "2" -> {
                // Flag and count are handled exactly as for type "1".
                when (item.flag) {
                    0 -> {
                        ivSequential.visibility = View.GONE
                    }
                    1 -> {
                        ivSequential.visibility = View.VISIBLE
                        ivSequential.isSelected = true
                    }
                    2 -> {
                        ivSequential.visibility = View.VISIBLE
                        ivSequential.isSelected = false
                    }
                    else -> {
                        ivSequential.visibility = View.GONE
                    }
                }
                if (item.count.isNullOrEmpty()) {
                    tvFollowUp.text = item.count.toGangGong()
                }else{
                    tvFollowUp.text = item.count.getDecimalStr()
                }

            }
            "3" -> {
                // This centering overrides whatever gravity the rate branch chose above.
                llSequential.gravity =  Gravity.CENTER
                ivSequential.visibility = View.GONE
                if (item.count.isNullOrEmpty()) {
                    tvFollowUp.text = item.count.toGangGong()
                }else{
                    // Unlike types "1" and "2", type "3" passes true to getDecimalStr.
                    tvFollowUp.text = item.count.getDecimalStr(true)
                }
            }
        }
    }
}
