/*
 * Full-screen locker page that is shown over the keyguard. It displays a clock, status-bar icons,
 * memory, battery and CPU gauges, a rotating hint, and one card area that holds either an express
 * ad or a recommend card. onCreate wires the views and registers receivers, observers and
 * listeners, and onDestroy unregisters each of them. onStart refreshes the gauges and may show one
 * timed tooltip. Many paths close the page by calling finish(), and each one first sets
 * finishedNormally. onDestroy broadcasts that flag to the app's own package. The battery,
 * call-state, power, wifi and notification callbacks all change the same view fields, so they
 * depend on onCreate having run first.
 */
package com.bridazo.test.module.smartlocker.locker.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.antivirus.phonebooster.security.R;
import com.ihs.commons.f.c_2;
import com.ihs.commons.f.i;
import com.ihs.device.common.HSAppUsageInfo;
import com.bridazo.test.BaseActivity;
import com.bridazo.test.OptimizerApplication;
import com.bridazo.test.content.AsynchronousContentFactoryHolder;
import com.bridazo.test.content.OnContentClickListener;
import com.bridazo.test.core.AppInitializer;
import com.bridazo.test.module.common.HtmlTextUtils;
import com.bridazo.test.module.cpucooler.CpuContentProvider;
import com.bridazo.test.module.cpucooler.CpuCoolerManager;
import com.bridazo.test.module.notificationorganizer.NotificationListeningProvider;
import com.bridazo.test.module.notificationorganizer.NotificationOrganizerService;
import com.bridazo.test.module.setting.SettingsHelper;
import com.bridazo.test.module.smartlocker.locker.LockerAdUtils;
import com.bridazo.test.module.smartlocker.locker.ScreenWakeSettings;
import com.bridazo.test.module.smartlocker.locker.screen.view.ChargingBubbleView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ChargingCloudView;
import com.bridazo.test.module.smartlocker.locker.screen.view.RedPointView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenCpuView;
import com.bridazo.test.module.smartlocker.locker.screen.view.ScreenWaveCircleView;
import com.bridazo.test.module.smartlocker.locker.screen.view.SlidingFinishRelativeLayout;
import com.bridazo.test.module.smartlocker.locker.screen.view.tips.ToolTip;
import com.bridazo.test.module.smartlocker.locker.screen.view.tips.ToolTipRelativeLayout;
import com.bridazo.test.module.smartlocker.locker.screen.view.tips.ToolTipView;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.OnClickEventListener;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationActivity;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationGuideActivity;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationGuideView;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationListView;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationSettingView;
import com.bridazo.test.module.smartlocker.locker.vitalnotification.VitalNotificationViewManager;
import com.bridazo.test.module.smartlocker.recommendrule.LockerCardContent;
import com.bridazo.test.module.smartlocker.recommendrule.RecommendRuleManager;
import com.bridazo.test.util.AppListUtils;
import com.bridazo.test.utils.DateUtils;
import com.bridazo.test.utils.LanguageUtils;
import com.bridazo.test.utils.MemoryUtils;
import com.bridazo.test.utils.NotificationAccessUtils;
import com.bridazo.test.utils.WallpaperUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.appcloudbox.ads.expressads.d;

/**
 * Tap handlers on the memory, battery and CPU gauges close this page and open the matching screen.
 * They share lastClickTime through isFastDoubleClick, so a second tap within 500 ms on any gauge
 * is ignored.
 */
public class SmartLockerActivity extends BaseActivity {
    /**
     * Content URI built from the package name. adClickObserver watches it and recommend cards
     * receive it as their click URI.
     */
    public static final String adClickUri = "content://" + com.ihs.app.framework.a_2.a().getPackageName()
            + ".smart_locker_fast_boost_ad_click";

    /**
     * Built on the first settings-button click and reused after that, so its content view is
     * inflated only once. onDestroy dismisses it only if it was ever created.
     */
    PopupWindow settingsPopup;
    /**
     * Opened in onCreate under the name optimizer_smart_locker. Every red-point and tooltip key in
     * this class goes through it, read with a(key, default) and written with c(key, value) on the
     * same key strings.
     */
    i preferences;
    /**
     * Read from EXTRA_START_TYPE, defaulting to 1. A value of 1 fills the card area at once, and
     * any other value waits for ACTION_SCREEN_ON. Values 0 and 1 are both reported as the charging
     * page type in onStart.
     */
    private int startType;
    /**
     * Last charging state this activity acted on. The power receiver and the battery listener
     * compare against it before changing anything, so a repeated connect or disconnect does
     * nothing the second time. onCreate sets it from b_2.a().e() as its last step.
     */
    private boolean charging;
    private ImageView settingsButton;

    private TextView timeText;
    private TextView dateText;
    private TextView tipText;
    private ScreenCpuView cpuView;
    private ScreenWaveCircleView memoryView;
    ScreenWaveCircleView batteryView;
    private SlidingFinishRelativeLayout slidingLayout;
    private ChargingBubbleView chargingBubbleView;
    private ChargingCloudView chargingCloudView;
    private BroadcastReceiver screenOnAdReceiver;
    private BroadcastReceiver screenOnRefreshReceiver;
    /**
     * Registered with descendants on adClickUri in onCreate and unregistered in onDestroy. Any
     * change under that URI closes the page with finishedNormally set to false and no transition
     * animation. A null Handler means onChange is not posted through a main-thread Handler.
     */
    private ContentObserver adClickObserver = new ContentObserver(null) {
        @Override
        public final void onChange(boolean selfChange) {
            finishedNormally = false;
            finish();
            overridePendingTransition(0, 0);
        }
    };

    /**
     * Created while the activity is constructed. It delays recommend-card loads by one second
     * after screen-on and removes tooltips after 15 seconds.
     */
    Handler handler = new Handler();

    /**
     * Parent for the three tooltips. onCreate gives it a touch listener that consumes every touch
     * reaching it.
     */
    ToolTipRelativeLayout toolTipLayout;
    RedPointView redPointView;
    /**
     * Set to this at the start of onCreate and used wherever an inflater or resources are needed
     * inside anonymous listeners. It is null until then.
     */
    Context context;
    /**
     * The three tooltip fields hold the currently attached tooltips. onStart sets at most one of
     * them per run, and dismissTips removes and nulls all three.
     */
    ToolTipView memoryTip;
    ToolTipView batteryTip;
    ToolTipView cpuTip;
    private AppCompatImageView batteryIcon;
    private AppCompatImageView wifiIcon;
    private AppCompatImageView signalIcon;
    private TextView batteryText;
    /**
     * ACTION_TIME_TICK arrives once a minute, which keeps the clock and date text current without
     * polling. updateClock is also called once at registration, so the first minute is not blank.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateClock();
            }
        }
    };
    /**
     * Reacts to power connect and disconnect broadcasts. It redraws the battery wave in the
     * charging color or the normal color and toggles the bubble animation.
     */
    private BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                switch (intent.getAction()) {
                    case Intent.ACTION_POWER_CONNECTED:
                        // Acts only on a real change. A second ACTION_POWER_CONNECTED while
                        // charging is already true leaves the views alone.
                        if (!charging) {
                            charging = true;
                            // isCharging is true only when the charging-animation setting is on.
                            // It decides both bubble visibility and the wave color, so with the
                            // setting off a connected device still shows color o9.
                            boolean isCharging = charging && SettingsHelper.isChargingAnimationEnabled(SmartLockerActivity.this);
                            chargingBubbleView.setPopupBubbleFlag(isCharging);

                            if (isCharging) {
                                chargingBubbleView.setVisibility(View.VISIBLE);
                            } else {
                                chargingBubbleView.setVisibility(View.GONE);
                            }
                            // The level read from b_2.a().a is shown as text and as a 0..1
                            // fraction. For example, 80 becomes "80%" and 0.8 in the wave view.
                            int batteryLevel = com.ihs.a.b_2.a().a;
                            int color = isCharging ? R.color.o_ : R.color.o9;
                            batteryView.setProgress(batteryLevel + "%", batteryLevel / 100f, getResources().getColor(color));
                        }
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        if (charging) {
                            charging = false;
                            // charging was just set to false, so isCharging is always false here.
                            // The bubble is hidden and the wave is drawn in color o9.
                            boolean isCharging = charging && SettingsHelper.isChargingAnimationEnabled(SmartLockerActivity.this);
                            chargingBubbleView.setPopupBubbleFlag(isCharging);
                            if (isCharging) {
                                chargingBubbleView.setVisibility(View.VISIBLE);
                            } else {
                                chargingBubbleView.setVisibility(View.GONE);
                            }
                            int batteryLevel = com.ihs.a.b_2.a().a;
                            int color = isCharging ? R.color.o_ : R.color.o9;
                            batteryView.setProgress(batteryLevel + "%", batteryLevel / 100f, getResources().getColor(color));
                        }
                        break;
                }
            }
        }
    };
    /**
     * Any of the four wifi actions (signal, network state, supplicant connection, wifi enabled)
     * triggers a full recompute of the wifi icon in updateWifiIcon. The action therefore does not
     * matter beyond passing the filter.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())
                    || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())
                    || WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(intent.getAction())
                    || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                updateWifiIcon();
            }
        }
    };
    /**
     * Registered with b_2.a() in onCreate and removed in onDestroy. Its callbacks recolor the
     * battery wave and keep the charging flag and the bubble in step with what b_2.a().e()
     * reports.
     */
    private com.ihs.a.b_2.c_2 batteryListener = new com.ihs.a.b_2.c_2() {
        @Override
        public void a(float preTemperature, float temperature) {
        }

        @Override
        public void a(int batteryLevel) {
            int color;

            // Both conditions must hold to enter the charging branch. With e() true but the
            // animation setting off, control goes to the else branch and charging is reset to
            // false.
            if (com.ihs.a.b_2.a().e() && SettingsHelper.isChargingAnimationEnabled(context)) {
                if (!charging) {
                    charging = true;
                    // Inside this branch the animation setting was just checked as enabled, so
                    // isCharging is true and the bubble becomes visible.
                    boolean isCharging = charging && SettingsHelper.isChargingAnimationEnabled(SmartLockerActivity.this);
                    chargingBubbleView.setPopupBubbleFlag(isCharging);
                    if (isCharging) {
                        chargingBubbleView.setVisibility(View.VISIBLE);
                    } else {
                        chargingBubbleView.setVisibility(View.GONE);
                    }
                    int level = com.ihs.a.b_2.a().a;
                    color = isCharging ? R.color.o_ : R.color.o9;
                    batteryView.setProgress(level + "%", level / 100f, getResources().getColor(color));
                }
            } else {
                if (charging) {
                    charging = false;
                    // As in the power receiver, charging was just cleared, so isCharging is false
                    // and the bubble is hidden.
                    boolean isCharging = charging && SettingsHelper.isChargingAnimationEnabled(SmartLockerActivity.this);
                    chargingBubbleView.setPopupBubbleFlag(isCharging);
                    if (isCharging) {
                        chargingBubbleView.setVisibility(View.VISIBLE);
                    } else {
                        chargingBubbleView.setVisibility(View.GONE);
                    }
                    int level = com.ihs.a.b_2.a().a;
                    color = isCharging ? R.color.o_ : R.color.o9;
                    batteryView.setProgress(level + "%", level / 100f, getResources().getColor(color));
                }
            }
        }

        @Override
        public void a(int preBatteryLevel, int curBatteryLevel) {
            int color;
            // The color depends only on the current state, not on the charging field. A change in
            // level alone therefore still recolors correctly.
            if (com.ihs.a.b_2.a().e() && SettingsHelper.isChargingAnimationEnabled(context)) {
                color = R.color.o_;
            } else {
                color = R.color.o9;
            }
            // For example, curBatteryLevel 47 gives the text "47%" and progress 0.47. The same
            // value then drives the status-bar battery icon.
            batteryView.setProgress(curBatteryLevel + "%", curBatteryLevel / 100f, getResources().getColor(color));
            updateBatteryLevel(curBatteryLevel);
        }
    };

    /**
     * A single listener instance is reused. onCreate attaches it with setActivity and onDestroy
     * detaches it with clearActivity.
     */
    private CallStateListener phoneStateListener = new CallStateListener();
    private VitalNotificationListView vitalNotificationList;
    private View overlayView;
    private RelativeLayout cardContainer;
    /**
     * Created only when the "Ad" content check succeeds and ads are still enabled. A non-null
     * value also stops onPause from replacing the card area with a new recommend card.
     */
    private d expressAdView;
    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra. Only the "homekey" reason closes the
     * page, and it counts as a normal finish.
     */
    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    finishedNormally = true;
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
    };

    /**
     * Starts true. Back, home key and slide-to-dismiss keep it true. Gauge taps, tooltip clicks,
     * ad clicks, ad-URI changes, recommend-card clicks and incoming or ongoing calls set it to
     * false before finishing. onDestroy sends it as EXTRA_CHARGING_SCREEN_ON_DESTROY_NORMAL.
     */
    boolean finishedNormally = true;
    private VitalNotificationViewManager vitalNotificationViewManager;
    /**
     * The card currently in cardContainer. It is released whenever it is replaced, refreshed in
     * onPause, or the activity is destroyed.
     */
    private LockerCardContent recommendCard;
    /**
     * Wall-clock time of the last card fade-in. onPause reloads the card once this is more than 5
     * minutes old.
     */
    private long lastCardShowTime;
    /**
     * Only registered on Jelly Bean MR2 and later, which is why onDestroy checks it for null.
     */
    private ContentObserver notificationObserver;

    /**
     * Static and volatile, so every SmartLockerActivity instance and all three gauge click
     * handlers share one debounce clock.
     */
    static volatile long lastClickTime;

    /**
     * Until the red point has been clicked once, it shows a bare dot regardless of the count.
     * After that it reflects notificationCount.
     */
    private void updateRedPoint(int notificationCount) {
        boolean redPointClicked = preferences.a("PREF_KEY_IS_VITAL_NOTIFICATION_RED_POINT_CLICK", false);

        if (!redPointClicked) {
            redPointView.setNumber(null);
            redPointView.setVisibility(View.VISIBLE);
        } else {
            // Counts are capped for display. For example, 0 hides the point, 4 shows "4", and 12
            // shows "9+".
            if (notificationCount == 0) {
                redPointView.setVisibility(View.GONE);
            } else if (notificationCount > 9) {
                redPointView.setNumber("9+");
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setNumber(String.valueOf(notificationCount));
                redPointView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the battery icon and text in the status bar.
     */
    private void updateBatteryLevel(int batteryLevel) {
        int iconId;
        int currentBatteryLevel = batteryLevel;
        // A level of zero or less falls back to EXTRA_INT_BATTERY_LEVEL_PERCENT, and to 100 when
        // that extra is absent.
        if (currentBatteryLevel <= 0) {
            currentBatteryLevel = getIntent().getIntExtra("EXTRA_INT_BATTERY_LEVEL_PERCENT", 100);
        }

        // Four icon bands: below 10, below 50, below 90, and 90 or more. For example, 45 picks qn
        // and 90 picks qm.
        if (currentBatteryLevel < 10) {
            iconId = R.drawable.ql;
        } else if (currentBatteryLevel < 50) {
            iconId = R.drawable.qn;
        } else if (currentBatteryLevel < 90) {
            iconId = R.drawable.qo;
        } else {
            iconId = R.drawable.qm;
        }
        batteryIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), iconId, null));
        batteryText.setText(currentBatteryLevel + "%");
    }

    /**
     * Returns true when the previous click happened less than 500 ms ago.
     */
    private static boolean isFastDoubleClick() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For example, a first tap at 1000 ms is accepted and stored. A tap at 1300 ms gives an
        // interval of 300, which is rejected and not stored. A tap at 1600 ms measures 600 from
        // 1000 and is accepted.
        long interval = elapsedRealtime - lastClickTime;
        // The 0L < interval check means a clock value equal to the stored one, such as the very
        // first call when both are 0, is not treated as a double click.
        if (0L < interval && interval < 500L) {
            return true;
        }
        lastClickTime = elapsedRealtime;
        return false;
    }

    /**
     * 切换通知栏界面
     */
    final void showVitalNotification() {
        // Two display paths. With overlay permission, views are added through
        // vitalNotificationViewManager on top of this page. Without it, a separate activity is
        // started. canDrawOverlays returns false on N and later, so those versions always take the
        // activity path.
        if (canDrawOverlays()) {
            if (NotificationAccessUtils.isEnabled(com.ihs.app.framework.a_2.a())) {
                // Notification access is granted, so the list view is shown. Close, item and back
                // all remove just this list view from the manager.
                vitalNotificationList =
                        (VitalNotificationListView) LayoutInflater.from(context).inflate(R.layout.kj, null);
                vitalNotificationList.setOnClickEventListener(new OnClickEventListener() {
                    @Override
                    public void onCloseClick() {
                        vitalNotificationViewManager.removeView(vitalNotificationList);
                    }

                    @Override
                    public void onSettingClick() {
                        // The setting view is added on top of the list without removing it. Its
                        // close and back remove only the setting view, which reveals the list
                        // again.
                        final VitalNotificationSettingView
                                vitalNotificationSettingView =
                                (VitalNotificationSettingView) LayoutInflater.from(context).inflate(R.layout.kk, null);
                        vitalNotificationSettingView.setOnClickEventListener(new OnClickEventListener() {
                            @Override
                            public void onCloseClick() {
                                vitalNotificationViewManager.removeView(vitalNotificationSettingView);
                            }

                            @Override
                            public void onSettingClick() {

                            }

                            @Override
                            public void onItemClick() {

                            }

                            @Override
                            public void onBackClick() {
                                vitalNotificationViewManager.removeView(vitalNotificationSettingView);
                            }
                        });
                        vitalNotificationViewManager.addView(vitalNotificationSettingView);
                    }

                    @Override
                    public void onItemClick() {
                        vitalNotificationViewManager.removeView(vitalNotificationList);
                    }

                    @Override
                    public void onBackClick() {
                        vitalNotificationViewManager.removeView(vitalNotificationList);
                    }
                });
                vitalNotificationViewManager.addView(vitalNotificationList);
            } else {
                // Without notification access, a guide view is shown instead of the list. Only
                // close and back act, and both remove it.
                final VitalNotificationGuideView guideView =
                        (VitalNotificationGuideView) LayoutInflater.from(context).inflate(R.layout.ki, null);
                guideView.setOnClickEventListener(new OnClickEventListener() {
                    @Override
                    public void onCloseClick() {
                        vitalNotificationViewManager.removeView(guideView);
                    }

                    @Override
                    public void onSettingClick() {
                    }

                    @Override
                    public void onItemClick() {
                    }

                    @Override
                    public void onBackClick() {
                        vitalNotificationViewManager.removeView(guideView);
                    }
                });
                vitalNotificationViewManager.addView(guideView);
            }
        } else {
            if (NotificationAccessUtils.isEnabled(com.ihs.app.framework.a_2.a())) {
                // SINGLE_TOP and CLEAR_TOP together reuse an existing instance of the target
                // activity instead of stacking a new one. NEW_TASK lets it start outside this
                // page's task.
                Intent intent = new Intent(context, VitalNotificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.ao, R.anim.y);
            } else {
                Intent intent = new Intent(context, VitalNotificationGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.ao, R.anim.y);
            }
        }
    }

    private void updateClock() {
        // Reads the system 12/24-hour setting. Any value other than "24", including null when it
        // was never set, gives a 12-hour "hh" hour.
        String timeFormat = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System
                .TIME_12_24);
        SimpleDateFormat sdf = new SimpleDateFormat();

        String hour, minute;
        if ("24".equals(timeFormat)) {
            sdf.applyPattern("HH");
            hour = sdf.format(new Date());
        } else {
            sdf.applyPattern("hh");
            hour = sdf.format(new Date());
        }

        sdf.applyPattern("mm");
        minute = sdf.format(new Date());

        // The date uses the application's locale rather than the default one. "EE LLL dd" yields a
        // short weekday, a standalone month name and a two-digit day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE LLL dd", OptimizerApplication.getInstance().locale);

        String dateString = dateFormat.format(new Date());
        dateText.setText(dateString);
        // Hour and minute are formatted separately and joined through string resource dz, so the
        // separator and order come from that resource.
        timeText.setText(getString(R.string.dz, hour, minute));
    }

    final void dismissTips() {
        // Each tip is removed and its field nulled. Calling this again, or from the 15-second
        // delayed runnable after a manual dismissal, finds null fields and does nothing.
        if (memoryTip != null) {
            memoryTip.remove();
            memoryTip = null;
        }
        if (batteryTip != null) {
            batteryTip.remove();
            batteryTip = null;
        }
        if (cpuTip != null) {
            cpuTip.remove();
            cpuTip = null;
        }
    }

    private void updateWifiIcon() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int resId;
        // A null connection info or disabled wifi hides the icon. The else-if then only runs with
        // wifi enabled, so the last case is never reached.
        if (info == null || !wifiManager.isWifiEnabled()) {
            wifiIcon.setVisibility(View.GONE);
        } else if (wifiManager.isWifiEnabled()) {
            wifiIcon.setVisibility(View.VISIBLE);
            // An IP address of 0 means no address is assigned yet. The lowest icon qt is shown
            // even though wifi is on.
            if (info.getIpAddress() != 0) {
                int rssi = info.getRssi();
                // Four RSSI bands: -50 and above, -70 and above, -100 and above, and weaker. For
                // example, -65 gives qw and -105 gives qt.
                if (rssi >= -50) {
                    resId = R.drawable.qu;
                } else if (rssi >= -70) {
                    resId = R.drawable.qw;
                } else if (rssi >= -100) {
                    resId = R.drawable.qv;
                } else {
                    resId = R.drawable.qt;
                }
            } else {
                resId = R.drawable.qt;
            }
            wifiIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), resId, null));
        }
    }

    private void updateSignalIcon() {
        // CellInfo signal APIs used below need API 17, so on older versions the signal icon is
        // simply hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            signalIcon.setVisibility(View.GONE);
            return;
        }
        int airplaneMode = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

        // An airplane-mode value of 1 hides the icon; any other value goes on to read cell info.
        if (airplaneMode == 1) {
            //飞行模式
            signalIcon.setVisibility(View.GONE);
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // An empty line number, or a SecurityException from reading it, hides the icon and
                // skips the cell-info query entirely.
                if (TextUtils.isEmpty(tm.getLine1Number())) {
                    signalIcon.setVisibility(View.GONE);
                    return;
                }
            } catch (SecurityException e) {
                signalIcon.setVisibility(View.GONE);
                return;
            }
            // A null result from getAllCellInfo hides the icon. A non-null but empty list shows
            // the weakest icon, because mDbm stays at -200.
            List<CellInfo> cellInfo = tm.getAllCellInfo();

            if (cellInfo != null) {
                signalIcon.setVisibility(View.VISIBLE);
                int mDbm = -200;
                // Only the first cell of a recognized type is used; the loop stops there. Entries
                // of other types are skipped.
                for (CellInfo info : cellInfo) {
                    if (info instanceof CellInfoGsm) {
                        CellSignalStrengthGsm gsm = ((CellInfoGsm) info).getCellSignalStrength();
                        mDbm = gsm.getDbm();
                        break;
                    } else if (info instanceof CellInfoCdma) {
                        CellSignalStrengthCdma cdma = ((CellInfoCdma) info).getCellSignalStrength();
                        mDbm = cdma.getDbm();
                        break;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && info instanceof CellInfoWcdma) {
                        CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) info).getCellSignalStrength();
                        mDbm = wcdma.getDbm();
                        break;
                    } else if (info instanceof CellInfoLte) {
                        CellSignalStrengthLte lte = ((CellInfoLte) info).getCellSignalStrength();
                        mDbm = lte.getDbm();
                        break;
                    }
                }
                int resId;
                // Four dBm bands: above -91, above -103, above -113, and the rest. For example,
                // -95 gives qs and the default -200 gives qp.
                if (mDbm > -91) {
                    resId = R.drawable.qq;
                } else if (mDbm > -103) {
                    resId = R.drawable.qs;
                } else if (mDbm > -113) {
                    resId = R.drawable.qr;
                } else {
                    resId = R.drawable.qp;
                }
                signalIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), resId, null));
            } else {
                signalIcon.setVisibility(View.GONE);
            }
        }
    }

    private boolean canDrawOverlays() {
        // On N and later this returns false without asking the system, which routes
        // showVitalNotification to its activity path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow has a public permission check for overlays, so no reflection is needed
            // there.
            return Settings.canDrawOverlays(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                // Reflection on the hidden checkOp(int, int, String) of AppOpsManager. Any
                // reflection failure is treated as permission denied.
                Method checkOperationMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // 24 is the app op code of the system alert window permission
                int op = (Integer) checkOperationMethod.invoke(appOpsManager,
                        24, Binder.getCallingUid(), getPackageName());
                return op == AppOpsManager.MODE_ALLOWED;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return false;
            }
        } else return true;
    }

    private void loadRecommendCard() {
        // Builds the card-loaded listener first, then starts a search for a usable content factory
        // that reports back through it. The listener runs once per load, so onPause and the
        // screen-on receivers may call this repeatedly.
        RecommendRuleManager recommendRuleManager = RecommendRuleManager.getInstance();
        RecommendRuleManager.OnContentLoadedListener contentLoadedListener = new RecommendRuleManager.OnContentLoadedListener() {
            @Override
            public void onContentLoaded(final LockerCardContent screenLockerCardContent) {
                // A null result leaves whatever card is already shown.
                if (screenLockerCardContent == null) {
                    return;
                }
                // A card that arrives after the page started finishing is released immediately and
                // never shown or stored.
                if (SmartLockerActivity.this.isFinishing()) {
                    screenLockerCardContent.release();
                    return;
                }
                // The previous card is released before the field is overwritten, so only one card
                // is held at a time.
                if (recommendCard != null) {
                    recommendCard.release();
                }
                recommendCard = screenLockerCardContent;
                View contentView = screenLockerCardContent.createView(new OnContentClickListener() {
                    @Override
                    public void onContentClick(String recommendType) {
                        // A null or empty type is ignored and the card stays visible.
                        if (TextUtils.isEmpty(recommendType)) {
                            return;
                        }
                        switch (recommendType) {
                            // The important-notification card opens the notification view and
                            // removes the card from the page.
                            case "ImportantNotification":
                                showVitalNotification();
                                cardContainer.removeAllViews();
                                break;

                            // These feature types only clear the card area; the page stays open.
                            case "Junk":
                            case "Cpu":
                            case "BrowsingHistory":
                            case "Memory":
                            case "Battery":
                            case "Clipboard":
                            case "DataThieves":
                                cardContainer.removeAllViews();
                                break;
                            // Any other type counts as leaving the locker, so the page finishes
                            // with finishedNormally false.
                            default:
                                finishedNormally = false;
                                finish();
                                break;
                        }

                    }
                });

                // A null view means the card has nothing to draw. In that case the overlay, the
                // container and lastCardShowTime are all left untouched.
                if (contentView != null) {
                    contentView.setAlpha(0f);
                    // The overlay is hidden and the container emptied before the new view is
                    // added, so an ad or an older card cannot remain next to it.
                    overlayView.setVisibility(View.INVISIBLE);
                    cardContainer.removeAllViews();
                    cardContainer.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
                    ObjectAnimator transitionAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                            getResources().getDimensionPixelSize(R.dimen.pl), 0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaAnimator, transitionAnimator);
                    animatorSet.setDuration(280);
                    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // onShown is only reported if the page is still open when the
                            // animation ends.
                            if (!SmartLockerActivity.this.isFinishing()) {
                                screenLockerCardContent.onShown();
                            }
                        }
                    });
                    animatorSet.start();
                    // Set as the animation starts, not when it ends. This timestamp drives the
                    // 5-minute refresh in onPause.
                    lastCardShowTime = System.currentTimeMillis();
                }
            }
        };
        AsynchronousContentFactoryHolder contentFactoryHolder = recommendRuleManager.contentFactoryHolder;
        RecommendRuleManager.ContentFactoryCallback contentFactoryCallback =
                new RecommendRuleManager.ContentFactoryCallback(recommendRuleManager, contentLoadedListener, adClickUri);
        // The search iterates a copy of the current key set. Later changes to contentFactories
        // cannot affect this iterator.
        contentFactoryHolder.findValidContentFactory(new ArrayList<>(contentFactoryHolder.contentFactories.keySet()).iterator(),
                contentFactoryCallback);
    }

    private static List<StatusBarNotification> getNotifications() {
        // The result starts as an empty ArrayList, so callers can iterate it without a null check
        // when the provider returns nothing.
        List<StatusBarNotification> result = new ArrayList<>();
        Bundle bundle = c_2.a(NotificationListeningProvider.getUri(), "METHOD_GET_NOTIFICATIONS", "", null);
        if (bundle != null) {
            if (bundle.getParcelableArrayList("EXTRA_KEY_NOTIFICATIONS") != null) {
                // Arrays.asList returns a fixed-size list; callers here only iterate it.
                result = Arrays.asList(bundle.getParcelableArrayList("EXTRA_KEY_NOTIFICATIONS")
                        .toArray(new StatusBarNotification[0]));
            }
        }
        return result;
    }

    void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.dn);
        SpannableString titleText = new SpannableString(title);
        // Each span covers the whole string, so title and message are tinted as a whole.
        titleText.setSpan(new ForegroundColorSpan(-553648128), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(titleText);
        String message = getString(R.string.dk);
        SpannableString messageText = new SpannableString(message);
        messageText.setSpan(new ForegroundColorSpan(-1979711488), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(messageText);
        // Both buttons only dismiss the dialog; they carry no other action.
        builder.setPositiveButton(getString(R.string.dm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.dl), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Button colors are applied in DialogShowListener because the buttons are only available
        // once the dialog is showing.
        dialog.setOnShowListener(new DialogShowListener(this));
        displayDialog(dialog);
    }

    @Override
    public final int getThemeResId() {
        return R.style.ky;
    }

    @Override
    public void onBackPressed() {
        // Back counts as a normal exit and closes without a transition animation.
        finishedNormally = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Screen lock
        boolean isSecure = false;
        // Without a keyguard service, or below Jelly Bean, the lock is treated as not secure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            isSecure = false;
        } else {
            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (km == null) {
                isSecure = false;
            } else {
                isSecure = km.isKeyguardSecure();
            }

        }

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status and navigation bars let the wallpaper image fill the screen
            // behind them.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The page is always shown over the lock screen. The keyguard is dismissed only when it is
        // not secure, so a PIN, pattern or password lock stays in place.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (!isSecure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        context = this;

        // preferences must exist before the red-point code further down and before any tooltip
        // logic in onStart.
        preferences = i.a(this, "optimizer_smart_locker");
        setContentView(R.layout.gc);

        vitalNotificationViewManager = new VitalNotificationViewManager();

        // The bubble color is resolved before the views are found and applied once
        // chargingBubbleView is looked up.
        int batteryChargingBubbleBgColor = ContextCompat.getColor(this, R.color.bq);

        timeText = findViewById(R.id.adh);
        dateText = findViewById(R.id.adi);
        tipText = findViewById(R.id.ho);
        memoryView = findViewById(R.id.ado);
        batteryView = findViewById(R.id.adl);
        cpuView = findViewById(R.id.adr);
        batteryIcon = findViewById(R.id.ad_);
        batteryText = findViewById(R.id.ad9);
        signalIcon = findViewById(R.id.ada);
        wifiIcon = findViewById(R.id.adb);
        overlayView = findViewById(R.id.adt);

        // Each gauge tap finishes this page before starting the feature screen, with
        // finishedNormally false, and is debounced by isFastDoubleClick.
        memoryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                finishedNormally = false;
                finish();
                // The memory screen receives AccelerateActivity.EXTRA_CHARGING under the key
                // "EXTRA_NOTIFICATION".
                startActivity(new Intent(SmartLockerActivity.this, AccelerateActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA_NOTIFICATION", AccelerateActivity.EXTRA_CHARGING));
                overridePendingTransition(0, 0);
            }
        });
        batteryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                finishedNormally = false;
                finish();
                startActivity(new Intent(SmartLockerActivity.this, BatteryDoctorActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                overridePendingTransition(0, 0);
            }
        });
        cpuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                finishedNormally = false;
                finish();
                // The CPU screen is told it was started from a shortcut through EXTRA_START_FROM.
                startActivity(new Intent(SmartLockerActivity.this, CPUCoolerActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(CPUCoolerActivity.EXTRA_START_FROM, CPUCoolerActivity
                        .EXTRA_START_FROM_SHORTCUT));
                overridePendingTransition(0, 0);
            }
        });

        //init background
        final ImageView view = findViewById(R.id.ad6);

        // Shared by the cached path and the background thread path. It shows the bitmap and
        // darkens it with color ak.
        WallpaperUtils.OnWallpaperLoadedListener wallpaperCallback = new WallpaperUtils.OnWallpaperLoadedListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
                view.setColorFilter(context.getResources().getColor(R.color.ak));
            }
        };

        // Wallpaper reload state is kept in a separate preferences name,
        // optimizer_wallpaper_utils, and passed on to the background runnable.
        i wallpaperPreferences = i.a(this, "optimizer_wallpaper_utils");

        Bitmap result = null;
        loadWallpaper:
        {
            try {
                boolean needReloadFlag;
                // From N on, a reload is decided by comparing the stored wallpaper id with the
                // current one. Older versions reload at most once per calendar day.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    long lastWallpaperId = wallpaperPreferences.a("PREF_KEY_LAST_WALLPAPER_ID", -1L);
                    int currentWallpaperId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
                    // A negative current id, or any mismatch, forces a reload. For example, a
                    // stored 5 and a current 6 reload, while 5 and 5 use the cache.
                    needReloadFlag = currentWallpaperId < 0 || lastWallpaperId != currentWallpaperId;
                } else {
                    // 0L means never fetched, which is not the same day as now, so the first run
                    // always reloads.
                    long lastTimeMillis = wallpaperPreferences.a("PREF_KEY_LAST_TIME_GET_WALLPAPER", 0L);
                    boolean sameDay = DateUtils.isSameDay(lastTimeMillis, System.currentTimeMillis());
                    needReloadFlag = !sameDay;
                }
                if (needReloadFlag) {
                    // On reload the system wallpaper is preferred, and the cached one is used only
                    // when that returns null.
                    result = WallpaperUtils.getSystemWallpaper(this);
                    if (result == null) {
                        result = WallpaperUtils.getCachedWallpaper(this);
                    }
                } else {
                    result = WallpaperUtils.getCachedWallpaper(this);
                    if (result != null) {
                        // The cached wallpaper is still current, so it is shown directly
                        wallpaperCallback.onLoaded(result);
                        break loadWallpaper;
                    }
                    // When no cached bitmap exists, the system wallpaper is fetched even though no
                    // reload was needed.
                    result = WallpaperUtils.getSystemWallpaper(this);
                }

            } catch (OutOfMemoryError ex) {
            }


            // A null result, including after an OutOfMemoryError, leaves the default background
            // and passes the DefaultWallpaper_Viewed event to a_2.a.
            if (result == null) {
                com.ihs.app.a.a_2.a("DefaultWallpaper_Viewed");
            } else {
                // The Handler is created on the main thread here, so the runnable has a
                // main-looper handler to reach the UI through.
                final Handler mainHandler = new Handler();
                new Thread(new WallpaperUtils.InternalLogoRunnable(result, mainHandler, wallpaperCallback, this,
                        wallpaperPreferences)).start();
            }
        }

        //init setting
        settingsButton = findViewById(R.id.h_);

        slidingLayout = findViewById(R.id.h6);

        toolTipLayout = findViewById(R.id.adu);

        redPointView = findViewById(R.id.ade);

        cardContainer = findViewById(R.id.hp);

        chargingBubbleView = findViewById(R.id.h5);
        // Applies the bubble color resolved earlier in onCreate.
        chargingBubbleView.setPopupBubbleColor(batteryChargingBubbleBgColor);
        chargingCloudView = findViewById(R.id.ad7);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below Jelly Bean MR2 the notification entry is hidden. Its click listener is still
            // attached, but a hidden view does not receive taps.
            findViewById(R.id.adc).setVisibility(View.GONE);
        }
        findViewById(R.id.adc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVitalNotification();
                // The first tap hides the point and stores the clicked flag. From then on
                // updateRedPoint shows counts instead of a bare dot.
                redPointView.setVisibility(View.GONE);
                preferences.c("PREF_KEY_IS_VITAL_NOTIFICATION_RED_POINT_CLICK", true);
            }
        });

        toolTipLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the tooltip layout.
                return true;
            }
        });

        Intent intent = getIntent();
        startType = intent.getIntExtra("EXTRA_START_TYPE", 1);

        AppInitializer.getInstance();
        // Without ads, the card area gets a recommend card. Start type 1 loads it now; other start
        // types load it one second after each screen-on.
        if (!LockerAdUtils.isAdEnabled()) {
            if (startType == 1) {
                loadRecommendCard();
            } else {
                registerReceiver(screenOnRefreshReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The one-second delay is posted on handler. The receiver stays
                        // registered, so every later screen-on schedules another load.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadRecommendCard();
                            }
                        }, 1000);
                    }
                }, new IntentFilter(Intent.ACTION_SCREEN_ON));
            }
        } else {
            RecommendRuleManager recommendRuleManager = RecommendRuleManager.getInstance();
            AsynchronousContentFactoryHolder.OnCheckListener adListener = new AsynchronousContentFactoryHolder.OnCheckListener() {
                @Override
                public void onChecked(boolean isSuccess) {
                    // Ads are checked as enabled a second time when the asynchronous check
                    // returns. The ad view is built only if both the check succeeded and ads are
                    // still enabled.
                    if (isSuccess && LockerAdUtils.isAdEnabled()) {
                        expressAdView = new d(com.ihs.app.framework.a_2.a(), "Cable");
                        expressAdView.setExpressAdViewListener(new d.a_2() {
                            @Override
                            public void a() {
                                // Hides the overlay and passes an Ad_Viewed event for SmartLock to
                                // a_2.a.
                                overlayView.setVisibility(View.INVISIBLE);
                                com.ihs.app.a.a_2.a("Ad_Viewed", "From", "SmartLock");
                            }

                            @Override
                            public void b() {
                                // This ad callback closes the page as a non-normal exit and passes
                                // two click events to a_2.a.
                                finishedNormally = false;
                                finish();
                                overridePendingTransition(0, 0);
                                com.ihs.app.a.a_2.a("Charge_Ad_Clicked");
                                com.ihs.app.a.a_2.a("Ad_Clicked", "From", "SmartLock");
                            }
                        });
                        if (startType == 1) {
                            cardContainer.removeAllViews();
                            cardContainer.addView(expressAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                    .WRAP_CONTENT);
                        } else {
                            // The ad view is added once the screen turns on
                            registerReceiver(screenOnAdReceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // The ad is added on screen-on only while the container is
                                    // empty, so repeated screen-on broadcasts do not add it twice.
                                    if (!TextUtils.isEmpty(intent.getAction()) &&
                                            Intent.ACTION_SCREEN_ON.equals(intent.getAction()) &&
                                            cardContainer.getChildCount() == 0) {
                                        cardContainer.addView(expressAdView, ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                }
                            }, new IntentFilter(Intent.ACTION_SCREEN_ON));
                        }

                    } else {
                        // A failed ad check falls back to exactly the same recommend-card logic as
                        // the no-ad branch.
                        if (startType == 1) {
                            loadRecommendCard();
                        } else {
                            registerReceiver(screenOnRefreshReceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadRecommendCard();
                                        }
                                    }, 1000);
                                }
                            }, new IntentFilter(Intent.ACTION_SCREEN_ON));
                        }
                    }
                }
            };
            // The "Ad" check decides which branch fills the card area. Until it reports back, the
            // container keeps its layout content.
            recommendRuleManager.contentFactoryHolder.checkContent("Ad", adListener);
        }

        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is inflated once. Its settings entry dismisses it and opens
                // SettingActivity with EXTRA_KEY_CAN_BACK true.
                if (settingsPopup == null) {
                    View popupWindowView = LayoutInflater.from(context).inflate(R.layout.h3, null);
                    TextView settingsTextView = popupWindowView.findViewById(R.id.p9);
                    settingsTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            settingsPopup.dismiss();
                            Intent intent = new Intent(SmartLockerActivity.this, SettingActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra
                                    (SettingActivity.EXTRA_KEY_CAN_BACK, true));
                            overridePendingTransition(0, 0);
                        }
                    });

                    settingsPopup = new PopupWindow(popupWindowView);
                    settingsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    settingsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Focusable and outside-touchable, together with a non-null background, let a
                    // tap outside the popup dismiss it.
                    settingsPopup.setFocusable(true);
                    settingsPopup.setOutsideTouchable(true);
                    settingsPopup.setBackgroundDrawable(new BitmapDrawable());
                    settingsPopup.update();
                }

                if (!settingsPopup.isShowing()) {
                    // Unary minus binds before >>, so the vertical offset is the negative sum
                    // halved. For example, fm 20 and a button height of 48 give -68 >> 1 = -34
                    // pixels.
                    settingsPopup.showAsDropDown(settingsButton, -getResources().getDimensionPixelSize(R.dimen.fl),
                            -(getResources().getDimensionPixelOffset(R.dimen.fm) + settingsButton.getHeight()) >> 1);
                }
                com.ihs.app.a.a_2.a("Charge_Setting_Clicked");
            }
        });

        slidingLayout.setSlidingFinishListener(new SlidingFinishRelativeLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                // Completing the slide gesture counts as a normal exit.
                finishedNormally = true;
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // adClickUri is also handed to recommend cards as their click URI, so a change there from
        // a card click closes this page through adClickObserver.
        getContentResolver().registerContentObserver(Uri.parse(adClickUri), true, adClickObserver);
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        updateClock();

        IntentFilter powerIntentFilter = new IntentFilter();
        powerIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, powerIntentFilter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Register phone state listener
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // A NoSuchMethodError from listen is caught and printed, so onCreate goes on
                // without call-state handling.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                // The activity is attached only after listen succeeds. onDestroy detaches it again
                // with clearActivity.
                phoneStateListener.setActivity(SmartLockerActivity.this);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        com.ihs.a.b_2.a().a(batteryListener);
        // Listener registration is paired with b_2.a().b(); onDestroy undoes both, in the same
        // order, with b(batteryListener) and c().
        com.ihs.a.b_2.a().b();

        // The red point and the notification observer exist only from Jelly Bean MR2 on, matching
        // the API check on the notification entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            boolean redPointClicked = preferences.a("PREF_KEY_IS_VITAL_NOTIFICATION_RED_POINT_CLICK", false);

            if (!redPointClicked) {
                redPointView.setVisibility(View.VISIBLE);
                redPointView.setNumber(null);
            } else {
                boolean hasAuthority = NotificationAccessUtils.isEnabled(context);
                if (!hasAuthority) {
                    // Without notification access, the bare dot is shown only while the stored
                    // count is at most 3 and three days (259,200,000 ms) have passed since the
                    // last showing. Counts 0 through 3 qualify, so it appears at most four times.
                    boolean show = preferences.a("PREF_KEY_RED_POINT_SHOW_COUNT_WITHOUT_AUTHORITY", 0) <= 3
                            && System.currentTimeMillis() - preferences.a
                            ("PREF_KEY_RED_POINT_SHOW_PRE_TIME_WITHOUT_AUTHORITY", 0L) >= 3 * 24 * 60 * 60 *
                            1000;
                    if (show) {
                        redPointView.setVisibility(View.VISIBLE);
                        redPointView.setNumber(null);
                        // Both the show count and the show time are written each time it appears,
                        // which starts the next three-day wait.
                        preferences.c("PREF_KEY_RED_POINT_SHOW_COUNT_WITHOUT_AUTHORITY",
                                preferences.a("PREF_KEY_RED_POINT_SHOW_COUNT_WITHOUT_AUTHORITY", 0) + 1);
                        preferences.c("PREF_KEY_RED_POINT_SHOW_PRE_TIME_WITHOUT_AUTHORITY", System
                                .currentTimeMillis());
                    }
                } else {

                    List<StatusBarNotification> mList = getNotifications();
                    int count = 0;
                    long lastTime = preferences.a("PREF_KEY_LAST_TIME_VITAL_NOTIFICATION_CLICK", 0L);
                    for (StatusBarNotification sbn : mList) {
                        // Only notifications posted after the last stored click time are counted.
                        // A click time of 0 counts every notification returned.
                        if (sbn.getPostTime() > lastTime) {
                            count++;
                        }
                    }
                    updateRedPoint(count);
                }
            }

            getContentResolver().registerContentObserver(NotificationOrganizerService.getUri(), true,
                    notificationObserver = new ContentObserver(new Handler()) {
                        @SuppressLint("NewApi")
                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);
                            // Without notification access a change is ignored entirely: no wake
                            // and no recount.
                            boolean hasAuthority = NotificationAccessUtils.isEnabled(com.ihs.app.framework.a_2.a());
                            if (!hasAuthority) {
                                return;
                            }
                            if (ScreenWakeSettings.isEnabled()) {
                                ScreenWakeSettings.WakePeriod period = ScreenWakeSettings.getWakePeriod();
                                Date date = new Date(System.currentTimeMillis());
                                int hours = date.getHours();
                                int minutes = date.getMinutes();
                                // Wake the screen only inside the configured period
                                boolean bWake;
                                // When startHour ≤ endHour, only the current time inside the
                                // period wakes the screen. For example, with 22:05–23:30, 22:10
                                // wakes and 23:40 does not. With 8:10–8:50, 8:30 wakes and 9:00
                                // does not.
                                if (period.startHour <= period.endHour) {
                                    if (period.startHour == period.endHour) {
                                        // In the same-hour case, a startMinute greater than
                                        // endMinute makes the inner test false, so bWake is true
                                        // at every time.
                                        bWake = !(period.startMinute <= period.endMinute && (hours != period.startHour
                                                || minutes < period.startMinute || minutes > period.endMinute));
                                    } else if (hours < period.startHour || hours > period.endHour) {
                                        bWake = false;
                                    } else if (hours == period.startHour) {
                                        bWake = minutes >= period.startMinute;
                                    } else {
                                        bWake = !(hours == period.endHour && minutes > period.endMinute);
                                    }
                                } else {
                                    // A period whose start hour is later than its end hour wakes
                                    // the screen at any time of day.
                                    bWake = true;
                                }
                                if (bWake) {
                                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                    // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
                                    // acquired. It is released at once, so only that wake-up is
                                    // kept, not a held lock.
                                    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                                            | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AutoWakeScreen");
                                    wakeLock.acquire();
                                    wakeLock.release();
                                }
                            }
                            // The red point is recounted on every change, even when
                            // ScreenWakeSettings is disabled.
                            List<StatusBarNotification> mList = getNotifications();
                            int count = 0;
                            long lastTime = preferences.a("PREF_KEY_LAST_TIME_VITAL_NOTIFICATION_CLICK", 0L);
                            for (StatusBarNotification sbn : mList) {
                                if (sbn.getPostTime() > lastTime) {
                                    count++;
                                }
                            }
                            updateRedPoint(count);
                        }
                    });
        }

        // Initializes charging from b_2.a().e(). Later power and battery callbacks compare against
        // this value.
        charging = com.ihs.a.b_2.a().e();
        // Paired with the destroy broadcast in onDestroy; both are limited to this app's package
        // by setPackage.
        sendBroadcast(new Intent("ACTION_CHARGING_SCREEN_ON_CREATE").setPackage(getPackageName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Carries finishedNormally, so a receiver can tell a dismissal by the user from a page
        // closed by a feature tap, an ad, a card or a call.
        sendBroadcast(new Intent("ACTION_CHARGING_SCREEN_ON_DESTROY").putExtra("EXTRA_CHARGING_SCREEN_ON_DESTROY_NORMAL",
                finishedNormally).setPackage(getPackageName
                ()));
        com.ihs.a.b_2.a().b(batteryListener);
        com.ihs.a.b_2.a().c();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE detaches the call listener. clearActivity stops a late callback from
            // finishing this destroyed activity.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener.clearActivity();
        }

        if (expressAdView != null) {
            // Teardown of the express ad view, run only if one was created. Every call and field
            // here belongs to class d.
            d adView = expressAdView;
            net.appcloudbox.common.analytics.a_2.a("AcbExpressAd_TriggerRefresh", "source", "destroy");
            adView.c();
            adView.removeAllViews();
            adView.a();
            if (adView.b != null) {
                adView.b.c();
                net.appcloudbox.common.analytics.a_2.a("AcbExpressAd_loadad", "cancel", "placementName_" + adView.a);
                adView.b = null;
            }
            if (adView.d_3 != null) {
                adView.d_3.first.m();
            }
            adView.c = null;
            net.appcloudbox.ads.base.b.a_2.b(adView.h);
            if (adView.e != null) {
                adView.e.m();
                adView.e = null;
            }
            adView.g_3 = true;
        }

        // Each screen-on receiver exists only on the path that registered it, so each one is
        // unregistered only when non-null.
        if (screenOnAdReceiver != null) {
            unregisterReceiver(screenOnAdReceiver);
        }
        if (screenOnRefreshReceiver != null) {
            unregisterReceiver(screenOnRefreshReceiver);
        }
        getContentResolver().unregisterContentObserver(adClickObserver);
        unregisterReceiver(timeTickReceiver);
        unregisterReceiver(powerReceiver);
        unregisterReceiver(systemDialogReceiver);
        unregisterReceiver(wifiReceiver);

        if (settingsPopup != null) {
            settingsPopup.dismiss();
        }
        // DismissKeyguardActivity.dismiss is given this activity during teardown.
        DismissKeyguardActivity.dismiss(this);
        chargingBubbleView.setPopupBubbleFlag(false);
        if (notificationObserver != null) {
            getContentResolver().unregisterContentObserver(notificationObserver);
        }

        // The card held at destruction is released last, after all receivers and observers are
        // gone.
        if (recommendCard != null) {
            recommendCard.release();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The bubble animation is stopped while the page is not in the foreground; onResume
        // restarts it if still charging.
        chargingBubbleView.setPopupBubbleFlag(false);
        if (expressAdView != null && cardContainer.getChildCount() > 0) {
            // The ad view's a method is called with false and its own f field only when the ad is
            // attached. onResume makes the matching call with true.
            expressAdView.a(false, expressAdView.f);
        }

        // Only the no-ad page refreshes its card, and only when one is showing and the last was
        // shown over 300,000 ms ago. For example, a card shown at 12:00:00 and paused at 12:06:00
        // is replaced.
        if (expressAdView == null && (System.currentTimeMillis() - lastCardShowTime > 5 * 60 * 1000) && cardContainer.getChildCount
                () > 0) {
            if (recommendCard != null) {
                recommendCard.release();
            }
            cardContainer.removeAllViews();
            loadRecommendCard();
        }
        // Overlay views are removed from the last index to the first, so each removal leaves the
        // remaining indices unchanged.
        for (int index = vitalNotificationViewManager.views.size() - 1; index >= 0; index--) {
            vitalNotificationViewManager.windowManager.removeViewImmediate(vitalNotificationViewManager.views.remove(index));
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (expressAdView != null && cardContainer.getChildCount() > 0) {
            expressAdView.a(true, expressAdView.f);
        }
        // The bubble runs only when b_2.a().e() is true and the animation setting is on; otherwise
        // it is hidden and stopped.
        if (com.ihs.a.b_2.a().e() && SettingsHelper.isChargingAnimationEnabled(this)) {
            chargingBubbleView.setVisibility(View.VISIBLE);
            chargingBubbleView.setPopupBubbleFlag(true);
        } else {
            chargingBubbleView.setVisibility(View.GONE);
            chargingBubbleView.setPopupBubbleFlag(false);
        }

        // Removes any tooltip still attached from an earlier onStart.
        dismissTips();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int temperature = (int) com.ihs.device.common.c_2.a().b();
        // Memory usage is 100 minus the available share, truncated. For example, 1.5 GB free of 4
        // GB gives 37.5, which truncates to 37 and shows 63%.
        int percentage = 100 - (int) (MemoryUtils.getAvailableMemory() * 100.0F / MemoryUtils.getTotalMemory());
        int shownTemperature;
        String cpuDesc;
        // The temperature is converted only for the text. The tooltip threshold below compares the
        // unconverted value.
        shownTemperature = Math.round(SettingsHelper.isCelsius(this) ? temperature :
                CpuCoolerManager.toFahrenheit(temperature));
        cpuDesc = shownTemperature + (SettingsHelper.isCelsius(this)
                ? getString(R.string.jy) : getString(R.string.jz));

        cpuView.cpuText = cpuDesc;
        cpuView.invalidate();
        memoryView.setProgress(percentage + "%", percentage / 100f, getResources().getColor(R.color.o9));
        int currentBatteryLevel = com.ihs.a.b_2.a().a;
        // Same fallback as updateBatteryLevel: a level of zero or less uses the launch extra, or
        // 100.
        if (currentBatteryLevel <= 0) {
            currentBatteryLevel = getIntent().getIntExtra("EXTRA_INT_BATTERY_LEVEL_PERCENT", 100);
        }
        int batteryViewColor;
        if (com.ihs.a.b_2.a().e() && SettingsHelper.isChargingAnimationEnabled(this)) {

            batteryViewColor = R.color.o_;
        } else {

            batteryViewColor = R.color.o9;
        }
        batteryView.setProgress(currentBatteryLevel + "%", currentBatteryLevel / 100f, getResources().getColor(batteryViewColor));

        long currentTimeMillis = System.currentTimeMillis();
        tips:
        {
            // A global gap applies to all three tooltips. No tip of any kind is considered until
            // the DiffTextShowIntervalTime value, in hours, has passed since
            // PREF_KEY_PRE_TIP_TIME.
            if (currentTimeMillis - preferences.a("PREF_KEY_PRE_TIP_TIME", 0L) > com.ihs.commons.config.a_2.a(2,
                    new String[]{"Application", "Modules", "SmartLock", "DiffTextShowIntervalTime"}) * 60 * 60 * 1000) {
                // The memory tip needs the usage threshold, its own hour gap, and a daily count
                // below the ShowTextTimes value. The count only applies if the last showing was
                // today, so a showing yesterday resets it to 0.
                if (percentage >= com.ihs.commons.config.a_2.a(75,
                        new String[]{"Application", "Modules", "SmartLock", "SmartLockMemory", "MemoryPercent"})
                        && currentTimeMillis - preferences.a("PREF_KEY_MEMORY_LAST_SHOW_TIP_TIME", 0L)
                        > com.ihs.commons.config.a_2.a(6, new String[]{"Application", "Modules", "SmartLock",
                        "SmartLockMemory", "ShowTextIntervalTimeHour"}) * 60 * 60 * 1000
                        && (DateUtils.isSameDay(preferences.a("PREF_KEY_MEMORY_LAST_SHOW_TIP_TIME", 0L), currentTimeMillis)
                        ? preferences.a("PREF_KEY_MEMORY_SHOW_IN_SINGLE_DAY_COUNT", 0) : 0) < com.ihs.commons.config.a_2.a(2,
                        new String[]{"Application", "Modules", "SmartLock", "SmartLockMemory", "ShowTextTimes"})) {

                    // Bumps today's count, or restarts it at 1 on a new day. The global and memory
                    // timestamps are then both set to now.
                    if (DateUtils.isSameDay(preferences.a("PREF_KEY_MEMORY_LAST_SHOW_TIP_TIME", 0L), System.currentTimeMillis())) {
                        preferences.c("PREF_KEY_MEMORY_SHOW_IN_SINGLE_DAY_COUNT",
                                preferences.a("PREF_KEY_MEMORY_SHOW_IN_SINGLE_DAY_COUNT", 0) + 1);
                    } else {
                        preferences.c("PREF_KEY_MEMORY_SHOW_IN_SINGLE_DAY_COUNT", 1);
                    }
                    preferences.c("PREF_KEY_PRE_TIP_TIME", currentTimeMillis);
                    preferences.c("PREF_KEY_MEMORY_LAST_SHOW_TIP_TIME", currentTimeMillis);
                    ToolTip tooltip = new ToolTip();
                    tooltip.text = Html.fromHtml(getString(R.string.a78));
                    tooltip.backgroundColor = getResources().getColor(R.color.lx);
                    tooltip.textColor = Color.WHITE;
                    // Position 2 is passed unchanged to ToolTipRelativeLayout, which places the
                    // tooltip against memoryView.
                    tooltip.position = 2;
                    memoryTip = toolTipLayout.showToolTip(tooltip, memoryView);
                    memoryTip.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishedNormally = false;
                            finish();
                            overridePendingTransition(0, 0);
                            Intent intent = new Intent(SmartLockerActivity.this, AccelerateActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra
                                    (AccelerateActivity.EXTRA_NOTIFICATION, AccelerateActivity.EXTRA_CHARGING));
                        }
                    });
                    // Every tooltip path removes its tip after 15 seconds through dismissTips.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissTips();
                        }
                    }, 15000L);
                    com.ihs.app.a.a_2.a("SmartLock_status_text_viewed", "status", "memory");
                } else {
                    // The CPU tip needs the temperature threshold and no recent cooling. A
                    // cooldown within the ChangeColorIntervalTimeMinute value, or a reported
                    // cooled-down state, skips both the CPU tip and the battery tip.
                    if (temperature >= com.ihs.commons.config.a_2.a(60,
                            new String[]{"Application", "Modules", "SmartLock", "SmartLockCPU", "TemperatureC"})) {
                        boolean cpuCooled;
                        if (System.currentTimeMillis() - CpuContentProvider.getLastCoolTime() < com.ihs.commons.config.a_2.a(5,
                                new String[]{"Application", "Modules", "SmartLock", "SmartLockCPU",
                                        "ChangeColorIntervalTimeMinute"}) * 60 * 1000) {
                            cpuCooled = true;
                        } else {
                            CpuCoolerManager.getInstance();
                            cpuCooled = CpuCoolerManager.isCooledDown();
                        }
                        if (cpuCooled) {
                            break tips;
                        }
                        // Same gap and daily-count rules as the memory tip, using the CPU keys.
                        // Showing it leaves the block, so no battery tip follows.
                        if (currentTimeMillis - preferences.a("PREF_KEY_CPU_LAST_SHOW_TIP_TIME", 0L)
                                > com.ihs.commons.config.a_2.a(6, new String[]{"Application", "Modules", "SmartLock",
                                "SmartLockCPU", "ShowTextIntervalTimeHour"}) * 60 * 60 * 1000
                                && (DateUtils.isSameDay(preferences.a("PREF_KEY_CPU_LAST_SHOW_TIP_TIME", 0L), currentTimeMillis)
                                ? preferences.a("PREF_KEY_CPU_SHOW_IN_SINGLE_DAY_COUNT", 0) : 0) < com.ihs.commons.config.a_2.a(2,
                                new String[]{"Application", "Modules", "SmartLock", "SmartLockCPU", "ShowTextTimes"})) {

                            if (DateUtils.isSameDay(preferences.a("PREF_KEY_CPU_LAST_SHOW_TIP_TIME", 0L), System.currentTimeMillis())) {
                                preferences.c("PREF_KEY_CPU_SHOW_IN_SINGLE_DAY_COUNT",
                                        preferences.a("PREF_KEY_CPU_SHOW_IN_SINGLE_DAY_COUNT", 0) + 1);
                            } else {
                                preferences.c("PREF_KEY_CPU_SHOW_IN_SINGLE_DAY_COUNT", 1);
                            }
                            preferences.c("PREF_KEY_PRE_TIP_TIME", System.currentTimeMillis());
                            preferences.c("PREF_KEY_CPU_LAST_SHOW_TIP_TIME", System.currentTimeMillis());
                            ToolTip tooltip = new ToolTip();
                            tooltip.text = Html.fromHtml(getString(R.string.a75));
                            tooltip.backgroundColor = getResources().getColor(R.color.lx);
                            tooltip.textColor = Color.WHITE;
                            tooltip.position = 2;
                            cpuTip = toolTipLayout.showToolTip(tooltip, cpuView);
                            cpuTip.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the other tooltips, this click opens the CPU screen
                                    // without finishing the page or changing finishedNormally.
                                    Intent intent = new Intent(SmartLockerActivity.this, CPUCoolerActivity.class);
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra
                                            (CPUCoolerActivity
                                                    .EXTRA_START_FROM, CPUCoolerActivity.EXTRA_START_FROM_SHORTCUT));
                                    overridePendingTransition(0, 0);
                                }
                            });
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissTips();
                                }
                            }, 15000L);
                            com.ihs.app.a.a_2.a("SmartLock_status_text_viewed", "status", "CPU");
                            break tips;
                        }
                    }
                    // Reached when the memory tip was not shown and the CPU tip was not shown. The
                    // battery daily count and hour gap are checked before any app-usage work
                    // starts.
                    if ((DateUtils.isSameDay(preferences.a("PREF_KEY_BATTERY_LAST_SHOW_TIP_TIME", 0L), currentTimeMillis)
                            ? preferences.a("PREF_KEY_BATTERY_SHOW_IN_SINGLE_DAY_COUNT", 0) : 0) < com.ihs.commons.config.a_2.a(2,
                            new String[]{"Application", "Modules", "SmartLock", "SmartLockBattery", "ShowTextTimes"})
                            && currentTimeMillis - preferences.a("PREF_KEY_BATTERY_LAST_SHOW_TIP_TIME", 0L)
                            > com.ihs.commons.config.a_2.a(6, new String[]{"Application", "Modules", "SmartLock",
                            "SmartLockBattery", "ShowTextIntervalTimeHour"}) * 60 * 60 * 1000) {

                        // Passes the excluded app list, then a callback. The tooltip decision
                        // happens inside that callback, so it may run after onStart returns.
                        com.ihs.device.monitor.usage.a_2.b_2.a().a(AppListUtils.getExcludedApps(false));
                        com.ihs.device.monitor.usage.a_2.b_2.a().a(new com.ihs.device.monitor.usage.a_2.a_3() {
                            @Override
                            public final void a() {
                            }

                            @Override
                            public final void a(final List<HSAppUsageInfo> list) {
                                // Fewer listed apps than the BatteryBackApps value means no tip
                                // and no counter or timestamp update.
                                if (list.size() < com.ihs.commons.config.a_2.a(10, new String[]{"Application", "Modules",
                                        "SmartLock", "SmartLockBattery", "BatteryBackApps"})) {
                                    return;
                                }
                                if (DateUtils.isSameDay(preferences.a("PREF_KEY_BATTERY_LAST_SHOW_TIP_TIME", 0L),
                                        System.currentTimeMillis())) {
                                    preferences.c("PREF_KEY_BATTERY_SHOW_IN_SINGLE_DAY_COUNT",
                                            preferences.a("PREF_KEY_BATTERY_SHOW_IN_SINGLE_DAY_COUNT", 0) + 1);
                                } else {
                                    preferences.c("PREF_KEY_BATTERY_SHOW_IN_SINGLE_DAY_COUNT", 1);
                                }
                                preferences.c("PREF_KEY_BATTERY_LAST_SHOW_TIP_TIME", System.currentTimeMillis());
                                preferences.c("PREF_KEY_PRE_TIP_TIME", System.currentTimeMillis());
                                ToolTip tooltip = new ToolTip();
                                // The tooltip text combines string a71 with the list size followed
                                // by string a72.
                                tooltip.text = HtmlTextUtils.format(getString(R.string.a71),
                                        list.size() + getString(R.string.a72));
                                tooltip.backgroundColor = getResources().getColor(R.color.lx);
                                tooltip.textColor = Color.WHITE;
                                tooltip.position = 2;
                                batteryTip = toolTipLayout.showToolTip(tooltip, batteryView);
                                batteryTip.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishedNormally = false;
                                        finish();
                                        overridePendingTransition(0, 0);
                                        Intent intent = new Intent(SmartLockerActivity.this, BatteryDoctorActivity.class);
                                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                });
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissTips();
                                    }
                                }, 15000L);
                                com.ihs.app.a.a_2.a("SmartLock_status_text_viewed", "status", "battery");
                            }
                        });
                    }
                }
            }
        }

        // The status-bar icons are refreshed on every onStart, not only when the receivers fire.
        updateWifiIcon();
        updateSignalIcon();
        updateBatteryLevel(com.ihs.a.b_2.a().a);
        com.ihs.app.a.a_2.a("App_Started");
        com.acb.autopilot.b_2.a();

        int tipId = R.string.a_b;
        // nextInt(2) yields 0 or 1. Case 0 uses a_b only for English with Fahrenheit and dd
        // otherwise; case 1 always uses dg.
        switch (new Random().nextInt(2)) {
            case 0:
                tipId = TextUtils.equals(LanguageUtils.getLanguage(), "en") && !SettingsHelper.isCelsius(this) ? R.string
                        .a_b : R.string.dd;
                break;
            case 1:
                tipId = R.string.dg;
                break;
        }
        tipText.setText(getString(tipId));

        // Start types 0 and 1 are reported as "charging" and every other value as "screenOff". The
        // same type is passed to both a_2.a and a_2.b.
        if (startType != 1 && startType != 0) {
            com.ihs.app.a.a_2.a("SmartLock_Page_Viewed", "Type", "screenOff");
            com.ihs.app.a.a_2.b("SmartLock_Page_Viewed", new HashMap<String, Object>() {
                {
                    put("Type", "screenOff");
                }
            });
        } else {
            com.ihs.app.a.a_2.a("SmartLock_Page_Viewed", "Type", "charging");
            com.ihs.app.a.a_2.b("SmartLock_Page_Viewed", new HashMap<String, Object>() {
                {
                    put("Type", "charging");
                }
            });
        }
    }

    /**
     * Static nested class, so it keeps no implicit reference to the activity. Its only link is the
     * activity field, set and cleared under the same lock used in onCallStateChanged.
     */
    private static final class CallStateListener extends PhoneStateListener {
        private SmartLockerActivity activity;

        private CallStateListener() {
        }

        private synchronized void clearActivity() {
            this.activity = null;
        }

        private synchronized void setActivity(SmartLockerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both close the page as a non-normal exit; idle is ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    synchronized (this) {
                        // A detached or already finishing activity is skipped, so a call event
                        // after onDestroy does nothing.
                        if (activity == null || activity.isFinishing()) {
                            break;
                        }
                        activity.finishedNormally = false;
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
