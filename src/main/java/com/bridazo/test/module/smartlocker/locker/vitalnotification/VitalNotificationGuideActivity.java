package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import com.antivirus.phonebooster.security.R;

/** Shows the notification access guide (ki); close and back finish. */
public class VitalNotificationGuideActivity extends VitalNotificationActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.ki;
    }
}
