package com.ju.lib.datareport;

import java.io.Closeable;
import java.io.IOException;

class Util {
    private Util() {
    }

    /**
     * Closes quietly; null is ignored.
     */
    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
