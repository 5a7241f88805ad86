/*
 * Stand-in for the ad library's express ad view (outside code that no registry serves): fetches no ad and shows
 * a plain box with the word "Ad". Reports viewed once attached to a window and clicked on a click.
 */
package net.appcloudbox.ads.expressads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class d extends FrameLayout {
    /** Listener of the ad view. */
    public interface a_2 {
        /** The ad was viewed. */
        void a();

        /** The ad was clicked. */
        void b();
    }

    /** A pending task or loaded ad: c() cancels it, m() releases it. */
    public static class b_2 {
        public boolean cancelled;
        public boolean released;

        public void c() {
            cancelled = true;
        }

        public void m() {
            released = true;
        }
    }

    /** Placement name. */
    public String a;
    /** Pending load; null when none. */
    public b_2 b;
    /** Listener. */
    public a_2 c;
    /** Shown ad and its data; null when none. */
    public Pair<b_2, Object> d_3;
    /** Ad to release; null when none. */
    public b_2 e;
    /** Source given back with a(boolean, String). */
    public String f = "";
    /** Destroyed. */
    public boolean g_3;
    /** Handler of the view's pending work; cleared by net.appcloudbox.ads.base.b.a_2.b. */
    public Handler h = new Handler(Looper.getMainLooper());

    private boolean resumed;
    private boolean viewed;

    public d(Context context, String placement) {
        super(context);
        a = placement;
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                context.getResources().getDisplayMetrics());
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (c != null) {
                    c.b();
                }
            }
        });
    }

    public void setExpressAdViewListener(a_2 listener) {
        c = listener;
    }

    /** Records whether the screen showing the ad is resumed or paused. */
    public void a(boolean resumed, String source) {
        this.resumed = resumed;
        f = source;
    }

    /** Stops the view's pending work. */
    public void a() {
        h.removeCallbacksAndMessages(null);
    }

    /** Stops refreshing: the view counts as paused. */
    public void c() {
        resumed = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!viewed && !g_3 && c != null) {
            viewed = true;
            c.a();
        }
    }
}
