/*
 * Receives either an error message or the list of PoiInfo built by PoiSearchResultListener.
 */
package com.wellerix.travelphone.navigation;

import java.util.List;

public interface PoiSearchCallback {
	public void onError(String error);
	public void onPoisFound(List poi);
}
