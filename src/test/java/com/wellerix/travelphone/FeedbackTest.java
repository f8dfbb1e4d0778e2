package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.android.common.util.CommonParam;
import com.baidu.android.feedback.FeedbackManager;
import com.baidu.android.feedback.db.MessageStore;
import com.baidu.android.feedback.message.FBMessage;
import com.baidu.android.feedback.message.MessageManager;
import com.baidu.android.feedback.net.RequestManager;
import com.baidu.android.feedback.ui.FeedbackActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        server = FeedbackServer.start();
        // The module keeps the first application it is given; each test has a new one
        for (Class<?> type : new Class<?>[] {FeedbackManager.class, MessageManager.class, RequestManager.class,
                MessageStore.class}) {
            Field field = type.getDeclaredField(type == MessageStore.class ? "helper" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        FeedbackManager.getInstance(RuntimeEnvironment.getApplication()).register("YOUR_BAIDU_FEEDBACK_KEY");
    }

    @Test
    public void typedFeedbackReachesTheServerAndTheStore() throws Exception {
        FeedbackActivity screen = openFromSettings();
        EditText input = (EditText) screen.findViewById(R.id.bd_fb_et_sendmessage);
        input.setText("导航声音太小");
        Shadows.shadowOf(screen).setCurrentFocus(input);
        screen.findViewById(R.id.bd_fb_btn_send).performClick();
        assertTrue(waitFor(() -> stored("导航声音太小", FBMessage.FBMESSAGE_FROM_USER) && shown(screen, "导航声音太小")));
        assertTrue(server.messages.toString().contains("导航声音太小"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void replyQueuedOnTheServerIsShownAndStoredAndAnEditOnTheServerUpdatesTheStore() throws Exception {
        File replies = File.createTempFile("replies", ".txt");
        replies.deleteOnExit();
        Files.write(replies.toPath(), Collections.singletonList("谢谢，下个版本会改进"), StandardCharsets.UTF_8);
        System.setProperty(FeedbackServer.REPLIES, replies.getPath());
        FeedbackActivity screen = openFromSettings();
        assertTrue(waitFor(() -> shown(screen, "谢谢，下个版本会改进")));
        assertTrue(stored("谢谢，下个版本会改进", FBMessage.FBMESSAGE_FROM_DEVELOPER));

        synchronized (server) {
            for (List<JSONObject> records : server.messages.values()) {
                for (JSONObject record : records) {
                    if ("谢谢，下个版本会改进".equals(record.optString("msg_content"))) {
                        record.put("msg_content", "已在新版本改进");
                    }
                }
            }
        }
        openFromSettings();
        assertTrue(waitFor(() -> stored("已在新版本改进", FBMessage.FBMESSAGE_FROM_DEVELOPER)));
        assertFalse(stored("谢谢，下个版本会改进", FBMessage.FBMESSAGE_FROM_DEVELOPER));
    }

    @Test
    public void aSendThatTheServerDropsIsReportedAndKeptUnsent() throws Exception {
        // The server fails while answering this user's send: it closes the connection unanswered
        String user = CommonParam.getCUID(RuntimeEnvironment.getApplication());
        synchronized (server) {
            server.messages.compute(user, (key, records) -> Collections.unmodifiableList(
                    records == null ? new ArrayList<>() : records));
        }
        try {
            FeedbackActivity screen = openFromSettings();
            ((EditText) screen.findViewById(R.id.bd_fb_et_sendmessage)).setText("地图不显示");
            Shadows.shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.bd_fb_et_sendmessage));
            screen.findViewById(R.id.bd_fb_btn_send).performClick();
            assertTrue(waitFor(() -> screen.getString(R.string.bd_fb_net_fail_toast).equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("地图不显示", MessageStore.queryMessage(RuntimeEnvironment.getApplication(), 0).getMsgBody());
        } finally {
            synchronized (server) {
                server.messages.computeIfPresent(user, (key, records) -> new ArrayList<>(records));
            }
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity screen = openFromSettings();
        String before = server.messages.toString();
        Shadows.shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.bd_fb_et_sendmessage));
        screen.findViewById(R.id.bd_fb_btn_send).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, server.messages.toString());
    }

    private static FeedbackActivity openFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_user_feedback).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static boolean shown(FeedbackActivity screen, String text) {
        ListView list = (ListView) screen.findViewById(R.id.bd_fb_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((FBMessage) list.getAdapter().getItem(i)).getMsgBody())) {
                return true;
            }
        }
        return false;
    }

    private static boolean stored(String text, int from) {
        for (Object item : (List) MessageStore.queryMessages(RuntimeEnvironment.getApplication(), 0, 50, true)) {
            FBMessage message = (FBMessage) item;
            if (text.equals(message.getMsgBody()) && message.from() == from && message.getMsgId() > 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.call();
    }
}
