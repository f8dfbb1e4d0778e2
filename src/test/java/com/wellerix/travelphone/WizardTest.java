package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wellerix.travelphone.views.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    @Test
    public void theLastPageOpensTheMainScreenAfterFiveSeconds() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ((Banner) wizard.findViewById(R.id.guide_banner)).setPage(3);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingFromTheLastPageOpensNothing() {
        ActivityController<WizardActivity> controller = Robolectric.buildActivity(WizardActivity.class).setup();
        ((Banner) controller.get().findViewById(R.id.guide_banner)).setPage(3);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
