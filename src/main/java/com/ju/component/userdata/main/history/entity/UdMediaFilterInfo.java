/*
 * Holds a content-type array for media filtering; the array reference is stored as given, and
 * toString prints its elements.
 */
package com.ju.component.userdata.main.history.entity;

import java.util.Arrays;

public class UdMediaFilterInfo {

    public String[] contentType;

    public UdMediaFilterInfo(String[] contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        return "UdMediaFilterInfo{" +
                "contentType=" + Arrays.toString(contentType) +
                '}';
    }
}
