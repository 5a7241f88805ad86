/*
 * Base layout for the notification views that turns taps on its close, back and setting children
 * into calls on one OnClickEventListener. The children are wired once inflation ends. onClick
 * reads the listener at tap time, so the listener may be set before or after inflation.
 */
package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.antivirus.phonebooster.security.R;

/** The controls the notification views share: close, back and (where there is one) setting call the listener. */
public class VitalNotificationView extends LinearLayout implements View.OnClickListener {
    OnClickEventListener listener;

    public VitalNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any of the three ids may be missing from a given layout; only the children that are
        // present get this view as their click handler.
        for (int id : new int[]{R.id.vn_close, R.id.vn_back, R.id.vn_setting}) {
            if (findViewById(id) != null) {
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.vn_back) {
            listener.onBackClick();
        } else if (view.getId() == R.id.vn_setting) {
            listener.onSettingClick();
        } else {
            listener.onCloseClick();
        }
    }
}
