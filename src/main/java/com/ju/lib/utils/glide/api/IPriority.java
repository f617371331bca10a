/*
 * Same-named wrappers for Glide's four Priority levels; getPriority returns the matching Glide
 * constant.
 */
package com.ju.lib.utils.glide.api;

import com.bumptech.glide.Priority;

public enum IPriority {

    IMMEDIATE(Priority.IMMEDIATE), HIGH(Priority.HIGH), NORMAL(Priority.NORMAL), LOW(Priority.LOW);

    private Priority mPriority;

    IPriority(Priority mPriority) {
        this.mPriority = mPriority;
    }

    public Priority getPriority() {
        return mPriority;
    }
}
