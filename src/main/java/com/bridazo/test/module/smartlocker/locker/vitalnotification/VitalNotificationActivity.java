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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened from the lock screen, so it shows above the keyguard like the lock screen does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        showList();
    }

    private void showList() {
        VitalNotificationListView listView =
                (VitalNotificationListView) LayoutInflater.from(this).inflate(R.layout.kj, null);
        listView.setOnClickEventListener(new OnClickEventListener() {
            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onSettingClick() {
                showSetting();
            }

            @Override
            public void onItemClick() {
                finish();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        setContentView(listView);
    }

    private void showSetting() {
        VitalNotificationSettingView settingView =
                (VitalNotificationSettingView) LayoutInflater.from(this).inflate(R.layout.kk, null);
        settingView.setOnClickEventListener(new OnClickEventListener() {
            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onSettingClick() {
            }

            @Override
            public void onItemClick() {
            }

            @Override
            public void onBackClick() {
                showList();
            }
        });
        setContentView(settingView);
    }
}
