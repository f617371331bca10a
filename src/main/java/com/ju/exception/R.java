package com.ju.exception;

public final class R {
    private R() {}
}
