package com.wellerix.travelphone;

import android.os.Bundle;

public class AboutActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_about );

        findViewById( R.id.back ).setOnClickListener( new AboutCloseListener( this ) );
        findViewById( R.id.guide ).setOnClickListener( new AboutWizardListener( this ) );
    }
}
