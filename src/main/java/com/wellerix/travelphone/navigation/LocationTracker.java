/*
 * Holds one process-wide subscription to location updates and passes each fix to location and road
 * listeners. It also keeps the latest city, road and position for PoiSearchManager and
 * NavigationManager. start subscribes once. stop, or a removeRoadListener call that leaves both
 * lists empty, unsubscribes and clears both listener lists, so listeners must be added again after
 * a restart.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;

/**
 * 位置信息更新器
 * 获取更新的位置
 */
public class LocationTracker implements AMapLocationListener {
	
	LocationManagerProxy locationManager;//高德的位置更新
	
	ArrayList<LocationUpdateListener> locationListeners = new ArrayList<>();
	ArrayList<RoadChangeListener> roadListeners = new ArrayList<>();
	
	static LocationTracker instance;
	
	/**
	 * Fallback city for getCity and PoiSearchManager until the first fix arrives.
	 */
	String city = "深圳";
	String road = "";
	
	/**
	 * Placeholder with 0,0 coordinates until the first update replaces it.
	 */
	Location lastLocation = new Location("GPS");
	
	public static LocationTracker getInstance(){
		if(instance == null){
			instance = new LocationTracker();
		}
		return instance;
	}
	
	private LocationTracker(){
		
	}
	
	public void start(Context context){
		// The null check makes repeated start calls harmless, and only the first context passed is
		// used.
		if(locationManager == null){
			locationManager = LocationManagerProxy.getInstance(context);
			locationManager.requestLocationData(
					"lbs", 1000, 0, this);
		}
	}
	
	public void stop(){
		if(locationManager != null){
			locationManager.removeUpdates(this);
			locationListeners.clear();
			roadListeners.clear();
			locationManager = null;
		}
	}
	
	/**
	 * 设置坐标更新回调
	 * @param listener
	 */
	public void addLocationListener(LocationUpdateListener listener){
		if(listener != null && !locationListeners.contains(listener)){
			locationListeners.add(listener);
		}
	}
	
	/**
	 * 设置道路监听
	 * 这个监听的是路径改变的情况
	 * @param listener
	 */
	public void addRoadListener(RoadChangeListener listener){
		if(listener != null && !roadListeners.contains(listener)){
			roadListeners.add(listener);
		}
	}

	public void removeRoadListener(RoadChangeListener listener){
		roadListeners.remove(listener);
		if(roadListeners.isEmpty() && locationListeners.isEmpty()){//两个监听列表都空了 就停止定位
			stop();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Iterating over copies lets a listener add or remove listeners, or trigger stop, inside
		// its callback without a ConcurrentModificationException.
		for (LocationUpdateListener listener : new ArrayList<>(locationListeners)){
			listener.onLocationUpdated(location);
		}
		for (RoadChangeListener listener : new ArrayList<>(roadListeners)){
			// Road listeners are called on every fix, even when the road is unchanged.
			listener.onRoadChanged(location.getRoad());
		}
		// The fields are updated after the callbacks, so a listener that calls getCity or
		// getLastLocation still sees the previous fix.
		city = location.getCity();
		road = location.getRoad();
		lastLocation = location;
	}
	
	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}
	
	public String getCity(){
		return city;
	}
	
	/**
	 * 当前道路，没有道路时返回城市
	 */
	public String getRoadOrCity(){
		if(road != null && !road.isEmpty()){
			return road;
		}
		return city;
	}
	
	public Location getLastLocation(){
		return lastLocation;
	}
}
