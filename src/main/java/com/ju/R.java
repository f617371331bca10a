package com.ju;

public final class R {

    private R() {
    }
}
