package com.bradalor.cloud.sdk.utils;

/**
 * One element of a Struct, read as an unsigned value.
 */
public abstract class StructElement {
    public abstract long getUnsignedValue();
}
