/*
 * Gathers request parameters for the feedback service and starts each request on its own thread.
 * Callers use the shared instance, call initialize to set the cuid and API key, then call
 * sendMessage, fetchMessages or registerDevice. Each of these checks the network, and either hands
 * a RequestTask the request type and arguments or reports failure to the callback at once.
 * RequestTask calls back into the add*Params methods and isCmwapProxy to fill in the POST body and
 * choose the route.
 */
package com.baidu.android.feedback.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.security.MD5Util;
import com.baidu.android.common.util.CommonParam;
import com.baidu.android.feedback.util.AppUtil;
import com.baidu.android.feedback.util.FeedbackInfo;
import com.baidu.android.feedback.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestManager {

    /**
     * Keeps the Context of the first getInstance call; contexts passed later are ignored.
     */
    private static RequestManager instance;
    /**
     * Static and set only by initialize, so until then the cuid parameter is null.
     */
    private static String cuid;
    protected static final String TAG = RequestManager.class.getSimpleName();
    private String apiKey;

    private Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /**
     * Checks only for a non-null context, not that initialize has run, so requests can go out with
     * a null cuid and apikey.
     */
    private void checkInitialized() {
        if (this.context == null) {
            throw new IllegalArgumentException(
                    "RequestManager not Initialization!!!");
        }
    }

    private void startRequest(int requestType, ResponseCallback callback) {
        startRequestWithParams(requestType, "", -1, false, -1, callback);
    }

    /**
     * Type codes read by RequestTask: 0 sends, 1 fetches, 2 registers. The task runs on a new
     * thread, so the callback fires on that thread, not on the caller's.
     */
    private void startRequestWithParams(int requestType, String content,
            int beginId, boolean toBefore, int limit, ResponseCallback callback) {
        RequestTask requestTask = new RequestTask(this, requestType, beginId,
                toBefore, limit, content, callback);
        new Thread(requestTask).start();
    }

    private void startRequestWithContent(int requestType, String content,
            ResponseCallback callback) {
        startRequestWithParams(requestType, content, -1, false, -1, callback);
    }

    /**
     * Used for type 2: common fields plus device, OS, app version and screen size; user name,
     * contact, id and channel id are added only when non-empty.
     */
    void addDeviceParams(List<NameValuePair> params, long timestamp) {
        addCommonParams(params, timestamp);

        String device = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = AppUtil.getAppVersion(context);
        String resolution = AppUtil.getScreenSize(context);

        params.add(new BasicNameValuePair("device_name", device));
        params.add(new BasicNameValuePair("device_version", model));
        params.add(new BasicNameValuePair("os_version", osVersion));
        params.add(new BasicNameValuePair("app_version", appVersion));
        params.add(new BasicNameValuePair("resolution_ratio", resolution));

        String userName = FeedbackInfo.getUserName(context);
        if (!TextUtils.isEmpty(userName)) {
            params.add(new BasicNameValuePair("user_name", userName));
        }

        String userContact = FeedbackInfo.getUserContact(context);
        if (!TextUtils.isEmpty(userContact)) {
            params.add(new BasicNameValuePair("user_contact", userContact));
        }

        String userId = FeedbackInfo.getUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            params.add(new BasicNameValuePair("userid", userId));
        }

        String channelId = FeedbackInfo.getChannelId(context);
        if (!TextUtils.isEmpty(channelId)) {
            params.add(new BasicNameValuePair("channelid", channelId));
        }
        Logger.d(TAG, "Register device: " + " device=" + device + " model=" + model
                + " os_version=" + osVersion + " app_version=" + appVersion
                + " resolution=" + resolution + " user_name=" + userName
                + " user_contact=" + userContact
                + " userId=" + userId + " channelId=" + channelId);

    }

    final void addFetchParams(List<NameValuePair> params, long timestamp,
            long beginId, boolean toBefore, int limit) {
        addCommonParams(params, timestamp);
        params.add(new BasicNameValuePair("begin_id", beginId + ""));
        // The direction flag travels as 1 or 0, and the numbers as decimal text.
        params.add(new BasicNameValuePair("to_before", toBefore ? "1" : "0"));
        params.add(new BasicNameValuePair("limit", limit + ""));
    }

    void addSendParams(List<NameValuePair> params, long timestamp,
            String content) {
        addCommonParams(params, timestamp);
        params.add(new BasicNameValuePair("msg_content", content));
    }

    private String getNetworkExtraInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null when there is no active network, which isCmwapProxy treats as not using the proxy.
        return (networkInfo != null) ? networkInfo.getExtraInfo() : null;
    }

    /**
     * Every request carries these: timestamp, an expiry 600 above it, cuid, API key, a fixed
     * device type and version, and vcode.
     */
    private void addCommonParams(List<NameValuePair> params, long timestamp) {
        params.add(new BasicNameValuePair("timestamp", timestamp + ""));
        params.add(new BasicNameValuePair("expires", 600 + timestamp + ""));
        params.add(new BasicNameValuePair("cuid", cuid));
        params.add(new BasicNameValuePair("apikey", apiKey));
        params.add(new BasicNameValuePair("device_type", "3"));
        params.add(new BasicNameValuePair("v", "1"));
        try {
            // vcode is the MD5 of the URL-encoded timestamp followed by a fixed suffix; if UTF-8
            // encoding were unavailable the field would simply be left out.
            String enc = URLEncoder.encode(timestamp + "bccs", "UTF-8");
            String vcode = MD5Util.toMd5(enc.getBytes(), false);
            params.add(new BasicNameValuePair("vcode", vcode));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * True only when the active network's extra info equals "cmwap", which makes RequestTask send
     * through a fixed HTTP proxy.
     */
    final boolean isCmwapProxy() {
        String netWorkMode = getNetworkExtraInfo(context);
        return ((netWorkMode != null) && netWorkMode.equals("cmwap"));
    }

    public void fetchMessages(int beginId, boolean toBefore, int limit,
            ResponseCallback callback) {
        checkInitialized();
        // Without a network no thread starts, and the callback runs synchronously with -1 and a
        // null string, unlike the empty string a failed request gives.
        if (AppUtil.isNetworkAvailable(context)) {
            startRequestWithParams(1, "", beginId, toBefore, limit, callback);
        } else if (callback != null) {
            callback.onResult(-1, null);
        }

    }

    public void registerDevice(ResponseCallback callback) {
        checkInitialized();
        if (AppUtil.isNetworkAvailable(context)) {
            // startRequest fills the unused fetch arguments with -1 and the content with an empty
            // string.
            startRequest(2, callback);
        } else if (callback != null) {
            callback.onResult(-1, null);
        }

    }

    /**
     * Must run before any request that needs cuid and apikey; the cuid is shared by all instances,
     * while apiKey belongs to this one.
     */
    public void initialize(String apiKey) {
        cuid = CommonParam.getCUID(context);
        this.apiKey = apiKey;
        Logger.d(TAG,"Feedback initial: cuid=" + cuid);
    }

    public void sendMessage(String content, ResponseCallback callback) {
        checkInitialized();
        if (AppUtil.isNetworkAvailable(context)) {
            startRequestWithContent(0, content, callback);
        } else if (callback != null) {
            callback.onResult(-1, null);
        }
    }
}
