/*
 * Shared helpers for resource lookups, toasts, email parsing and checks, and double-click guards;
 * both click checks share one last-click time.
 */
package com.teltavia.common_core.common.utils

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.teltavia.common_core.ui.BaseApplication
import java.lang.reflect.ParameterizedType
import java.util.Locale
import java.util.regex.Pattern

object CommonUtil {


    private var lastClickTime: Long = 0
    private const val MIN_DELAY_TIME = 700  // 两次点击按钮之间的点击间隔不能少于700毫秒

    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(obj: Any): Class<T> {
        return ((obj.javaClass.getGenericSuperclass() as ParameterizedType).getActualTypeArguments()[0]) as Class<T>
    }

    fun getEmailSuffix(email: String?): String {
        return when {
            email.isNullOrEmpty() -> {
                ""
            }
            else -> {
                val split = email.split("@")
                if (split.size > 1){
                    split[1]
                }else{
                    email
                }
            }
        }

    }

    fun getString(res:Int):String{
        return BaseApplication.instance.resources.getString(res)
    }

    fun getColor(context: Context, id:Int):Int{
        return ContextCompat.getColor(context, id)
    }

    fun showToast(context: Context, string: String){
        Toast.makeText(context,string,Toast.LENGTH_SHORT).show()
    }

    /**
     * 是否校验过快点击（700ms内）
     */
    fun isFastClick(): Boolean {
        val current = System.currentTimeMillis()
        // The time is updated even on rejected clicks, so taps at 0, 500 and 1000 ms each after
        // the first report fast. The first call compares against 0 and passes.
        val flag  = current - lastClickTime < MIN_DELAY_TIME
        lastClickTime = current
        return flag
    }
    /**
     * 是否校验过快点击
     * MIN_DELAY_TIME - 间隔时间
     */
    fun isFastClickAdd(MIN_DELAY_TIME:Int = 200): Boolean {
        val current = System.currentTimeMillis()
        // The parameter shadows the 700 ms constant. lastClickTime is shared with isFastClick, so
        // a call here moves the reference time for both.
        val flag  = current - lastClickTime < MIN_DELAY_TIME
        lastClickTime = current
        return flag
    }

    /**
     * 验证格式
     */
    fun isValidEmail(value: String?): Boolean {
        var  isMatched = false
        if (!value.isNullOrEmpty()){
            if (value.contains("@")){
                isMatched = Pattern.matches("^[\\w&+-]+(\\.[\\w&+-]+)*@([a-z_\\d]+([.-][a-z\\d]+)*\\.)[a-z\\d]+$", value.lowercase(Locale.ROOT).trim())
            }
        }

        return isMatched
    }

}
