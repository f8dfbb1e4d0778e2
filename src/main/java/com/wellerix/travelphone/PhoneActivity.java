/*
 * Call screen that lists either the call log or matching contacts in one ListView and dials the
 * number the user chooses. A single Cursor field drives the list: reloadCallLog and reloadContacts
 * each close the previous cursor and run a new query. The new cursor goes to the existing adapter
 * when its type fits, otherwise a new CallLogAdapter or ContactsAdapter is installed. Search text,
 * typed into searchInput or passed in as the "name" extra, feeds the contact query, and voice
 * input starts as soon as the listeners are set. onDestroy undoes the receiver, the service
 * binding and the call-manager listener that onCreate set up, and closes the cursor.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellerix.travelphone.contacts.BaseCursorAdapter;
import com.wellerix.travelphone.contacts.CallLogAdapter;
import com.wellerix.travelphone.contacts.ContactsAdapter;
import com.wellerix.travelphone.callback.MarkerCallback;
import com.wellerix.travelphone.floatwindow.CallTimerWindow;
import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.services.FloatBinder;
import com.wellerix.travelphone.services.FloatViewService;
import com.wellerix.travelphone.views.VoiceView;
import com.wellerix.travelphone.views.VoiceView.IOnVoiceResultListener;

public class PhoneActivity extends BaseActivity implements MarkerCallback
{
    /**
     * Shared by the call-log and contacts queries. Only one is held at a time, and closeCursor
     * runs before each replacement.
     */
    private Cursor callCursor;
    BaseCursorAdapter cursorAdapter;

    CallTimerWindow voiceInputHelper;

    FloatBinder connector;
    boolean bound;
    private CallReceiver callReceiver;

    Handler handler;
    ListView contactList;
    VoiceView voiceView;

    TextView   voiceTextView;
    EditText   searchInput;
    private Button backButton;

    /**
     * Holds the initial layout text of the voice text view, captured in initViews.
     */
    String hintText;
    boolean hintActive;

    /**
     * These listener objects are created with the activity itself but are only attached to views
     * in setupListeners.
     */
    private ServiceConnection serviceConnection       = new PhoneServiceConnection(
            this );

    public View.OnClickListener micClickListener      = new PhoneStopClickListener(
            this );
    Runnable hideRunnable = new PhoneResetRunnable( this );
    private IOnVoiceResultListener voiceResultListener       = new PhoneVoiceResultListener(
            this );
    private View.OnClickListener backClickListener          = new PhoneBackClickListener(
            this );
    private View.OnClickListener searchClickListener        = new PhoneSearchClickListener(
            this );
    private View.OnFocusChangeListener focusListener              = new PhoneFocusListener(
            this );
    Runnable searchRunnable      = new PhoneCheckRunnable( this );
    private TextWatcher                searchWatcher             = new PhoneSearchWatcher(
            this );

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        handler = new Handler();

        setContentView( R.layout.activity_phone );

        // initViews must run first, because setupListeners and handleIntent use the views it looks
        // up.
        initViews();

        setupListeners();

        // Applies the launch intent's "name" extra after the listeners are set, so the text change
        // reaches searchWatcher.
        handleIntent (getIntent ());

        callReceiver = new CallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction( Intent.ACTION_NEW_OUTGOING_CALL );
        // Besides the platform outgoing-call broadcast, it listens for the custom
        // "action.phone.ringing" action. The receiver is unregistered in onDestroy.
        filter.addAction( "action.phone.ringing" );
        registerReceiver(callReceiver, filter);

        Intent i = new Intent( this, FloatViewService.class );
        // With flags 0 the bind does not create FloatViewService, so serviceConnection connects
        // only while the service is running, and MainActivity is what starts it.
        bindService( i, serviceConnection, 0 );

        Services.getCallManager().addListener( this );
    }

    /**
     * Receives later intents sent to this existing instance. getIntent still returns the original
     * intent, so the new one is passed in directly.
     */
    @Override
    protected void onNewIntent( Intent intent )
    {
        handleIntent(intent);
    }

    private void handleIntent( Intent intent )
    {
        if( intent != null )
        {
            String name = intent.getStringExtra( "name" );
            // A null or empty name leaves the search field and voice input untouched.
            if( name != null && !name.isEmpty() )
            {
                searchInput.setText( name );

                voiceView.cancelVoice();
            }
        }
    }

    public void initViews()
    {
            ///ListView
        contactList = (ListView) findViewById( R.id.contact_list );

        ///VoiceView
        voiceTextView = (TextView) findViewById( R.id.contact_voice_text );
        hintText = voiceTextView.getText().toString();

        backButton = (Button) findViewById( R.id.contact_back );

        searchInput = (EditText) findViewById( R.id.contact_search );

        voiceView = (VoiceView) findViewById( R.id.contact_voice );

    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Reached only by touches that no child view consumed. They clear the list selection and
        // stop voice input.
        cursorAdapter.clearSelection();
        voiceView.cancelVoice();

        return super.onTouchEvent( event );

    }

    public void setupListeners()
    {
        // Loads the call log first, so the list shows recent calls until a search replaces them.
        reloadCallLog();

        contactList.setVerticalScrollBarEnabled( false );

        backButton.setOnClickListener( backClickListener );

        searchInput.addTextChangedListener( searchWatcher );
        searchInput.setOnClickListener( searchClickListener );

        searchInput.setOnFocusChangeListener( focusListener );


        voiceView.setOnVoiceType( 0 );
        voiceView.setOnVoiceResultListener( voiceResultListener );

        // Voice recognition starts as soon as the screen opens. onPause and unconsumed touches
        // cancel it.
        voiceView.startVoice();

        voiceView.setOnClickListener( micClickListener );


    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        voiceView.cancelVoice();

        // Drops a pending hideRunnable so it cannot fire while the screen is paused.
        handler.removeCallbacks( hideRunnable );

        cursorAdapter.clearSelection();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        Services.getCallManager().removeListener( this );

        if ( callReceiver != null){
            this.unregisterReceiver( callReceiver );
        }

        // serviceConnection is assigned when the activity is constructed and never reassigned
        // here, so this unbind always runs.
        if ( serviceConnection != null)
        {
            this.unbindService( serviceConnection );
        }

        // Closes whichever cursor is current, call log or contacts.
        closeCursor();
    }

    /**
     * Handles both a null field and an already closed cursor, so it can run before every query and
     * again in onDestroy.
     */
    private void closeCursor()
    {
        if( callCursor != null && !callCursor.isClosed() )
        {
            callCursor.close();
        }
    }

    final void reloadCallLog()
    {
        closeCursor();
        // Newest calls first.
        String sortOrder = CallLog.Calls.DATE + " DESC";

        callCursor = getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                CallLogAdapter.PROJECTION,
                null,
                null,
                sortOrder );

        // The adapter is reused only when it is already a CallLogAdapter. Coming back from a
        // contact search builds a new CallLogAdapter and sets it on the list.
        if( cursorAdapter != null
                && cursorAdapter instanceof CallLogAdapter )
        {
            cursorAdapter.changeCursor( callCursor );
        }
        else
        {
            cursorAdapter = new CallLogAdapter(
                    this,
                    callCursor,
                    false );

            contactList.setAdapter( cursorAdapter );
        }
    }

    /**
     * Blank or spaces-only text gives false, and a string of only digits gives true without any
     * query. Other text gives true when at least one phone row's display_name contains it, for
     * example "Li" is matched as "%Li%".
     */
    boolean hasMatchingContact( String selection )
    {
        if( selection == null || selection.replace( " ", "" ).isEmpty() )
        {
            return false;
        }

        if( selection.matches( "^\\d+$" ) )
        {
            return true;
        }

        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsAdapter.PROJECTION,
                "display_name LIKE ?",
                new String[]{ "%" + selection + "%" },
                null );

        // moveToFirst returns false when the result is empty.
        return cursor.moveToFirst();
    }

    final void reloadContacts( String searchText )
    {
        closeCursor();

        // Results are ordered by last_time_used, most recent first.
        callCursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsAdapter.PROJECTION,
                buildContactSelection( searchText ),
                buildContactSelectionArgs( searchText ),
                "last_time_used" + " DESC" );


        if (cursorAdapter != null && cursorAdapter instanceof ContactsAdapter){

            //重新装载Cursor
            cursorAdapter.changeCursor(callCursor);

            // Only digit-only search text is also passed to the adapter through onTextChanged.
            // Name searches are not.
            if (isNumeric(searchText)) {
                cursorAdapter.onTextChanged(searchText);
            }
        }else {
            cursorAdapter = new ContactsAdapter(this, callCursor, false);

            if (isNumeric (searchText))
            {
                cursorAdapter.onTextChanged(searchText);
            }
            contactList.setAdapter(cursorAdapter);
        }
    }

    /**
     * For "138" this builds "display_name LIKE ? or data4 LIKE ?", so the digits are also matched
     * against data4, the normalized number column of phone rows. For "Li" only the name
     * placeholder is used.
     */
    private String buildContactSelection( String searchText )
    {
        String selection = "display_name LIKE ?";

        if( isNumeric( searchText ) )
        {
            selection += " or data4";
            selection += " LIKE ?";
        }
        return selection;
    }

    // one bound pattern per placeholder in buildContactSelection
    private String[] buildContactSelectionArgs( String searchText )
    {
        // Wraps the text in % wildcards for a substring match, so "138" becomes "%138%", bound
        // once per placeholder.
        String pattern = "%" + searchText + "%";

        if( isNumeric( searchText ) )
        {
            return new String[]{ pattern, pattern };
        }
        return new String[]{ pattern };
    }

    /**
     * Needs a non-null string. An empty string is not numeric because the pattern needs at least
     * one digit, and spaces, signs or "+" also make it fail.
     */
    final boolean isNumeric( String str )
    {
        return str.matches( "^\\d+$" );
    }

    /**
     * Dials through the shared call manager, then closes the screen.
     */
    public void onNumberChosen( String name, String number )
    {
        Services.getCallManager().dial( number );
        finish();
    }

}
