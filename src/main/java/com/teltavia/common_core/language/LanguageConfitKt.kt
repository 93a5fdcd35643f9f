/*
 * Wraps MultiLanguages to read, set and switch the app's language, and to pick strings, drawables
 * or resource ids by that language. Each query reads MultiLanguages.getAppLanguage() afresh. It
 * compares either whole Locale objects or only language codes, which decides whether a variant
 * such as zh_TW counts as Chinese. The switching functions rebuild the task through AppManager and
 * RouterUtil, but only when setAppLanguage returns true.
 */
package com.teltavia.common_core.language

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.isAppTestAccount
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述: 多语言工具
 */

fun initMultiLanguage(app: Application) {
    MultiLanguages.init(app)
    MultiLanguages.setOnLanguageListener(object : OnLanguageListener {
        // 用户手动切换应用内语言的时候会回调
        override fun onAppLocaleChange(oldLocale: Locale?, newLocale: Locale?) {
            "监听到应用切换了语种，旧语种：$oldLocale，新语种：$newLocale"
        }

        // 系统语言发生变化的时候会回调
        override fun onSystemLocaleChange(oldLocale: Locale?, newLocale: Locale?) {
            "监听到系统切换了语种，旧语种：$oldLocale，新语种：$newLocale，是否跟随系统：" + MultiLanguages.isSystemLanguage()
        }
    })
}

// 让 Context 使用应用内设置的语种
fun multiLanguagesAttach(base: Context?): Context {
    return MultiLanguages.attach(base)
}

//是否为指定语言
fun currentLanguage(lg: Locale, block: (Boolean) -> Unit) {
    val appLanguage: Locale = MultiLanguages.getAppLanguage()
    // Matches on full equality or on the language code alone, so with lg = Locale.CHINA an app
    // language of zh_TW still yields true.
    if (appLanguage == lg || TextUtils.equals(appLanguage.language, lg.language)) {
        //是什么语言
        block.invoke(true)
    } else {
        //不是什么语言
        block.invoke(false)
    }
}

@JvmName("currentLanguageOf")
fun Locale.currentLanguage(block: (Boolean) -> Unit) = currentLanguage(this, block)

//是否为中文  是否是中国语言
fun isChinaLg(block: (Boolean) -> Unit) {
    if (TextUtils.equals(MultiLanguages.getAppLanguage().language, Locale.CHINA.language)) {
        block.invoke(true)
    } else {
        block.invoke(false)
    }
}

//挑选语种
fun isSelectLanguage(lg: Locale, block: (Boolean) -> Unit) {
    val appLanguage: Locale = MultiLanguages.getAppLanguage()
    // The result is inverted: block gets true when the app language differs from lg. The check is
    // on the whole Locale, so zh_CN against zh_TW gives true.
    if (appLanguage == lg) {
        //是什么语言
        block.invoke(false)
    } else {
        //不是什么语言
        block.invoke(true)
    }
}

@JvmName("isSelectLanguageOf")
fun Locale.isSelectLanguage(block: (Boolean) -> Unit) = isSelectLanguage(this, block)

//中英文互相切换
fun checkLanguage(activity: Activity, block: (Boolean) -> Unit) {
    isChinaLg {
        // Any Chinese-language app locale switches to English, and any other language, French
        // included, switches to Locale.CHINA; block receives setAppLanguage's Boolean result.
        val checkLanguage =
            if (it) MultiLanguages.setAppLanguage(activity, Locale.ENGLISH) else MultiLanguages.setAppLanguage(
                activity,
                Locale.CHINA
            )
        block.invoke(checkLanguage)
    }
}

//client的参数名称
fun getCurrentLanguageParam(): String {
    // Only an app language of "en" gives "en"; every other language, e.g. "fr", falls through to
    // "zh".
    return if (TextUtils.equals(
            Locale.ENGLISH.language,
            MultiLanguages.getAppLanguage().language
        )
    )
        "en" else "zh"
}

//当前为中文时返回 English，否则返回 简体中文
fun getCurrentLanguageStr(): String {
    return if (TextUtils.equals(Locale.CHINA.language, MultiLanguages.getAppLanguage().language))
        "English" else "简体中文"
}

//切换到指定语言，exitType 为 1 时回到登录页，否则回到主页
fun checkLanguage(
    activity: Activity,
    lg: LanguageBean,
    exitType: Int = 0
) {
    // Nothing below runs when setAppLanguage returns false, so a failed switch leaves the open
    // screens as they are.
    val checkLanguage: Boolean = MultiLanguages.setAppLanguage(activity, lg.code)
    //checkLanguage是否切换成功
    if (checkLanguage) {
        // Any exitType other than 1, not just 0, takes the main-screen branch.
        when (exitType) {
            1 -> {
                //关闭所有Activity
                AppManager.getInstance().finishAllActivity()
                RouterUtil.launchLogin()
                activity.overridePendingTransition(
                    com.teltavia.common_core.R.anim.activity_alpha_in,
                    com.teltavia.common_core.R.anim.activity_alpha_out,
                )
            }
            else -> {
                // The same class name goes to both AppManager calls below, and it differs for test
                // accounts.
                val mainClassName = if (isAppTestAccount()) {
                    "TeMainActivity"
                } else {
                    "MainActivity"
                }
                AppManager.getInstance().removeActivityStyle1(mainClassName)
                // Calling overridePendingTransition(0, 0) right after the launch suppresses the
                // animation, unlike the fade used in the login branch.
                RouterUtil.launchMain()
                activity.overridePendingTransition(
                    0, 0
                )
                AppManager.getInstance().finishActivityApartFromMainActivity(mainClassName)
            }
        }
    }
}

@JvmName("checkLanguageOf")
fun Activity.checkLanguage(lg: LanguageBean, exitType: Int = 0) = checkLanguage(this, lg, exitType)

/**
 * 按类型和名称取当前语言对应的文字资源，找不到时返回 cname
 */
fun <T> resIdName(
    o: T,
    type: String,
    storageName: String,
    cname: String,
): String {
    var strAppId = cname
    // Builds the resource name, e.g. type "menu" and storageName "home" give "res_menu_home".
    val strResId = "res_" + type + "_" + storageName
    strResId.let {
        val locale = MultiLanguages.getAppLanguage()
        val uid = BaseApplication.getInstance().resources.getIdentifier(
            strResId,
            "string",
            BaseApplication.getInstance().packageName
        )
        // getIdentifier returns 0 when no string has that name, so cname comes back unchanged.
        if (uid > 0) {
            // Exact Locale equality: only zh_CN takes this branch, and zh_TW goes to the Locale.US
            // branch.
            if (Locale.CHINA == locale) {
                strAppId = BaseApplication.getInstance().resources.getString(uid, Locale.CHINA)
            } else {
                strAppId = BaseApplication.getInstance().resources.getString(uid, Locale.US)
            }
        }
    }
    return strAppId
}

fun resValue(name: String?, defaultValue: String? = ""): String {
    // A null name skips the lookup and returns defaultValue, or "" when that is also null; an
    // unknown name falls back the same way, e.g. resValue("missing", null) returns "".
    return name?.let {
        val locale = MultiLanguages.getAppLanguage()
        val uid = BaseApplication.getInstance().resources.getIdentifier(
            it,
            "string",
            BaseApplication.getInstance().packageName
        )
        if (uid > 0) {
            if (Locale.CHINA == locale) {
                BaseApplication.getInstance().resources.getString(uid, Locale.CHINA)
            } else {
                BaseApplication.getInstance().resources.getString(uid, Locale.US)
            }
        } else {
            defaultValue
        }
    } ?: defaultValue ?: ""
}

fun ImageView.resIdDrawable(
    chinaResId: Int = 0,
    otherResId: Int = 0,
) {
    val locale = MultiLanguages.getAppLanguage()
    // Compares language codes only, so any Chinese variant shows chinaResId.
    if (Locale.CHINA.language == locale.language) {
        setImageResource(chinaResId)
    } else {
        setImageResource(otherResId)
    }
}

fun resIdResource(chinaResId: Int = 0, otherResId: Int = 0): Int {
    val locale = MultiLanguages.getAppLanguage()
    return if (Locale.CHINA.language == locale.language) {
        chinaResId
    } else {
        otherResId
    }
}

/**
 * The receiver is the Chinese id, e.g. a.resIdResource(b) gives a only for a Chinese app language.
 */
@JvmName("resIdResourceOf")
fun Int.resIdResource(otherResId: Int = 0): Int = resIdResource(this, otherResId)
//=============扩展协程
fun launch(build: LaunchBuilder.() -> Unit) {
    val launchBuilder = LaunchBuilder().also(build)
    // MainScope runs on the main thread, and mainAction starts only after ioAction returns on
    // Dispatchers.IO. If ioAction throws, mainAction does not run.
    MainScope().launch {
        withContext(Dispatchers.IO) {
            launchBuilder.ioAction?.invoke()
        }
        launchBuilder.mainAction?.invoke()
    }
}
