package com.ju.lib.imageload;

public final class R {

    private R() {
    }
}
