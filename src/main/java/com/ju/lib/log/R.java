package com.ju.lib.log;

public final class R {

    private R() {
    }
}
