package com.zalmevik.hlsproxy.utils;

import java.io.Closeable;

public class IoUtils {
    private IoUtils() {
    }

    /**
     * Closes the stream, ignoring null and any exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
