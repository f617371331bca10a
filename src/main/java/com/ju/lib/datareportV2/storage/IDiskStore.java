/*
 * Minimal storage contract with separate argument types for write and read.
 */
package com.ju.lib.datareportV2.storage;

public interface IDiskStore<W, R> {
    void write(W w);

    void read(R r);
}
