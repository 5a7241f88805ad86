/*
 * Stand-in for the memory cleaner's callback (outside code that no registry serves).
 */
package com.ihs.device.clean.memory.a_2;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.List;

public interface a_3 {
    /** After each app: done of total are handled, app the last one. */
    void a(int done, int total, HSAppMemory app);

    /** All done: the apps cleaned and the bytes freed. */
    void a(List<HSAppMemory> cleaned, long freedBytes);

    /** The cleaning failed. */
    void a(int code, String message);
}
