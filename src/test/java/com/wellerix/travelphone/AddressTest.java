package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Saved addresses: Settings → AddressActivity → SetAddressActivity, and the main menu's address buttons
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Before
    public void places() throws Exception {
        AppTestSupport.forgetEarlierApplications();
        AppTestSupport.places("世界之窗|南山区深南大道|深圳|22.5360|113.9730", "深圳湾公园|南山区滨海大道|深圳|22.5080|113.9470");
    }

    @Test
    public void placeFoundWhileTypingIsSavedAndTheMenuNavigatesToIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_address).performClick();
        ActivityController<AddressActivity> addresses = Robolectric.buildActivity(AddressActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup();
        ListView list = (ListView) addresses.get().findViewById(R.id.addresslist);
        row(list.getAdapter(), list.getAdapter().getCount() - 1).performClick(); // the "add" row

        SetAddressActivity search = start(addresses.get(), SetAddressActivity.class);
        ((EditText) search.findViewById(R.id.input)).setText("世界");
        typingPause();
        ListAdapter results = ((ListView) search.findViewById(R.id.addresslist)).getAdapter();
        assertEquals(1, results.getCount());
        results.getView(0, null, null).performClick();
        assertTrue(search.isFinishing());

        addresses.pause().resume();
        assertEquals("世界之窗", text(row(list.getAdapter(), 0)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView first = (TextView) main.findViewById(R.id.navi1);
        assertEquals("世界之窗", first.getText().toString());
        first.performClick();
        Intent navigation = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VoicePoiSearchActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals("世界之窗", navigation.getStringExtra("address"));
    }

    @Test
    public void swipeDeleteRemovesAnAddressAndAnEmptySearchFindsNothing() {
        ActivityController<AddressActivity> addresses = Robolectric.buildActivity(AddressActivity.class).setup();
        ListView list = (ListView) addresses.get().findViewById(R.id.addresslist);
        int rows = list.getAdapter().getCount();
        row(list.getAdapter(), rows - 1).performClick();
        SetAddressActivity search = start(addresses.get(), SetAddressActivity.class);
        EditText input = search.findViewById(R.id.input);
        input.setText("公园");
        typingPause();
        ListAdapter results = ((ListView) search.findViewById(R.id.addresslist)).getAdapter();
        results.getView(0, null, null).performClick();
        input.setText("");
        typingPause();
        assertEquals(0, results.getCount());

        addresses.pause().resume();
        assertEquals(rows + 1, list.getAdapter().getCount());
        assertEquals("深圳湾公园", text(row(list.getAdapter(), 0)));
        row(list.getAdapter(), 0).findViewById(R.id.bottom_wrapper).performClick();
        assertEquals(rows, list.getAdapter().getCount());
        assertNotEquals("深圳湾公园", text(row(list.getAdapter(), 0)));
    }

    /** The search starts half a second after typing stops and answers on the main thread */
    private static void typingPause() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View row(ListAdapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }
}
