/*
 * Builds a package-name list. It queries PackageManager for ACTION_MAIN/CATEGORY_HOME activities
 * and, when asked, scans the installed applications for FLAG_SYSTEM.
 */
package com.bridazo.test.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppListUtils {
    /** This app and the home launchers, plus every system app when includeSystemApps is true. */
    public static List<String> getExcludedApps(boolean includeSystemApps) {
        PackageManager packageManager = com.ihs.app.framework.a_2.a().getPackageManager();
        List<String> packages = new ArrayList<>();
        packages.add(com.ihs.app.framework.a_2.a().getPackageName());
        // Entries are not deduplicated. For example, a system launcher appears twice when system
        // apps are included, and a package with two home activities appears twice.
        for (ResolveInfo info : packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
            packages.add(info.activityInfo.packageName);
        }
        if (includeSystemApps) {
            for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
                // This is a bitwise flag test. Updated system apps still carry FLAG_SYSTEM.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    packages.add(info.packageName);
                }
            }
        }
        return packages;
    }
}
