/*
 * Hosts the home screen, which switches between two pages: page 0 shows mainView and page 1 shows
 * the voice frame layout. onCreate starts FloatViewService, wires up the voice view and the
 * settings button, and restores the page index that onSaveInstanceState saved, while onBackPressed
 * returns from page 1 to page 0. Each resume starts LocationTracker with this activity as listener
 * and re-checks the accessibility red dot and notification access, and onPause stops tracking and
 * cancels voice. A TYPE_STOP_SERVICE event on the shared EventBus finishes the activity.
 */
package com.wellerix.travelphone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.manager.PermissionManager;
import com.wellerix.travelphone.utils.AndroidUtils;
import com.wellerix.travelphone.services.FloatViewService;
import com.wellerix.travelphone.views.MainMenuView;
import com.wellerix.travelphone.views.MainView;
import com.wellerix.travelphone.views.VoiceFrameLayout;
import com.wellerix.travelphone.views.VoiceView;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends BaseActivity implements
        EventListener, com.wellerix.travelphone.navigation.LocationUpdateListener
{


    Context        context;
    boolean        exitRequested;
    MainView       mainView;

    /**
     * Page index: 1 shows the voice frame and any other value shows mainView. It is saved and
     * restored under the key "current".
     */
    int currentPage        = 0;


    VoiceView voiceView;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_main );

        mainView = (MainView) findViewById( R.id.mainView );
        // Paired with unregisterRoadListener in onDestroy.
        mainView.registerRoadListener();

        Bundle b = getIntent().getExtras();
        if( b != null )
        {
            b.getString( "pkg" );
            Log.d("tagbundle", b.toString());
        }

        AndroidUtils.clearExited( this );

        context = this;


        Intent intent = new Intent( this, FloatViewService.class );
        // Starts the floating-view service with "shownow" set to false. PhoneActivity later binds
        // to this running service.
        intent.putExtra( "shownow", false );
        startService( intent );

        // Only TYPE_STOP_SERVICE is subscribed, so onEvent treats every delivery as a request to
        // exit. The registration is removed in onDestroy.
        EventBus.getInstance().register( "TYPE_STOP_SERVICE", this );

        findViewById( R.id.settings ).setOnClickListener(
                new MainSettingsListener( this ) );;


        voiceView = (VoiceView) findViewById( R.id.ctr_voice );

        voiceView.setOnVoiceType( 0 );
        voiceView.addStateListener( new MainVoiceStateListener(this) );


        final VoiceFrameLayout viewGroup = (VoiceFrameLayout) findViewById( R.id.voiceframelayout );



        viewGroup.setBackRunnable( new MainIdleRunnable(this) );
        viewGroup.setVoiceView( voiceView );

        // savedInstanceState is non-null only when the activity is being recreated, so a fresh
        // launch stays on page 0.
        if( savedInstanceState !=null )
        {
            currentPage = savedInstanceState.getInt( "current", 0 );
        }

        updatePageVisibility();
        UmengUpdateAgent.update( this );
    }


    /**
     * Visibility depends on currentPage alone: one of the two pages is VISIBLE and the other is
     * GONE.
     */
    final void updatePageVisibility()
    {
        if( 1 == currentPage )
        {
            findViewById( R.id.mainView ).setVisibility( View.GONE );

            findViewById( R.id.voiceframelayout ).setVisibility( View.VISIBLE);
        }

        else
        {
            findViewById( R.id.mainView ).setVisibility( View.VISIBLE);
            findViewById( R.id.voiceframelayout  ).setVisibility(
                    View.GONE );

        }
    }

    /**
     * Runs on every resume. While the notification listener is disabled, it opens the system
     * notification-listener settings, posts NotificationTipRunnable and RelaunchAppRunnable to run
     * 500 ms later, and then asks for an update check that may run on any network. Once the
     * listener is enabled, it initialises PermissionManager and opens the floating-window
     * permission screen only if that permission is still off.
     */
    private void checkNotificationAccess()
    {
        if( !AndroidUtils.isNotificationListenerEnabled( this ) )
        {
            try
            {
                startActivity( new Intent(
                        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS" ) );
                Handler handler = new Handler();
                handler.postDelayed( new NotificationTipRunnable(this), 500 );
                // Both runnables share one Handler, and RelaunchAppRunnable is also given that
                // Handler.
                handler.postDelayed( new RelaunchAppRunnable(this, handler), 500 );

            } catch( ActivityNotFoundException e )
            {

            }

            UmengUpdateAgent.setUpdateOnlyWifi( false );
            UmengUpdateAgent.update( this );
        }
        else
        {
            PermissionManager.getInstance().init( this );

            if( !PermissionManager.getInstance().isFloatEnabled() )
            {
                PermissionManager.getInstance().openFloatPermission();
            }
        }

    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The listener is added before start so the first fix reaches it, and onPause stops
        // tracking while the screen is hidden.
        com.wellerix.travelphone.navigation.LocationTracker.getInstance().addLocationListener( this );
        com.wellerix.travelphone.navigation.LocationTracker.getInstance().start( this );

        updateRedDot();
        checkNotificationAccess();

        com.wellerix.travelphone.manager.WidgetManager.getInstance().resume();

        ( (MainMenuView) findViewById( R.id.menu_content ) )
                .refreshAddressButtons();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops any voice session so it does not keep running while the activity is in the
        // background.
        voiceView.cancelVoice();

        com.wellerix.travelphone.navigation.LocationTracker.getInstance().stop();
        Log.d( "MainActivity", "onPause" );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();


        mainView.unregisterRoadListener();
        EventBus.getInstance().unregister( this );
    }

    @Override
    protected void onSaveInstanceState( Bundle out )
    {
        super.onSaveInstanceState( out );
        out.putInt( "current", currentPage );
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Checks the real view visibility rather than currentPage. On page 1, back returns to page
        // 0 instead of leaving the activity.
        if( findViewById( R.id.mainView ).getVisibility() == View.VISIBLE )
        {
            super.onBackPressed();
        }
        else
        {
            currentPage = 0;
            findViewById( R.id.mainView ).setVisibility( View.VISIBLE );
            findViewById( R.id.voiceframelayout  ).setVisibility(
                    View.GONE );
        }

    }

    @Override
    public void onEvent( BusEvent event )
    {
        exitRequested = true;

        finish();
    }

    @Override
    public void onLocationUpdated( android.location.Location location )
    {
    }

    @Override
    public boolean isActive()
    {
        // Reports false once the activity is finishing or destroyed.
        return !isFinishing() && !isDestroyed();
    }


    private void updateRedDot()
    {

        // The red dot is hidden while the accessibility service is enabled and shown while it is
        // off, the same rule SettingActivity applies.
        if( AndroidUtils.isAccessibilityEnabled( this ) )
        {
            findViewById( R.id.icon_red ).setVisibility( View.INVISIBLE );
        }
        else
        {
            findViewById( R.id.icon_red ).setVisibility( View.VISIBLE );
        }

    }

}
