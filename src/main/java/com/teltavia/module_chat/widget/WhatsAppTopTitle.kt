/*
 * Inflates the chat title bar layout into this LinearLayout and keeps its finish, status, head,
 * title, remark and more views so the host can fill them and attach listeners. Each getter
 * force-unwraps its field, so it throws NullPointerException if the layout lacks the matching id.
 */
package com.teltavia.module_chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.teltavia.module_chat.R
import de.hdodenhof.circleimageview.CircleImageView

class WhatsAppTopTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int = 0):LinearLayout(context,attrs,defStyle){
     private var ivFinish:AppCompatImageView? = null
     private var ivStatus:AppCompatImageView? = null//在线状态
     private var ivHead: CircleImageView? = null//头像
     private var tvTitle:AppCompatTextView? = null//昵称
     private var tvRemark:AppCompatTextView? = null//备注
     private var ivMore:AppCompatImageView? = null//打开更多
init {
    val view = LayoutInflater.from(context).inflate(R.layout.whatsapp_im_top_title_view,this)
    ivFinish = view.findViewById(R.id.iv_finish)
    ivStatus = view.findViewById(R.id.iv_status)
    ivHead = view.findViewById(R.id.iv_head)
    tvTitle = view.findViewById(R.id.tv_title)
    tvRemark = view.findViewById(R.id.tv_remark)
    ivMore = view.findViewById(R.id.iv_more)
}

    /**
     * The fields are assigned only in init, so every call returns the same view instance for this
     * title bar's lifetime.
     */
    fun getIvFinish(): AppCompatImageView = ivFinish!!

    fun getIvHead(): CircleImageView = ivHead!!

    fun getIvMore(): AppCompatImageView = ivMore!!

    fun getIvStatus(): AppCompatImageView = ivStatus!!

    fun getTvRemark(): AppCompatTextView = tvRemark!!

    fun getTvTitle(): AppCompatTextView = tvTitle!!
}
