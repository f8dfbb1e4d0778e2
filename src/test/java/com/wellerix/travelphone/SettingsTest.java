package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
    public void speakerToggleIsSavedAndItsIconFollows() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean before = AppSettings.getInstance().isSpeakerOn();
        Object icon = ((ImageView) settings.findViewById(R.id.icon_speaker)).getDrawable().getConstantState();
        settings.findViewById(R.id.fl_speaker).performClick();
        assertEquals(!before, AppSettings.getInstance().isSpeakerOn());
        assertNotEquals(icon, ((ImageView) settings.findViewById(R.id.icon_speaker)).getDrawable().getConstantState());
    }
}
