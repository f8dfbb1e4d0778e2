/*
 * Base for each supported navigation app. Subclasses supply a package name and a way to launch a
 * route, and this class reads install state, label and icon for that package from PackageManager.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public abstract class NavigationApp {
	protected Context context;
	
	public NavigationApp(Context ctx){
		context = ctx;
	}
	
	public boolean isInstalled(){
		// An app counts as installed only if it has a launchable activity.
		Intent i = context.getPackageManager().getLaunchIntentForPackage(getPackageName());
		return (i != null);
	}
	
	/**
	 * 获取地图的包名
	 */
	public abstract String getPackageName();
	
	public String getAppName(){
		String name = null;
		try {
			PackageManager pm = context.getPackageManager();
			name = pm.getApplicationInfo(getPackageName(),0).loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null when the package is not installed; getAppIcon behaves the same way.
		return name;
	}
	
	public Drawable getAppIcon(){
		Drawable icon = null;
		try {
			PackageManager pm = context.getPackageManager();
			icon = pm.getApplicationInfo(getPackageName(),0).loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}
	
	/**
	 * 导航
	 */
	public abstract void navigateTo(double slatitude,double slongitude,PoiInfo poi);

	@Override
	public boolean equals(Object o) {
		if(NavigationApp.class.isInstance(o)){
			// Two instances are equal when their package names match, which MapAdapter's
			// check-mark comparison relies on.
			return ((NavigationApp)o).getPackageName().equals(getPackageName());
		}
		return false;
	}
}
