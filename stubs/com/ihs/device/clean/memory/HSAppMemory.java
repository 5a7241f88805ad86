/*
 * Stand-in for the device library's app memory record (outside code that no registry serves).
 */
package com.ihs.device.clean.memory;

public class HSAppMemory {
    private final String packageName;

    public HSAppMemory(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
