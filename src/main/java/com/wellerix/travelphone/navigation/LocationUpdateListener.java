/*
 * Called by LocationTracker with each new fix, before the tracker stores it as its last location.
 */
package com.wellerix.travelphone.navigation;

import android.location.Location;

public interface LocationUpdateListener {
	void onLocationUpdated(Location location);
}
