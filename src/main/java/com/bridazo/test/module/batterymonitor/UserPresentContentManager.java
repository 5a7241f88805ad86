/*
 * A lazily created singleton whose provider holds one UserPresentContent under the UserPresent
 * placement.
 */
package com.bridazo.test.module.batterymonitor;

import com.bridazo.test.content.PlacementContentProvider;

public final class UserPresentContentManager {
    private static UserPresentContentManager instance;

    /**
     * An instance field, unlike BatteryLevelContentManager's static one, so it is read through
     * getInstance().
     */
    public final String placement = "UserPresent";
    public final PlacementContentProvider<UserPresentContent> contentProvider =
            new PlacementContentProvider<>(placement, new UserPresentContent());

    public static UserPresentContentManager getInstance() {
        if (instance == null) {
            instance = new UserPresentContentManager();
        }
        return instance;
    }
}
