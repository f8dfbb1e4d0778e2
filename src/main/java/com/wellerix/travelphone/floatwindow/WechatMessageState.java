/*
 * Popup states; onShow, onHide and onCreate branch on NONE and SENDING_MESSAGE.
 */
package com.wellerix.travelphone.floatwindow;

public enum WechatMessageState {
    NONE,
    RECEIVE_MESSAGE,
    VOICE_RECEIVE,
    VOICE_RESULT,
    SENDING_MESSAGE;
}
