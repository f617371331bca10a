package com.ju.lib.httpsupgrade;

public final class R {
    private R() {
    }
}
