/*
 * Shows two pieces of UI for the chat screens: a drop-down account picker, and a reminder that an
 * account has gone offline. The picker's height is set so it fills the screen below the anchor
 * view. Before the picker list is shown, the caller's items are marked as selected or not
 * selected. Its image view stays selected while the picker is open. The offline reminder is not
 * shown when a WhatsAppChatActivity is already in the stack and the calling activity is a
 * different one.
 */
package com.teltavia.module_chat.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.dialog.CustomPopupWindow
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WhatsAppPoPuWindowSelectAdapter
import com.teltavia.module_chat.ui.WhatsAppChatActivity

object PoPuWindowChatUtil {


    /** 获取本来显示View 在整个屏幕下面的  距离 */
    private fun getPoPuWindowHeight(
        popuWindowAnchorView: View,
        context:  Context): Int {
        // Height is the real screen height minus the anchor's top y and its measured height, minus
        // the navigation bar when one is shown; for example, 2400 − 200 − 100 − 120 = 1980. The
        // context must be an Activity or the cast fails.
        val location = IntArray(2)
        popuWindowAnchorView.getLocationOnScreen(location)
        val y = location[1]   // 获取 y 坐标
        val h: Int = popuWindowAnchorView.getMeasuredHeight() // 获取 高
        val activityCompat = context as Activity
        var popuWindowHeight: Int
        if (StatusBarUtil.checkNavigationBarShow(
                context,
                activityCompat.getWindow()
            )
        ) {
            // 带有 虚拟按键 那么 popuWindow 总体高度 需要减去虚拟按键 高度
            val virtualButtonKeyHeight: Int = StatusBarUtil.getNavigationBarHeight(context)
            popuWindowHeight = (ArmsUtil.getRealScreenHeight(activityCompat)
                    - y - h - virtualButtonKeyHeight)
        } else {
            // 没有
            popuWindowHeight = ArmsUtil.getRealScreenHeight(activityCompat) - y - h
        }
        return popuWindowHeight
    }


    fun initChatPoPuWindow(
        context: Context,
        showView: View,
        view: AppCompatImageView?,
        selectedItem: WhatsAppOnLineItem? = null,
        mList : List<WhatsAppOnLineItem>? = null,
        backCallback: SelectCallBack? = null
    ){
        // Selection is cleared only by the dismiss listener below, so the icon stays highlighted
        // for as long as the popup is open.
        view?.isSelected = true
        val mHeight: Int =getPoPuWindowHeight(showView,context)
        val builder = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_chat_whatsapp_layout)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(mHeight)
        val windows = builder.build()
        windows.setOnDismisslistener {
            view?.isSelected = false
        }
        val recyclerView = windows.getItemView(R.id.recycler_view) as RecyclerView
        val adapter = WhatsAppPoPuWindowSelectAdapter()
        recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                context
            )
        )
        recyclerView.adapter = adapter
        // Any child click closes the popup, but only a click on ll_select reports the item to the
        // callback.
        adapter.setOnItemChildClickListener { adapter, mview, position ->
            if (mview.id == R.id.ll_select){
                backCallback?.selectPosition(adapter.data[position] as WhatsAppOnLineItem)
            }
            windows.dismiss()
        }
        if (mList!=null){
            // Flags are written on the caller's items: all are cleared, then those whose id equals
            // selectedItem's id are marked.
            for (i in 0 until mList.size) {
                val item = mList[i]
                item.customSelect = false
                if (TextUtils.equals(item.id, selectedItem?.id?:"")){
                    item.customSelect = true
                }
            }
        }
        // The adapter gets a new list holding the same item objects, so the flags set above are
        // visible to the caller; a null list gives the adapter null.
        adapter.setNewInstance(mList?.toMutableList())
        windows.showAsDropDown(showView, 0, 0, 0)
    }

    interface SelectCallBack {
        fun selectPosition(data: WhatsAppOnLineItem )
    }


    fun showAccountOfflineReminderDialog(
        context: Context,
        loginWhatsappAccount: String,
        onClickListener: View.OnClickListener?
        ) : BaseStyle1Dialog? {
        // The class's simple name is compared against the names AppManager tracks and against the
        // calling activity's class.
        val name = WhatsAppChatActivity()::class.java.simpleName
        // The cast to BaseParentActivity runs only when the chat activity is tracked; returning
        // null means no dialog was created.
        if (AppManager.getInstance()
                .isHasCurrentActivity(name) &&
            !TextUtils.equals(
                (context as BaseParentActivity).javaClass.getSimpleName(),
                name
            )
        ) {
            return null
        }
        return showDialog(context, loginWhatsappAccount, onClickListener)
    }

    fun showDialog(
        context: Context,
        loginWhatsappAccount: String,
        onClickListener: View.OnClickListener?
    ): BaseStyle1Dialog {
        // The anonymous dialog has no child layout, ignores outside touches and the back key, so
        // only the OK button closes it.
        val dialog: BaseStyle1Dialog = object : BaseStyle1Dialog(context) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {

            }
            override fun getCanceledOnTouchOutside(): Boolean {
                return false
            }
            override fun onBackPressed() {
            }
        }
        dialog.setWidth(0.8f)
        dialog.show()
        dialog.setTitleMsgMessage(resStr(R.string.account_drop_alert))
        // The account string is joined directly to the resource text, with no separator added.
        dialog.setMessage(loginWhatsappAccount + resStr(R.string.account_is_disconnected_please_re_scan_login))
        // The dialog is dismissed before the caller's listener runs, and the listener receives the
        // clicked view.
        dialog.getTvOk().setOnClickListener { view: View? ->
            dialog.dismiss()
            onClickListener?.onClick(view)
        }
        return dialog
    }

}
