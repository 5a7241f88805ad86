/*
 * All steps run through one main-thread handler. start shows the texts and the ring and schedules
 * endBoost after BOOST_DURATION. endBoost hides the ring and shows any result text, then either
 * schedules onFinished after RESULT_PAUSE or adds the ad panel. Because resultText and boostEnded
 * are kept together, setResultText works whether it is called before or after the end. release
 * cancels anything still scheduled, which stops late callbacks once the owner goes away.
 */
package com.bridazo.test.module.fastboost;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A full screen boost: a spinning ring with a title and a subtitle for two seconds, then the result
 * text in place of the subtitle. Afterwards it either calls {@link FastBoostCallback#onFinished()}
 * after a short pause, or, when the remote config enables the end ad, shows an ad with a close
 * control that calls {@link AdListener#onAdClosed()}.
 */
public class FastBoostView extends FrameLayout {
    /**
     * Milliseconds from start until endBoost runs.
     */
    private static final long BOOST_DURATION = 2000;
    /**
     * Milliseconds the result stays on screen before onFinished, used only when no end ad is
     * shown.
     */
    private static final long RESULT_PAUSE = 1500;

    public interface AdListener {
        void onAdClosed();
    }

    public interface FastBoostCallback {
        void onFinished();

        void onStarted();
    }

    /**
     * Bound to the main looper, so each scheduled step runs on the UI thread and release can clear
     * all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar ringView;
    private final TextView titleView;
    private final TextView subtitleView;
    private AdListener adListener;
    private FastBoostCallback callback;
    private String resultText;
    /**
     * Set by endBoost and reset by start; it decides whether setResultText shows its text now or
     * leaves it for endBoost.
     */
    private boolean boostEnded;

    public FastBoostView(Context context) {
        this(context, null);
    }

    /**
     * Builds the views in code: a centered vertical column holding the ring, the title and the
     * subtitle.
     */
    public FastBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1565C0);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ringView = new ProgressBar(context);
        // A default ProgressBar is an indeterminate spinner, so it animates by itself while
        // visible.
        content.addView(ringView, new LinearLayout.LayoutParams(dp(120), dp(120)));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(24);
        content.addView(titleView, titleParams);

        subtitleView = new TextView(context);
        subtitleView.setTextColor(0xDDFFFFFF);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subtitleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = dp(8);
        // Side margins keep long result text away from the screen edges.
        subtitleParams.leftMargin = dp(24);
        subtitleParams.rightMargin = dp(24);
        content.addView(subtitleView, subtitleParams);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void start(String from, String title, String subtitle, FastBoostCallback callback) {
        this.callback = callback;
        if (callback != null) {
            // onStarted runs before the texts are set and before anything is scheduled.
            callback.onStarted();
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // A resultText left from an earlier run is not cleared here and shows again at the end
        // unless it is replaced.
        boostEnded = false;
        ringView.setVisibility(VISIBLE);

        // Calling start again without release schedules a second endBoost; release cancels the
        // pending one first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                endBoost();
            }
        }, BOOST_DURATION);
    }

    /**
     * Sets the text shown in place of the subtitle once the boost ends; an empty text keeps the
     * subtitle. If the boost has already ended, the text is shown at once.
     */
    public void setResultText(String text) {
        resultText = text;
        // Before the end the text is only stored and endBoost shows it.
        if (boostEnded) {
            showResultText();
        }
    }

    /**
     * Stops the animation and drops all pending steps.
     */
    public void release() {
        // A null token removes every pending runnable here, both endBoost and the delayed
        // onFinished; an ad panel already added stays.
        handler.removeCallbacksAndMessages(null);
        // INVISIBLE keeps the ring's space in the layout, so the texts below it do not move.
        ringView.setVisibility(INVISIBLE);
    }

    private void endBoost() {
        boostEnded = true;
        ringView.setVisibility(INVISIBLE);
        showResultText();

        // A nonzero value from a_2.a takes the ad branch, where this view never calls onFinished;
        // the owner then learns of the end only through AdListener.
        if (com.ihs.commons.config.a_2.a(0, "Application", "Modules", "FastBoost", "EndAdEnabled") != 0) {
            showEndAd();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no callback the end passes without notice.
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }, RESULT_PAUSE);
        }
    }

    private void showResultText() {
        // Null or empty text leaves the subtitle that start set.
        if (!TextUtils.isEmpty(resultText)) {
            subtitleView.setText(resultText);
        }
    }

    private void showEndAd() {
        LinearLayout adPanel = new LinearLayout(getContext());
        adPanel.setOrientation(LinearLayout.VERTICAL);
        adPanel.setPadding(dp(16), 0, dp(16), dp(16));

        TextView closeView = new TextView(getContext());
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        closeView.setPadding(dp(12), dp(4), dp(12), dp(4));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an ad listener the close control does nothing.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT;
        adPanel.addView(closeView, closeParams);

        // The view of class d is built with this context and the string FastBoost, and spans the
        // panel's width.
        adPanel.addView(new net.appcloudbox.ads.expressads.d(getContext(), "FastBoost"),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Added last, the panel draws over the column at the bottom of the frame.
        addView(adPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    private int dp(float value) {
        // Scales dp by the display density and truncates: 120 dp at density 2.75 gives 330 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
