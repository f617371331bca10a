/*
 * Application subclass with a public static Context field and a static clearSecond method.
 */
package com.ju.vod.common.detail;

import android.app.Application;
import android.content.Context;

public class JuApplication extends Application {


    public static Context sContext;

    public static void clearSecond(){
    }

}
