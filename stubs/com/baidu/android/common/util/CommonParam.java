/*
 * Stand-in for the vendor's common library (not served by the registries): the device's user id,
 * the MD5 of its Android id.
 */
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

import com.baidu.android.common.security.MD5Util;

public class CommonParam {
    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return MD5Util.toMd5(String.valueOf(id).getBytes(), true);
    }
}
