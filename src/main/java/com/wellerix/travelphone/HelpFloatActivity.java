/*
 * Loads the help_floatview.html asset, turns it into styled text with Html.fromHtml and shows it
 * in text_content, with a back button that closes the screen.
 */
package com.wellerix.travelphone;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class HelpFloatActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_help_float );

        try
        {
            AssetManager am = getAssets();

            InputStream in = am.open( "help_floatview.html" );

            // The buffer is sized from available() and filled by a single read, and new String
            // decodes the bytes with the platform default charset.
            int size = in.available();

            byte[] buff = new byte[size];
            in.read( buff );

            in.close();

            TextView text = (TextView) findViewById( R.id.text_content );
            text.setText( Html.fromHtml( new String(buff) ) );

        } catch( IOException e )
        {
        }

        findViewById( R.id.back ).setOnClickListener(
                new HelpFloatCloseListener( this ) );
    }
}
