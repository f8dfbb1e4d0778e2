/*
 * Starts an asynchronous keyword search for places in LocationTracker's current city. Results
 * reach the caller's callback through PoiSearchResultListener.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;

import com.amap.api.services.poisearch.PoiSearch;

public class PoiSearchManager {
	
	static PoiSearchManager instance;
	
	public static PoiSearchManager getInstance(){
		if(instance == null){
			instance = new PoiSearchManager();
		}
		return instance;
	}
	
	public void searchPoi(Context context, String keyword,final PoiSearchCallback callback){
		PoiSearch.Query query = new PoiSearch.Query(keyword, "",
				LocationTracker.getInstance().getCity());
		query.setPageNum(0);// 设置查询页码
		// Only the first page, with at most 5 results, is fetched.
		query.setPageSize(5);// 设置每页返回多少条数据
		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this,callback));//设置搜索回调
		poiSearch.searchPOIAsyn();//开始异步搜索
	}
}
