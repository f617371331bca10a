package com.zalmevik.logger;

public final class R {
	private R() {
	}
}
