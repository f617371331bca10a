/*
 * Each method returns a fixed value without calling anything: open, close and init return 1, and
 * read returns 0 and leaves the buffer untouched.
 */
package com.zalmevik.ai.service.voice.recorder;

public class NanoNative {
    /**
     * Record open.
     */
    public static int open() {
        return 1;
    }

    /**
     * Record close.
     */
    public static int close() {
        return 1;
    }

    /**
     * Record read.
     */
    public static int read(byte[] data, int size) {
        return 0;
    }

    /**
     * Record init.
     */
    public static int init() {
        return 1;
    }
}
