package com.zalmevik.hlsproxy;

public final class R {
	private R(){}
}
