/*
 * Returns 1, 2, 3 and so on across all threads, restarting with each process.
 */
package com.jalritra.library;

import java.util.concurrent.atomic.AtomicLong;

public class MessageSequenceId {
    private static final AtomicLong NEXT = new AtomicLong();

    public static long gen() {
        return NEXT.incrementAndGet();
    }
}
