package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.antivirus.phonebooster.security.R;

/** Asks for notification access (layout ki), shown while the app does not have it. */
public class VitalNotificationGuideView extends LinearLayout {
    private OnClickEventListener listener;

    public VitalNotificationGuideView(Context context) {
        super(context);
    }

    public VitalNotificationGuideView(Context context, AttributeSet attrs) {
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
        findViewById(R.id.vn_open_settings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // The guide is done once the settings are open; the host closes it.
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }
}
