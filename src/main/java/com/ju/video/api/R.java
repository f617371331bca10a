package com.ju.video.api;

public final class R {
    private R() {
    }

}
