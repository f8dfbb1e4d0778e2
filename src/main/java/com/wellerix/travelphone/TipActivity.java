/*
 * Shows a single tip chosen by the "tipType" extra and closes when the root view is tapped.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.wellerix.travelphone.manager.PermissionManager;

public class TipActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_tip );

        Intent intent = getIntent();
        // The extra must be present, since equals is called on it directly below.
        String tipType = intent.getStringExtra( "tipType" );

        // "floatTip" and "bootReceiveTip" take their text from PermissionManager, and
        // "notificationTip" uses a fixed string. Any other value keeps the layout's own text.
        if( tipType.equals( "floatTip" ) )
        {
            Log.d( "TipActivity", "floatTip" );
            ((TextView) findViewById( R.id.tip )).setText(
                    PermissionManager.getInstance().getFloatTip() );
        }
        else if( tipType.equals( "bootReceiveTip" ) )
        {
            Log.d( "TipActivity", "bootReceiveTip" );
            ((TextView) findViewById( R.id.tip )).setText(
                    PermissionManager.getInstance().getBootTip() );
        }
        else if( tipType.equals( "notificationTip" ) )
        {
            Log.d( "TipActivity", "notificationTip" );
            ((TextView) findViewById( R.id.tip )).setText(
                    "请找到微助驾，并开启通知权限" );
        }

        // The whole root view acts as the close target.
        findViewById( R.id.root ).setOnClickListener(
                new TipCloseListener(this ) );
    }

}
