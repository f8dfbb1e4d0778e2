/*
 * Process-wide coordinator that finds installed navigation apps, picks one and starts routes to a
 * chosen POI. Each navigate or getAvailableApps call rebuilds availableApps and resets currentApp
 * to the saved choice, or else to the first entry. navigate then does one of three things: asks
 * the user through MapSelectDialog, shows a notice, or launches the route from LocationTracker's
 * last position and records the POI title in AddressHistory.
 */
package com.wellerix.travelphone.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.wellerix.travelphone.VoicePoiSearchActivity;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.views.NormalDialog;

import java.util.ArrayList;

public class NavigationManager {
	ArrayList availableApps = new ArrayList();
	NavigationApp currentApp;
	
	AddressHistory addressHistory;
	
	Context appContext;
	
	static NavigationManager instance;
	
	public static NavigationManager getInstance(Context context){
		if(instance == null){
			instance = new NavigationManager(context);
		}
		return instance;
	}
	
	private NavigationManager(Context c){
		// Only the application context is kept in this field, so the singleton does not hold an
		// activity.
		appContext = c.getApplicationContext();
		addressHistory = new AddressHistory(c);
		refreshApps();
	}
	
	public void setCurrentApp(NavigationApp app){
		currentApp = app;
	}
	
	public NavigationApp getCurrentApp(){
		return currentApp;
	}
	
	/**
	 * 打开搜索界面
	 * @param context
	 */
	public void openPoiSearch(Context context){
		Intent intent = new Intent(context,VoicePoiSearchActivity.class);
		if(!Activity.class.isInstance(context)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 线路规划
	 * @param poi
	 */
	public void navigate(PoiInfo poi){
		refreshApps();
		// With two apps installed and no stored package among them, the dialog asks the user. With
		// one app, refreshApps has already made it current and the route starts. With none,
		// currentApp is null and the notice shows.
		if((availableApps.size() > 1 && !isCurrentAppAvailable())){//先检查 如果有两个地图 默认从设置里找 如果没有就弹窗
			new MapSelectDialog(appContext ,poi).show();
		}else if(currentApp == null){
			NormalDialog dialog = new NormalDialog(appContext);
			dialog.setContent("没有安装高德或百度地图");
			dialog.setTitle("");
			dialog.setCancelVisible(false);
			dialog.show();
		}else{
			Location location = LocationTracker.getInstance().getLastLocation();
			currentApp.navigateTo(location.getLatitude(),location.getLongitude(),poi);
			// The title is recorded only after the launch call returns; the dialog and notice
			// branches record nothing.
			addressHistory.addAddress(poi.title);
		}
	}
	
	private void refreshApps(){
		// Resetting currentApp first keeps an uninstalled app from staying current.
		availableApps.clear();
		currentApp = null;
		
		BaiduNavigator baidu = new BaiduNavigator(appContext);
		// BaiduNavigator is added before AmapNavigator, so it is the default when both are
		// installed and nothing saved matches.
		if(baidu.isInstalled()){
			availableApps.add(baidu);
		}
		AmapNavigator gaode = new AmapNavigator(appContext);
		if(gaode.isInstalled()){
			availableApps.add(gaode);
		}
		
		loadSavedApp();
		if (currentApp == null && availableApps.size() > 0){
			currentApp = (NavigationApp) availableApps.get(0);
		}
	}
	

	/**
	 * 从sharepreference中获取上一次选择的map
	 */
	public void loadSavedApp(){
		// Reads the navi preferences file. If no available app matches the stored package,
		// currentApp stays as refreshApps left it.
		SharedPreferences prefs = appContext.getSharedPreferences("navi", 0);
		String packageName = prefs.getString("navipackage", "");
		for (int i=0;i<availableApps.size();i++){
			if (packageName.equals(((NavigationApp)availableApps.get(i)).getPackageName())){
				setCurrentApp((NavigationApp)availableApps.get(i));
				break;
			}
		}
	}
	
	public void saveSelectedPackage(String packagename){
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.setNaviPackage(packagename);
	}
	
	/**
	 * True when the package stored in AppSettings is among the installed apps.
	 */
	private boolean isCurrentAppAvailable(){
        AppSettings appSettings = AppSettings.getInstance();
        String packageName = appSettings.getNaviPackage();
		for (int i=0;i<availableApps.size();i++){
			if (packageName.equals(((NavigationApp)availableApps.get(i)).getPackageName())){
				return true;
			}
		}
		return false;
	}
	
	
	
	public AddressHistory getAddressHistory(){
		return addressHistory;
	}
	
	public ArrayList getAvailableApps(){
		refreshApps();
		return availableApps;
	}
}
