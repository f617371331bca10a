package com.ju.uibase;

public final class R {
    private R(){}
}
