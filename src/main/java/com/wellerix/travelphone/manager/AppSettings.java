/*
 * Process-wide singleton caching four user settings from two private SharedPreferences files,
 * "navi" and "wechat_setting". init must run before any setter, because the setters write through
 * the stored Context. Until init loads them, the getters return Java defaults (false or null).
 * Each setter commits synchronously to disk and then updates its cached field.
 */
package com.wellerix.travelphone.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    static AppSettings instance;

    Context context;

    /**
     * Cached values mirror keys in the preferences files; only the setters below keep both in
     * step.
     */
    boolean screen;

    boolean speaker;

    String naviPackage;

    boolean showMessage;

    /**
     * Created lazily on first call; the Context is supplied separately through init.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private AppSettings() {

    }

    public void init(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE. Absent keys give an empty package name, screen and speaker off,
        // and message display on.
        SharedPreferences settings = this.context.getSharedPreferences("navi", 0);
        naviPackage = settings.getString("navipackage", "");
        speaker = settings.getBoolean("speaker", false);
        screen = settings.getBoolean("screen", false);
        settings = this.context.getSharedPreferences("wechat_setting", 0);
        showMessage = settings.getBoolean("show_message", true);
    }

    public boolean isScreenOn() {
        return screen;
    }

    public boolean isSpeakerOn() {
        return speaker;
    }

    public void setScreenOn(boolean on) {
        SharedPreferences settings = context.getSharedPreferences("navi", 0);
        settings.edit().putBoolean("screen", on).commit();
        screen = on;
    }

    public void setSpeakerOn(boolean on) {
        SharedPreferences settings = context.getSharedPreferences("navi", 0);
        settings.edit().putBoolean("speaker", on).commit();
        speaker = on;
    }

    public String getNaviPackage() {
        return naviPackage;
    }

    public void setNaviPackage(String naviPackage) {
        SharedPreferences settings = context.getSharedPreferences("navi", 0);
        settings.edit().putString("navipackage", naviPackage).commit();
        this.naviPackage = naviPackage;
    }

    public void setShowMessage(boolean showMessage) {
        SharedPreferences settings = context.getSharedPreferences("wechat_setting", 0);
        settings.edit().putBoolean("show_message", showMessage).commit();
        this.showMessage = showMessage;
    }

    public boolean isShowMessage() {
        return this.showMessage;
    }
}
