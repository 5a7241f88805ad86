/*
 * Runs the app under Robolectric on a 360x760 dp screen with native graphics and feeds it memory,
 * unlock and charger broadcasts. It then builds the SmartLockerActivity the app asked to start.
 * Broadcasts only take effect once the main looper idles. The lock screen's clock, date, battery,
 * memory, CPU, tip and card texts are printed, and its decor view is drawn into a PNG.
 */
package com.bridazo.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.smartlocker.locker.screen.SmartLockerActivity;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenCpuView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenWaveCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example (mvn -q test -Dtest=AppStart): the host's part only. Robolectric creates OptimizerApplication from
 * the manifest; this sets the memory in use, unlocks the phone, plugs the charger in, takes the lock screen the controller started, prints what
 * it shows and writes target/lock-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the raw sound resource a 300 ms duration with no preparation delay, so MediaPlayer
        // can use it here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.a),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free, so 75% of memory is in use.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A discharging sticky state is in place before the unlock, so the unlock is seen while
        // unplugged.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // This replaces the sticky intent, so receivers that read it after power connects see AC
        // charging at 64%.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the queued receivers and the main-thread work they posted.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        // Other started intents are skipped. If no lock screen intent was queued,
        // getNextStartedActivity returns null and the loop throws NullPointerException.
        do { // the unlock may have opened the memory boost first
            started = shadowOf(app).getNextStartedActivity();
        } while (!SmartLockerActivity.class.getName().equals(started.getComponent().getClassName()));
        // setup runs create, start, post-create, resume and visible, so the views are laid out
        // before they are read.
        SmartLockerActivity activity = Robolectric.buildActivity(SmartLockerActivity.class, started).setup().get();
        // One second of fake time lets posted updates settle before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("time:    " + text(activity, R.id.adh));
        System.out.println("date:    " + text(activity, R.id.adi));
        System.out.println("battery: " + ((ScreenWaveCircleView) activity.findViewById(R.id.adl)).text);
        System.out.println("memory:  " + ((ScreenWaveCircleView) activity.findViewById(R.id.ado)).text);
        System.out.println("CPU:     " + ((ScreenCpuView) activity.findViewById(R.id.adr)).cpuText);
        System.out.println("tip:     " + text(activity, R.id.ho));
        ViewGroup card = activity.findViewById(R.id.hp);
        // Only the first child of the card container is described.
        System.out.println("card:    " + (card.getChildCount() > 0 ? describe(card.getChildAt(0)) : "none"));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, set by the screen qualifier.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/lock-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/lock-screen.png");
    }

    private static Intent battery(int status, int plugged) {
        // Level 64 of scale 100 is 64%. The temperature extra is in tenths of a degree, so 310 is
        // 31.0 °C.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    private static CharSequence text(SmartLockerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * Flattens a view tree depth-first into its TextView texts joined by " / ". Views that are
     * neither TextView nor ViewGroup add an empty string but still get a separator.
     */
    private static String describe(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                text.append(index > 0 ? " / " : "").append(describe(((ViewGroup) view).getChildAt(index)));
            }
        }
        return text.toString();
    }
}
