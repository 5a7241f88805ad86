package com.bridazo.test.module.smartlocker.locker.screen;

import android.content.DialogInterface;
import android.support.v7.app.b_2;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.utils.ThemeUtils;

/**
 * Button colors are applied only once the dialog is showing: negative from R.color.bn, positive
 * from the theme accent.
 */
final class DialogShowListener implements DialogInterface.OnShowListener {
    final SmartLockerActivity activity;

    DialogShowListener(final SmartLockerActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        ((android.support.v7.app.b_2) dialog).a(DialogInterface.BUTTON_NEGATIVE).setTextColor(android.support.v4.b.a_2
                .c(activity.context, R.color.bn));
        ((b_2) dialog).a(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ThemeUtils.getAccentColor());
    }
}
