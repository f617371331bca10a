/*
 * Keeps a registry of service objects keyed by page id and service class, so parts of a detail
 * page can publish and look up each other's services. registerService stores an instance,
 * getService returns it cast to the requested type, and unregisterService removes it; all three
 * build the same key through generateKey.
 */
package com.ju.component.publicbusiness.detail.service;

import java.util.HashMap;
import java.util.Map;

public class DetailServiceManager {

    public static final long NEW_TV_VIDEO_AI = 1002;
    public static final long NEW_TV_VIDEO_GUESS = 1003;
    public static final long JUUI_VIDEO_AI = 1001;
    public static final long JUUI_MINI_VIDEO = 1004;

    public static final String VIDEO_TITLE_TYPE_IMAX_ICON_AND_TITLE = "imax_icon_and_title";
    public static final String VIDEO_TITLE_TYPE_TITLE_AND_SUBTITLE = "title_and_subtitle";

    private final Map<String, Object> mServices = new HashMap<>();

    public void registerService(long pageId, Class serviceClass, Object obj) {
        if (serviceClass == null || obj == null) return;
        // Objects that do not implement serviceClass are dropped without notice; a second
        // registration for the same page and class replaces the first.
        if (!serviceClass.isInstance(obj)) return;
        mServices.put(generateKey(pageId, serviceClass), obj);
    }

    public void unregisterService(long pageId, Class serviceClass) {
        if (serviceClass == null) return;
        mServices.remove(generateKey(pageId, serviceClass));
    }

    public <T> T getService(long pageId, Class<T> serviceClass) {
        if (serviceClass == null) return null;
        return (T) mServices.get(generateKey(pageId, serviceClass));
    }

    /**
     * For example, IVoiceService on page 1002 gives
     * "com.ju.component.publicbusiness.detail.service.IVoiceService_1002", separate from the same
     * class on any other page.
     */
    private String generateKey(long pageId, Class serviceClass) {
        return serviceClass != null ?serviceClass.getCanonicalName() + "_" + pageId : null;
    }

}
