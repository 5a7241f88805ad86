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

    private void cleanApps(List<HSAppMemory> list) {
        com.ihs.device.clean.memory.a_2.c_2.a().a(list, new com.ihs.device.clean.memory.a_2.a_3() {
            @Override
            public final void a(int i, int i2, HSAppMemory hSAppMemory) {
            }

            @Override
            public final void a(List<HSAppMemory> list, long j) {
                ((NotificationManager) BatteryFastBoostActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(665255);
            }

            @Override
            public final void a(int i, String str) {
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
        overridePendingTransition(0, 0);
    }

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
                String stringExtra = BatteryFastBoostActivity.this.getIntent().getStringExtra("EXTRA_KEY_CONTENT_URI");
                if (!TextUtils.isEmpty(stringExtra)) {
                    BatteryFastBoostActivity.this.getContentResolver().notifyChange(Uri.parse(stringExtra), null);
                }
                BatteryFastBoostActivity.this.finish();
            }
        });
        setContentView(this.boostView);
        String string = getString(R.string.a06);
        String string2 = getString(R.string.yj);
        this.boostView.start(getIntent().getStringExtra("EXTRA_KEY_TYPE_FROM"), string2, string, new FastBoostView.FastBoostCallback() {
            @Override
            public final void onFinished() {
                BatteryFastBoostActivity.this.finish();
            }

            @Override
            public final void onStarted() {
            }
        });
        String string3;
        ArrayList<HSAppUsageInfo> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("EXTRA_KEY_APP_INFO_LIST");
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
            com.ihs.device.monitor.usage.a_2.b_2.a().a(AppListUtils.getExcludedApps(false));
            com.ihs.device.monitor.usage.a_2.b_2.a().a(new com.ihs.device.monitor.usage.a_2.a_3() {
                @Override
                public final void a() {
                    BatteryFastBoostActivity.this.boostView.setResultText("");
                }

                @Override
                public final void a(List<HSAppUsageInfo> list) {
                    List<HSAppMemory> arrayList = new ArrayList<>();
                    long total = 0;
                    for (HSAppUsageInfo hSAppUsageInfo : list) {
                        total += (long) hSAppUsageInfo.d();
                        arrayList.add(new HSAppMemory(hSAppUsageInfo.getPackageName()));
                    }
                    long hours = total / 60;
                    long minutes = total % 60;
                    String string = hours > 0 ? minutes > 0 ? BatteryFastBoostActivity.this.getString(R.string.a70, Long.valueOf(hours), Long.valueOf(minutes)) : BatteryFastBoostActivity.this.getString(R.string.a6z, Long.valueOf(hours)) : BatteryFastBoostActivity.this.getString(R.string.a6y, Long.valueOf(minutes));
                    BatteryFastBoostActivity.this.boostView.setResultText(string);
                    BatteryFastBoostActivity.this.cleanApps(arrayList);
                }
            });
            return;
        }
        List<HSAppMemory> arrayList2 = new ArrayList<>();
        long j2 = 0;
        for (HSAppUsageInfo hSAppUsageInfo2 : parcelableArrayListExtra) {
            j2 += (long) hSAppUsageInfo2.d();
            arrayList2.add(new HSAppMemory(hSAppUsageInfo2.getPackageName()));
        }
        long hours = j2 / 60;
        long minutes = j2 % 60;
        if (hours > 0) {
            if (minutes > 0) {
                string3 = getString(R.string.a70, Long.valueOf(hours), Long.valueOf(minutes));
            } else {
                string3 = getString(R.string.a6z, Long.valueOf(hours));
            }
        } else {
            string3 = getString(R.string.a6y, Long.valueOf(minutes));
        }
        this.boostView.setResultText(string3);
        cleanApps(arrayList2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.boostView.release();
    }
}
