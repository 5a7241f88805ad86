package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.BaseActivity;

/** Shows the notification list (kj) and, from it, the notification settings (kk). */
public class VitalNotificationActivity extends BaseActivity {

    @Override
    public int getThemeResId() {
        return R.style.ky;
    }

    /** The layout shown first. */
    protected int getLayoutResId() {
        return R.layout.kj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened from the lock screen, so it shows above the keyguard like the lock screen does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        show(getLayoutResId());
    }

    /** Close and a tapped item finish; setting shows kk, whose back returns to the list. */
    private void show(final int layoutResId) {
        VitalNotificationView view = (VitalNotificationView) LayoutInflater.from(this).inflate(layoutResId, null);
        view.setOnClickEventListener(new OnClickEventListener() {
            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onSettingClick() {
                show(R.layout.kk);
            }

            @Override
            public void onItemClick() {
                finish();
            }

            @Override
            public void onBackClick() {
                if (layoutResId == R.layout.kk) {
                    show(R.layout.kj);
                } else {
                    finish();
                }
            }
        });
        setContentView(view);
    }
}
