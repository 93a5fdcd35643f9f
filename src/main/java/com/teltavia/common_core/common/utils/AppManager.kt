/*
 * Keeps registered Activities on a stack, newest on top, in one lazily created shared instance,
 * with lookups and bulk finishing by simple class name. addActivity pushes screens and
 * removeActivity takes them off; finishAllActivity and exitApp also clear the stack. When
 * removeActivity empties the stack, the analytics agent is told the process is ending.
 */
package com.teltavia.common_core.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.umeng.analytics.MobclickAgent
import com.teltavia.common_core.ui.BaseApplication
import java.util.Stack
import kotlin.system.exitProcess

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */

class AppManager {
    private val activityStack: Stack<Activity> = Stack()

    companion object {
        //double check 获取单例对象
        @get:JvmName("instanceRef")
        val instance: AppManager by lazy (AppManagerFactory)

        fun getInstance(): AppManager = instance
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun allActivity(): Stack<Activity> {
        return activityStack
    }

    fun currentActivity(): Activity? {
        var activity: Activity? = null
        // Returns null on an empty stack, while finTopActivity's peek throws EmptyStackException
        // there.
        if (!activityStack.isEmpty()) {
            activity = activityStack.lastElement()
        }
        return activity
    }

    /**
     * 退出应用程序
     */
    fun exitApp(context: Context) {
        finishAllActivity()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // After all screens are finished and cleared, asks the system to kill background processes
        // of this package, then ends the JVM with status 0.
        am.killBackgroundProcesses(context.packageName)
        exitProcess(0)
    }

    /**
     * 获取堆栈最顶层Activity
     */
    fun finTopActivity(): Activity {
        return activityStack.peek()
    }

    /**
     * 关闭所有Activity，除了参数
     */
    fun finishActivityApartFromMainActivity(calssName: String) {
        // Matching is by simple class name, so same-named classes in any package are kept.
        // Finished entries stay on the stack here.
        for (activity in activityStack) {
            if (!TextUtils.equals(
                    activity.javaClass.simpleName,
                    calssName
                )
            ) {
                activity.finish()
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 获取堆栈倒数第二个Activity
     */
    val lastTwoActivity: Activity
        get() {
            // Index size-2 is the entry just below the top: with 3 entries it returns index 1, and
            // with 1 entry s is -1, so the bottom entry is returned.
            val s = activityStack.size - 2
            return if (s >= 0) {
                activityStack.elementAt(s)
            } else {
                activityStack.elementAt(0)
            }
        }

    /**
     * 按照类名判断当前是否存在某个Activity
     */
    fun isHasCurrentActivity(calssName: String): Boolean {
        var isHas = false
        for (activity in activityStack) {
            if (TextUtils.equals(
                    activity.javaClass.simpleName,
                    calssName
                )
            ) {
                isHas = true
            }
        }
        return isHas
    }

    /**
     * 结束指定的Activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
        if (activityStack.size == 0){
            //离开当前进"结束app"统计
            MobclickAgent.onKillProcess(BaseApplication.instance)
        }
    }

    /**
     * 关闭Activity
     */
    fun removeActivityStyle1(calssName: String) {
        for (activity in activityStack) {
            if (TextUtils.equals(
                    activity.javaClass.simpleName,
                    calssName
                )
            ) {
                activity.finish()
            }
        }
    }
}
