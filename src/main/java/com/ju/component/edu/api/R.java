package com.ju.component.edu.api;

// ====== DON NOT EDIT THIS FILE ======

public final class R {
    private R() {
    }
    // ====== DON NOT EDIT THIS FILE ======
}
