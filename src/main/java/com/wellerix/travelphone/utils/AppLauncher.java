/*
 * Starts another installed app by package name through its launcher intent, and returns false when
 * the package manager has no such intent for that package.
 */
package com.wellerix.travelphone.utils;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

    public static boolean launchApp(Context context, String packageName){

        boolean result = false;
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(launchIntent != null) {
            // The new-task flag is needed because the activity is started through the application
            // context rather than from an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(launchIntent);
            result = true;
        }

        return result;
    }
}
