package com.wellerix.travelphone.services;

import android.os.Binder;

class LocalBinder extends Binder implements FloatBinder {
	final FloatViewService service;

	LocalBinder(FloatViewService service) {
		super();
		this.service = service;
	}
}
