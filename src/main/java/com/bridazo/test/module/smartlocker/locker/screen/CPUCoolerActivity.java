package com.bridazo.test.module.smartlocker.locker.screen;

import android.os.Bundle;

import com.bridazo.test.module.batterysaver.BatteryFastBoostActivity;
import com.bridazo.test.module.cpucooler.CpuContentProvider;

/** CPU cooler: closes the background apps through the fast boost screen and records the cooling time. */
public class CPUCoolerActivity extends BatteryFastBoostActivity {
    public static final String EXTRA_START_FROM = "EXTRA_START_FROM";
    public static final String EXTRA_START_FROM_SHORTCUT = "EXTRA_START_FROM_SHORTCUT";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CpuContentProvider.setLastCoolTime(System.currentTimeMillis());
    }
}
