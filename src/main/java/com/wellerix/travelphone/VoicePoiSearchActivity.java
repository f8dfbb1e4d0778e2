/*
 * Voice and text POI search screen drawn over an AMap map. Queries can come from the intent's
 * "address" extra, a history entry, the input box or speech results, and each one goes through
 * searchPoi, which shows a loading dialog and passes the text to PoiSearchManager. With results in
 * poiList, selectPoi draws numbered markers, pans the camera and keeps the banner page, the input
 * text and selectedIndex in step; marker taps and banner swipes both route back into it.
 * Navigation to the selected POI starts from the start button or when the time progress bar ends,
 * and needs a known location.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.navigation.LocationTracker;
import com.wellerix.travelphone.navigation.LocationUpdateListener;
import com.wellerix.travelphone.navigation.NavigationManager;
import com.wellerix.travelphone.navigation.PoiSearchManager;
import com.wellerix.travelphone.views.Banner;
import com.wellerix.travelphone.views.LoadingDialog;
import com.wellerix.travelphone.views.NormalDialog;
import com.wellerix.travelphone.views.TimeProgressBar;
import com.wellerix.travelphone.views.VoiceView;

import java.util.ArrayList;
import java.util.List;

public class VoicePoiSearchActivity extends BaseActivity implements AMap.OnMarkerClickListener, LocationSource,
        LocationUpdateListener, Banner.IOnPageChangeListener, TimeProgressBar.IProgressListener, VoiceView.IOnVoiceResultListener {
    MapView mapView;
    AMap map;
    TimeProgressBar progressBar;
    Banner banner;
    VoiceView voiceView;
    /**
     * Markers currently on the map, in POI order; clearMarkers removes them from the map and
     * empties this list.
     */
    ArrayList<com.amap.api.maps.model.Marker> markers = new ArrayList<>();
    List<com.wellerix.travelphone.navigation.PoiInfo> poiList;
    /**
     * Set by the map in activate; while it is null, location updates are dropped.
     */
    OnLocationChangedListener locationListener;
    /**
     * Index into poiList of the POI whose marker is drawn large and whose banner page is shown;
     * navigate uses it.
     */
    int selectedIndex;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        setContentView(R.layout.activity_poi_seearch_voice);

        mapView = (MapView) findViewById(R.id.map);
        map = mapView.getMap();
        // MapView must receive the activity's lifecycle calls: onCreate here, and onResume,
        // onPause, onDestroy and onSaveInstanceState below.
        mapView.onCreate(savedInstanceState);
        map.setOnMarkerClickListener(this);
        map.setOnMapLoadedListener(new VoiceMapLoadedListener(this));

        initViews();
        initListeners();

        EditText editText = (EditText) findViewById(R.id.input);
        editText.setOnEditorActionListener(new VoiceEditorActionListener(this, editText));

        // The launch intent is handled the same way as a later one arriving through onNewIntent.
        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting defers the VoiceRefreshRunnable rebuild until this dispatch has finished; it
        // re-inflates the content and restores the current results view.
        new Handler().post(new VoiceRefreshRunnable(this));
    }

    private void handleIntent(Intent intent) {
        // Resets to the history view before any new search: the list is shown only when it has
        // entries, details are hidden, the input is cleared and old markers are removed.
        if(!NavigationManager.getInstance(this).getAddressHistory().getAddresses().isEmpty()) {
            HistoryListAdapter adapter = new HistoryListAdapter(this, NavigationManager.getInstance(this).getAddressHistory().getAddresses());
            ((ListView) findViewById(R.id.scroll)).setAdapter(adapter);
            findViewById(R.id.scroll).setVisibility(View.VISIBLE);
            findViewById(R.id.poi_detail).setVisibility(View.GONE);
        }else{
            findViewById(R.id.scroll).setVisibility(View.GONE);
            findViewById(R.id.poi_detail).setVisibility(View.GONE);
        }
        ((EditText) findViewById(R.id.input)).setText("");
        clearMarkers();

        if (intent != null) {
            String address = intent.getStringExtra("address");
            // A null or empty "address" extra skips the search and leaves the history view in
            // place.
            if (address != null && !address.isEmpty()) {
                searchPoi(address);
            }
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    final void initViews() {
        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        // VoiceRefreshRunnable calls this again, so the old content is dropped and the fields are
        // rebound to fresh views; initListeners must follow to wire them.
        content.removeAllViews();
        content.addView(View.inflate(this, R.layout.content_poi_search_voice, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = (TimeProgressBar) findViewById(R.id.time_progress);
        banner = (Banner) findViewById(R.id.poi_banner);
        voiceView = (VoiceView) findViewById(R.id.ctr_voice);
    }

    final void initListeners() {
        findViewById(R.id.back).setOnClickListener(new VoiceCloseListener(this));
        findViewById(R.id.start_navi).setOnClickListener(new VoiceStartNaviListener(this));
        banner.setOnPageChangeListener(this);
        banner.setIndicatorResources(R.drawable.bg_indicator_poi_normal, R.drawable.bg_indicator_poi_selected);
        voiceView.setOnVoiceType(0);
        voiceView.setOnVoiceResultListener(this);
        voiceView.addStateListener(new VoiceStateListener(this));
    }

    private void enableLocation() {
        // The activity serves as the map's location source; fixes from LocationTracker reach the
        // map through onLocationUpdated and the listener stored in activate.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
        map.setMyLocationType(2);
        LocationTracker.getInstance().start(this);
        LocationTracker.getInstance().addLocationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableLocation();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location tracking and cancels any running speech capture and countdown, so neither
        // continues while the screen is hidden.
        LocationTracker.getInstance().stop();
        mapView.onPause();
        voiceView.cancelVoice();
        progressBar.cancelProgress();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own destroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPartialResult(String partialResult) {
        if (partialResult != null && !partialResult.isEmpty()) {
            // Each non-empty partial result starts a new search after the listed punctuation is
            // removed; for example "A，B？" becomes "AB".
            searchPoi(partialResult.replaceAll("[。,？，]",""));
        }
    }

    @Override
    public void onResult(VoiceResult voiceResult) {
        if (voiceResult != null) {
            // A navigate command searches its name followed directly by its extra text, with no
            // separator; any other command searches the full recognised text.
            if (voiceResult.getType() == CommandType.NAVIGATE) {
                searchPoi(voiceResult.getName() + voiceResult.getExtra());
            } else {
                searchPoi(voiceResult.getText());
            }
        }
    }

    @Override
    public void onError(String message) {
        TextView tip = (TextView) findViewById(R.id.tip_voice);
        // The message stays visible until VoiceStateListener hides it on the next voice state
        // change.
        tip.setText(message);
        tip.setVisibility(View.VISIBLE);
    }

    final void selectPoi(int position) {
        // Does nothing when there are no results; otherwise position must be a valid index into
        // poiList.
        if (poiList != null && !poiList.isEmpty()) {
            setInputText(poiList.get(position).title);
            // Turns the my-location display off while result markers are shown.
            map.setMyLocationEnabled(false);
            clearMarkers();
            // Every result is redrawn; the selected one uses the large layout and z-index 2, so it
            // sits above the small markers at z-index 1.
            for (int i = 0; i < poiList.size(); i++) {
                MarkerOptions markerOptions = new MarkerOptions();
                View view;
                if (position != i) {
                    view = View.inflate(this, R.layout.item_map_marker_small, null);
                    ((TextView) view.findViewById(R.id.index)).setText((i + 1) + "");
                    markerOptions.zIndex(1);
                } else {
                    view = View.inflate(this, R.layout.item_map_marker, null);
                    ((TextView) view.findViewById(R.id.index)).setText((i + 1) + "");
                    markerOptions.zIndex(2);
                }
                // Anchors the icon's bottom center on the POI coordinate.
                markerOptions.anchor(0.5f, 1);
                markerOptions.position(new LatLng(poiList.get(i).latitude, poiList.get(i).longitude));
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                com.amap.api.maps.model.Marker marker = map.addMarker(markerOptions);

                // Stores the list index so onMarkerClick can map the tapped marker back to
                // selectPoi.
                marker.setObject(i);
                markers.add(marker);
            }
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiList.get(position).latitude, poiList.get(position).longitude)));
            // selectedIndex is set before banner.setPage, so the onPageSelected call that setPage
            // may trigger finds the page already selected and does not call back in.
            selectedIndex = position;
            banner.setPage(position);
        }
    }

    @Override
    public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
        int position = (Integer) marker.getObject();
        selectPoi(position);
        // Returning true marks the click as handled, so AMap's default marker behavior does not
        // run.
        return true;
    }

    private void setInputText(String text) {
        EditText input = (EditText) findViewById(R.id.input);
        input.setText(text);
        // Places the cursor after the last character.
        input.setSelection(text.length());
    }

    private void clearMarkers() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        // The list is emptied only after every marker has been removed from the map, so it never
        // holds markers that are gone.
        markers.clear();
    }

    final void onHistoryItemClick(String address) {
        searchPoi(address);
    }

    final void searchPoi(String text) {
        // Old markers are removed first; then the input box shows the query, the loading dialog
        // appears, and both panels stay hidden while the search runs.
        clearMarkers();
        setInputText(text);
        loadingDialog.setTitle("正在搜索...");
        loadingDialog.showDialog();
        findViewById(R.id.poi_detail).setVisibility(View.GONE);
        findViewById(R.id.scroll).setVisibility(View.GONE);
        // Lets the back key dismiss the loading dialog instead of leaving the screen.
        searching = true;
        PoiSearchManager.getInstance().searchPoi(this, text, new PoiSearchListener(this));
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationUpdated(Location location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
    }

    /**
     * Set by searchPoi; onBackPressed clears it when it dismisses the loading dialog.
     */
    boolean searching;

    @Override
    public void onBackPressed() {
        // While a search is marked active, back only dismisses the loading dialog; the next back
        // leaves the screen.
        if (searching) {
            loadingDialog.dismissDialog();
            searching = false;
        } else {
            super.onBackPressed();
        }
    }

    final void showPoiDetail() {
        findViewById(R.id.poi_detail).setVisibility(View.VISIBLE);
        // A new PoiBannerAdapter is set on every call, including after a configuration rebuild.
        banner.setAdapter(new PoiBannerAdapter(this));
    }

    @Override
    public void onProgressStart() {

    }

    @Override
    public void onEnd() {
        // When the countdown finishes, navigation starts for the selected POI and the bar is reset
        // to 0.
        navigate();
        progressBar.setProgress(0);
    }

    @Override
    public void onProgress(int percent) {

    }

    final void navigate() {
        // Removes any touch listener on the root view before either branch runs.
        findViewById(R.id.touch_root).setOnTouchListener(null);
        // Without a last known location, a dialog with its cancel button hidden is shown instead
        // of navigating.
        if (LocationTracker.getInstance().getLastLocation() == null) {
            NormalDialog dialog = new NormalDialog(this);
            dialog.setCancelVisible(false);
            dialog.setContent("还没有定位，不能导航");
            dialog.setTitle("");
            dialog.show();
        } else {
            // Requires poiList to be set and selectedIndex to be within it.
            NavigationManager.getInstance(getApplicationContext()).navigate(poiList.get(selectedIndex));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the page that is already selected, which stops the loop with banner.setPage in
        // selectPoi.
        if (selectedIndex != position) {
            selectPoi(position);
        }
    }
}
