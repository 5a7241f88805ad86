/*
 * A lazily created singleton whose provider holds one BatteryLevelContent under the BatteryLevel
 * placement.
 */
package com.bridazo.test.module.batterymonitor;

import com.bridazo.test.content.PlacementContentProvider;

public final class BatteryLevelContentManager {
    /**
     * A query for any other placement gets an empty content list.
     */
    public static final String placement = "BatteryLevel";
    private static BatteryLevelContentManager instance;

    public final PlacementContentProvider<BatteryLevelContent> contentProvider =
            new PlacementContentProvider<>(placement, new BatteryLevelContent());

    public static BatteryLevelContentManager getInstance() {
        if (instance == null) {
            instance = new BatteryLevelContentManager();
        }
        return instance;
    }
}
