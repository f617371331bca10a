package com.ju.api;

public final class R {

  private R() {}
}
