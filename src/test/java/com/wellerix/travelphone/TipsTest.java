package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wellerix.travelphone.receivers.CustomBroadcastReceiver;
import com.wellerix.travelphone.services.FloatViewService;
import com.wellerix.travelphone.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.util.concurrent.TimeUnit;

/**
 * Permission help: the device's settings screens, the tips over them, the help page, the boot start
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    @Test
    public void onAKnownDeviceSettingsOpenTheSystemScreensWithTheirTips() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        denyFloatWindows();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_allow_float_view).performClick();
        Intent system = nextStarted();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra("extra_pkgname"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("请在权限管理中找到微助驾，开启\"显示悬浮窗\"", tipOf(nextStarted()));

        settings.findViewById(R.id.fl_allow_boot_receiver_view).performClick();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", nextStarted().getComponent().getClassName());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, nextStarted()).setup().get();
        assertEquals("请在自启动管理中找到微助驾，开启\"自启动\"", ((TextView) tip.findViewById(R.id.tip)).getText().toString());
        tip.findViewById(R.id.root).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void onAnUnknownDeviceTheHelpPageShowsAndBootNeedsNothing() throws Exception {
        denyFloatWindows();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_allow_float_view).performClick();
        Intent next = nextStarted();
        assertEquals(HelpFloatActivity.class.getName(), next.getComponent().getClassName());
        HelpFloatActivity help = Robolectric.buildActivity(HelpFloatActivity.class, next).setup().get();
        String text = ((TextView) help.findViewById(R.id.text_content)).getText().toString();
        assertTrue(text, text.contains("悬浮窗"));

        settings.findViewById(R.id.fl_allow_boot_receiver_view).performClick();
        assertEquals("自启动已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNotificationAccessMainOpensItsSettingsAndTheTip() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStarted().getAction());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("请找到微助驾，并开启通知权限", tipOf(nextStarted()));
    }

    @Test
    public void bootStartsTheServiceUnlessTheAppWasExited() {
        Context app = RuntimeEnvironment.getApplication();
        new CustomBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(FloatViewService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        AndroidUtils.markExited(app);
        new CustomBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** The system answers that float windows are not allowed (the app asks by op number, which Robolectric does not shadow) */
    private static void denyFloatWindows() throws ClassNotFoundException {
        AppOpsManager ops = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        Object system = ReflectionHelpers.getField(ops, "mService");
        Class<?> type = Class.forName("com.android.internal.app.IAppOpsService");
        ReflectionHelpers.setField(ops, "mService", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().startsWith("checkOperation") && (int) args[0] == OP_SYSTEM_ALERT_WINDOW
                        ? AppOpsManager.MODE_IGNORED : method.invoke(system, args)));
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String tipOf(Intent intent) {
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, intent).setup().get();
        return ((TextView) tip.findViewById(R.id.tip)).getText().toString();
    }
}
