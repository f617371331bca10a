package com.ralnenix.karaoke.check;

public final class R {
    private R() {

    }

}
