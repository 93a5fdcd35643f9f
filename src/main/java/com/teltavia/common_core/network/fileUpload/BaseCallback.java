/*
 * Bridges OkHttp's asynchronous Callback to a HandleListener on the Android main thread. onFailure
 * and onResponse run on OkHttp's worker thread. They pack the Call, with either the body text or
 * an error status, into a Message and post it to a Handler bound to the main looper. handleMessage
 * then unpacks it by its what code and calls the listener's onSuccess, onSuccessResponseString,
 * onFailure and onFinish.
 */
package com.teltavia.common_core.network.fileUpload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teltavia.common_core.network.ServiceData;
import com.teltavia.common_core.utils.GsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseCallback<Result> implements Callback {

	/**
	 * Message what codes. ERROR carries {call, exception or null, status}, where status 1 is a
	 * transport failure, 2 a non-2xx response, and 3 an exception while handling SUCCESS.
	 */
	private static final int START = 0x00;

	private static final int ERROR = 0x01;

	private static final int SUCCESS = 0x02;

	/**
	 * Forwards every message to the BaseCallback it was built with, so handling runs on the looper
	 * passed in.
	 */
	public static class CallbackHandler extends Handler {

		public final BaseCallback callback;

		public CallbackHandler(BaseCallback callback, Looper L) {
			super(L);
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			callback.handleMessage(msg);
		}
	}

	private Handler handler = null;

	private HandleListener<Result> listener;

	public BaseCallback(HandleListener<Result> listener) {

		this.handler = new CallbackHandler(this, Looper.getMainLooper());

		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	private Result parseJson(String json) {
		// Always parses into ServiceData whatever Result is; the cast is unchecked, so Result
		// should be a ServiceData type.
		return (Result) GsonUtil.fromJson(json, ServiceData.class);
	}

	public HandleListener<Result> getListener() {
		return listener;
	}

	public void handleMessage(Message msg) {
		int what = msg.what;
		Object obj = msg.obj;
		switch (what) {
			case START:
				listener.onStart();
				break;
			case ERROR:
				Object[] objs_error = (Object[]) obj;
				int status = 0;
				Call is_error = null;
				Exception e = null;
				status = (Integer) objs_error[2];
				e = (Exception) objs_error[1];
				if (e != null)
					e.printStackTrace();
				// Status 3 skips onFailure. It follows a SUCCESS message that already called
				// onFinish, so onFinish is not called again here.
				if (status != 3) {
					is_error = (Call) objs_error[0];
					listener.onFailure(status, is_error.request().tag());
				}
				if (status != 3)
					listener.onFinish();
				break;

			case SUCCESS:
				Object[] objs = (Object[]) obj;
				Call is = null;
				try {
					String responseStr = (String) objs[1];
					is = (Call) objs[0];
					// A null parse skips onSuccess, but onSuccessResponseString still gets the raw
					// text.
					Result result = parseJson(responseStr);
					if (result != null) {
						listener.onSuccess(result, is.request().tag());
					}
					listener.onSuccessResponseString(responseStr, is.request().tag());
				} catch (Exception e1) {
					sendMessage(obtainMessage(BaseCallback.ERROR, new Object[]{is, e1, 3}));
				} finally {
					listener.onFinish();
				}
				break;
		}

	}

	public Message obtainMessage(int what, Object obj) {
		return Message.obtain(handler, what, obj);
	}

	@Override
	public void onFailure(Call call, IOException e) {
		sendMessage(obtainMessage(BaseCallback.ERROR, new Object[] { call, e, 1 }));

	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful()) {
			// The body is read fully here on the worker thread, so only text crosses to the main
			// thread; string() also closes the body.
			sendMessage(obtainMessage(BaseCallback.SUCCESS, new Object[] { call, response.body().string() }));
		} else {
			// Closed so the connection is released, since this branch never reads the body.
			response.body().close();
			sendMessage(obtainMessage(BaseCallback.ERROR, new Object[] { call, null, 2 }));
		}
	}

	public void sendMessage(Message msg) {
		if (handler == null)
			handleMessage(msg);
		else
			handler.sendMessage(msg);
	}

}
