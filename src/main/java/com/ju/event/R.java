package com.ju.event;

public final class R {
    private R() {
    }
}
