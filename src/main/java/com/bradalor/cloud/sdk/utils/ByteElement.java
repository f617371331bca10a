/*
 * A concrete single-byte holder; the no-argument form starts at zero.
 */
package com.bradalor.cloud.sdk.utils;

public final class ByteElement extends ByteHolder {

    public ByteElement(long v) {
        super(v);
    }

    public ByteElement() {
        super(0);
    }
}
