/*
 * Binds the vn_screen_wake switch to ScreenWakeSettings. After inflation it shows the stored value
 * and writes each toggle straight back, while the parent class wires the close, back and setting
 * buttons.
 */
package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.smartlocker.locker.ScreenWakeSettings;

/** The notification settings (layout kk): whether a new notification wakes the screen. */
public class VitalNotificationSettingView extends VitalNotificationView {
    public VitalNotificationSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CompoundButton screenWake = findViewById(R.id.vn_screen_wake);
        // The state is set before the listener is attached, so loading it does not write the same
        // value back through setEnabled.
        screenWake.setChecked(ScreenWakeSettings.isEnabled());
        screenWake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ScreenWakeSettings.setEnabled(isChecked);
            }
        });
    }
}
