/*
 * Shows a FastBoostView over the lock screen, fills in a result text built from per-app usage
 * figures, and clears the memory of the listed apps. The apps come from the intent's list extra,
 * or from an asynchronous usage query when that extra is missing or empty. Both paths add up d()
 * for each app as minutes, turn the sum into an hours/minutes string and pass the package names to
 * cleanApps. The activity closes when the boost finishes or the ad is closed, because Back is
 * ignored.
 */
package com.bridazo.test.module.batterysaver;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.antivirus.phonebooster.security.R;
import com.ihs.device.clean.memory.HSAppMemory;
import com.ihs.device.common.HSAppUsageInfo;
import com.bridazo.test.BaseActivity;
import com.bridazo.test.module.fastboost.FastBoostView;
import com.bridazo.test.util.AppListUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryFastBoostActivity extends BaseActivity {
    FastBoostView boostView;

    /**
     * Only the completion callback acts, cancelling notification 665255 once cleanup ends; the
     * progress and error callbacks ignore their arguments.
     */
    private void cleanApps(List<HSAppMemory> list) {
        com.ihs.device.clean.memory.a_2.c_2.a().a(list, new com.ihs.device.clean.memory.a_2.a_3() {
            @Override
            public final void a(int done, int total, HSAppMemory app) {
            }

            @Override
            public final void a(List<HSAppMemory> cleaned, long freedBytes) {
                ((NotificationManager) BatteryFastBoostActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(665255);
            }

            @Override
            public final void a(int code, String message) {
            }
        });
    }

    @Override
    public final int getThemeResId() {
        return R.style.nf;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * The empty body makes Back do nothing, so the screen leaves only through finish from the ad
     * or boost callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.boostView = new FastBoostView(this);
        this.boostView.setAdListener(new FastBoostView.AdListener() {
            @Override
            public final void onAdClosed() {
                // When the caller supplied a content URI, its observers are told about a change
                // before closing; a missing or empty extra skips this.
                String contentUri = BatteryFastBoostActivity.this.getIntent().getStringExtra("EXTRA_KEY_CONTENT_URI");
                if (!TextUtils.isEmpty(contentUri)) {
                    BatteryFastBoostActivity.this.getContentResolver().notifyChange(Uri.parse(contentUri), null);
                }
                BatteryFastBoostActivity.this.finish();
            }
        });
        setContentView(this.boostView);
        String subtitle = getString(R.string.a06);
        String title = getString(R.string.yj);
        // The from-type extra is passed on unchanged to the view, and onFinished closes the
        // activity the same way onAdClosed does.
        this.boostView.start(getIntent().getStringExtra("EXTRA_KEY_TYPE_FROM"), title, subtitle, new FastBoostView.FastBoostCallback() {
            @Override
            public final void onFinished() {
                BatteryFastBoostActivity.this.finish();
            }

            @Override
            public final void onStarted() {
            }
        });
        ArrayList<HSAppUsageInfo> appInfoList = getIntent().getParcelableArrayListExtra("EXTRA_KEY_APP_INFO_LIST");
        if (appInfoList == null || appInfoList.isEmpty()) {
            // Excluded apps are set before the query starts, and its results arrive later through
            // the callbacks below.
            com.ihs.device.monitor.usage.a_2.b_2.a().a(AppListUtils.getExcludedApps(false));
            com.ihs.device.monitor.usage.a_2.b_2.a().a(new com.ihs.device.monitor.usage.a_2.a_3() {
                @Override
                public final void a() {
                    // The no-argument callback clears the result text instead of showing a
                    // duration.
                    BatteryFastBoostActivity.this.boostView.setResultText("");
                }

                @Override
                public final void a(List<HSAppUsageInfo> list) {
                    List<HSAppMemory> apps = new ArrayList<>();
                    long total = 0;
                    for (HSAppUsageInfo appInfo : list) {
                        total += appInfo.d();
                        apps.add(new HSAppMemory(appInfo.getPackageName()));
                    }
                    // An empty result gives total 0, so the text becomes a6y with 0 minutes and
                    // cleanApps gets an empty list.
                    long hours = total / 60;
                    long minutes = total % 60;
                    String resultText = hours > 0 ? minutes > 0 ? BatteryFastBoostActivity.this.getString(R.string.a70, hours, minutes) : BatteryFastBoostActivity.this.getString(R.string.a6z, hours) : BatteryFastBoostActivity.this.getString(R.string.a6y, minutes);
                    BatteryFastBoostActivity.this.boostView.setResultText(resultText);
                    BatteryFastBoostActivity.this.cleanApps(apps);
                }
            });
            return;
        }
        // Same computation as the query callback, run at once on the list from the intent.
        List<HSAppMemory> apps = new ArrayList<>();
        long total = 0;
        for (HSAppUsageInfo appInfo : appInfoList) {
            total += appInfo.d();
            apps.add(new HSAppMemory(appInfo.getPackageName()));
        }
        long hours = total / 60;
        long minutes = total % 60;
        String resultText;
        // Worked example: total 135 gives hours 2 and minutes 15, so a70 is used; 120 gives a6z
        // with 2; 45 gives a6y with 45.
        if (hours > 0) {
            if (minutes > 0) {
                resultText = getString(R.string.a70, hours, minutes);
            } else {
                resultText = getString(R.string.a6z, hours);
            }
        } else {
            resultText = getString(R.string.a6y, minutes);
        }
        this.boostView.setResultText(resultText);
        cleanApps(apps);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released here, after the base class has handled destruction.
        this.boostView.release();
    }
}
