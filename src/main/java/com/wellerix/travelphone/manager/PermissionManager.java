/*
 * Opens a device-specific settings screen where the user can grant the floating-window or
 * auto-start permission. It uses entries loaded from two JSON assets and keyed by manufacturer and
 * model. init stores the Context and parses both assets once, and every other method relies on it
 * having run. After launching a screen, a Handler on the calling thread posts a tip activity after
 * 500 ms. In the floating-window case it also posts a poll that returns to the app once the
 * permission is granted. Devices without a matching entry get no screen and a default tip.
 */
package com.wellerix.travelphone.manager;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionManager {

    static PermissionManager instance;

    protected Context context;

    /**
     * Floating-window entries keyed by device + model, filled from floatsetting.json.
     */
    HashMap floatSettings = new HashMap();

    /**
     * Auto-start entries keyed the same way, filled from boot_receiver.json.
     */
    HashMap bootSettings = new HashMap();

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Both loaders skip parsing when their map is already filled, so calling init again only
     * replaces the Context.
     */
    public void init(Context context) {
        this.context = context;
        loadFloatSettings();
        loadBootSettings();
    }

    /**
     * Returns true when the permission is already on (after a toast) or a settings screen was
     * launched. Returns false when no entry matches this device.
     */
    public boolean openFloatPermission() {
        if (isFloatEnabled()) {
            Toast.makeText(this.context, "悬浮窗已经开启", Toast.LENGTH_SHORT).show();
            return true;
        }
        DeviceConfig entry = findFloatEntry();
        if (entry == null) { // 不支持的设备
            return false;
        }

        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(entry.packageName, entry.className);

            // Type 0 entries also set an action and receive this app's package name under the
            // entry's param key; other types are launched by class name alone.
            if (entry.type == 0) {
                intent.setAction(entry.action);
                intent.putExtra(entry.param, context.getPackageName());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The tip and the poll both start 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new FloatTipRunnable(this), 500);
        handler.postDelayed(new PermissionPollRunnable(this, handler), 500);
        return true;
    }

    public boolean openBootPermission() {
        DeviceConfig entry = findBootEntry();
        if (entry != null) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(entry.packageName, entry.className));
                if (entry.type == 0) {
                    intent.setAction(entry.action);
                    // Unlike the floating-window case, the extra here is the app's uid as an int;
                    // a package lookup failure throws into the same fallback.
                    intent.putExtra(entry.param, context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0).applicationInfo.uid);
                }
                context.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }

            // No poll is scheduled here; only the tip is shown.
            Handler handler = new Handler();
            handler.postDelayed(new BootTipRunnable(this), 500);

            return true;
        }
        return false;
    }

    /**
     * Falls back to a built-in default tip when no entry matches.
     */
    public String getFloatTip() {
        DeviceConfig entry = findFloatEntry();
        if (entry != null) {
            return entry.tip;
        }
        return "请找到并开启出行助手\"显示悬浮窗\"";
    }

    public String getBootTip() {
        DeviceConfig entry = findBootEntry();
        if (entry != null) {
            return entry.tip;
        }
        return "请开启\"我信任该程序\"和\"自动启动选项\"";
    }

    /**
     * From API 19 this asks AppOpsManager about op code 24; older releases test bit 27 of the
     * application flags instead.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isFloatEnabled() {
        boolean enabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enabled = checkOp(context, 24);
        } else {
            if ((context.getApplicationInfo().flags & (1 << 27)) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * Invokes checkOp by reflection with the op number, the calling uid and the package name. Only
     * MODE_ALLOWED counts as granted, and any exception, including a missing method, yields false.
     * The version test repeats the caller's, so below API 19 this returns false without asking.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            boolean result = false;
            AppOpsManager manager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class managerClass = AppOpsManager.class;
                Method method = managerClass.getMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                int mode = (Integer) method.invoke(manager, op, Binder.getCallingUid(),
                        context.getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Each array element needs model, device, package, classname, tip and type, plus action and
     * param when type is 0. A JSONException stops the loop but keeps the entries already stored. A
     * missing asset leaves the map empty, so findBootEntry returns null.
     */
    private void loadBootSettings() {
        if (!bootSettings.isEmpty())
            return;
        try {
            InputStream in = context.getAssets().open("boot_receiver.json");
            byte b_buf[] = new byte[in.available()];
            in.read(b_buf);
            in.close();
            JSONArray settings = new JSONArray(new String(b_buf));

            for (int i = 0; i < settings.length(); i++) {
                JSONObject settingEntry = settings.getJSONObject(i);
                DeviceConfig entry = new DeviceConfig();
                entry.model = settingEntry.getString("model");
                entry.device = settingEntry.getString("device");
                entry.packageName = settingEntry.getString("package");
                entry.className = settingEntry.getString("classname");
                entry.tip = settingEntry.getString("tip");
                entry.type = settingEntry.getInt("type");
                if (entry.type == 0) {
                    entry.action = settingEntry.getString("action");
                    entry.param = settingEntry.getString("param");
                }
                // The key is device followed by model with no separator: device "abc" and model
                // "M1" give "abcM1", and an entry with an empty model is keyed by device alone.
                bootSettings.put(entry.device + entry.model, entry);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same format and failure handling as loadBootSettings, reading floatsetting.json
     * instead.
     */
    private void loadFloatSettings() {
        if (!floatSettings.isEmpty())
            return;
        try {
            InputStream in = context.getAssets().open("floatsetting.json");
            byte b_buf[] = new byte[in.available()];
            in.read(b_buf);
            in.close();
            JSONArray settings = new JSONArray(new String(b_buf));

            for (int i = 0; i < settings.length(); i++) {
                JSONObject settingEntry = settings.getJSONObject(i);
                DeviceConfig entry = new DeviceConfig();
                entry.model = settingEntry.getString("model");
                entry.device = settingEntry.getString("device");
                entry.packageName = settingEntry.getString("package");
                entry.className = settingEntry.getString("classname");
                entry.tip = settingEntry.getString("tip");
                entry.type = settingEntry.getInt("type");
                if (entry.type == 0) {
                    entry.action = settingEntry.getString("action");
                    entry.param = settingEntry.getString("param");
                }
                floatSettings.put(entry.device + entry.model, entry);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up MANUFACTURER + MODEL first, then MANUFACTURER alone, so an entry with an empty
     * model serves every model of that maker. With manufacturer "abc" and model "M2", key "abcM2"
     * misses and then "abc" is tried.
     */
    private DeviceConfig findFloatEntry() {
        final String brand = Build.MANUFACTURER;
        final String model = Build.MODEL;
        DeviceConfig entry = (DeviceConfig) floatSettings.get(brand + model);
        if (entry == null) {
            entry = (DeviceConfig) floatSettings.get(brand);
        }
        return entry;
    }

    private DeviceConfig findBootEntry() {
        // Logs several build identifiers at debug level; only MANUFACTURER and MODEL are used in
        // the lookup below.
        Log.d("PermissionManager",
                "brand:" + Build.BRAND + " HARDWARE:" + Build.HARDWARE + " PRODUCT:" + Build.PRODUCT
                        + " display:" + Build.DISPLAY + " board:" + Build.BOARD + " Model" + Build.MODEL);

        final String brand = Build.MANUFACTURER;
        final String model = Build.MODEL;
        DeviceConfig entry = (DeviceConfig) bootSettings.get(brand + model);
        if (entry == null) {
            entry = (DeviceConfig) bootSettings.get(brand);
        }
        return entry;
    }

}
