package com.bridazo.test.module.notificationorganizer;

import android.net.Uri;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the active notifications while the listener is connected and reports every post and
 * removal as a change of getUri().
 */
public class NotificationOrganizerService extends NotificationListenerService {
    private static final List<StatusBarNotification> notifications = new ArrayList<>();

    public static Uri getUri() {
        return Uri.parse("content://" + com.ihs.app.framework.a_2.a().getPackageName() + ".notification_organizer");
    }

    /** A copy of the notifications held now; empty while the listener is not connected. */
    public static List<StatusBarNotification> getNotifications() {
        synchronized (notifications) {
            return new ArrayList<>(notifications);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        StatusBarNotification[] active = getActiveNotifications();
        synchronized (notifications) {
            notifications.clear();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    notifications.add(sbn);
                }
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        synchronized (notifications) {
            notifications.clear();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        synchronized (notifications) {
            // An update of a notification replaces the entry with the same package, id and tag.
            remove(sbn);
            notifications.add(sbn);
        }
        getContentResolver().notifyChange(getUri(), null);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        synchronized (notifications) {
            remove(sbn);
        }
        getContentResolver().notifyChange(getUri(), null);
    }

    private static void remove(StatusBarNotification sbn) {
        for (int index = notifications.size() - 1; index >= 0; index--) {
            StatusBarNotification held = notifications.get(index);
            if (held.getId() == sbn.getId() && held.getPackageName().equals(sbn.getPackageName())
                    && TextUtils.equals(held.getTag(), sbn.getTag())) {
                notifications.remove(index);
            }
        }
    }
}
