package com.ju.utils;

/**
 * Wrapper class for fully qualified references to resources in Android libraries.
 */
final public class R {

    private R() {
    }

}
