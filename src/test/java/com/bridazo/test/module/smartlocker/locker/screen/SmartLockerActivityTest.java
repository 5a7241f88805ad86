/*
 * Robolectric tests that open the lock screen with a start type and a battery extra, then check
 * its clock, circles, tips, notification dot, card slot and each way it can close. setUp gives
 * every test a fresh application, memory and battery values set through Host, and a disconnected
 * notification listener. Notification access therefore stays off until grantNotificationAccess
 * writes the enabled-listeners setting and posts notifications. Helpers read views by resource id,
 * take started activities one at a time from the application shadow, and destroyedNormally
 * destroys the screen and returns the normal-close flag from its last broadcast. System properties
 * turn the ad on for a single test, and tearDown clears them.
 */
package com.bridazo.test.module.smartlocker.locker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.Host;
import com.bridazo.test.module.cpucooler.CpuContentProvider;
import com.bridazo.test.module.notificationorganizer.NotificationOrganizerService;
import com.bridazo.test.module.setting.SettingsHelper;
import com.bridazo.test.module.smartlocker.locker.screen.view.ChargingBubbleView;
import com.bridazo.test.module.smartlocker.locker.screen.view.RedPointView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenCpuView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenWaveCircleView;
import com.bridazo.test.module.smartlocker.locker.screen.view.tips.ToolTipView;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationActivity;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationGuideActivity;
import com.ihs.commons.f.i;

import net.appcloudbox.ads.expressads.d;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SmartLockerActivityTest {
    private Application app;
    private ShadowApplication shadowApp;
    private ActivityController<SmartLockerActivity> controller;
    private SmartLockerActivity activity;

    @Before
    public void setUp() throws Exception {
        app = (Application) Host.freshStart();
        shadowApp = shadowOf(app);
        // 3000 is the baseline; tests that want the memory tip or the boost card lower it to 800
        // before opening.
        Host.freeMemory(3000);
        // The tests read these values as the 45% battery level and the 31°C shown by the CPU
        // circle.
        Host.battery(45, 31, false);
        // Disconnecting the listener at the start of every test keeps notification access off
        // until a test calls grantNotificationAccess.
        Robolectric.setupService(NotificationOrganizerService.class).onListenerDisconnected();
    }

    @After
    public void tearDown() {
        // The ad switch is a JVM-wide property, so clearing it here keeps one test's setting out
        // of the next.
        System.clearProperty("config.Application.Modules.SmartLock.AdEnabled");
    }

    /**
     * Every call replaces the activity and controller fields, so the helpers and destroyedNormally
     * always act on the most recently opened screen.
     */
    private void open(int startType) {
        activity = controller(startType).setup().get();
        Host.idleFor(500);
    }

    /** The lock screen as the controller starts it. */
    private ActivityController<SmartLockerActivity> controller(int startType) {
        // The 45 percent extra matches the level that setUp gives Host.battery.
        controller = Robolectric.buildActivity(SmartLockerActivity.class, new Intent(app, SmartLockerActivity.class)
                .putExtra("EXTRA_START_TYPE", startType).putExtra("EXTRA_INT_BATTERY_LEVEL_PERCENT", 45));
        return controller;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons can be compared
     * directly with R.drawable ids.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order; it returns null once nothing is left.
     */
    private String started() {
        Intent intent = shadowApp.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The flag of the destroy broadcast once the screen is destroyed. */
    private boolean destroyedNormally() {
        // The screen must already be finishing before the destroy. The last broadcast must be the
        // destroy action, and a missing flag extra reads as false, which means an abnormal close.
        assertTrue(activity.isFinishing());
        controller.destroy();
        List<Intent> sent = shadowApp.getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("ACTION_CHARGING_SCREEN_ON_DESTROY", last.getAction());
        return last.getBooleanExtra("EXTRA_CHARGING_SCREEN_ON_DESTROY_NORMAL", false);
    }

    /**
     * Only direct children of the layer are checked, so a ToolTipView nested deeper is not found.
     */
    private static List<View> tips(ViewGroup layer) {
        List<View> found = new java.util.ArrayList<>();
        for (int index = 0; index < layer.getChildCount(); index++) {
            if (layer.getChildAt(index) instanceof ToolTipView) {
                found.add(layer.getChildAt(index));
            }
        }
        return found;
    }

    /**
     * Lists the service's component in the secure setting, sets up a new service, and posts
     * notifications with ids 0 to count − 1, each titled "Message <id>" and opening
     * SettingActivity. Using the id as the request code keeps each PendingIntent separate, and
     * FLAG_IMMUTABLE is required by newer platform levels.
     */
    private void grantNotificationAccess(int notifications) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationOrganizerService.class).flattenToString());
        NotificationOrganizerService service = Robolectric.setupService(NotificationOrganizerService.class);
        for (int id = 0; id < notifications; id++) {
            android.app.Notification notification = new android.app.Notification.Builder(app, "messages")
                    .setContentTitle("Message " + id).setContentIntent(android.app.PendingIntent.getActivity(app, id,
                            new Intent(app, SettingActivity.class), android.app.PendingIntent.FLAG_IMMUTABLE)).build();
            service.onNotificationPosted(new StatusBarNotification("com.example", "com.example", id, null, 0, 0, 0,
                    notification, android.os.Process.myUserHandle(), System.currentTimeMillis()));
        }
    }

    @Test
    public void opensWithClockDateCirclesIconsTipAndWallpaper() throws Exception {
        // "24" selects the 24-hour clock, which is checked against the HH:mm pattern below.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // A connected Wi-Fi at −60 dBm is what the test expects to produce icon qw, with ada
        // hidden.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-60);
        wifi.setInetAddress(InetAddress.getByName("10.0.0.2"));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        // Setting an 8×8 system wallpaper means ad6 should end up with a drawable.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Host.freeMemory(1500);
        open(2);

        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(R.id.adh));
        assertEquals(new SimpleDateFormat("EE LLL dd", Locale.getDefault()).format(new Date()), text(R.id.adi));
        assertEquals("45%", ((ScreenWaveCircleView) view(R.id.adl)).text);
        assertEquals("63%", ((ScreenWaveCircleView) view(R.id.ado)).text);
        assertEquals("31°C", ((ScreenCpuView) view(R.id.adr)).cpuText);
        assertEquals(R.drawable.qn, icon(R.id.ad_));
        assertEquals("45%", text(R.id.ad9));
        assertEquals(R.drawable.qw, icon(R.id.adb));
        assertEquals(View.GONE, view(R.id.ada).getVisibility());
        assertTrue(text(R.id.ho).equals(app.getString(R.string.dd)) || text(R.id.ho).equals(app.getString(R.string.dg)));
        // Waits up to 200 rounds of 10 ms of real sleep, about 2 s, calling Host.idle each round,
        // because the wallpaper drawable is not in place when the screen first opens.
        for (int tries = 0; tries < 200 && ((ImageView) view(R.id.ad6)).getDrawable() == null; tries++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertNotNull(((ImageView) view(R.id.ad6)).getDrawable());
        // A second screen must show the wallpaper at once, with no waiting loop.
        activity.finish();
        open(2);
        assertNotNull("the cached copy", ((ImageView) view(R.id.ad6)).getDrawable());
    }

    @Test
    public void twelveHourClockFahrenheitAndDefaultWallpaper() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // With Celsius off, 31°C converts to 31 × 9/5 + 32 = 87.8, shown as "88°F".
        SettingsHelper.preferences().c(SettingsHelper.PREF_KEY_CELSIUS, false);
        open(1);
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), text(R.id.adh));
        assertEquals("88°F", ((ScreenCpuView) view(R.id.adr)).cpuText);
        assertTrue(text(R.id.ho).equals(app.getString(R.string.a_b)) || text(R.id.ho).equals(app.getString(R.string.dg)));
        // With no wallpaper set, ad6 stays empty.
        assertNull(((ImageView) view(R.id.ad6)).getDrawable());
    }

    @Test
    public void memoryTipOpensTheBoostAndAnyTipWaitsForTheGap() {
        Host.freeMemory(800);
        // The screen is only created and started, not resumed, yet the memory tip must already be
        // in layer adu.
        activity = controller(2).create().start().get();
        View tip = tips(view(R.id.adu)).get(0);
        // The expected text is string a78 with its tags removed by the regex, so "<b>x</b>"
        // becomes "x".
        assertEquals(app.getString(R.string.a78).replaceAll("<[^>]+>", ""), ((TextView) tip).getText().toString());
        tip.performClick();
        assertEquals(AccelerateActivity.class.getName(), started());
        assertFalse(destroyedNormally());
        // A second screen opened right after a tip was shown must show no tip at all.
        activity = controller(2).create().start().get();
        assertTrue(tips(view(R.id.adu)).isEmpty());
    }

    @Test
    public void cpuTipWhenHotUnlessCooledRecently() {
        // A reading of 65 makes the tip a CPU tip, which opens CPUCoolerActivity.
        Host.battery(45, 65, false);
        activity = controller(2).create().start().get();
        View tip = tips(view(R.id.adu)).get(0);
        tip.performClick();
        assertEquals(CPUCoolerActivity.class.getName(), started());
        // Zeroing both times removes the wait that follows a shown tip, so only the cool time set
        // to now can keep the next screen tip-free.
        i.a(app, "optimizer_smart_locker").c("PREF_KEY_PRE_TIP_TIME", 0L);
        i.a(app, "optimizer_smart_locker").c("PREF_KEY_CPU_LAST_SHOW_TIP_TIME", 0L);
        CpuContentProvider.setLastCoolTime(System.currentTimeMillis());
        activity = controller(2).create().start().get();
        assertTrue(tips(view(R.id.adu)).isEmpty());
    }

    @Test
    public void batteryTipWithTenDrainingAppsGoesAfterFifteenSeconds() {
        ShadowUsageStatsManager usage = shadowOf((android.app.usage.UsageStatsManager)
                app.getSystemService(Context.USAGE_STATS_SERVICE));
        long now = System.currentTimeMillis();
        // Ten packages with one minute each in the last hour make the tip count "10 apps".
        for (int index = 0; index < 10; index++) {
            usage.addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.app" + index)
                            .setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 1000)
                            .setTotalTimeInForeground(60000).build());
        }
        open(2);
        List<View> shown = tips(view(R.id.adu));
        assertEquals("10 apps are draining your battery. Tap to save power", ((TextView) shown.get(0)).getText().toString());
        // Within 15000 ms the tip must be removed from the layer.
        Host.idleFor(15000);
        assertTrue(tips(view(R.id.adu)).isEmpty());
    }

    @Test
    public void chargingChangesSwitchBubblesColoursAndLevel() {
        open(2);
        ChargingBubbleView bubbles = view(R.id.h5);
        ScreenWaveCircleView battery = view(R.id.adl);
        assertFalse(bubbles.popupBubbleFlag);
        // Power connected turns the bubbles on with colour o_; Host.battery with false turns them
        // off again, with colour o9.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.idle();
        assertTrue(bubbles.popupBubbleFlag);
        assertEquals(View.VISIBLE, bubbles.getVisibility());
        assertEquals(app.getColor(R.color.o_), battery.color);
        Host.battery(46, 31, false);
        assertFalse(bubbles.popupBubbleFlag);
        assertEquals(app.getColor(R.color.o9), battery.color);
        // At 95% the circle text follows, and the battery icon changes from qn (shown at 45%) to
        // qm.
        Host.battery(95, 31, false);
        assertEquals("95%", battery.text);
        assertEquals(R.drawable.qm, icon(R.id.ad_));
    }

    @Test
    public void circleTapsOpenTheirScreensIgnoringAFastSecondTap() {
        open(2);
        // The memory circle opens AccelerateActivity marked with EXTRA_CHARGING.
        view(R.id.ado).performClick();
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(AccelerateActivity.EXTRA_CHARGING, intent.getStringExtra(AccelerateActivity.EXTRA_NOTIFICATION));
        // A tap 100 ms after the first one is dropped, while a tap 700 ms after it goes through,
        // so the guard covers 100 ms but not 700 ms.
        Host.idleFor(100);
        view(R.id.adl).performClick();
        assertNull(started());
        Host.idleFor(600);
        view(R.id.adl).performClick();
        assertEquals(BatteryDoctorActivity.class.getName(), started());
        Host.idleFor(600);
        // The CPU circle opens its screen with the shortcut start-from extra.
        view(R.id.adr).performClick();
        assertEquals(CPUCoolerActivity.EXTRA_START_FROM_SHORTCUT,
                shadowApp.getNextStartedActivity().getStringExtra(CPUCoolerActivity.EXTRA_START_FROM));
    }

    @Test
    public void notificationEntryShowsADotThenCountsAndOpensTheGuideOrList() {
        open(2);
        // Without access, the dot shows with no number; tapping opens the guide and hides the dot.
        RedPointView point = view(R.id.ade);
        assertEquals(View.VISIBLE, point.getVisibility());
        assertNull(point.number);
        view(R.id.adc).performClick();
        assertEquals(VitalNotificationGuideActivity.class.getName(), started());
        assertEquals(View.GONE, point.getVisibility());

        // Twelve notifications show as "9+", so any count above nine is capped.
        grantNotificationAccess(12);
        open(2);
        assertEquals("9+", ((RedPointView) view(R.id.ade)).number);
        view(R.id.adc).performClick();
        assertEquals(VitalNotificationActivity.class.getName(), started());
    }

    @Test
    public void notificationListShowsTitlesMarksThemSeenAndOpensTheTappedOne() {
        grantNotificationAccess(2);
        // Opening the list stores a click time above zero, and row 1 carries the title "Message
        // 1".
        VitalNotificationActivity list = Robolectric.buildActivity(VitalNotificationActivity.class).setup().get();
        android.widget.ListView items = list.findViewById(R.id.vn_list);
        assertEquals("Message 1", ((TextView) items.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(i.a(app, "optimizer_smart_locker").a("PREF_KEY_LAST_TIME_VITAL_NOTIFICATION_CLICK", 0L) > 0);
        // Tapping a row fires that notification's content intent, here SettingActivity, and
        // finishes the list.
        shadowOf(items).performItemClick(1);
        assertEquals(SettingActivity.class.getName(), started());
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutAccessTheDotShowsFourTimesThreeDaysApart() {
        i preferences = i.a(app, "optimizer_smart_locker");
        // With the click flag set, the first open shows the dot and an immediate second open hides
        // it. Clearing the last show time while setting the count to 4 still hides it, so four
        // showings is the limit even after the gap has passed.
        preferences.c("PREF_KEY_IS_VITAL_NOTIFICATION_RED_POINT_CLICK", true);
        open(2);
        assertEquals(View.VISIBLE, view(R.id.ade).getVisibility());
        open(2);
        assertEquals(View.GONE, view(R.id.ade).getVisibility());
        preferences.c("PREF_KEY_RED_POINT_SHOW_PRE_TIME_WITHOUT_AUTHORITY", 0L);
        preferences.c("PREF_KEY_RED_POINT_SHOW_COUNT_WITHOUT_AUTHORITY", 4);
        open(2);
        assertEquals(View.GONE, view(R.id.ade).getVisibility());
    }

    @Test
    public void notificationChangesRecountAndWakeTheScreenInTheWakePeriod() {
        // Presetting the click flag makes the dot show the count rather than the plain dot.
        i.a(app, "optimizer_smart_locker").c("PREF_KEY_IS_VITAL_NOTIFICATION_RED_POINT_CLICK", true);
        grantNotificationAccess(3);
        open(2);
        assertEquals("3", ((RedPointView) view(R.id.ade)).number);
        com.bridazo.test.module.smartlocker.locker.ScreenWakeSettings.setEnabled(true);
        // A wake window from 00:00 to 23:59 covers almost any time the test may run.
        SettingsHelper.preferences().c("PREF_KEY_SCREEN_WAKE_START_HOUR", 0);
        SettingsHelper.preferences().c("PREF_KEY_SCREEN_WAKE_END_HOUR", 23);
        SettingsHelper.preferences().c("PREF_KEY_SCREEN_WAKE_END_MINUTE", 59);
        // A new set of four notifications must change the count to "4" and take a wake lock with
        // ACQUIRE_CAUSES_WAKEUP, whose flags are read from mFlags by reflection.
        grantNotificationAccess(4);
        Host.idle();
        assertEquals("4", ((RedPointView) view(R.id.ade)).number);
        int flags = org.robolectric.util.ReflectionHelpers.getField(ShadowPowerManager.getLatestWakeLock(), "mFlags");
        assertTrue((flags & android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP) != 0);
    }

    @Test
    public void recommendCardLoadsAtOnceOpensItsScreenAndTheAdClickUriClosesTheLockScreen() {
        // Free memory of 800 with start type 1 puts a fully opaque card in slot hp at once and
        // hides adt.
        Host.freeMemory(800);
        open(1);
        ViewGroup slot = view(R.id.hp);
        View card = slot.getChildAt(0);
        assertEquals(1f, card.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, view(R.id.adt).getVisibility());
        ((ViewGroup) card).getChildAt(1).performClick();
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(AccelerateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SmartLockerActivity.adClickUri, intent.getStringExtra("EXTRA_KEY_CONTENT_URI"));
        assertEquals(0, slot.getChildCount());
        assertFalse(activity.isFinishing());
        // Notifying adClickUri closes the screen with the abnormal flag.
        app.getContentResolver().notifyChange(Uri.parse(SmartLockerActivity.adClickUri), null);
        Host.idle();
        assertFalse(destroyedNormally());
    }

    @Test
    public void cardWaitsForScreenOnAndIsReplacedAfterFiveMinutesOnPause() throws Exception {
        Host.freeMemory(800);
        // With start type 0 the slot stays empty until ACTION_SCREEN_ON, and it holds a card 1500
        // ms later.
        open(0);
        ViewGroup slot = view(R.id.hp);
        assertEquals(0, slot.getChildCount());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Host.idleFor(1500);
        View card = slot.getChildAt(0);
        // A pause and resume within five minutes keeps the same card object.
        controller.pause().resume();
        Host.idle();
        assertEquals(card, slot.getChildAt(0));
        java.lang.reflect.Field shown = SmartLockerActivity.class.getDeclaredField("lastCardShowTime");
        shown.setAccessible(true);
        // 301000 ms is one second past five minutes (300000 ms), so the next pause must put a new
        // card in the slot.
        shown.set(activity, System.currentTimeMillis() - 301000);
        controller.pause();
        Host.idle();
        assertNotNull(slot.getChildAt(0));
        assertFalse(card == slot.getChildAt(0));
    }

    @Test
    public void notificationCardOpensTheNotificationList() {
        grantNotificationAccess(1);
        open(1);
        ViewGroup slot = view(R.id.hp);
        ((ViewGroup) slot.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(VitalNotificationActivity.class.getName(), started());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void adGoesInTheCardSlotAndItsClickClosesTheLockScreen() {
        // With the ad on, screen-on puts the ad view in the slot and hides adt, and clicking the
        // ad closes the screen abnormally.
        System.setProperty("config.Application.Modules.SmartLock.AdEnabled", "1");
        open(0);
        ViewGroup slot = view(R.id.hp);
        assertEquals(0, slot.getChildCount());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Host.idle();
        d ad = (d) slot.getChildAt(0);
        assertEquals(View.INVISIBLE, view(R.id.adt).getVisibility());
        controller.pause().resume();
        ad.performClick();
        assertFalse(destroyedNormally());
        assertTrue(ad.g_3);
        assertNull(ad.c);
    }

    @Test
    public void settingsPopupOpensTheSettings() {
        open(1);
        // h_ opens the popup, and its p9 item starts SettingActivity, which the test then builds
        // from the same intent.
        view(R.id.h_).performClick();
        assertTrue(activity.settingsPopup.isShowing());
        activity.settingsPopup.getContentView().findViewById(R.id.p9).performClick();
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ViewGroup toggles = (ViewGroup) settings.findViewById(android.R.id.content);
        // Looks through the first child of the content view for the row whose text is the Celsius
        // setting; clicking it must leave isCelsius false.
        for (int index = 0; index < ((ViewGroup) toggles.getChildAt(0)).getChildCount(); index++) {
            TextView toggle = (TextView) ((ViewGroup) toggles.getChildAt(0)).getChildAt(index);
            if (toggle.getText().toString().equals(app.getString(R.string.setting_celsius))) {
                toggle.performClick();
            }
        }
        assertFalse(SettingsHelper.isCelsius(app));
        // The home menu item finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void slidingClosesNormallyAndDismissesTheKeyguard() {
        open(1);
        View root = view(R.id.h6);
        long time = android.os.SystemClock.uptimeMillis();
        // A press at x = 10, moves every 20 px from 30 up to two thirds of the width, and a
        // release there must close the screen normally and start DismissKeyguardActivity.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int x = 30; x <= root.getWidth() * 2 / 3; x += 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, root.getWidth() * 2 / 3, 200, 0));
        assertTrue(destroyedNormally());
        assertEquals(DismissKeyguardActivity.class.getName(), started());
    }

    @Test
    public void backAndTheHomeKeyCloseNormallyButNotOtherSystemDialogs() {
        open(1);
        // The "recentapps" reason is ignored, while "homekey" and the back key each close the
        // screen normally.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        Host.idle();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Host.idle();
        assertTrue(destroyedNormally());
        open(1);
        activity.onBackPressed();
        assertTrue(destroyedNormally());
    }

    @Test
    public void aCallClosesTheLockScreen() {
        open(1);
        // A ringing call closes the screen with the abnormal flag.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        Host.idle();
        assertFalse(destroyedNormally());
    }

    @Test
    public void confirmDialogColoursItsButtonsOnShow() {
        open(1);
        // After Host.idle, the dialog must show title dn and message dk, with its negative button
        // coloured bn and its positive button coloured o_.
        activity.showConfirmDialog();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.dn), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.dk), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getColor(R.color.bn), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        assertEquals(app.getColor(R.color.o_), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
    }
}
