/*
 * Checks a piece of user text with Baidu's text-censor service and either passes it or shows a
 * dialog listing the flagged words. toCheckText calls textCensor, which first gets an access token
 * through getAuth: the cached MMKV token if it is fresh, otherwise a newly fetched one. The
 * response is parsed into SensitiveWordsData, and the hit words are gathered into the shared
 * top-level list. If the list is non-empty the dialog is shown; if it is empty success(true) runs.
 * An empty result from either network call leaves the list empty, so the text is treated as
 * passing.
 */
package com.teltavia.module_chat.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.teltavia.common_core.common.utils.MMkvCacheUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.fileUpload.HandleListener
import com.teltavia.common_core.network.fileUpload.SkyHttpUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_chat.R
import org.json.JSONObject
import java.util.HashMap

private val defaultTag:Int = 0

// 缓存的 token 未超过 25 天时直接使用，否则重新获取
private fun getAuth(function: (result: String, objTag: Any?) -> Unit){
    // Util.maxAdTime is 86,400,000 ms (one day), so the limit is 25 × 86,400,000 = 2,160,000,000
    // ms. With no cached token the time defaults to 0, so the difference is the whole epoch time
    // and a new token is always fetched.
    if((System.currentTimeMillis() - (getMCachedAccessToken()?.time?:0L)) <= Util.maxAdTime*25L){
        if(!TextUtils.isEmpty(getMCachedAccessToken()?.accessToken?:""))
            // A fresh but empty cached token falls through to the network request below instead of
            // being returned.
            return function(getMCachedAccessToken()?.accessToken?:"",defaultTag)
    }
    // Stores the new token on success and hands it to the same callback, so callers cannot tell a
    // cached token from a new one.
    getAuth("YOUR_BAIDU_API_KEY","YOUR_BAIDU_SECRET_KEY",function)
}

/**
 * Shared across calls, and toCheckText clears it at the start of every check, so overlapping
 * checks overwrite each other's words.
 */
var list = mutableListOf<String>()

var sensitiveWordsBuffer = StringBuffer()

private fun showSensitiveWordsTemporaryDialog(context: Context,list: MutableList<String>?,reEdit:()-> Unit){
    // Clears the words from any earlier dialog, since the buffer is a reused global.
    sensitiveWordsBuffer.delete(0,sensitiveWordsBuffer.length)
    list?.forEachIndexed { index, s ->
        sensitiveWordsBuffer.append("「")
            .append(s)
            .append("」")
        // The separator is added only between items, so ["a","b"] becomes 「a」、「b」 with no trailing
        // mark.
        if(index<list.size - 1)sensitiveWordsBuffer.append("、")
    }
    // Passing 0 as the child layout uses only the base dialog's title, message and buttons.
    val baseStyle2Dialog = object : BaseStyle2Dialog(context){
        override fun getChildInflater(): Int {
            return 0
        }

        override fun initChildView(view: View?) {
        }
    }
    baseStyle2Dialog.setWidth(0.8f)
    // The title, message and button texts are set after show().
    baseStyle2Dialog.show()
    baseStyle2Dialog.setLeftBtnText(resStr(R.string.cancel))
    baseStyle2Dialog.setRightBtnText(resStr(R.string.re_edit))
    baseStyle2Dialog.titleView.text = resStr(R.string.sensitive_word_detection)
    baseStyle2Dialog.tvMessage.gravity = Gravity.CENTER
    baseStyle2Dialog.setTextMessage(
        resStr(
            R.string.sensitive_word_detection_tips,
            sensitiveWordsBuffer.toString()
        )
    )
    baseStyle2Dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener{
        // Cancel adds no action of its own; only the right button calls reEdit.
        override fun leftBtnListener() {
        }

        override fun rightBtnListener() {
            reEdit()
        }
    })
}

private fun textCensor(text: String,success: (result: String?)-> Unit){
    // With an empty token the censor request is skipped and success("") reports a pass.
    getAuth { result, objTag ->
        if(!TextUtils.isEmpty(result)){
            val map = HashMap<String, Any>()
            map["access_token"] = result
            map["text"] = text
            // Sends the token and text as request parameters. A failure reports "" rather than an
            // error, so the caller cannot tell a failure from a clean result.
            SkyHttpUtil.execute("https://aip.baidubce.com/", "rest/2.0/solution/v1/text_censor/v2/user_defined", map, false, 0,object : HandleListener<Any>() {
                override fun onFailure(i: Int, obj: Any?) {
                    super.onFailure(i, obj)
                    success("")
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessResponseString(s: String?, obj: Any?) {
                    super.onSuccessResponseString(s, obj)
                    success(s)
                }
            })
        }else{
            success("")
        }
    }
}

/**
 * 调用百度敏感词检测
 */
fun toCheckText(context: Context, text: String,success:(isGood:Boolean)-> Unit,reEdit:()-> Unit){
    textCensor(text) {  data ->
        list.clear()
        if(!TextUtils.isEmpty(data)){
            // This parse runs only on non-empty data; an empty string skips it and goes straight
            // to the pass branch.
            val sensitiveData = GsonUtil.GsonToBean(data, SensitiveWordsData::class.java)
            if(sensitiveData.conclusionType == 2 || sensitiveData.conclusionType == 3){
                // 2:不合规，3：疑似，1：合规
                sensitiveData.data?.forEach { subData ->
                    subData.hits?.forEach { subSubDatas ->
                        subSubDatas?.words?.let {
                            // Words are appended as returned, so the same word from several hits
                            // appears more than once in the dialog.
                            list.addAll(it)
                        }
                    }
                }
            }
        }
        // Only a conclusion of 2 or 3 that carries words reaches the dialog. In that case success
        // is not called, and the user must choose cancel or re-edit.
        if(list.size>0){
            // 检测到敏感词，提示重新编辑
            showSensitiveWordsTemporaryDialog(context,list,reEdit)
        }else{
            // 未检测到敏感词
            success(true)
        }
    }
}

/**
 * 调用百度敏感词接口获取token
 */
private fun getAuth(ak: String,sk:String,l:(result: String,objTag:Any?) -> Unit){
    // Uses the OAuth client-credentials grant: the key pair is exchanged for an access_token at
    // the token endpoint.
    var map = HashMap<String, Any>()
    map["grant_type"] = "client_credentials"
    map["client_id"] = ak
    map["client_secret"] = sk
    SkyHttpUtil.execute("https://aip.baidubce.com/", "oauth/2.0/token?", map, false,defaultTag, object : HandleListener<Any>() {
        override fun onFailure(i: Int, obj: Any?) {
            super.onFailure(i, obj)
            l("",obj)
        }

        override fun onFinish() {
            super.onFinish()
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onSuccessResponseString(s: String?, obj: Any?) {
            super.onSuccessResponseString(s, obj)
            // An empty body yields no JSONObject, so the callback gets "" and the cache is left
            // unchanged.
            val jsonObject = if (!TextUtils.isEmpty(s)) JSONObject(s) else null
            val accessToken: String
            if(jsonObject!=null && jsonObject.has("access_token")) {
                accessToken = jsonObject.getString("access_token")
                // The timestamp saved here is what the 25-day freshness check compares against.
                setMCachedAccessToken(SensitiveWordsAccessToken(accessToken, System.currentTimeMillis()))
            } else {
                accessToken = ""
            }
            l(accessToken,obj)
        }
    })
}

/**
 * The token is stored as JSON under the class's simple name; a missing key gives null, which
 * getAuth treats as expired.
 */
private fun getMCachedAccessToken(): SensitiveWordsAccessToken? = MMkvCacheUtil.withMMKV {
    it.decodeString(SensitiveWordsAccessToken::class.java.simpleName)?.let { json ->
        GsonUtil.fromJson(json,SensitiveWordsAccessToken::class.java)
    }
}

private fun setMCachedAccessToken(value: SensitiveWordsAccessToken) {
    MMkvCacheUtil.withMMKV {
        it.encode(SensitiveWordsAccessToken::class.java.simpleName, GsonUtil.toJson(value))
    }
}
