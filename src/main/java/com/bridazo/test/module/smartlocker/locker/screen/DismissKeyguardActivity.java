/*
 * Starts a short-lived activity that asks the system to dismiss the keyguard and then finishes at
 * once.
 */
package com.bridazo.test.module.smartlocker.locker.screen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/** Asks the system to dismiss the keyguard, then finishes. */
public class DismissKeyguardActivity extends Activity {
    public static void dismiss(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets any Context start it, not only an Activity.
        context.startActivity(new Intent(context, DismissKeyguardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Android O the request goes through KeyguardManager; earlier versions set
        // FLAG_DISMISS_KEYGUARD on this window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        finish();
    }
}
