/*
 * One search result, filled by PoiSearchResultListener and passed to the navigators for routing.
 */
package com.wellerix.travelphone.navigation;

public class PoiInfo {
	public String title;
	public String snippet;
	public double latitude;
	public double longitude;
}
