/* Small replacement for the unserved WMRouter library's RouterComponents: the replaceable parts (table loader, activity launcher). */
package com.sankuai.waimai.router.components;

import android.content.Intent;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public class RouterComponents {

    private static AnnotationLoader sAnnotationLoader = DefaultAnnotationLoader.INSTANCE;
    private static ActivityLauncher sActivityLauncher = DefaultActivityLauncher.INSTANCE;

    /**
     * A null loader puts back the default one.
     */
    public static void setAnnotationLoader(AnnotationLoader loader) {
        sAnnotationLoader = loader == null ? DefaultAnnotationLoader.INSTANCE : loader;
    }

    /**
     * A null launcher puts back the default one.
     */
    public static void setActivityLauncher(ActivityLauncher launcher) {
        sActivityLauncher = launcher == null ? DefaultActivityLauncher.INSTANCE : launcher;
    }

    public static <T extends UriHandler> void loadAnnotation(T handler, Class<? extends AnnotationInit<T>> initClass) {
        sAnnotationLoader.load(handler, initClass);
    }

    public static int startActivity(UriRequest request, Intent intent) {
        return sActivityLauncher.startActivity(request, intent);
    }
}
