/*
 * Stand-in for the update service's SDK (an outside server, discontinued): the check always finds
 * no newer version, so nothing is offered or downloaded.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.i("UpdateAgent", "no update (only wifi: " + updateOnlyWifi + ")");
    }
}
