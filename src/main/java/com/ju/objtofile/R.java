package com.ju.objtofile;

public final class R {

    private R() { }
}
