package com.ju.sdk.location;

public final class R {

    private R() {
        super();
    }
}
