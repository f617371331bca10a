package com.ju.base.datalayer;

public final class R {
    private R() {
    }
}
