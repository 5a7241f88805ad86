/*
 * Checks the secure setting enabled_notification_listeners, a colon-separated list of flattened
 * component names, for this app's NotificationOrganizerService.
 */
package com.bridazo.test.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bridazo.test.module.notificationorganizer.NotificationOrganizerService;

public final class NotificationAccessUtils {

    private NotificationAccessUtils() {
    }

    /** True when the user has granted notification access to this app's listener service. */
    public static boolean isEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A null or empty setting means no listener has access.
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        ComponentName service = new ComponentName(context.getPackageName(), NotificationOrganizerService.class.getName());
        for (String name : listeners.split(":")) {
            // An entry that is just this package name also counts. unflattenFromString gives null
            // for an entry without a slash, and equals(null) is then false.
            if (name.equals(context.getPackageName()) || service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
