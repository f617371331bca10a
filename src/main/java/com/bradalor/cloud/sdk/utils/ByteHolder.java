/*
 * Holds one byte taken from the low 8 bits of a long, and can return it signed or as 0 to 255.
 */
package com.bradalor.cloud.sdk.utils;

public class ByteHolder extends StructElement {

    private byte value;

    public ByteHolder(long v) {
        // Only the low 8 bits survive, so 300 is stored as 44, and -1 is stored as the byte -1,
        // whose unsigned value is 255.
        value = (byte) (0xFF & v);
    }

    @Override
    public final long getUnsignedValue() {
        return value & 0xff;
    }

    public final byte getValue() {
        return value;
    }

    public final void setValue(long v) {
        value = (byte) (0xFF & v);
    }
}
