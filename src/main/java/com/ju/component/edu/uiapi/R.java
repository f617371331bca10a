package com.ju.component.edu.uiapi;

// ====== DON NOT EDIT THIS FILE ======

public final class R {
    private R() {
    }
    // ====== DON NOT EDIT THIS FILE ======
}
