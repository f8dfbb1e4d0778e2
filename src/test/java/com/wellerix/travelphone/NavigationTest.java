package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void spokenPlaceIsSearchedAndNavigatedToWithTheChosenMapApp() throws Exception {
        AppTestSupport.forgetEarlierApplications();
        AppTestSupport.places("世界之窗|南山区深南大道|深圳|22.5360|113.9730", "天安门|东城区长安街|北京|39.9087|116.3975",
                "西湖|西湖区|杭州|30.2420|120.1500");
        System.setProperty("travelphone.location", "22.54,113.95,深南大道,深圳");
        installMapApp("com.baidu.BaiduMap");
        installMapApp("com.autonavi.minimap");
        ListView maps = (ListView) Robolectric.buildActivity(ChooseMapActivity.class).setup().get().findViewById(R.id.maplist);
        assertEquals(2, maps.getAdapter().getCount());
        maps.getAdapter().getView(1, null, maps).performClick();

        Intent search = new Intent(RuntimeEnvironment.getApplication(), VoicePoiSearchActivity.class)
                .putExtra("address", "世界之窗");
        VoicePoiSearchActivity activity = Robolectric.buildActivity(VoicePoiSearchActivity.class, search)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.poiList.size());
        assertEquals(1, activity.markers.size());

        activity.findViewById(R.id.start_navi).performClick();
        Intent navigation = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        Uri uri = navigation.getData(); // as the map app reads it
        assertEquals("世界之窗", uri.getQueryParameter("dname"));
        assertEquals("22.536000", uri.getQueryParameter("dlat"));
        assertEquals("世界之窗", com.wellerix.travelphone.navigation.NavigationManager.getInstance(activity).getAddressHistory().getAddresses().get(0));
    }

    static void installMapApp(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(main, launcherFilter());
    }

    private static IntentFilter launcherFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }
}
