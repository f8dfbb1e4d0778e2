/*
 * Receives AMap POI search callbacks for the address screen and swaps the found POIs into the
 * activity's result list, which the result adapter then redraws.
 */
package com.wellerix.travelphone;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

class SetAddressPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final SetAddressActivity activity;

    SetAddressPoiSearchListener(SetAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 0 is handled; any other code, a null result or a null query leaves the
        // current list unchanged.
        if (i == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replaces the list object itself, then notifies the adapter so its rows are
                // rebuilt from the new list.
                activity.results = poiResult.getPois();
                activity.resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
