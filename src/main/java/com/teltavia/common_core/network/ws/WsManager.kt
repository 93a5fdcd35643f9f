/*
 * Keeps one OkHttp WebSocket as process-wide state and forwards each parsed frame to an optional
 * Handler and an optional SocketCallback. connect stores the host and handler, then opens a socket
 * unless one is already connecting or open. The listener marks the socket open, sends the init
 * message, acknowledges pushed ids, and reconnects straight away on failure. The WsManager monitor
 * guards mWebSocket and mStatus in connect, close and the close and failure callbacks; the room,
 * account and hash code fields are plain holders behind getters and setters.
 */
package com.teltavia.common_core.network.ws

import android.os.Handler
import com.teltavia.common_core.bean.pingWhatsApp
import com.teltavia.common_core.bean.receiptWhatsAppMsg
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * @Description 基于okhttp的webSocket通信
 */

object WsManager {
    private const val TAG = "WsManager"

    /**
     * The same 30 seconds serves as both connect timeout and ping interval; OkHttp fails the
     * socket if a ping gets no pong.
     */
    private const val SOCKET_PING_INTERVAL = 30L

    private const val SOCKET_STATUS_CLOSED = 0
    private const val SOCKET_STATUS_CONNECTING = 1
    private const val SOCKET_STATUS_OPEN = 2
    private const val SOCKET_STATUS_FAILURE = -1

    private var mHandler: Handler? = null

    private var listener: SocketCallback? = null

    private var mSocketHost: String? = null

    private var mWebSocket: WebSocket? = null
    /**
     * CLOSED and FAILURE allow a new connection; CONNECTING and OPEN block it.
     */
    private var mStatus: Int = SOCKET_STATUS_CLOSED

    /**
     *  当前选中房间的id
     */
    private var currentRoomId: String = ""

    /**
     *  记录当前选中账号
     */
    private var currentWhatsAppAccount: String = ""

    private var currentHashCode: Int = 0

    /**
     * 收到消息额外的回调
     */
    interface SocketCallback {
        fun handleSendMessage(what: Int, any: Any)
    }

    fun getSelectCurrentWhatsAppAccount(): String {
        return currentWhatsAppAccount
    }

    fun setCurrentWhatsAppAccount(account: String) {
        this.currentWhatsAppAccount = account
    }

    fun getCurrentRoomId(): String {
        return currentRoomId
    }

    fun setSocketCallback(callback: SocketCallback?, selectRoomId: String?) {
        this.listener = callback
        currentRoomId = selectRoomId ?: ""
    }

    fun upDataWhatsAppChatHashCode(selectHashCode: Int) {
        currentHashCode = selectHashCode
    }

    fun getWhatsAppChatHashCode(): Int {
        return currentHashCode
    }

    private val mSocketListener: EchoWebSocketListener by lazy {
        EchoWebSocketListener()
    }

    /**
     * Lazy, so the client is built on the first connect and then reused by every reconnect.
     */
    private val wsOKHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(SOCKET_PING_INTERVAL, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .pingInterval(SOCKET_PING_INTERVAL, TimeUnit.SECONDS)
            .build()
    }

    fun connect(webSocketHost: String, handler: Handler?) {
        this.mSocketHost = webSocketHost
        this.mHandler = handler
        innternalConnect()
    }

    @JvmStatic
    private fun innternalConnect(): Unit = synchronized(WsManager) {
        if (mSocketHost.isNullOrEmpty()) {
            return
        }
        // Calling connect again while CONNECTING or OPEN still replaces the stored host and
        // handler, but no new socket is made until the current one closes or fails.
        if (mWebSocket != null && mStatus != SOCKET_STATUS_CLOSED && mStatus != SOCKET_STATUS_FAILURE) {
            //防止一个链接多次重连
            return
        }
        mStatus = SOCKET_STATUS_CONNECTING
        mWebSocket = wsOKHttpClient.newWebSocket(
            Request.Builder().url(this.mSocketHost!!).build(),
            mSocketListener
        )
    }

    fun sendInitRoomMessage(){
        sendBizMessage(pingWhatsApp())
    }

    internal fun sendBizMessage(message: String) {
        // Does nothing when there is no socket; otherwise OkHttp queues the text, and the boolean
        // it returns is ignored here.
        mWebSocket?.send(message)
    }

    fun close(): Unit = synchronized(WsManager) {
        // Code 1000 is a normal closure; nulling mWebSocket under the lock makes the later
        // onClosed or onFailure for this socket fail the identity check, so no reconnect follows.
        this.mWebSocket?.close(1000, "")
        this.mWebSocket = null
        this.mStatus = SOCKET_STATUS_CLOSED
    }

    /**
     * Handler delivery runs on the handler's thread, while the callback runs directly on the
     * OkHttp thread that delivered the frame.
     */
    private fun handleSendMessage(what: Int, any: Any) {
        // With no handler set, only the listener receives the message.
        mHandler?.let { handler ->
            handler.sendMessage(
                handler.obtainMessage(
                    what,
                    any
                )
            )
        }
        //发送给原始界面
        listener?.handleSendMessage(what, any)
    }

    private fun handleSendMessage(pair: Pair<Int, Any>) {
        handleSendMessage(pair.first, pair.second)
    }

    class EchoWebSocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            mWebSocket = webSocket
            mStatus = SOCKET_STATUS_OPEN
            //刚上线，需要初始化房间id
            sendInitRoomMessage()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            mWebSocket = webSocket
            try {
                // Parse errors are caught below, so a bad frame is logged and dropped without
                // closing the socket.
                handleSendMessage(WsDataManager.parseSocketData(text) {
                    sendBizMessage(receiptWhatsAppMsg(it)) //回执收到的消息
                })
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // A clean close of the current socket only resets state; it never reconnects.
            synchronized(WsManager) {
                if (webSocket !== mWebSocket) return
                mStatus = SOCKET_STATUS_CLOSED
                mWebSocket = null
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            t.printStackTrace()
            synchronized(WsManager) {
                // The identity check ignores late failures from a socket that has been replaced or
                // closed, so only the current socket reconnects; with status FAILURE,
                // innternalConnect opens a new socket at once.
                if (webSocket !== mWebSocket) return
                mWebSocket = webSocket
                mStatus = SOCKET_STATUS_FAILURE
                innternalConnect()
            }
        }
    }
}
