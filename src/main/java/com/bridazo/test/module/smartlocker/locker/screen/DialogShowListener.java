/*
 * Recolors the two buttons of an AlertDialog when it is shown: the negative button gets the color
 * resource bn, resolved through the activity's context, and the positive button gets ThemeUtils'
 * accent color. showConfirmDialog attaches it with setOnShowListener, because an AlertDialog's
 * buttons only exist once it is shown.
 */
package com.bridazo.test.module.smartlocker.locker.screen;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.utils.ThemeUtils;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final SmartLockerActivity activity;

    DialogShowListener(final SmartLockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat
                .getColor(activity.context, R.color.bn));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ThemeUtils.getAccentColor());
    }
}
