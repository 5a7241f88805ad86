/*
 * Stand-in for the remote configuration service (outside code that no registry serves).
 * A value is read from the JVM system property "config." + the path joined with "."; else the default.
 */
package com.ihs.commons.config;

public final class a_2 {
    public static int a(int defaultValue, String... path) {
        String value = System.getProperty("config." + String.join(".", path));
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
