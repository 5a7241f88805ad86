/*
 * A content provider whose only working entry point is call. For METHOD_GET_NOTIFICATIONS it
 * returns the service's current notifications under EXTRA_KEY_NOTIFICATIONS, and for any other
 * method it returns null; the other overrides return null or 0.
 */
package com.bridazo.test.module.notificationorganizer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Hands the notifications kept by NotificationOrganizerService to callers through call().
 */
public class NotificationListeningProvider extends ContentProvider {

    public static Uri getUri() {
        // Built from the package name, so it must match the authority this provider is declared
        // with.
        return Uri.parse("content://" + com.ihs.app.framework.a_2.a().getPackageName() + ".notification_listening");
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; true reports a successful load.
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("METHOD_GET_NOTIFICATIONS".equals(method)) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("EXTRA_KEY_NOTIFICATIONS",
                    new ArrayList<>(NotificationOrganizerService.getNotifications()));
            return bundle;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
