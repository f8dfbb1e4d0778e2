/*
 * Converts the search result into PoiInfo values and reports them, or an error message, to the
 * caller's PoiSearchCallback.
 */
package com.wellerix.travelphone.navigation;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    final PoiSearchManager manager;
    final PoiSearchCallback callback;

    PoiSearchResultListener(PoiSearchManager manager, PoiSearchCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Code 0 is treated as success; any other code reports the network error message.
        if (rCode == 0) {
            // A missing result or POI list becomes an error, but an empty list is passed on as
            // zero results.
            if (result == null || result.getPois() == null) {
                callback.onError("没有找到结果");
            } else {
                ArrayList<PoiItem> poiItems = result.getPois();
                ArrayList<PoiInfo> poiInfos = new ArrayList<>();
                // Each PoiItem keeps its title, snippet, and the latitude and longitude of its
                // LatLonPoint, in the order the search returned them.
                for (int i = 0; i < poiItems.size(); i++) {
                    PoiInfo info = new PoiInfo();
                    info.title = poiItems.get(i).getTitle();
                    info.snippet = poiItems.get(i).getSnippet();
                    info.latitude = poiItems.get(i).getLatLonPoint().getLatitude();
                    info.longitude = poiItems.get(i).getLatLonPoint().getLongitude();
                    poiInfos.add(info);
                }
                callback.onPoisFound(poiInfos);
            }
        } else {
            callback.onError("网络错误");
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
