package com.ju.plat.libbusinessframe;

public final class R {
    private R() {
    }
}
