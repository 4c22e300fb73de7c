/*
 * Keeps a free list of entries, singly linked through next and guarded by one lock, with at most
 * 32 entries held for reuse.
 */
package com.talvivia.android.library.powerlibrary.model;

import java.io.Serializable;

/**
 * Power used by one uid over a sampling period; power in µAh, runtime in ms. Entries are pooled:
 * PowerMonitor takes them with obtain() and the reader hands them back with recycle().
 */
public class PowerUsageEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final int MAX_POOL = 32;
    private static final Object poolLock = new Object();
    private static PowerUsageEntry pool;
    private static int poolSize;

    public int uid;
    public long power;
    public long reportedPower;
    public long runtime;
    public String tag;

    /**
     * Links the free list; transient, so it is never serialized with an entry.
     */
    private transient PowerUsageEntry next;

    public static PowerUsageEntry obtain() {
        synchronized (poolLock) {
            if (pool != null) {
                PowerUsageEntry entry = pool;
                pool = entry.next;
                entry.next = null;
                poolSize--;
                return entry;
            }
        }
        // A new entry is made outside the lock, so an empty pool costs no waiting.
        return new PowerUsageEntry();
    }

    /**
     * Fields are reset before the entry goes back, so obtain always hands out zeroed entries. Once
     * 32 entries are pooled, a recycled entry is left to the garbage collector.
     */
    public void recycle() {
        uid = 0;
        power = 0;
        reportedPower = 0;
        runtime = 0;
        tag = null;
        synchronized (poolLock) {
            if (poolSize < MAX_POOL) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
