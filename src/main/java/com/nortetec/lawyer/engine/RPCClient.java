/*
 * Queues HTTP GET and POST requests, each built from a message code, and runs them one at a time
 * on a single background thread, reporting each outcome through a listener. The getData, postData
 * and postImageData methods return an id at once and append a Request to a shared queue. The
 * worker loops in schedule: it takes a request, adds headers, executes it through a shared Apache
 * HttpClient and parses the body with Gson into the type mapped to the message code. init must run
 * before any request is queued, because it creates the queue, client and thread, and uninit
 * cancels pending work, stops the thread and shuts the connection manager down. A cancel or a
 * transport failure drops the client so the next request builds a fresh one.
 */
package com.nortetec.lawyer.engine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.utils.GsonUtils;
import com.nortetec.lawyer.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * 数据获取主要对象 相应的内部类在此类实现
 */
public class RPCClient {

    /**
     * 连接参数
     */
    private static final int TIMEOUT_CONNECTION = 20000;
    /**
     * All timeouts are in milliseconds: 20 s to connect and 30 s of read inactivity, with an
     * 8192-byte socket buffer.
     */
    private static final int TIMEOUT_SOCKET = 30000;
    private static final int SOCKET_BUFFER_SIZE = 8192;

    private Context mContext;
    private String mDeviceId; // 设备的唯一id
    private String mAppVersion; // 应用版本
    private String mModel; // 机型
    private String mSerial; // 设备序列号

    /**
     * 工作线程
     */
    private ScheduleThread mWorkThread;

    /**
     * 请求队列
     */
    private Queue<Request> mRequestQueue;

    /**
     * 网络连接
     */
    private HttpClient mHttpClient = null;
    private HttpParams mHttpParameters = null;

    /**
     * gson工具
     */
    private Gson mGson = GsonUtils.createGson();

    /**
     * 当前请求
     */
    private Request mCurrentRequest = null;
    /**
     * 当前请求锁对象
     */
    private final Object mCurRequestLock = new Object();
    /**
     * 连接对象锁
     */
    private final Object mHttpClientLock = new Object();

    /**
     * Next id to hand out; ids start at 0 and run up to Integer.MAX_VALUE - 1 before wrapping back
     * to 0.
     */
    private int mRequestID = 0;
    /**
     * Called from the worker thread, never from the thread that queued the request.
     */
    private OnResponseListener mOnResponseListener = null;

    /**
     * Device id, serial, model and app version are read once here, and each falls back to "-" when
     * empty, so later code never sees an empty value.
     */
    RPCClient(Context context) {
        mContext = context;
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        mDeviceId = telephonyManager.getDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = "-";
        }
        mSerial = Build.SERIAL;
        if (TextUtils.isEmpty(mSerial)) {
            mSerial = "-";
        }
        mModel = Build.MODEL;
        if (TextUtils.isEmpty(mModel)) {
            mModel = "-";
        }
        mAppVersion = CommonUtils.getVersionName(mContext);
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "-";
        }
    }

    /**
     * 发送GET数据请求
     *
     * @return
     */
    public int getData(int messageCode, String... urlArgs) {
        int id = generateRequestID();
        StringBuilder urlArgStringBuilders = new StringBuilder();
        // Each argument is prefixed with the path separator, so getData(code, "a", "b") appends
        // "/a/b" to the mapped path.
        for (String urlArg : urlArgs) {
            urlArgStringBuilders = new StringBuilder(urlArgStringBuilders)
                    .append(File.separator).append(urlArg);
        }

        Request request = new Request(id);
        request.messageCode = messageCode;
        // This may be null when the code has no mapped type; schedule then hands the listener the
        // raw response string instead of a parsed object.
        request.resClass = RequestType.REQUEST_TYPE_MAPS.get(messageCode);
        request.isGet = true;
        request.url = new StringBuilder(Common.getHost(mContext))
                .append(RequestUrl.REQUEST_URL_MAPS.get(messageCode))
                .append(urlArgStringBuilders).toString();

        // The id is returned before the request runs; the listener later gets the same id under
        // the bundle key "id".
        addRequestQueue(request);
        return id;
    }

    /**
     * 带自定义bundle
     *
     * @param messageCode
     * @param bundle
     * @param urlArgs
     * @return
     */
    public int getData(int messageCode, Bundle bundle, String... urlArgs) {
        int id = generateRequestID();
        StringBuilder urlArgStringBuilders = new StringBuilder();
        for (String urlArg : urlArgs) {
            urlArgStringBuilders = new StringBuilder(urlArgStringBuilders)
                    .append(File.separator).append(urlArg);
        }

        Request request = new Request(id);
        request.messageCode = messageCode;
        request.resClass = RequestType.REQUEST_TYPE_MAPS.get(messageCode);
        request.isGet = true;
        // The caller's bundle is passed back to the listener, and onResponse writes the "id" key
        // into this same object.
        request.customData = bundle;
        request.url = new StringBuilder(Common.getHost(mContext))
                .append(RequestUrl.REQUEST_URL_MAPS.get(messageCode))
                .append(urlArgStringBuilders).toString();

        addRequestQueue(request);
        return id;
    }

    /**
     * 发送信息的网络数据请求 带参数
     *
     * @return
     */
    public int postData(int messageCode, Bundle bundle, JSONObject params) {
        int id = generateRequestID();
        Request request = new Request(id);
        request.messageCode = messageCode;
        request.resClass = RequestType.REQUEST_TYPE_MAPS.get(messageCode);
        request.isGet = false;
        request.requestBody = params;
        // With no bundle, customData stays null and onResponse creates a fresh Bundle that holds
        // only the id.
        if (bundle != null) {
            request.customData = bundle;
        }
        request.url = new StringBuilder(Common.getHost(mContext))
                .append(RequestUrl.REQUEST_URL_MAPS.get(messageCode)).toString();

        addRequestQueue(request);
        return id;
    }

    /**
     * 向图片服务器提交数据
     *
     * @param messageCode
     * @param params
     * @return
     */
    public int postImageData(int messageCode, JSONObject params) {
        int id = generateRequestID();
        Request request = new Request(id);
        request.messageCode = messageCode;
        request.resClass = RequestType.REQUEST_TYPE_MAPS.get(messageCode);
        request.isGet = false;
        request.requestBody = params;
        // Same as postData without a bundle, except the base address comes from the image server
        // rather than the main host.
        request.url = new StringBuilder(Common.getImageServer(mContext))
                .append(RequestUrl.REQUEST_URL_MAPS.get(messageCode)).toString();

        addRequestQueue(request);
        return id;
    }

    /**
     * 不带自定义bundle的POST请求
     *
     * @param messageCode
     * @param params
     * @return
     */
    public int postData(int messageCode, JSONObject params) {
        return postData(messageCode, null, params);
    }


    /**
     * 数据请求后的返回数据异步请求在此进行监听
     */
    interface OnResponseListener {
        /**
         * result is 1 on success and 0 when canceled. Failures give 200 for other I/O errors, 201
         * for a connect timeout, 202 for a refused connection or a non-2xx status, 101 for an
         * illegal state or interruption, 102 for an illegal argument, and 100 for any other
         * failure or a null body.
         */
        void onResponse(int result, int messageCode, Bundle bundle, Object data);
    }

    /**
     * Order matters: schedule and addRequestQueue lock on mRequestQueue, so the queue must exist
     * before the thread starts and before any request is added.
     */
    void init() {
        initHttpClient();

        mRequestQueue = new LinkedList<Request>();

        initWorkThread();
    }

    /**
     * cancel clears the queue and flags any running request. stopRequest sets the loop flag, and
     * interrupt wakes the worker out of wait(), where the InterruptedException leaves request null
     * so schedule returns and the loop sees the flag. join then waits for the thread to end before
     * the connection manager is shut down.
     */
    void uninit() {
        cancel();

        mWorkThread.setPriority(mWorkThread.getPriority() + 3);
        mWorkThread.stopRequest();
        mWorkThread.interrupt();
        Thread.yield();
        try {
            mWorkThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        connectShutDown();

        if (mWorkThread != null) {
            mWorkThread = null;
        }

        System.gc();
    }

    /**
     * 新建含参数
     *
     * @return
     */
    private HttpParams getHttpParams() {
        // Fresh parameters are built on every client rebuild, so a changed constant applies to the
        // next client created.
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                TIMEOUT_CONNECTION);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
        HttpConnectionParams.setSocketBufferSize(httpParameters,
                SOCKET_BUFFER_SIZE);
        return httpParameters;
    }

    /**
     * 创建HttpClient
     *
     * @param params
     * @return
     */
    private HttpClient getHttpClient(HttpParams params) {
        // The thread-safe manager lets cancel, running on a caller thread, shut connections down
        // while the worker is blocked in execute, and the default "Connection: Close" header keeps
        // connections from being reused between requests.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                params, schemeRegistry);
        HttpClient dhc = new DefaultHttpClient(conMgr, params);
        ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
        headers.add(new BasicHeader("Connection", "Close"));
        dhc.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, headers);
        return dhc;
    }


    /**
     * Called from init and again lazily from schedule whenever a previous cancel or failure set
     * mHttpClient to null.
     */
    private void initHttpClient() {
        mHttpParameters = getHttpParams();
        mHttpClient = getHttpClient(mHttpParameters);
    }

    private void initWorkThread() {
        mWorkThread = new ScheduleThread(this);
        mWorkThread.setName("RPC thread");
        mWorkThread.setPriority(2);
        mWorkThread.start();
    }

    private void connectShutDown() {
        // Shutdown closes every connection of the shared client, which aborts the request the
        // worker is executing with an I/O error.
        synchronized (mHttpClientLock) {
            if (mHttpClient != null) {
                ClientConnectionManager manager = mHttpClient
                        .getConnectionManager();
                manager.shutdown();
            }
        }
    }

    private int generateRequestID() {
        int id = mRequestID;
        mRequestID++;
        if (mRequestID >= Integer.MAX_VALUE) {
            mRequestID = 0;
        }
        return id;
    }

    /**
     * notifyAll wakes the worker blocked in wait() inside schedule.
     */
    private void addRequestQueue(Request request) {
        synchronized (mRequestQueue) {
            mRequestQueue.add(request);
            mRequestQueue.notifyAll();
        }
    }

    /**
     * 是否存在请求队列
     *
     * @param mId
     * @return
     */
    public boolean isRequestInQueue(int mId) {
        // The argument is compared with messageCode, not the request id, so this reports whether
        // any queued or running request uses that message code. The queue is checked first, then
        // the running request.
        boolean isexist = false;
        synchronized (mRequestQueue) {
            for (Request request : mRequestQueue) {
                if (request.messageCode == mId) {
                    isexist = true;
                    return isexist;
                }
            }
        }
        synchronized (mCurRequestLock) {
            if (mCurrentRequest != null && mCurrentRequest.messageCode == mId) {
                isexist = true;
                return isexist;
            }
        }
        return isexist;
    }

    void setOnResponseListener(OnResponseListener l) {
        mOnResponseListener = l;
    }

    /**
     * A running request is stopped by closing its connections; the canceled flag then makes
     * schedule report result 0 and discard the shut-down client.
     */
    void cancel() {
        synchronized (mRequestQueue) {
            mRequestQueue.clear();
        }
        synchronized (mCurRequestLock) {
            if (mCurrentRequest != null) {
                connectShutDown();
                mCurrentRequest.canceled = true;
            }
        }
    }

    /**
     * A queued match is removed without any listener callback, and only the first match is
     * removed. A running match is aborted and is reported later with result 0.
     */
    void cancel(int id) {
        synchronized (mRequestQueue) {
            Iterator<Request> it = mRequestQueue.iterator();
            while (it.hasNext()) {
                Request request = it.next();
                if (request != null) {
                    if (request.id == id) {
                        it.remove();
                        return;
                    }
                }
            }
        }

        synchronized (mCurRequestLock) {
            if (mCurrentRequest != null) {
                if (mCurrentRequest.id == id) {
                    connectShutDown();
                    mCurrentRequest.canceled = true;
                }
            }
        }
    }

    private void onResponse(final int result, final Request request,
                            final Object data) {
        // The "id" key lets a listener match this callback to the value returned when the request
        // was queued.
        Bundle bundle = request.customData;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("id", request.id);

        if (mOnResponseListener != null) {
            mOnResponseListener.onResponse(result, request.messageCode, bundle,
                    data);
        }
    }

    // Executes every task in queue
    // synchronized monitor
    private void schedule() {
        // 100 stays the result when no exception is thrown but the body is null.
        Request request = null;
        int result = 100;
        Object data = null;

        try {
            synchronized (mRequestQueue) {
                // The loop re-checks after each wakeup, so the worker only proceeds once a request
                // is actually present.
                while (mRequestQueue.isEmpty()) {
                    mRequestQueue.wait();
                }
                // mCurrentRequest is set under its own lock so cancel and isRequestInQueue see
                // either the queued copy or the running one.
                synchronized (mCurRequestLock) {
                    mCurrentRequest = null;
                    mCurrentRequest = mRequestQueue.poll();
                    if (mCurrentRequest == null)
                        return;
                }
            }
            request = mCurrentRequest;

            // Rebuilds the client when an earlier cancel or failure discarded it.
            synchronized (mHttpClientLock) {
                if (mHttpClient == null) {
                    initHttpClient();
                }
            }
            // The local copy keeps this execution on the same client even if another thread resets
            // the field meanwhile.
            HttpClient httpClient = mHttpClient;
            HttpRequestBase httpReq;
            if (request.isGet) {
                httpReq = new HttpGet(request.url);
            } else {
                httpReq = new HttpPost(request.url);
                // Only a JSONObject body is sent as a UTF-8 JSON entity; any other body type
                // produces a POST with no entity.
                if (request.requestBody instanceof JSONObject) {
                    StringEntity se = new StringEntity(
                            request.requestBody.toString(), "UTF-8");
                    HttpPost httpPost = (HttpPost) httpReq;
                    httpPost.addHeader("Accept", "application/json");
                    httpPost.addHeader("Content-Type", "application/json");
                    httpPost.addHeader("charset", "UTF-8");
                    httpPost.setEntity(se);
                }
            }

            if (request.messageCode == 29) {
                httpReq.addHeader("MagazineId", String.valueOf(39));
            }
            // setHeader replaces the first existing MagazineId header or adds one, so every
            // request ends up with exactly one MagazineId header, including code 29.
            httpReq.setHeader("MagazineId", String.valueOf(39));
            // Codes 0, 17, 18, 94 and 96 carry a packagename header instead. All other codes get
            // DeviceType, plus appkey when user info exists, where appkey is the phone number
            // Base64-encoded with flag 2 (NO_WRAP), so the header has no line breaks.
            if (request.messageCode != 0
                    && request.messageCode != 18
                    && request.messageCode != 94
                    && request.messageCode != 96
                    && request.messageCode != 17) {
                // 向服务器提交appkey
                UserInfoDataBody userInfoDataBody = DataEngineContext
                        .getInstance().getUserInfoDataBody();
                if (userInfoDataBody != null) {
                    httpReq.addHeader("appkey", Base64.encodeToString(userInfoDataBody
                            .getPhoneNum().getBytes(), 2));
                }
                httpReq.addHeader("DeviceType", String.valueOf(2));
            } else {
                httpReq.addHeader("packagename", mContext.getPackageName());
            }

            httpReq.addHeader("ischeck", "true");
            // The token header is added only when a non-empty token is stored.
            String tokenStr = Configs.getToken(mContext);
            if (!TextUtils.isEmpty(tokenStr)) {
                httpReq.addHeader("token", tokenStr);
            }

            // BasicResponseHandler returns the body for 2xx statuses and throws
            // HttpResponseException for a status of 300 or above, which is mapped to 202 below.
            ResponseHandler<String> handler = new BasicResponseHandler();
            String responseString = httpClient.execute(httpReq, handler);

            // With no mapped type the raw string is delivered; otherwise Gson parses it, and a
            // parse error falls to the generic catch with result 100.
            if (responseString != null) {
                if (request.resClass != null) {
                    data = mGson.fromJson(responseString, request.resClass);
                } else {
                    data = responseString;
                }
                result = 1;
            }
        } catch (ConnectTimeoutException cte) {
            cte.printStackTrace();
            result = 201;
        } catch (HttpHostConnectException cse) {
            cse.printStackTrace();
            result = 202;
        } catch (HttpResponseException hre) {
            hre.printStackTrace();
            result = 202;
        } catch (IOException ie) {
            ie.printStackTrace();
            result = 200;
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            result = 101;
        } catch (InterruptedException e) {
            e.printStackTrace();
            result = 101;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = 102;
        } catch (Exception e) {
            e.printStackTrace();
            result = 100;
        } finally {
            // A null request means the wait was interrupted or nothing was polled, so there is
            // nothing to report and the client is kept.
            if (request == null) {
                return;
            }
            // A canceled request always reports 0, even if a response arrived, and its client is
            // dropped because cancel already shut its manager down.
            synchronized (mHttpClientLock) {
                if (mCurrentRequest.canceled) {
                    mHttpClient = null;
                    result = 0;
                }
            }
            // The listener runs here without any lock held, so it may call back into this client
            // without deadlocking on these locks.
            onResponse(result, request, data);

            synchronized (mCurRequestLock) {
                synchronized (mHttpClientLock) {
                    // After a cancel or a transport-level failure the client is discarded so the
                    // next request gets new connections; parse errors and results 100 and 102 keep
                    // it.
                    if (mCurrentRequest.canceled || result == 200
                            || result == 201 || result == 202 || result == 101) {
                        mHttpClient = null;
                    }
                }
                // Clearing this ends the window in which cancel or isRequestInQueue can see the
                // finished request.
                mCurrentRequest = null;
            }
        }
    }

    /**
     * 执行请求步骤的线程
     */
    private static final class ScheduleThread extends Thread {
        RPCClient mRPCClient;
        /**
         * volatile makes the flag set by uninit on another thread visible to the loop in run.
         */
        private volatile boolean mstopRequested;

        public ScheduleThread(RPCClient rpcclient) {
            this.mRPCClient = rpcclient;
            this.mstopRequested = false;
        }

        /**
         * The flag is checked only between schedule calls, so a request in flight completes or is
         * aborted before the loop can exit.
         */
        public void run() {
            while (!mstopRequested) {
                mRPCClient.schedule();
            }
        }

        public void stopRequest() {
            mstopRequested = true;
        }
    }

    /**
     * 此 Request类的对象实现了向服务器请求时的请求数据及类型代码
     */
    private static class Request {

        /**
         * Unique handle returned to the caller and used by cancel(int) and the "id" bundle key.
         */
        int id;
        /**
         * Selects both the URL path and the response type, and decides which headers schedule
         * adds.
         */
        int messageCode;
        Type resClass;
        String url;
        boolean isGet = false;
        Object requestBody = null; // 传输数据不必须
        /**
         * Set by cancel under mCurRequestLock, and read in the finally block of schedule to force
         * result 0.
         */
        boolean canceled = false;
        Bundle customData = null;

        Request(int id) {
            this.id = id;
        }
    }
}
