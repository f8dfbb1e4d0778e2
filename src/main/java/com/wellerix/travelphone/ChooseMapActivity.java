/*
 * Lists the map choices from MapAdapter in the maplist view, with a back button that closes the
 * screen through ChooseMapCloseListener.
 */
package com.wellerix.travelphone;

import android.os.Bundle;
import android.widget.ListView;

import com.wellerix.travelphone.navigation.MapAdapter;

public class ChooseMapActivity extends BaseActivity
{

    MapAdapter adapter;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Built from the activity context alone, and attached to the list only after the layout is
        // inflated.
        adapter = new MapAdapter(this);

        setContentView( R.layout.activity_mapchoose );

        ListView maplist = (ListView) findViewById( R.id.maplist );
        
        maplist.setAdapter( adapter );
        
        findViewById( R.id.back ).setOnClickListener(
                new ChooseMapCloseListener( this ) );
    }
}
