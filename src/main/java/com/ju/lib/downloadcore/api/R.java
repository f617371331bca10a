package com.ju.lib.downloadcore.api;

public final class R {
    private R() {}
}
