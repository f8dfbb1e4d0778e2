/*
 * Stand-in for the location SDK (a GPS device): the position comes from the system property
 * "travelphone.location" as "latitude,longitude,road,city" and is delivered to the listener on the
 * main thread when updates are requested. No property means no fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
    public static final String SOURCE = "travelphone.location";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        this.listener = listener;
        final String fix = System.getProperty(SOURCE);
        if (fix == null) {
            return;
        }
        final String[] parts = fix.split(",", -1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (LocationManagerProxy.this.listener == listener) {
                    listener.onLocationChanged(new AMapLocation(Double.parseDouble(parts[0]),
                            Double.parseDouble(parts[1]), parts[2], parts[3]));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
