/*
 * Records named events in a LitePal table and uploads them to a fixed HTTPS endpoint in batches of
 * up to 50. init must run before getInstance, and the constructor seeds the pending count from
 * rows already stored. Each successful save raises the count; reaching 50 starts a background
 * thread that loads up to 50 rows, posts them as JSON, and deletes the rows whose ids the server
 * returns. If setClientInfo has run, a header with device details goes along with each post. A
 * fresh HTTP client is built for each post and shut down afterwards, and failed posts are counted
 * so chained re-posts stop after three in a row.
 */
package com.nortetec.lawyer.engine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.EventLogDbData;
import com.nortetec.lawyer.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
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
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Singleton that keeps the Context passed to init for database, telephony and package lookups.
 */
public final class EventLog {

    private static final String TAG = "EventLog";

    /**
     * Serves both as the pending-count threshold that triggers an upload and as the row limit per
     * request, so one post carries at most 50 events.
     */
    private static final int NEED_POST_COUNT = 50;

    /**
     * Number of failures in a row after which doPost stops scheduling a follow-up post; saveEvent
     * can still start new ones.
     */
    private static final int MAX_ERROR_TIMES = 3;

    private static final String SERVER_ADDRESS = "https://stat.example/log/event";

    /**
     * In milliseconds: 20 s to connect and, below, 30 s socket read timeout; the buffer size is in
     * bytes.
     */
    private static final int TIMEOUT_CONNECTION = 20000;

    private static final int TIMEOUT_SOCKET = 30000;

    private static final int SOCKET_BUFFER_SIZE = 8192;

    public static final String EVENT_NAME_STARTUP = "StartUp";
    public static final String EVENT_NAME_ARTICLEVIEW = "ArticleView";
    public static final String EVENT_NAME_ARTICLESHARECLICK = "ArticleShareClick";
    public static final String EVENT_NAME_ARTICLEFAVORITE = "ArticleFavorite";
    public static final String EVENT_NAME_ADCLIENT = "AdClient";
    public static final String EVENT_NAME_LOGIN = "login";

    /**
     * The whole load, post and shutdown sequence of an upload thread runs under this lock, and
     * connectShutDown takes it again, which Java allows because monitors are reentrant.
     */
    private final Object mHttpClientLock = new Object();

    private Context mContext;

    private HttpClient mHttpClient;

    private HttpParams mHttpParameters;

    /**
     * Space-separated device line built by setClientInfo; while it is null or empty no clientinfo
     * header is sent.
     */
    private String mClientInfo;

    /**
     * Batch being uploaded; only upload threads touch it, while holding mHttpClientLock.
     */
    private ArrayList<EventLogDbData> mEvents;

    private static EventLog sInstance;

    /**
     * Stored events not yet confirmed by the server; read and changed under this instance's
     * monitor.
     */
    private int mCount;

    /**
     * Failed posts since the last response that carried resultArray.
     */
    private int mErrorTimes;

    /**
     * Only the first call creates the instance; later calls, even with another Context, leave it
     * unchanged.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new EventLog(context);
        }
    }

    public static EventLog getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("The instance not initialize.");
        }
        return sInstance;
    }

    private EventLog(Context context) {
        mContext = context;
        mEvents = new ArrayList<EventLogDbData>();
        // Starts from rows left by earlier runs, so a backlog of 50 or more is posted on the next
        // save.
        initCount();
    }

    /**
     * The context argument is not used; every value comes from mContext. Each part has spaces
     * turned into underscores and falls back to a dash when empty, so the seven fields stay split
     * by single spaces: IMEI, IMSI, model, Android, app version, 1, OS release.
     */
    public void setClientInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getIMEI()).append(" ");
        sb.append(getSerialNumber()).append(" ");
        sb.append(getDeviceModel()).append(" ");
        sb.append("Android").append(" ");
        sb.append(getAppVersion()).append(" ");
        sb.append("1").append(" ");
        sb.append(getSystemVersion());
        mClientInfo = sb.toString();
    }

    /**
     * The count rises, and a post may start, only when the insert succeeds. Increment and check
     * share one synchronized block, so concurrent savers see distinct counts: the save taking the
     * count from 49 to 50 triggers a post, and so does every further save while it stays at 50 or
     * more.
     */
    public void saveEvent(String eventName, String parameter) {
        EventLogDbData event = new EventLogDbData();
        event.setAppName(eventName);
        event.setParameter(parameter);
        if (event.save()) {
            boolean needPost;
            synchronized (this) {
                mCount++;
                needPost = mCount >= NEED_POST_COUNT;
            }
            // Called outside the monitor; postEventLog only spawns a thread and returns.
            if (needPost) {
                postEventLog();
            }
        }
    }

    private void postEventLog() {
        // Each call starts a new thread; threads queue on mHttpClientLock, so batches are posted
        // one at a time and a queued thread reloads rows after the previous one has deleted its
        // confirmed ones.
        new Thread() {
            public void run() {
                synchronized (mHttpClientLock) {
                    mEvents.clear();
                    // Rows not yet deleted are loaded again and re-sent by the next post.
                    mEvents
                            .addAll(DataSupport.limit(NEED_POST_COUNT).find(
                                    EventLogDbData.class));
                    doPost();
                }
            }
        }.start();
    }

    private void initCount() {
        mCount = DataSupport.count(EventLogDbData.class);
    }

    /**
     * Returns without touching mErrorTimes or scheduling another post when there is nothing to
     * send or no network.
     */
    private void doPost() {

        if (mEvents.isEmpty()) {
            return;
        }

        if (!CommonUtils.hasNetwork(mContext)) {
            return;
        }

        try {
            // New client per request; the finally block shuts it down, so no connection outlives
            // one post.
            initHttpClient();
            HttpPost httpPost = new HttpPost(getEventLogServer());
            httpPost.addHeader("Accept", "application/json");
            httpPost.addHeader("Content-Type", "application/json");
            httpPost.addHeader("charset", "UTF-8");
            // header
            httpPost.addHeader("packagename", mContext.getPackageName());
            httpPost.addHeader("appkey", "YOUR_APP_KEY");
            httpPost.addHeader("DeviceType",
                    String.valueOf(2));
            httpPost.addHeader("token", Configs.getToken(mContext));
            addParams(httpPost);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response_body = mHttpClient.execute(httpPost,
                    responseHandler);
            // BasicResponseHandler throws HttpResponseException for status codes of 300 and above,
            // which lands in the catch blocks below; a success body is parsed as a JSON object.
            if (response_body != null) {
                JSONObject dataJsonObj = new JSONObject(response_body);
                // A missing or null resultArray counts as a failure; its presence, even when
                // empty, resets the failure streak.
                if (!dataJsonObj.isNull("resultArray")) {
                    mErrorTimes = 0;
                    JSONArray arrays = dataJsonObj.getJSONArray("resultArray");
                    if (arrays != null && arrays.length() > 0) {
                        synchronized (this) {
                            // The server lists the ids it accepted. For example, 30 ids returned
                            // for a batch of 50 take a count of 50 down to 20, and only those 30
                            // rows are deleted.
                            mCount -= arrays.length();
                        }
                        int[] ids = new int[arrays.length()];
                        for (int i = 0; i < arrays.length(); i++) {
                            // Each entry is read as a string and parsed; a non-numeric entry
                            // throws NumberFormatException, caught below as a failure.
                            ids[i] = Integer.valueOf(arrays.getString(i));
                        }
                        deleteEventLog(ids);
                    }
                } else {
                    mErrorTimes++;
                }
            }
        } catch (ConnectTimeoutException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (HttpHostConnectException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (HttpResponseException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (IOException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (IllegalStateException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (IllegalArgumentException e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } catch (Exception e) {
            mErrorTimes++;
            Log.e(TAG, "doPost exception:" + e);
        } finally {
            // Runs on success and on failure, releasing the per-post client.
            connectShutDown();
        }
        // Chains another post only while fewer than three posts have failed in a row; after the
        // third, nothing is re-posted from here until a save-triggered post gets a resultArray
        // back.
        if (mErrorTimes < MAX_ERROR_TIMES) {
            postEventLogAgainIfNeed();
        }
    }

    /**
     * Deletes each confirmed id with its own call, synchronized on the instance like the count
     * updates.
     */
    private synchronized void deleteEventLog(int[] ids) {
        for (int i : ids) {
            DataSupport.delete(EventLogDbData.class, i);
        }
    }

    /**
     * Re-checks the count after a post. With 50 or more still pending, for example when the server
     * confirmed fewer ids than were sent or new events arrived meanwhile, it starts another upload
     * thread.
     */
    private synchronized void postEventLogAgainIfNeed() {
        if (mCount >= NEED_POST_COUNT) {
            postEventLog();
        }
    }

    /**
     * Builds a body of the form {"logs":[{guid, eventName, param}, ...]} from mEvents, where guid
     * is the row id that doPost expects back in resultArray. Any exception is only logged, and the
     * request then goes out without a body.
     */
    private void addParams(HttpPost httpPost) {
        try {
            if (!TextUtils.isEmpty(mClientInfo)) {
                httpPost.addHeader(
                        "clientinfo",
                        Base64.encodeToString(mClientInfo.getBytes(),
                                Base64.NO_WRAP));
            }
            JSONArray params = new JSONArray();
            for (EventLogDbData event : mEvents) {
                JSONObject obejct = new JSONObject();
                obejct.put("guid", event.getId());
                obejct.put("eventName", event.getAppName());
                obejct.put("param", event.getParameter());
                params.put(obejct);
            }
            StringEntity se = new StringEntity(new JSONObject().put("logs",
                    params).toString(), "UTF-8");
            httpPost.setEntity(se);
        } catch (Exception e) {
            Log.e(TAG, "addParams exception:" + e);
        }
    }

    private String getEventLogServer() {
        return SERVER_ADDRESS;
    }

    /**
     * 获取IMEI.
     */
    private String getIMEI() {
        // Device id from TelephonyManager, or a dash when it is null or empty.
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            imei = "-";
        } else {
            imei = imei.replaceAll(" ", "_");
        }
        return imei;
    }

    /**
     * 获取IMSI.
     */
    private String getSerialNumber() {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the subscriber id; a dash when it is null or empty.
        String serial = tm.getSubscriberId();
        if (TextUtils.isEmpty(serial)) {
            serial = "-";
        } else {
            serial = serial.replaceAll(" ", "_");
        }
        return serial;
    }

    /**
     * 获取当前设备的型号.
     */
    private String getDeviceModel() {
        // Spaces become underscores so the model stays a single field of mClientInfo.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "-";
        } else {
            model = model.replaceAll(" ", "_");
        }
        return model;
    }

    private String getAppVersion() {
        try {
            // versionName of this package; a dash if it is missing or the lookup fails.
            String version = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(version)) {
                return version.replaceAll(" ", "_");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion exception:" + e);
        }
        return "-";
    }

    private String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(version)) {
            version = "-";
        } else {
            version = version.replaceAll(" ", "_");
        }
        return version;
    }

    /**
     * Seting the http parameters.
     */
    private HttpParams getHttpParams() {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,
                TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
        HttpConnectionParams.setSocketBufferSize(httpParams, SOCKET_BUFFER_SIZE);
        return httpParams;
    }

    /**
     * Get the http client object.
     */
    private HttpClient getHttpClient(HttpParams httpParameters) {
        // Registers plain HTTP on port 80 and HTTPS on 443 with the libraries' default socket
        // factories.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
        // The thread-safe manager allows use from any thread; here each client serves one request
        // and is then shut down.
        ClientConnectionManager connManager = new ThreadSafeClientConnManager(
                httpParameters, schemeRegistry);
        HttpClient client = new DefaultHttpClient(connManager, httpParameters);
        ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
        // Asks the server to close the connection after each response, matching the one-request
        // lifetime of the client.
        headers.add(new BasicHeader("Connection", "Close"));
        client.getParams().setParameter("http.default-headers", headers);
        return client;
    }

    /**
     * Builds fresh params and a fresh client on every call; doPost pairs it with connectShutDown
     * in its finally block.
     */
    private void initHttpClient() {
        mHttpParameters = getHttpParams();
        mHttpClient = getHttpClient(mHttpParameters);
    }

    /**
     * Shuts down the connection manager, which closes its connections, then drops the references
     * so the next initHttpClient starts anew; does nothing when no client exists.
     */
    private void connectShutDown() {
        synchronized (mHttpClientLock) {
            if (mHttpClient != null) {
                mHttpClient.getConnectionManager().shutdown();
                mHttpClient = null;
                mHttpParameters = null;
            }
        }
    }
}
