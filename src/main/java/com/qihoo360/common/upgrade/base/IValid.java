/*
 * A single check that an object holds usable data.
 */
package com.qihoo360.common.upgrade.base;

public interface IValid {
    public boolean isValid();
}
