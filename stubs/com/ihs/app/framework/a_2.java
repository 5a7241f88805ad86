/*
 * Stand-in for the app framework's Application base class (outside code that no registry serves).
 * Keeps the application context for static access and counts the app's started activities.
 */
package com.ihs.app.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class a_2 extends Application {
    private static Context context;

    /** The application context; set before any activity or receiver runs. */
    public static Context a() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {}
            public void onActivityStarted(Activity activity) { c_2.started++; }
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) { c_2.started--; }
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
