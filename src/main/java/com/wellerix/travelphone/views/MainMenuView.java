/*
 * Builds a menu from the layout_main_menu layout. Its buttons start activities or other apps, it
 * shows up to two shortcut entries taken from the navigation address history, and an icon toggles
 * a stored message setting. initView inflates the layout, sets the icon from AppSettings, wires
 * each button and then calls refreshAddressButtons, which can be called again later to re-read the
 * history. Every launch click also passes the clicked view to the optional ClickListener from
 * setListener, so the owner can react to it. The message toggle does not pass its click on.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.travelphone.PhoneActivity;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.VoicePoiSearchActivity;
import com.wellerix.travelphone.callback.ClickListener;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.navigation.AddressHistory;
import com.wellerix.travelphone.navigation.NavigationManager;
import com.wellerix.travelphone.utils.AppLauncher;

public class MainMenuView extends FrameLayout {
    /**
     * Optional, and each click handler checks it for null, so the buttons still work when no
     * listener is set.
     */
    ClickListener listener;
    View messageStatusLayout;

    public MainMenuView(Context context) {
        super(context);
        initView(context);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx) {
        // Inflating with this view as the root attaches the layout, so the findViewById calls made
        // afterwards, including the one in updateMessageIcon, can find its children.
        View v = View.inflate(ctx, R.layout.layout_main_menu, this);
        updateMessageIcon();
        messageStatusLayout = v.findViewById(R.id.main_menu_show_message_status_ll);
        v.findViewById(R.id.phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PhoneActivity.class);
                // The view's context need not be an Activity, and starting an activity from a
                // non-Activity context requires the NEW_TASK flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                if(listener != null)listener.onClick(v);
            }
        });
        v.findViewById(R.id.wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts another installed app by its package name through AppLauncher.
                AppLauncher.launchApp(getContext(), "com.tencent.mm");
                if(listener != null)listener.onClick(v);
            }
        })
        ;

        v.findViewById(R.id.navi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationManager.getInstance(getContext()).openPoiSearch(getContext());
                if(listener != null)listener.onClick(v);
            }
        });

        messageStatusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is flipped before toggleMessageStatus runs, so that method reads
                // the new value when it picks the toast text and the icon.
                AppSettings.getInstance().setShowMessage(!AppSettings.getInstance().isShowMessage());
                toggleMessageStatus();
            }
        });
        refreshAddressButtons();
    }
    /**
     * Shows the address row only when the history has entries. It then fills navi1 and navi2 from
     * the first and second entries and hides each slot that has no entry. For example, with one
     * stored address navi1 shows it and navi2 is hidden.
     */
    public void refreshAddressButtons(){
        final AddressHistory addressHistory = NavigationManager.getInstance(getContext()).getAddressHistory();
        if (addressHistory.getAddresses().isEmpty()) {
            findViewById(R.id.address).setVisibility(GONE);
        } else {
            findViewById(R.id.address).setVisibility(VISIBLE);
        }
        if(addressHistory.getAddresses().size() > 0) {
            TextView historyNavi = ((TextView) findViewById(R.id.navi1));
            historyNavi.setText(addressHistory.getAddresses().get(0));
            historyNavi.setVisibility(VISIBLE);
            // The click reads index 0 of the history when it fires rather than using the text
            // shown, so it sends whatever entry is first at that moment.
            historyNavi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address goes into the "address" extra so the search screen opens with
                    // it.
                    Intent intent = new Intent(getContext(), VoicePoiSearchActivity.class);
                    intent.putExtra("address", addressHistory.getAddresses().get(0));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    if (listener != null) listener.onClick(v);
                }
            });
        }else{
            findViewById(R.id.navi1).setVisibility(GONE);
        }
        if(addressHistory.getAddresses().size() > 1) {
            TextView historyNavi = ((TextView) findViewById(R.id.navi2));
            historyNavi.setText(addressHistory.getAddresses().get(1));
            historyNavi.setVisibility(VISIBLE);
            historyNavi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VoicePoiSearchActivity.class);
                    intent.putExtra("address", addressHistory.getAddresses().get(1));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    if (listener != null) listener.onClick(v);
                }
            });
        }else{
            findViewById(R.id.navi2).setVisibility(GONE);
        }
    }
    /**
     * Used during initView to set the eye icon to match the stored flag, without showing a toast.
     */
    private void updateMessageIcon(){
        if(AppSettings.getInstance().isShowMessage()){
            ((ImageView)findViewById(R.id.main_menu_show_message_status_iv)).setImageResource(R.mipmap.eye_icon);
        } else{
            ((ImageView)findViewById(R.id.main_menu_show_message_status_iv)).setImageResource(R.mipmap.closed_eye);
        }
    }

    /**
     * Unlike updateMessageIcon, this also shows a long toast that states the new state, so call it
     * only after the flag has changed.
     */
    final void toggleMessageStatus(){
        if(AppSettings.getInstance().isShowMessage()){
            Toast.makeText(getContext(), "微信接收已开启", Toast.LENGTH_LONG).show();
            ((ImageView)findViewById(R.id.main_menu_show_message_status_iv)).setImageResource(R.mipmap.eye_icon);
        }else{
            Toast.makeText(getContext(), "微信接收已关闭", Toast.LENGTH_LONG).show();
            ((ImageView)findViewById(R.id.main_menu_show_message_status_iv)).setImageResource(R.mipmap.closed_eye);
        }
    }

    public void setListener(ClickListener listener){
        this.listener = listener;
    }
}
