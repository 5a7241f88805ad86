package com.bridazo.test.module.smartlocker.locker.vitalnotification;

/** Clicks on the controls of the notification list, setting and guide views. */
public interface OnClickEventListener {
    void onCloseClick();

    void onSettingClick();

    void onItemClick();

    void onBackClick();
}
