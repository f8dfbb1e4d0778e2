/*
 * WeChat settings screen made of four rows: the title row closes it, and the other three get
 * WechatInstallCheckListener, WechatLaunchListener and WechatMessageToggleListener.
 * refreshMessageStatus sets the status icon from AppSettings.isShowMessage, and runs once in
 * onCreate before any listener is attached.
 */
package com.wellerix.travelphone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class WechatActivity extends BaseActivity {
    View titleView;
    View enterWechatView;
    View scanningView;
    View messageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);

        titleView = findViewById(R.id.wechat_setting_title);
        enterWechatView = findViewById(R.id.wechat_setting_enter_wechat);
        scanningView = findViewById(R.id.wechat_setting_Scanning);
        messageView = findViewById(R.id.wechat_setting_message);

        refreshMessageStatus();


        titleView.setOnClickListener(new WechatCloseListener(this));
        enterWechatView.setOnClickListener(new WechatInstallCheckListener(this));
        scanningView.setOnClickListener(new WechatLaunchListener(this));
        messageView.setOnClickListener(new WechatMessageToggleListener(this));
    }

    /**
     * Package-private so other classes in the package can redraw the icon after the setting
     * changes; it reads AppSettings on each call, so the icon always matches the stored value.
     */
    final void refreshMessageStatus() {
        if (com.wellerix.travelphone.manager.AppSettings.getInstance().isShowMessage()) {
            ((ImageView)findViewById(R.id.wechat_setting_show_message_status)).setImageResource(R.mipmap.choosed);
        } else {
            ((ImageView)findViewById(R.id.wechat_setting_show_message_status)).setImageResource(R.mipmap.unchoose);
        }
    }
}
