/*
 * Registers the app with one device-vendor push channel, chosen by the phone's manufacturer. The
 * companion reads Build.MANUFACTURER once, lazily. init matches that value against the vendor
 * constants and calls the single matching registrar. Manufacturers with no branch register
 * nothing. init keeps no state of its own, so callers decide when and how often it runs.
 */
package com.teltavia.common_core.push

import android.app.Application
import android.content.Context
import android.os.Build
import java.util.Locale
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * Describe:厂商通道推送接入（小米、华为、oppo、vivo、荣耀）
 *
 * 使用说明：
 * 调用 [MarketingPushManager.init]
 */
class MarketingPushManager {

    companion object {
        /**
         * The value is computed on first access and cached for the process. It is lowercased with
         * Locale.ROOT so the result does not depend on the user's locale. On failure it becomes
         * "UNKNOWN", which matches no branch in init.
         */
        private val mDevice: String by lazy {
            var res = ""
            try {
                res = Build.MANUFACTURER.lowercase(Locale.ROOT)
            } catch (e: Exception) {
                res = "UNKNOWN"
            }
            res
        }

        private const val TAG = "PushManager"

        private const val DEVICE_XIAOMI = "XIAOMI"
        private const val DEVICE_REDMI = "REDMI"
        private const val DEVICE_HUAWEI = "HUAWEI"
        private const val DEVICE_HONOR = "HONOR"
        private const val DEVICE_OPPO = "OPPO"
        private const val DEVICE_REALME = "REALME"
        private const val DEVICE_ONEPLUS = "ONEPLUS"
        private const val DEVICE_IQOO = "IQOO"
        private const val DEVICE_VIVO = "VIVO"
        private const val DEVICE_MEIZU = "MEIZU"

        /**
         * 小米手机厂商推送
         */
        private fun initMiPush(context: Context) {
            MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", false)
        }

        /**
         * vivo
         */
        private fun initVivo(context: Context) {
            VivoRegister.register(context)
        }

        /**
         * 荣耀手机厂商推送
         */
        private fun initHonor(context: Context) {
            HonorRegister.register(context)
        }

        /**
         * 华为手机厂商推送
         */
        private fun initHuawei(context: Context) {
            // Because of this cast, init must receive an Application context on devices that reach
            // this branch, since an Activity would throw ClassCastException.
            HuaWeiRegister.register(context as Application)
        }

        /**
         * OPPO手机厂商推送
         */
        private fun initOppo(context: Context) {
            OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
        }

        /**
         * 按手机厂商初始化推送
         */
        fun init(context: Context) {
            // Uppercasing again with Locale.ROOT lets the stored lowercase name match the
            // uppercase constants. For example, "redmi" becomes "REDMI" and takes the first
            // branch. Several constants share one registrar, and a name with no match does
            // nothing.
            when (mDevice.uppercase(Locale.ROOT)) {
                DEVICE_XIAOMI,
                DEVICE_REDMI -> {
                    initMiPush(context)
                }
                DEVICE_VIVO,
                DEVICE_IQOO -> {
                    initVivo(context)
                }
                DEVICE_HUAWEI -> {
                    initHuawei(context)
                }
                DEVICE_HONOR -> {
                    initHonor(context)
                }
                DEVICE_OPPO,
                DEVICE_REALME,
                DEVICE_ONEPLUS -> {
                    initOppo(context)
                }
            }
        }
    }
}
