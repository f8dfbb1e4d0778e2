/*
 * Shows the address list in a ListView backed by AddressSwipeAdapter, with a back button that
 * closes the screen through AddressCloseListener.
 */
package com.wellerix.travelphone;

import android.os.Bundle;
import android.widget.ListView;

public class AddressActivity extends BaseActivity
{
    AddressSwipeAdapter adapter;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_address );

        adapter = new AddressSwipeAdapter( this );

        ListView list = (ListView) findViewById( R.id.addresslist );
        list.setAdapter( adapter );

        findViewById( R.id.back ).setOnClickListener(
                new AddressCloseListener( this ) );

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Asks the list to rebind its rows every time the screen comes back to the foreground, so
        // they are redrawn from the adapter's current data.
        adapter.notifyDataSetChanged();
    }
}
