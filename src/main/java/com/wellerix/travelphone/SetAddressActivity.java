/*
 * Searches points of interest for an address as the user types. The input field gets an
 * editor-action listener and a text watcher, and the results are listed through SetAddressAdapter.
 * searchPoi sends an asynchronous query whose results arrive at SetAddressPoiSearchListener. The
 * activity is itself a Runnable: run() reads the input text at the moment it runs and searches for
 * that text.
 */
package com.wellerix.travelphone;

import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

public class SetAddressActivity extends BaseActivity implements
        Runnable
{
    Handler handler;

    ArrayList results;
    BaseAdapter resultAdapter    = new SetAddressAdapter( this );

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_edit_address );

        handler = new Handler();

        final EditText input = (EditText) findViewById( R.id.input );
        input.setOnEditorActionListener( new SetAddressEditorActionListener(this,input) );
        input.addTextChangedListener( new SetAddressTextWatcher(this) );

        ((ListView) findViewById( R.id.addresslist )).setAdapter( resultAdapter );

        findViewById( R.id.back ).setOnClickListener(
                new SetAddressCloseListener( this ) );
    }

    final void searchPoi( String keyword )
    {

        // Uses the keyword, an empty category string and the city currently reported by
        // LocationTracker.
        PoiSearch.Query query = new PoiSearch.Query( keyword, "",
                com.wellerix.travelphone.navigation.LocationTracker.getInstance().getCity() );

        // Asks only for the first page, with at most 10 results.
        query.setPageNum( 0 );
        query.setPageSize( 10 );

        PoiSearch poiSearch = new PoiSearch( this, query );
        poiSearch.setOnPoiSearchListener( new SetAddressPoiSearchListener(this));
        // Returns right away, and results are delivered later to the listener set above.
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void run()
    {
        // Reads the field when run rather than when posted, so a delayed run searches the latest
        // text.
        String keyword = ((EditText) findViewById( R.id.input )).getText().toString();
        searchPoi( keyword );
    }
}
