/*
 * Stand-in for the app usage monitor's callback (outside code that no registry serves).
 */
package com.ihs.device.monitor.usage.a_2;

import com.ihs.device.common.HSAppUsageInfo;

import java.util.List;

public interface a_3 {
    /** No used app was found. */
    void a();

    /** The apps used in the last 24 hours. */
    void a(List<HSAppUsageInfo> apps);
}
