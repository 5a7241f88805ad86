package com.bridazo.test.module.smartlocker.locker.screen;

import com.bridazo.test.module.batterysaver.BatteryFastBoostActivity;

/** Battery saver: closes the apps that drain the battery through the fast boost screen. */
public class BatteryDoctorActivity extends BatteryFastBoostActivity {
}
