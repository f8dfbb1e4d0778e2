package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.wellerix.travelphone.automation.AutomationManager;
import com.wellerix.travelphone.services.CPAccessibilityService;
import com.wellerix.travelphone.services.NotifiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * WeChat notifications → NotifiService → FloatViewService → the message float window
 */
@RunWith(RobolectricTestRunner.class)
public class WechatMessageTest {
    @Test
    public void voiceReplyIsTypedIntoWechatThenTheNextSenderShows() throws Exception {
        AppTestSupport.say("好的马上到");
        CPAccessibilityService accessibility = startAccessibility();
        NotifiService notifications = startServices();
        notifications.onNotificationPosted(wechat("李四", "你到哪了"));
        notifications.onNotificationPosted(wechat("王五", "晚上吃饭吗"));
        View window = window();
        assertEquals("李四 你到哪了", text(window, R.id.receive_message_nickname_tv) + " " + text(window, R.id.receive_message_text_tv));

        window.findViewById(R.id.receive_message_voice_fl).performClick();
        for (int i = 0; i < 100 && window.findViewById(R.id.wechat_message_voice_result_fl).getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("好的马上到", text(window, R.id.voice_result_message_tv));
        window.findViewById(R.id.voice_result_send_bt).performClick();
        assertEquals("com.tencent.mm", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());

        AccessibilityNodeInfo input = AccessibilityNodeInfo.obtain();
        input.setClassName("android.widget.EditText");
        AccessibilityNodeInfo conversation = AccessibilityNodeInfo.obtain();
        Shadows.shadowOf(conversation).addChild(input);
        conversation.setSealed(true);
        Shadows.shadowOf(accessibility).setRootInActiveWindow(conversation);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName("com.tencent.mm");
        accessibility.onAccessibilityEvent(event);
        Bundle typed = Shadows.shadowOf(input).getPerformedActionsWithArgs().get(0).second;
        assertEquals("好的马上到", typed.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // sending timeout
        window = window();
        assertEquals("王五 晚上吃饭吗", text(window, R.id.receive_message_nickname_tv) + " " + text(window, R.id.receive_message_text_tv));
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS); // unanswered: the window goes
        assertNull(window());
    }

    @Test
    public void withoutAccessibilityReplyShowsTheTipTappingTheTextOpensWechatAndIgnoreCloses() throws Exception {
        NotifiService notifications = startServices();
        notifications.onNotificationPosted(wechat("李四", "你到哪了"));
        notifications.onNotificationPosted(wechat("王五", "晚上吃饭吗"));
        notifications.onNotificationPosted(wechat("赵六", "明天见"));
        View window = window();
        window.findViewById(R.id.receive_message_text_bt).performClick();
        assertEquals(View.VISIBLE, window.findViewById(R.id.wechat_message_tip_fl).getVisibility());
        window.findViewById(R.id.wechat_tip_cancel_bt).performClick();
        window = window();
        assertEquals("王五", text(window, R.id.receive_message_nickname_tv));
        window.findViewById(R.id.wechat_message_receive_content_ll).performClick();
        assertEquals("com.tencent.mm", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        window = window();
        assertEquals("赵六", text(window, R.id.receive_message_nickname_tv));
        window.findViewById(R.id.wechat_message_ignore_ll).performClick();
        assertNull(window());
    }

    @Test
    public void messagesSwitchedOffInTheMainMenuAreNotShownTillWechatSettingsSwitchThemOn() throws Exception {
        NotifiService notifications = startServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_show_message_status_ll).performClick();
        assertEquals("微信接收已关闭", ShadowToast.getTextOfLatestToast());
        notifications.onNotificationPosted(wechat("李四", "你到哪了"));
        assertNull(window());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_wechat).performClick();
        WechatActivity wechatSettings = Robolectric.buildActivity(WechatActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(WechatActivity.class.getName(), wechatSettings.getIntent().getComponent().getClassName());
        wechatSettings.findViewById(R.id.wechat_setting_message).performClick();
        notifications.onNotificationPosted(wechat("王五", "晚上吃饭吗"));
        assertEquals("王五", text(window(), R.id.receive_message_nickname_tv));
    }

    /** The accessibility service as the system runs it: listed as running and connected */
    private static CPAccessibilityService startAccessibility() {
        AppTestSupport.accessibilityRunning();
        CPAccessibilityService service = Robolectric.setupService(CPAccessibilityService.class);
        // onServiceConnected needs the system's service info, which Robolectric does not give
        ReflectionHelpers.setField(service, "automationController", AutomationManager.create(service));
        return service;
    }

    private static NotifiService startServices() {
        AppTestSupport.startServices();
        return Robolectric.setupService(NotifiService.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The message float window on the screen, if any */
    private static View window() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.receive_message_nickname_tv) != null) {
                return view;
            }
        }
        return null;
    }

    private static StatusBarNotification wechat(String sender, String text) {
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent open = PendingIntent.getActivity(app, sender.hashCode(),
                new Intent(Intent.ACTION_VIEW).setPackage("com.tencent.mm"), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(app).setContentTitle(sender).setContentText(text)
                .setContentIntent(open).build();
        return new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 1000, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis());
    }
}
