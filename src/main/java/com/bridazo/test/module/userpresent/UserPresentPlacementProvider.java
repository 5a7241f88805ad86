/*
 * True when the config lookup for Application, Placements, Enabled returns a nonzero value.
 */
package com.bridazo.test.module.userpresent;

public final class UserPresentPlacementProvider {
    public static boolean isEnabled() {
        return com.ihs.commons.config.a_2.a(1, "Application", "Placements", "Enabled") != 0;
    }
}
