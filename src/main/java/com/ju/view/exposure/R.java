package com.ju.view.exposure;

public final class R {

    private R() {
    }
}
