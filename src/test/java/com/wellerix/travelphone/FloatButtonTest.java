package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellerix.travelphone.services.FloatViewService;
import com.wellerix.travelphone.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The float button that FloatViewService shows over other apps
 */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {
    @Test
    public void buttonFadesSnapsToTheEdgeAndATapOpensTheMenu() throws Exception {
        AppTestSupport.startServices();
        View button = views().get(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0.5f, params(button).alpha, 0);

        touch(button, MotionEvent.ACTION_DOWN, 10, 250);
        touch(button, MotionEvent.ACTION_MOVE, 260, 100);
        touch(button, MotionEvent.ACTION_UP, 260, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth - params(button).width, params(button).x);

        touch(button, MotionEvent.ACTION_DOWN, 300, 100);
        touch(button, MotionEvent.ACTION_UP, 300, 100);
        View menu = views().get(0);
        assertEquals(1, views().size());
        assertTrue(menu.findViewById(R.id.main_float_menu_view_v) != null);
        menu.performClick();
        for (int i = 0; i < 50 && views().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(button, views().get(0));
    }

    @Test
    public void longPressAsksBeforeExitingAndExitStopsTheService() throws Exception {
        FloatViewService service = AppTestSupport.startServices();
        touch(views().get(0), MotionEvent.ACTION_DOWN, 10, 250);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出程序吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(AndroidUtils.isExited(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 50 && !Shadows.shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    private static List<View> views() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }
}
