/*
 * Stand-in for the framework's content-provider call helper (outside code that no registry serves).
 */
package com.ihs.commons.f;

import android.net.Uri;
import android.os.Bundle;

public final class c_2 {
    /** ContentResolver.call on the application context; null when the provider is missing or throws. */
    public static Bundle a(Uri uri, String method, String arg, Bundle extras) {
        try {
            return com.ihs.app.framework.a_2.a().getContentResolver().call(uri, method, arg, extras);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
