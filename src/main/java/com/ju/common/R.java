package com.ju.common;

public final class R {
    private R() {
    }
}
