package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellerix.travelphone.floatwindow.CallTimerWindow;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.views.DrawerLayout;
import com.wellerix.travelphone.views.LineVoiceView;
import com.wellerix.travelphone.views.RoundImageView;
import com.wellerix.travelphone.views.TipFloatListener;
import com.wellerix.travelphone.views.TipFloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The float windows' and screens' own views
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callTimerWindowShowsTheSpeakerSettingAndItsTimer() {
        CallTimerWindow window = new CallTimerWindow(app) { };
        View view = window.createContentView();
        int speaker = AppSettings.getInstance().isSpeakerOn() ? R.drawable.speaker : R.drawable.nospeaker;
        assertEquals(app.getDrawable(speaker).getConstantState(),
                ((ImageView) view.findViewById(R.id.call_speaker)).getDrawable().getConstantState());
        window.setTimerActive(true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.call_timer).getVisibility());
    }

    @Test
    public void lineVoiceViewDrawsAndTipViewPassesTouchesOn() {
        new LineVoiceView(app, null).draw(new Canvas());
        List<MotionEvent> touches = new ArrayList<>();
        TipFloatView tip = new TipFloatView(app) { };
        tip.setListener((TipFloatListener) touches::add);
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, touches.size());
    }

    @Test
    public void drawerClosedAgainLeavesTheScreenOpaque() {
        DrawerLayout drawer = new DrawerLayout(app);
        drawer.addView(new View(app));
        drawer.addView(new View(app), new ViewGroup.MarginLayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT));
        drawer.addView(new View(app), new ViewGroup.MarginLayoutParams(50, 50));
        drawer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 480, 800);
        drawer.openDrawer();
        settle(drawer);
        drawer.closeDrawer(false);
        settle(drawer);
        assertEquals(0, drawer.getChildAt(2).getLeft());
        assertEquals(1f, drawer.getAlpha(), 0);
    }

    @Test
    public void roundImageFollowsANewImageAndANewSize() {
        RoundImageView image = new RoundImageView(app);
        image.setImageResource(R.drawable.speaker);
        image.layout(0, 0, 100, 100);
        Bitmap first = drawn(image);
        image.setImageResource(R.drawable.nospeaker);
        assertNotSame(first, drawn(image));
        image.layout(0, 0, 200, 200);
        assertEquals(200, drawn(image).getWidth());
    }

    private static void settle(View view) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            view.draw(new Canvas());
        }
    }

    /** The bitmap that a view draws */
    private static Bitmap drawn(View view) {
        Bitmap[] drawn = new Bitmap[1];
        view.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0] = bitmap;
            }
        });
        return drawn[0];
    }
}
