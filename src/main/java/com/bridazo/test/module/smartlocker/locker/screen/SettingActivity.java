/*
 * Builds a vertical list of Switch toggles in code, one for each preference. Each toggle starts
 * from the value its settings class reports and writes its new state back under its key on every
 * change. The Up button is shown, and finishes the activity, only when the starting intent sets
 * EXTRA_KEY_CAN_BACK.
 */
package com.bridazo.test.module.smartlocker.locker.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.setting.SettingProvider;
import com.bridazo.test.module.setting.SettingsHelper;
import com.bridazo.test.module.smartlocker.locker.ScreenWakeSettings;

/** A toggle for each setting the app reads. */
public class SettingActivity extends Activity {
    public static final String EXTRA_KEY_CAN_BACK = "EXTRA_KEY_CAN_BACK";

    private boolean canBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so without the extra the Up arrow is hidden and home presses go to
        // the superclass.
        canBack = getIntent().getBooleanExtra(EXTRA_KEY_CAN_BACK, false);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(canBack);
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addToggle(list, R.string.setting_smart_locker, SettingProvider.PREF_KEY_SMART_LOCKER,
                SettingProvider.isSmartLockerEnabled(this));
        addToggle(list, R.string.setting_charging_animation, SettingsHelper.PREF_KEY_CHARGING_ANIMATION,
                SettingsHelper.isChargingAnimationEnabled(this));
        addToggle(list, R.string.setting_celsius, SettingsHelper.PREF_KEY_CELSIUS, SettingsHelper.isCelsius(this));
        addToggle(list, R.string.setting_temperature_alert, SettingProvider.PREF_KEY_TEMPERATURE_ALERT,
                SettingProvider.isTemperatureAlertEnabled(this));
        addToggle(list, R.string.setting_screen_wake, ScreenWakeSettings.PREF_KEY_SCREEN_WAKE_ENABLED,
                ScreenWakeSettings.isEnabled());
        setContentView(list);
    }

    /**
     * The initial value comes from the caller, and setChecked runs before the listener is
     * attached, so filling in the current value writes nothing back.
     */
    private void addToggle(LinearLayout list, int textId, final String key, boolean checked) {
        Switch toggle = new Switch(this);
        toggle.setText(textId);
        toggle.setChecked(checked);
        toggle.setPadding(48, 36, 48, 36);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Every toggle writes through the same SettingsHelper.preferences() call, even for
                // keys declared in SettingProvider and ScreenWakeSettings.
                SettingsHelper.preferences().c(key, isChecked);
            }
        });
        list.addView(toggle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed only when canBack is true; otherwise it falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home && canBack) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
