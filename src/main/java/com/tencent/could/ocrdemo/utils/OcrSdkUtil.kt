/*
 * Wraps the shared OcrSDKKit instance behind a singleton object. initSdk builds a config for
 * bank-card OCR in manual detection mode and initializes the kit with the app object.
 * startBusinessCardPress runs business-card recognition and turns each returned field into a
 * ResultItem, adding a final item that joins all fields as text. It also refreshes the shared
 * ResultDataUtils state with the captured image before notifying the caller. release and
 * updateFederationToken pass straight through to the kit.
 */
package com.tencent.could.ocrdemo.utils

import android.app.Activity

import com.tencent.could.ocrdemo.demo.OcrApp
import com.tencent.ocr.sdk.common.OcrModeType
import com.tencent.ocr.sdk.common.OcrSDKConfig
import com.tencent.ocr.sdk.common.OcrSDKKit
import com.tencent.ocr.sdk.common.OcrType
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener
import com.tencent.could.ocrdemo.model.ResultItem
import com.tencent.ocr.sdk.entity.BusinessCardOcrResult
import com.tencent.ocr.sdk.entity.OcrProcessResult

object OcrSdkUtil {
    fun initSdk() {
        val detectMode = OcrModeType.OCR_DETECT_MANUAL
        //银行卡识别类型
        val type = OcrType.BankCardOCR
        //sdk初始化配置
        val builder = OcrSDKConfig.newBuilder("", "", null)

        builder.setOcrType(type)
            //识别模式，自动识别或者手动识别
            .setModeType(detectMode)
            //设置反光警告开关
            .setReflectWarn(true)
            //手动检测n秒后，即使不在区域内也可自动截图
            .setAutoTimeout(20 * 1000)
            //设置重摄警告开关
            .setReshootWarn(true)
            //设置复印件警告开关
            .setCopyWarn(true)
            //设置边框警告开关
            .setBorderCheckWarn(true)

        //获取配置sdkconfig
        val sdkConfig = builder.build()

        //初始化ocr,参入配置sdkconfig
        OcrSDKKit.getInstance().initWithConfig(OcrApp.getApp(), sdkConfig)
    }

    /**
     * 释放
     */
    fun release() {
        OcrSDKKit.getInstance().release()
    }


    /**
     * 启动名片识别
     */
    fun startBusinessCardPress(activity: Activity, listener: ISdkOcrResultListener?) {
        //客户构造的实体类，字段需要和OCR 返回字段对齐

        OcrSDKKit.getInstance().startProcessOcrResultEntity(activity, OcrType.BusinessCardOCR,
            CustomConfigUtil.getInstance()
                .switchConfig, BusinessCardOcrResult::class.java, object :
                ISdkOcrEntityResultListener<BusinessCardOcrResult> {
                // Only the code and message reach the caller; ocrProcessResult is dropped, and a
                // null listener means the failure is ignored.
                override fun onProcessFailed(errorCode: String, message: String,      ocrProcessResult: OcrProcessResult) {
                    listener?.onProcessFailed(errorCode, message)
                }


                override fun onProcessSucceed(
                    businessCardOcrResult: BusinessCardOcrResult, ocrProcessResult: OcrProcessResult) {
                    // Example: fields Name=A and Phone=B give three items, the last being 备注 with
                    // "Name: A\nPhone: B\n".
                    val orcResultItems: ArrayList<ResultItem> = ArrayList()
                    val stringBuffer = StringBuffer()
                    for (businessCardInfo in businessCardOcrResult.businessCardInfos) {
                        val resultItem = ResultItem(businessCardInfo.name, businessCardInfo.value)
                        orcResultItems.add(resultItem)
                        stringBuffer.append(businessCardInfo.name + ": " + businessCardInfo.value)
                        stringBuffer.append("\n")
                    }
                    val resultItem =
                        ResultItem("备注", stringBuffer.toString())
                    orcResultItems.add(resultItem)
                    // The shared holder is cleared, then given this capture's base64 image, so it
                    // reflects only the latest result.
                    ResultDataUtils.getInstance().reset()
                    ResultDataUtils.getInstance().baseImageString=ocrProcessResult.imageBase64Str
                    // Called last, so ResultDataUtils already holds the image when the listener
                    // runs.
                    listener?.onProcessSucceed(orcResultItems)
                }
            })
    }


    /**
     * 更新key值
     *
     * @param tmpSecretId Id
     * @param tmpSecretKey key
     * @param token token
     */
    fun updateFederationToken(tmpSecretId: String, tmpSecretKey: String, token: String) {
        // Passes temporary credentials to the kit unchanged.
        OcrSDKKit.getInstance().updateFederationToken(tmpSecretId, tmpSecretKey, token)
    }

}
