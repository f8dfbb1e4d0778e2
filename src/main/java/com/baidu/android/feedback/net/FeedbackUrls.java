/*
 * Builds the three feedback API endpoint URLs, each carrying a timestamp and an expiry 600 above
 * it.
 */
package com.baidu.android.feedback.net;

public class FeedbackUrls {
    // The server; the system property "travelphone.feedback" points it elsewhere
    private static final String server = System.getProperty("travelphone.feedback",
            "http://feedback.api.baidu.com/rest/2.0/feedback/%s");

    /**
     * The inner %1$s and %2$s survive this first format because they arrive as an argument,
     * leaving them for the build methods to fill.
     */
    private static final String setInfoUrl = String.format(
            server,
            "feedback?method=fb_set_info&timestamp=%1$s&expires=%2$s&v=1");
    private static final String sendMsgUrl = String.format(
            server,
            "feedback?method=fb_send_msg&timestamp=%1$s&expires=%2$s&v=1");
    private static final String fetchMsgUrl = String.format(
            server,
            "feedback?method=fb_fetch_msg&timestamp=%1$s&expires=%2$s&v=1");

    /**
     * For timestamp 1000 the query gets timestamp=1000&expires=1600.
     */
    public static String buildSetInfoUrl(long timestamp) {
        return String.format(setInfoUrl, timestamp, 600 + timestamp);
    }

    public static String buildFetchMsgUrl(long timestamp) {
        return String.format(fetchMsgUrl, timestamp, 600 + timestamp);
    }

    public static String buildSendMsgUrl(long timestamp) {
        return String.format(sendMsgUrl, timestamp, 600 + timestamp);
    }

}
