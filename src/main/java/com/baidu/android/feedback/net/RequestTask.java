/*
 * Performs one feedback HTTP request on a worker thread and reports the outcome through the
 * callback. run picks the parameter builder and URL by request type, then posts the form-encoded
 * parameters, through a proxy when one applies. It maps the response to a callback code: 0 with
 * the body for HTTP 200, and -1 with an empty string for other statuses or I/O failures. The
 * client is created for each run and shut down afterwards.
 */
package com.baidu.android.feedback.net;

import com.baidu.android.feedback.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class RequestTask implements Runnable {
    final RequestManager manager;
    final int requestType;
    final int beginId;
    final boolean toBefore;
    final int limit;
    final String content;
    final ResponseCallback callback;

    RequestTask(RequestManager manager, int requestType, int beginId,
            boolean toBefore, int limit, String content,
            ResponseCallback callback) {
        this.manager = manager;
        this.requestType = requestType;
        this.beginId = beginId;
        this.toBefore = toBefore;
        this.limit = limit;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String url = "";
            // One millisecond timestamp feeds both the URL and the body parameters, so their
            // timestamp and expires values match.
            long timestamp = System.currentTimeMillis();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Codes match those chosen in RequestManager: 1 fetch, 0 send, 2 device registration.
            if (requestType == 1) {
                manager.addFetchParams(params, timestamp, beginId, toBefore,
                        limit);
                url = FeedbackUrls.buildFetchMsgUrl(timestamp);
            } else if (requestType == 0) {
                manager.addSendParams(params, timestamp, content);
                url = FeedbackUrls.buildSendMsgUrl(timestamp);
            } else if (requestType == 2) {
                manager.addDeviceParams(params, timestamp);
                url = FeedbackUrls.buildSetInfoUrl(timestamp);
            }
            HttpPost httpPost = new HttpPost(url);
            // Set on the client before execute so the POST is routed through the proxy host on
            // port 80.
            if (manager.isCmwapProxy()) {
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                httpClient.getParams().setParameter(
                        ConnRoutePNames.DEFAULT_PROXY, proxy);

            }

            // The parameters, including msg_content, are sent URL-encoded as UTF-8 in the body,
            // not in the URL.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            httpPost.addHeader("Content-Type",
                    "application/x-www-form-urlencoded");
            String result ="";
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity());
                if (callback != null) {
                    callback.onResult(0, result);
                }
            } else {
                if (callback != null) {
                    callback.onResult(-1, "");
                }
                Logger.e(RequestManager.TAG,"request error status:"
                                + String.valueOf(response.getStatusLine()));
            }
            Logger.d(RequestManager.TAG,"request response result:" + result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(-1, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(-1, "");
            }
        } finally {
            // Runs on every path and releases this client's connections; the client is not reused
            // after this.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
