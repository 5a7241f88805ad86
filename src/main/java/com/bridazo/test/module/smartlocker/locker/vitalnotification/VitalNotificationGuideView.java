package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import com.antivirus.phonebooster.security.R;

/** Asks for notification access (layout ki), shown while the app does not have it. */
public class VitalNotificationGuideView extends VitalNotificationView {
    public VitalNotificationGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.vn_open_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vn_open_settings) {
            // The guide is done once the settings are open: it closes as with the close control.
            getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        super.onClick(view);
    }
}
