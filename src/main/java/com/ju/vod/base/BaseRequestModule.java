/*
 * Base class for request modules that supplies a page size of 20 and the application's static
 * context.
 */
package com.ju.vod.base;

import android.content.Context;

import com.ju.vod.common.detail.JuApplication;

/**
 * 父Module
 *
 */
public class BaseRequestModule {
    public static final int PAGE_ZISE = 20;

    protected static Context getContext(){
        return JuApplication.sContext;
    }
}
