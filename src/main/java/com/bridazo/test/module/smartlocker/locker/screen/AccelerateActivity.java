package com.bridazo.test.module.smartlocker.locker.screen;

import com.bridazo.test.module.batterysaver.BatteryFastBoostActivity;

/** Memory boost: closes the background apps through the fast boost screen. */
public class AccelerateActivity extends BatteryFastBoostActivity {
    public static final String EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION";
    public static final String EXTRA_CHARGING = "EXTRA_CHARGING";
}
