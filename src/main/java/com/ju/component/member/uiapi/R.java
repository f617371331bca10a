package com.ju.component.member.uiapi;

public final class R {

    private R() {
    }
}
