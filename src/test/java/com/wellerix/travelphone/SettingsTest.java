package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.travelphone.fragments.AccessibilityReminderFragment;
import com.wellerix.travelphone.fragments.ReminderListener;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void entriesOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] entries = {R.id.fl_choose_navi, R.id.fl_about};
        Class<?>[] screens = {ChooseMapActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void exitConfirmedInTheDialogEndsSettingsAndMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出程序吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        for (int i = 0; i < 100 && !main.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(AndroidUtils.isExited(main));
    }

    @Test
    public void accessibilityEntryOpensItsSettingsAndTheRedDotFollows() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.icon_red).getVisibility());
        settings.findViewById(R.id.fl_enable_accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Shadows.shadowOf(settings).getNextStartedActivity().getAction());
        AppTestSupport.accessibilityRunning();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        controller.pause().resume();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.icon_red).getVisibility());
    }

    /** A screen that shows the accessibility reminder */
    public static class ReminderScreen extends FragmentActivity implements ReminderListener {
        @Override
        public void onReminderShown() {
        }
    }

    @Test
    public void accessibilityReminderStopsCheckingWhenItsScreenIsClosed() {
        ActivityController<ReminderScreen> controller = Robolectric.buildActivity(ReminderScreen.class).setup();
        AccessibilityReminderFragment reminder = new AccessibilityReminderFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, reminder).commitNow();
        reminder.getView().performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Shadows.shadowOf(controller.get()).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void speakerAndScreenTogglesAreSavedIconsFollowAndFloatWindowsKeepTheScreenOn() {
        AppTestSupport.startServices();
        View button = floatButton();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean speaker = AppSettings.getInstance().isSpeakerOn();
        Object icon = ((ImageView) settings.findViewById(R.id.icon_speaker)).getDrawable().getConstantState();
        settings.findViewById(R.id.fl_speaker).performClick();
        assertEquals(!speaker, AppSettings.getInstance().isSpeakerOn());
        assertNotEquals(icon, ((ImageView) settings.findViewById(R.id.icon_speaker)).getDrawable().getConstantState());

        boolean screen = AppSettings.getInstance().isScreenOn();
        icon = ((ImageView) settings.findViewById(R.id.icon_screen)).getDrawable().getConstantState();
        settings.findViewById(R.id.fl_screen).performClick();
        assertEquals(!screen, AppSettings.getInstance().isScreenOn());
        assertNotEquals(icon, ((ImageView) settings.findViewById(R.id.icon_screen)).getDrawable().getConstantState());
        int flags = ((WindowManager.LayoutParams) button.getLayoutParams()).flags;
        assertEquals(!screen, (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    private static View floatButton() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
    }
}
