package com.wellerix.travelphone.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.services.CPAccessibilityService;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AndroidUtils {

    /**
     * TAG for logging purposes
     */
    public static String TAG = "Utils";

    /**
     * Checks if the service is running
     * @param context - Application context
     * @param serviceName - name of service
     * @return true when service is running
     */
    public static boolean isServiceRunning(Context context,String serviceName){

        boolean result = false;

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(1000);

        if (services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Finds nodes by class name
     * <p/>
     * Traverse a tree nodes and search the nodes list by class name.<br>
     *
     * @param root root node of tree nodes
     * @return a list of nodes
     */
    public static List findNodesByClassName(AccessibilityNodeInfo root, String clsName) {

        List<AccessibilityNodeInfo> list = new ArrayList<>();
        Stack<AccessibilityNodeInfo> stack = new Stack<>();

        stack.push(root);

        while (!stack.isEmpty()) {
            AccessibilityNodeInfo node = stack.pop();
            if(node.getClassName().equals(clsName)){
                list.add(node);
            }
            for (int i = node.getChildCount() - 1; i >= 0; i--) {
                stack.push(node.getChild(i));
            }
        }
        return list;
    }


    /**
     * Opens the accessibility settings
     */
    public static void openAccessibilitySettings(Context context) {

        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks if the app has accessibility permission enabled
     * @param context - Application context
     * @return true when accessibility is enabled
     */
    public static boolean isAccessibilityEnabled(Context context) {

        return isServiceRunning(context, CPAccessibilityService.class.getCanonicalName());
    }


    /**
     * Checks if the app was exited before
     */
    public static boolean isExited(Context context){
        SharedPreferences prefs = context.getSharedPreferences("exit_status",Context.MODE_PRIVATE);
        return prefs.getBoolean("isExited",false);
    }


    /**
     * Clears the exited state
     */
    public static void clearExited(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("exit_status",Context.MODE_PRIVATE).edit();
        editor.putBoolean("isExited", false);
        editor.commit();
    }

    /**
     * Marks the app as exited and posts a stop service event
     */
    public static void markExited(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("exit_status",Context.MODE_PRIVATE).edit();
        editor.putBoolean("isExited", true);
        editor.commit();
        EventBus.getInstance().post(new BusEvent("TYPE_STOP_SERVICE"));
    }

    /**
     * Generates random digit
     */
    public static int randomDigit(){

        return (int) (Math.random()*10);
    }

    /**
     * Checks if the notification listener is enabled 
     * @return <code>true</code> when enabled
     */
    public static boolean isNotificationListenerEnabled(Context context){
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    /**
     * Converts dp to pixels
     * @param context Application context
     * @param dp Value in dp
     * @return Value in pixels
     */
    public static int dpToPx(Context context, float dp) {
        float pixelValue = dp * context.getResources().getDisplayMetrics().density;
        return (int) (pixelValue + 0.5f);
    }

    public static String getCurrentProcessName(Context context) {
        String currentProcName = null;
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                currentProcName = appProcess.processName;
                break;
            }
        }
        return currentProcName;
    }
}
