package com.wellerix.travelphone.services;

import android.os.IBinder;

public interface FloatBinder extends IBinder {
}
