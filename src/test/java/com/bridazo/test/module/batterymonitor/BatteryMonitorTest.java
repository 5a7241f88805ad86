/*
 * Checks BatteryMonitor's reactions to battery, unlock and screen-off broadcasts. Each test starts
 * from Host.freshStart with 3000 MB free of 4000. Device state is driven through sticky battery
 * broadcasts, each followed by an idle. The tests assert on toasts, wake locks, media players, the
 * posted low-battery notification and the queue of started activities. Time limits are crossed by
 * writing earlier times under the monitor's PREF_KEY keys instead of waiting.
 */
package com.bridazo.test.module.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.Host;
import com.bridazo.test.module.batterysaver.BatteryFastBoostActivity;
import com.bridazo.test.module.setting.SettingProvider;
import com.bridazo.test.module.setting.SettingsHelper;
import com.bridazo.test.module.smartlocker.locker.screen.AccelerateActivity;
import com.bridazo.test.module.smartlocker.locker.screen.SmartLockerActivity;
import com.ihs.commons.f.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception {
        app = (Application) Host.freshStart();
        shadowApp = shadowOf(app);
        // 25% of memory in use keeps an unlock from opening the boost screen unless a test lowers
        // the free memory.
        Host.freeMemory(3000);
    }

    private Notification lowBatteryNotification() {
        // Null when nothing was posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(665255);
    }

    @Test
    public void temperatureAlertAtTheLimitOncePerPeriodWithTextWakeAndSound() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each created MediaPlayer, so the alert sound's state can be
        // checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Host.battery(50, 30, false);
        // 40 °C gives no alert, but 45 °C does, so the limit lies between them.
        Host.battery(50, 40, false);
        assertEquals(0, ShadowToast.shownToastCount());

        Host.battery(50, 45, false);
        assertEquals("Battery temperature is 45°C. Unplug the charger or close apps to cool it down.",
                ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // A second reading above the limit in the same period shows no new toast.
        Host.battery(50, 46, false);
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving the last alert two hours back ends the period, so only the disabled setting can
        // explain the missing toast at 47 °C.
        i.a(app, "optimizer_battery_monitor").c("PREF_KEY_LAST_NOTIFY_HIGH_TEMPERATURE_TIME",
                System.currentTimeMillis() - 2 * 3600000L);
        SettingsHelper.preferences().c(SettingProvider.PREF_KEY_TEMPERATURE_ALERT, false);
        Host.battery(50, 47, false);
        assertEquals(1, ShadowToast.shownToastCount());
        SettingsHelper.preferences().c(SettingProvider.PREF_KEY_TEMPERATURE_ALERT, true);
        // With the setting back on, 48 °C alerts again. The 47 °C reading did not start a new
        // period.
        Host.battery(50, 48, false);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void levelDropWhileUnpluggedPostsTheLowBatteryNotification() {
        Host.battery(50, 30, false);
        // A drop from 50% to 15% while unplugged posts a notification whose intent opens
        // BatteryFastBoostActivity, tagged BatteryLevel.
        Host.battery(15, 30, false);
        Notification notification = lowBatteryNotification();
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BatteryFastBoostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BatteryLevel", intent.getStringExtra("EXTRA_KEY_TYPE_FROM"));
    }

    @Test
    public void noLowBatteryNotificationWhileChargingAboveTheLimitInFrontOrTooSoon() {
        Host.battery(50, 30, true);
        // A drop while plugged in posts nothing, and 25% unplugged is still above the limit.
        Host.battery(15, 30, true);
        Host.battery(25, 30, false);
        assertNull(lowBatteryNotification());
        // While AccelerateActivity is built and resumed, 15% posts nothing.
        Robolectric.buildActivity(AccelerateActivity.class).setup();
        Host.battery(15, 30, false);
        assertNull(lowBatteryNotification());
        // A last show one hour ago is still too recent, so even 10% posts nothing.
        i.a(app, "optimizer_battery_monitor").c("PREF_KEY_BATTERY_LEVEL_LAST_SHOW_TIME", System.currentTimeMillis() - 3600000L);
        Host.battery(10, 30, false);
        assertNull(lowBatteryNotification());
    }

    @Test
    public void unlockStartsTheControllerOnceThenPlugInOpensTheLockScreen() {
        Host.battery(50, 30, false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.idle();
        long firstStart = BatteryMonitor.getInstance().smartLockerController.lastStartTime;
        // The unchanged lastStartTime shows the controller starts only once, and unlocking alone
        // launches no activity.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.idle();
        assertEquals(firstStart, BatteryMonitor.getInstance().smartLockerController.lastStartTime);
        assertNull(shadowApp.getNextStartedActivity());

        // Plugging in launches SmartLockerActivity with start type 1 and level 50, which the
        // screen shows as 50%.
        Host.battery(50, 30, true);
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(SmartLockerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("EXTRA_START_TYPE", -1));
        assertEquals(50, started.getIntExtra("EXTRA_INT_BATTERY_LEVEL_PERCENT", -1));
        SmartLockerActivity activity = Robolectric.buildActivity(SmartLockerActivity.class, started).setup().get();
        assertEquals("50%", ((android.widget.TextView) activity.findViewById(R.id.ad9)).getText().toString());
    }

    @Test
    public void screenOffOpensTheLockScreenByChargingStateAndSetting() {
        // Screen-off before any unlock launches nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertNull(shadowApp.getNextStartedActivity());
        Host.battery(50, 30, false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // After an unlock, screen-off while unplugged launches with start type 2.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertEquals(2, shadowApp.getNextStartedActivity().getIntExtra("EXTRA_START_TYPE", -1));
        Host.battery(50, 30, true);
        // The launch from plugging in is cleared, so the next read is the screen-off launch, which
        // has type 0 while charging.
        shadowApp.clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertEquals(0, shadowApp.getNextStartedActivity().getIntExtra("EXTRA_START_TYPE", -1));
        // With the smart locker setting off, screen-off launches nothing.
        SettingsHelper.preferences().c(SettingProvider.PREF_KEY_SMART_LOCKER, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void fullBatteryForTenMinutesStopsTheLockScreen() {
        // These raw keys are the BatteryManager extra names. A full, plugged-in battery plus ten
        // minutes of fake time leaves screen-off launching nothing.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100)
                .putExtra("plugged", 1).putExtra("status", android.os.BatteryManager.BATTERY_STATUS_FULL));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.idleFor(600000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void unlockWithHighMemoryOpensTheBoostAtMostOnceInSixHours() {
        // 800 MB free of 4000 is 80% in use, which opens AccelerateActivity on unlock. A second
        // unlock right after opens nothing.
        Host.freeMemory(800);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.idle();
        assertEquals(AccelerateActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.idle();
        assertNull(shadowApp.getNextStartedActivity());
    }
}
