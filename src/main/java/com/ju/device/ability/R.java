package com.ju.device.ability;

public final class R {
    private R() {
    }
}
