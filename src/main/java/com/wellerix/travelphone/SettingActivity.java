/*
 * Settings screen that attaches a click listener to each row and keeps three indicators in line
 * with current state. The screen and speaker icons show the choosed image when the matching
 * AppSettings flag is on and unchoose otherwise. Both are drawn in onCreate and are redrawn
 * whenever their update methods are called again. The red dot follows whether the accessibility
 * service is enabled, and it is re-checked on every resume because that state can change while the
 * screen is in the background.
 */
package com.wellerix.travelphone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.utils.AndroidUtils;

public class SettingActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_setting );


        findViewById( R.id.fl_choose_navi ).setOnClickListener(
                new SettingChooseMapListener( this ) );

        findViewById( R.id.fl_address ).setOnClickListener(
                new SettingAddressListener( this ) );

        findViewById( R.id.fl_wechat ).setOnClickListener(
                new SettingWechatListener( this ) );

        findViewById( R.id.fl_enable_accessibility ).setOnClickListener(
                new SettingLocationCheckListener( this ) );

        findViewById( R.id.back ).setOnClickListener(
                new SettingCloseListener( this ) );

        findViewById( R.id.fl_user_feedback ).setOnClickListener(
                new SettingFeedbackListener( this ) );


        findViewById( R.id.fl_allow_boot_receiver_view ).setOnClickListener(
                new SettingAutoStartToastListener( this ) );

        findViewById( R.id.fl_allow_float_view ).setOnClickListener(
                new SettingHelpListener( this ) );

        findViewById( R.id.fl_about ).setOnClickListener(
                new SettingAboutListener( this ) );

        // Draws both icons from the stored settings before their toggle listeners are attached.
        updateSpeakerIcon();
        updateScreenIcon();

        findViewById( R.id.fl_screen ).setOnClickListener(
                new SettingToggleListener( this ) );

        findViewById( R.id.fl_speaker ).setOnClickListener(
                new SettingSecondToggleListener( this ) );

        findViewById( R.id.fl_exit ).setOnClickListener(
                new SettingExitDialogListener( this ) );
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Same rule as MainActivity: the dot is hidden while accessibility is on and shown while
        // it is off.
        if( AndroidUtils.isAccessibilityEnabled( this ) )
        {
            findViewById( R.id.icon_red ).setVisibility( View.INVISIBLE );
        }
        else
        {
            findViewById( R.id.icon_red ).setVisibility( View.VISIBLE );
        }

    }

    /**
     * Reads AppSettings on every call, so calling it after the flag changes redraws the icon.
     */
    final void updateScreenIcon()
    {
        if( AppSettings.getInstance().isScreenOn() )
        {
            ((ImageView)findViewById( R.id.icon_screen )).setImageResource( R.mipmap.choosed );
        }
        else
        {
            ((ImageView)findViewById( R.id.icon_screen )).setImageResource( R.mipmap.unchoose );
        }

    }

    /**
     * Same pattern as updateScreenIcon, for the speaker flag and icon_speaker.
     */
    final void updateSpeakerIcon()
    {
        if( AppSettings.getInstance().isSpeakerOn() )
        {
            ((ImageView)findViewById( R.id.icon_speaker )).setImageResource( R.mipmap.choosed );
        }
        else
        {
            ((ImageView)findViewById( R.id.icon_speaker )).setImageResource( R.mipmap.unchoose );
        }

    }

}
