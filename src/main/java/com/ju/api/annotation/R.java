package com.ju.api.annotation;

public final class R {
  private R() {}
}
