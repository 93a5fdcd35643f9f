/*
 * Sends POST requests and multipart file uploads through one lazily built OkHttpClient, stamping
 * each with device and user fields. execute posts a key=value body to a caller-given base URL,
 * optionally adding those fields. uploadFile streams a file to the app's server and reports
 * progress while writing. Both tag the request, call the listener's onStart on the calling thread,
 * then enqueue with a BaseCallback that delivers results on the main thread.
 */
package com.teltavia.common_core.network.fileUpload;

import android.os.Build;
import android.text.TextUtils;

import com.teltavia.common_core.bean.UserInfo;
import com.teltavia.common_core.network.api.ApiHost;
import com.teltavia.common_core.network.config.MarketingUserManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class SkyHttpUtil {

    /**
     * Device values and the channel are read once, when the class is initialised, so a later
     * channel change is not picked up. version and osType are fixed strings sent with every
     * request.
     */
    private static String brand = Build.BRAND;
    private static String model = Build.MODEL;
    private static String androidVersion = Build.VERSION.RELEASE;
    /**
     * Volatile for the double-checked locking in resultOkHttpClient.
     */
    private static volatile OkHttpClient ImageOkHttpClient;
    private static String version = "2.4.2";
    private static String osType = "2";
    private static String channel = MarketingUserManager.Companion.getInstance().getChannelId();

    /**
     * Cancels each running call whose request tag equals tag; queued calls are not checked.
     * Indexed uploads from UpLoadImage carry an Integer tag, which never equals a String.
     */
    public static void cancel(String tag) {
        List<okhttp3.Call> calls = resultOkHttpClient().dispatcher().runningCalls();
        okhttp3.Call call;
        if (calls.size() > 0) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                call = calls.get(i);
                if (call.request().tag().equals(tag)) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Adds the same ten fields that putParams writes into the body map. OkHttp throws on a null
     * header value, so a null token or user field fails here. Both callers catch and print it,
     * send nothing, and call no listener method.
     */
    private static void addHeader(Request.Builder builder) {

        String deviceToken = MarketingUserManager.Companion.getInstance().getDeviceToken();
        UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
        builder.addHeader("deviceToken", deviceToken)
                .addHeader("apptoken", userInfo.getAppToken())
                .addHeader("deviceModel", model)
                .addHeader("osType", osType)
                .addHeader("osVersion", androidVersion)
                .addHeader("channel", channel)
                .addHeader("version", version)
                .addHeader("userId", userInfo.getUserId())
                .addHeader("orgId", userInfo.getOrgId())
                .addHeader("brand", brand);

    }

    /**
     * The URL is plain concatenation, so exactly one of BASEURL and url should supply the joining
     * slash. With isHeader true, the fields go into headers and into the caller's own params map,
     * so params must then be non-null; otherwise the exception is printed and no listener method
     * runs.
     */
    public static <Result> void execute(String BASEURL, String url, HashMap<String, Object> params, Boolean isHeader, Object tag, HandleListener<Result> listener) {
        try {
            OkHttpClient okHttpClient = resultOkHttpClient();
            Request.Builder builder = new Request.Builder().url(BASEURL + url);
            if (isHeader) {
                putParams(params);
                addHeader(builder);
            }

            String paramStr = "";
            if (params != null && params.size() > 0) {
                paramStr = getPostStr(params);
            }
            // The body is getPostStr's key=value text labelled as JSON; with null or empty params
            // it is an empty string, and the request is a POST either way.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
            builder.tag(tag).post(body);


            okhttp3.Call call = okHttpClient.newCall(builder.build());
            BaseCallback baseCallback = new BaseCallback(listener);
            // onStart runs synchronously on the caller's thread, before the call is even queued.
            listener.onStart();
            call.enqueue(baseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取请求参数拼接
     */
    private static String getPostStr(HashMap<String, Object> postParams) {

        // Joins entries using each object's string form with no encoding, so a null value becomes
        // the text null. HashMap order is unspecified, so parameter order can vary. For {a=1, b=2}
        // the buffer is a=1&b=2& and the trailing & is cut.
        StringBuffer buffer = new StringBuffer();

        Iterator iterator = postParams.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            buffer.append(key).append("=").append(postParams.get(key)).append("&");
        }

        // An empty buffer is returned as is, since cutting a character from it would throw.
        return TextUtils.isEmpty(buffer) ? buffer.toString() : buffer.substring(0, buffer.length() - 1);
    }

    /**
     * HashMap.put replaces any entries the caller already had under these ten keys.
     */
    private static void putParams(HashMap<String, Object> params) {

        String deviceToken = MarketingUserManager.Companion.getInstance().getDeviceToken();
        UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
        params.put("deviceToken", deviceToken);
        params.put("apptoken", userInfo.getAppToken());
        params.put("deviceModel", model);
        params.put("osType", osType);
        params.put("osVersion", androidVersion);
        params.put("channel", channel);
        params.put("version", version);
        params.put("userId", userInfo.getUserId());
        params.put("orgId", userInfo.getOrgId());
        params.put("brand", brand);
    }

    //获取okhttpclient
    private static OkHttpClient resultOkHttpClient() {
        // The unlocked check skips the monitor once the client exists. The second check stops two
        // threads that both saw null from building two clients.
        if (ImageOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (ImageOkHttpClient == null) {
                //日志
                HttpLoggingInterceptor httpLoggingInterceptor =
                        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

                // Connect, read and write each wait up to 60 seconds; the interceptor's level NONE
                // makes it log nothing.
                ImageOkHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(httpLoggingInterceptor)
                        .build();
                }
            }
        }
        return ImageOkHttpClient;
    }

    /**
     * Sends one multipart form: a file part streamed from disk, then the device and user fields
     * plus type as text parts. The same fields and type also go in headers. The tag returns in
     * onSuccess and onFailure so batch callers can tell uploads apart.
     */
    public static <Result> void  uploadFile(String url, final Object tag, final File file,final String fileType, final HandleListener<Result> listener) {
        try {

            String deviceToken = MarketingUserManager.Companion.getInstance().getDeviceToken();
            UserInfo userInfo = MarketingUserManager.Companion.getInstance().getUserInfo();
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), new RequestBody() {
                        //上传文件的大小
                        @Override
                        public long contentLength() {
                            // A known length lets MultipartBody compute the whole body's length,
                            // and it is the total passed to onProgress.
                            return file.length();
                        }

                        //上传类型
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse("application/octet-stream");
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            Source source = null;
                            long count;
                            try {
                                source = Okio.source(file);
                                Buffer buf = new Buffer();
                                // count starts at the full length and drops by each chunk, so
                                // onProgress gets the bytes still unsent. Arguments are evaluated
                                // left to right, so count == 0 sees the new value. A 5000-byte
                                // file read as 2048, 2048 and 904 bytes reports 2952, 904 and 0,
                                // with done true only on the last.
                                count = contentLength();
                                for (long r; (r = source.read(buf, 2048)) != -1; ) {
                                    sink.write(buf, r);
                                    // Runs on the thread writing the body, OkHttp's worker for an
                                    // enqueued call, not through BaseCallback's handler.
                                    listener.onProgress(contentLength(), count -= r, count == 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // writeTo may only throw IOException, so other exceptions are
                                // wrapped; the call then fails through onFailure.
                                throw e instanceof IOException ? (IOException) e : new IOException(e);
                            } finally {
                                Util.closeQuietly(source);
                            }
                        }
                    })
                    .addFormDataPart("deviceToken", deviceToken)
                    .addFormDataPart("apptoken",userInfo.getAppToken())
                    .addFormDataPart("deviceModel", model)
                    .addFormDataPart("osType", osType)
                    .addFormDataPart("androidVersion", androidVersion)
                    .addFormDataPart("channel", channel)
                    .addFormDataPart("version", version)
                    .addFormDataPart("userId",userInfo.getUserId())
                    .addFormDataPart("orgId", userInfo.getOrgId())
                    .addFormDataPart("brand", brand)
                    .addFormDataPart("type", fileType)
                    .build();


            OkHttpClient okHttpClient = resultOkHttpClient();
            // The host is the app's server (ApiHost); url is only the path, unlike execute, which
            // takes a base URL.
            Request.Builder builder = new Request.Builder().url(ApiHost.getBaseUrl().replaceAll("/+$", "") + url);
            addHeader(builder);
            builder.addHeader("type", fileType);
            builder.tag(tag).post(requestBody);
            Call call = okHttpClient.newCall(builder.build());
            BaseCallback baseCallback = new BaseCallback(listener);
            listener.onStart();
            call.enqueue(baseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
