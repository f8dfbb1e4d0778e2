/*
 * First-run guide shown as a paged banner. It is displayed only when the installed version code is
 * higher than the one stored in the "guide" preferences, or when the intent sets forceShow;
 * otherwise it posts WizardFinishRunnable and returns before any layout is set.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.wellerix.travelphone.views.Banner;

public class WizardActivity extends BaseActivity {
    private Banner banner;
    Handler handler;
    int[] guideImages = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};
    int[] guideColors = {0xFF00AEEF, 0xFFF7941D, 0xFF09C709, 0xFF2D3A4C};
    Runnable finishRunnable = new WizardFinishRunnable(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        try {
            SharedPreferences preferences = getSharedPreferences("guide", MODE_PRIVATE);
            // Defaults to 0 when nothing is stored, so a first launch with any positive version
            // code shows the guide.
            int oldVersion = preferences.getInt("versioncode", 0);
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Intent intent = getIntent();
            boolean forceShow = intent != null && intent.getBooleanExtra("forceShow", false);
            // Example: with 3 stored and 4 installed, the guide shows and 4 is stored; the next
            // launch compares 4 with 4 and skips the guide.
            if (versionCode > oldVersion || forceShow) {
                // commit writes synchronously, so the new code is saved before the guide appears.
                preferences.edit().putInt("versioncode", versionCode).commit();
            } else {
                // Posted rather than run inline, so the finish happens after onCreate returns.
                handler.post(finishRunnable);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Also reached when the package lookup throws, in which case the stored code is left
        // unchanged.
        setContentView(R.layout.activity_wizard);

        banner = (Banner) findViewById(R.id.guide_banner);
        banner.setAdapter(new WizardPagerAdapter(this));
        banner.setIndicatorResources(R.drawable.bg_indicator_normal, R.drawable.bg_indicator_selceted);
        banner.setOnPageChangeListener(new WizardPageChangeListener(this));
        findViewById(R.id.close).setOnClickListener(new WizardBannerClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes a finish post that may still be pending, so it cannot run after destruction.
        handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }

}
