/*
 * Gets the current road name from LocationTracker on every fix, whether or not the road changed.
 */
package com.wellerix.travelphone.navigation;

public interface RoadChangeListener {
	void onRoadChanged(String road);
}
