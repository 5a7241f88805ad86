package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.smartlocker.locker.ScreenWakeSettings;

/** The notification settings (layout kk): whether a new notification wakes the screen. */
public class VitalNotificationSettingView extends LinearLayout {
    private OnClickEventListener listener;

    public VitalNotificationSettingView(Context context) {
        super(context);
    }

    public VitalNotificationSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.vn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        findViewById(R.id.vn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        CompoundButton screenWake = (CompoundButton) findViewById(R.id.vn_screen_wake);
        screenWake.setChecked(ScreenWakeSettings.isEnabled());
        screenWake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ScreenWakeSettings.setEnabled(isChecked);
            }
        });
    }
}
