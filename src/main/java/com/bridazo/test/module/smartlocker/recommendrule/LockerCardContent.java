/*
 * Builds the view for one lock-screen recommend card and reports its clicks. For the "Ad" type,
 * createView forwards the b callback of the d view to notifyClick. Other types get a row of text
 * and a button, which may start targetActivity with clickUri as EXTRA_KEY_CONTENT_URI before
 * notifying. notifyClick hands the card type to the listener given to createView. Once release
 * clears that listener, clicks on a view that is still shown are no longer reported.
 */
package com.bridazo.test.module.smartlocker.recommendrule;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridazo.test.content.OnContentClickListener;

import net.appcloudbox.ads.expressads.d;

/**
 * One recommend card: its text and an action button that opens the target screen (if any) with the
 * click URI. The "Ad" card shows the express ad view instead.
 */
public class LockerCardContent {
    private final String type;
    private final int textId;
    private final int actionId;
    private final Class<?> targetActivity;
    private final String clickUri;
    private View view;
    private OnContentClickListener listener;

    public LockerCardContent(String type, int textId, int actionId, Class<?> targetActivity, String clickUri) {
        this.type = type;
        this.textId = textId;
        this.actionId = actionId;
        this.targetActivity = targetActivity;
        this.clickUri = clickUri;
    }

    public View createView(OnContentClickListener onContentClickListener) {
        listener = onContentClickListener;
        final Context context = com.ihs.app.framework.a_2.a();
        // The match is case-sensitive. On this path textId, actionId, targetActivity and clickUri
        // are never read.
        if ("Ad".equals(type)) {
            d adView = new d(context, "Cable");
            adView.setExpressAdViewListener(new d.a_2() {
                @Override
                public void a() {
                }

                @Override
                public void b() {
                    notifyClick();
                }
            });
            view = adView;
            return view;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xF2FFFFFF);
        // Padding is given in raw pixels, not dp.
        layout.setPadding(32, 24, 24, 24);
        TextView textView = new TextView(context);
        textView.setText(textId);
        textView.setTextColor(0xDE000000);
        // Zero width with weight 1 lets the text take all the width the button leaves.
        layout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button button = new Button(context);
        button.setText(actionId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (targetActivity != null) {
                    // NEW_TASK allows the start from a context that is not an Activity.
                    context.startActivity(new Intent(context, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("EXTRA_KEY_CONTENT_URI", clickUri));
                }
                // The listener hears the click even when there is no target screen to open.
                notifyClick();
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        view = layout;
        return view;
    }

    private void notifyClick() {
        if (listener != null) {
            listener.onContentClick(type);
        }
    }

    public void onShown() {
        com.ihs.app.a.a_2.a("SmartLock_Card_Viewed", "Type", type);
    }

    public void release() {
        view = null;
        listener = null;
    }
}
