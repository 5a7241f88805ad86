/*
 * Fills the list with a snapshot of notifications fetched through NotificationListeningProvider
 * each time the view is attached. Each row shows the notification's title, or its package name,
 * and its text. Tapping a row fires the row's content intent, if there is one, and then tells the
 * listener so the host can close. onFinishInflate takes the list and empty views from the inflated
 * layout, and it must run before attachment because onAttachedToWindow uses listView.
 */
package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.notificationorganizer.NotificationListeningProvider;
import com.ihs.commons.f.c_2;
import com.ihs.commons.f.i;

import java.util.ArrayList;

/**
 * The list of current notifications (layout kj). Showing it counts as viewing them, so the lock
 * screen's red point only counts notifications posted after that.
 */
public class VitalNotificationListView extends VitalNotificationView {
    private ListView listView;

    public VitalNotificationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = findViewById(R.id.vn_list);
        listView.setEmptyView(findViewById(R.id.vn_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatusBarNotification sbn = (StatusBarNotification) parent.getItemAtPosition(position);
                PendingIntent contentIntent = sbn.getNotification().contentIntent;
                if (contentIntent != null) {
                    try {
                        contentIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // A cancelled intent is only logged, and the listener is still notified.
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On every attach, and before the list is loaded, passes the current time with the key
        // PREF_KEY_LAST_TIME_VITAL_NOTIFICATION_CLICK under the name optimizer_smart_locker.
        i.a(getContext(), "optimizer_smart_locker").c("PREF_KEY_LAST_TIME_VITAL_NOTIFICATION_CLICK",
                System.currentTimeMillis());
        ArrayList<StatusBarNotification> notifications = null;
        // A null bundle, or one without the list, leaves notifications null. That becomes an empty
        // list, so the adapter is still set and vn_empty is shown.
        Bundle bundle = c_2.a(NotificationListeningProvider.getUri(), "METHOD_GET_NOTIFICATIONS", "", null);
        if (bundle != null) {
            notifications = bundle.getParcelableArrayList("EXTRA_KEY_NOTIFICATIONS");
        }
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        listView.setAdapter(new ArrayAdapter<StatusBarNotification>(getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Rows use the stock two-line layout: text1 shows EXTRA_TITLE, or the package name
                // when the notification has no title, and text2 shows EXTRA_TEXT, which is blank
                // when absent.
                Bundle extras = getItem(position).getNotification().extras;
                CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
                ((TextView) view.findViewById(android.R.id.text1))
                        .setText(title != null ? title : getItem(position).getPackageName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(extras.getCharSequence(Notification.EXTRA_TEXT));
                return view;
            }
        });
    }
}
