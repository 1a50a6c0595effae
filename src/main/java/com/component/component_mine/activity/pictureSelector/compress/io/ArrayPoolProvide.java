/*
 * Keeps up to four 64 KB byte arrays that readers borrow with get and hand back with put. get
 * makes a new array when the pool is empty, and put drops arrays of another length or beyond the
 * limit. Every method locks the one shared instance, so concurrent compressions can use it.
 */
package com.component.component_mine.activity.pictureSelector.compress.io;

import java.util.ArrayDeque;

/**
 * A small pool of read buffers shared by compressions; clearMemory drops them.
 */
public final class ArrayPoolProvide {

    public static final int BUFFER_SIZE = 64 * 1024;
    private static final int MAX_POOLED = 4;
    private static final ArrayPoolProvide INSTANCE = new ArrayPoolProvide();

    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    public static ArrayPoolProvide getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] get() {
        byte[] buffer = pool.poll();
        return buffer != null ? buffer : new byte[BUFFER_SIZE];
    }

    public synchronized void put(byte[] buffer) {
        if (buffer != null && buffer.length == BUFFER_SIZE && pool.size() < MAX_POOLED) {
            pool.push(buffer);
        }
    }

    public synchronized void clearMemory() {
        pool.clear();
    }
}
