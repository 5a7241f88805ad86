/*
 * Robolectric tests that drive the fast boost screen through its intent extras, then check what it
 * shows and does once its timed run is over. Each test starts a fresh application and posts
 * notification 665255; whether that notification is still there afterwards shows whether the
 * screen cancelled it. Apps come either from a parcelable list built by withApps or, when no list
 * is given, from usage stats added to the usage stats shadow. Results are read by searching the
 * decor view tree for an exact text, and the end-ad test clicks a view it finds the same way.
 */
package com.bridazo.test.module.batterysaver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridazo.test.Host;
import com.ihs.device.common.HSAppUsageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BatteryFastBoostActivityTest {
    private Context app;
    private NotificationManager notifications;

    /**
     * Posting 665255 before the activity starts gives each test a notification to watch: the tests
     * expect it gone after a boost that found apps, and still present when none were found.
     */
    @Before
    public void setUp() throws Exception {
        app = Host.freshStart();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(665255, new Notification());
    }

    /**
     * The end-ad switch is a JVM-wide system property, so it is cleared after every test to keep
     * it from leaking into the others.
     */
    @After
    public void tearDown() {
        System.clearProperty("config.Application.Modules.FastBoost.EndAdEnabled");
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen is resumed before
     * Host.idleFor moves it on.
     */
    private Activity start(Intent intent) {
        return Robolectric.buildActivity(BatteryFastBoostActivity.class, intent).setup().get();
    }

    /**
     * Each value becomes one app, named app0, app1 and so on in order; the tests treat the values
     * as minutes to add up, so withApps(50, 75) totals 125 min and should read "2 h 5 min".
     */
    private static Intent withApps(long... minutes) {
        ArrayList<HSAppUsageInfo> apps = new ArrayList<>();
        for (long each : minutes) {
            apps.add(new HSAppUsageInfo("app" + apps.size(), each));
        }
        return new Intent().putParcelableArrayListExtra("EXTRA_KEY_APP_INFO_LIST", apps);
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the
     * string; partial matches never count, and an empty group gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                if (shows(((ViewGroup) view).getChildAt(index), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void givenAppsShowTimeGainedCancelNotificationAndFinish() {
        Activity activity = start(withApps(50, 75));
        // The result text is checked after 2000 ms, and the finish only after a further 1500 ms,
        // so the screen must still be open between the two.
        Host.idleFor(2000);
        assertTrue(shows(activity.getWindow().getDecorView(), "Battery life extended by 2 h 5 min"));
        assertNull(shadowOf(notifications).getNotification(665255));
        Host.idleFor(1500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wholeHoursAndMinutesOnlyHaveTheirOwnTexts() {
        // 60 minutes prints only the hour part, "1 h", and 20 + 25 = 45 minutes prints only the
        // minute part; neither text contains a "0 min" or "0 h" piece.
        assertTrue(shows(finishBoost(start(withApps(60))), "Battery life extended by 1 h"));
        assertTrue(shows(finishBoost(start(withApps(20, 25))), "Battery life extended by 45 min"));
    }

    private static View finishBoost(Activity activity) {
        Host.idleFor(2000);
        return activity.getWindow().getDecorView();
    }

    @Test
    public void withoutAListTheUsageScanFindsTheAppsLeavingOutThisApp() {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        long now = System.currentTimeMillis();
        // The game and this app's own package each get 30 minutes of foreground time within the
        // last hour; the expected "30 min", rather than "1 h", means the screen skips its own
        // package.
        for (String name : Arrays.asList("com.example.game", app.getPackageName())) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(name).setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 1000)
                    .setTotalTimeInForeground(30 * 60000).build());
        }
        Activity activity = start(new Intent());
        Host.idleFor(2000);
        assertTrue(shows(activity.getWindow().getDecorView(), "Battery life extended by 30 min"));
        assertNull(shadowOf(notifications).getNotification(665255));
    }

    @Test
    public void noAppFoundKeepsTheSubtitleAndTheNotification() {
        // With no list and no usage stats, the subtitle keeps its in-progress text and
        // notification 665255 is left in place.
        Activity activity = start(new Intent());
        Host.idleFor(2000);
        assertTrue(shows(activity.getWindow().getDecorView(), "Closing battery-draining apps…"));
        assertNotNull(shadowOf(notifications).getNotification(665255));
    }

    @Test
    public void closingTheEndAdNotifiesTheContentUriAndFinishes() {
        System.setProperty("config.Application.Modules.FastBoost.EndAdEnabled", "1");
        final Uri uri = Uri.parse("content://" + app.getPackageName() + ".smart_locker_fast_boost_ad_click");
        // A one-element array lets the anonymous observer record the change, because a captured
        // local variable must be effectively final.
        final boolean[] notified = new boolean[1];
        app.getContentResolver().registerContentObserver(uri, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        Activity activity = start(withApps(10).putExtra("EXTRA_KEY_CONTENT_URI", uri.toString()));
        // With the end ad on, the screen is still open after 5000 ms, whereas the first test
        // expects it to be finishing after 3500 ms.
        Host.idleFor(5000);
        assertFalse(activity.isFinishing());
        // Clicking the "×" text must notify the URI passed in EXTRA_KEY_CONTENT_URI and also
        // finish the screen.
        clickText(activity.getWindow().getDecorView(), "×");
        assertTrue(notified[0]);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the first TextView, in depth-first order, whose text equals the string. It returns
     * what performClick returns, so a match with no click listener gives false and the search
     * moves on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                if (clickText(((ViewGroup) view).getChildAt(index), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
