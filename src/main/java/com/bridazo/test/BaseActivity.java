/*
 * Base for activities that apply their own theme at creation and skip showing dialogs once
 * finishing.
 */
package com.bridazo.test;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    public abstract int getThemeResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the views built there use it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    public void displayDialog(Dialog dialog) {
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
