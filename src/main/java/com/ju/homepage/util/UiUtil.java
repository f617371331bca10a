/*
 * Looks up IDrawableService from the home page component context and returns its unified
 * background drawable for the given context, fetching the service on every call.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.homepage.HomePageApiImp;
import com.ju.middleware.api.service.ui.IDrawableService;

public class UiUtil {
    public static Drawable getBgDrawable(Context context){
        IDrawableService drawableService = HomePageApiImp.getsEnvHolder().getComponentContext().getService(IDrawableService.class);
        return drawableService.getUnifiedBgDrawable(context);
    }
}
