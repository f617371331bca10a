/*
 * Reads music mark-picture settings from two sources. The first is the
 * "STATIC_MUSIC_BUSIGLOBAL_CONFIG" scene parameters, whose markType string decides which of the
 * free and VIP picture URLs are returned. The second is the VIP static data service, which
 * supplies the "welt" URLs with no markType check. A missing component context, service or config
 * gives null.
 */
package com.ju.middleware.ui.uitemplate.cardview.utils;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

/**
 * 音乐场景的标签配置项
 */
public class MusicSceneParamManager {
    private static final String TAG = "MusicSceneParamManager";
    /**
     * 标签类型 vip 显示
     */
    public static final int MARK_TYPE_VIP = 1;

    /**
     * 标签类型 free 显示
     */
    public static final int MARK_TYPE_FREE = 2;

    /**
     * 标签类型 vip free 都显示
     */
    public static final int MARK_TYPE_FREE_AND_VIP = 3;

    public static StaticSceneResp.MarkPicConfig getMusicMarkPicConfig() {
        // Each link in the chain (context, service, page params, markPicConfig) is checked, and
        // the method returns null at the first one that is missing.
        IComponentContext context = HostComponentContextHolder.get();
        if (context != null) {
            IStaticSceneParamService service = context.getService(IStaticSceneParamService.class);
            if (service != null) {
                StaticSceneResp.PageParams param = service.getParamByScene("STATIC_MUSIC_BUSIGLOBAL_CONFIG");
                if (param != null && param.markPicConfig != null) {
                    return param.markPicConfig;
                }
            }
        }
        return null;
    }

    public static String getMarkFreePicUrl() {
        StaticSceneResp.MarkPicConfig picConfig = getMusicMarkPicConfig();
        if (picConfig != null) {
            int markType = MARK_TYPE_FREE;
            // If markType cannot be parsed, including when it is null, the default stays. Because
            // the default here is MARK_TYPE_FREE, an unparsable value still returns freeMarkPic. A
            // markType of "1" returns null, while "2" or "3" return the free URL.
            try {
                markType = Integer.parseInt(picConfig.markType);
            } catch (Exception e) {
            }
            if (markType == MARK_TYPE_FREE || markType == MARK_TYPE_FREE_AND_VIP) {
                return picConfig.freeMarkPic;
            }
        }
        return null;
    }

    public static String getWeltMarkFreePicUrl() {
        // Reads the URL straight from the music mark of the VIP static data service, without
        // looking at markType.
        IComponentContext context = HostComponentContextHolder.get();
        if (context != null) {
            IVipStaticDataService service = context.getService(IVipStaticDataService.class);
            if (service != null) {
                return service.getMusicMark().freeMarkPic;
            }
        }
        return null;
    }

    public static String getMarkVipPicUrl() {
        StaticSceneResp.MarkPicConfig picConfig = getMusicMarkPicConfig();
        if (picConfig != null) {
            int markType = MARK_TYPE_VIP;
            // The default here is MARK_TYPE_VIP, so an unparsable value returns vipMarkPic. A
            // markType of "2" returns null, while "1" or "3" return the VIP URL.
            try {
                markType = Integer.parseInt(picConfig.markType);
            } catch (Exception e) {
            }
            if (markType == MARK_TYPE_VIP || markType == MARK_TYPE_FREE_AND_VIP) {
                return picConfig.vipMarkPic;
            }
        }
        return null;
    }

    public static String getWeltMarkVipPicUrl() {
        IComponentContext context = HostComponentContextHolder.get();
        if (context != null) {
            IVipStaticDataService service = context.getService(IVipStaticDataService.class);
            if (service != null) {
                return service.getMusicMark().vipMarkPic;
            }
        }
        return null;
    }

    /**
     * Returns the parsed value without checking its range, so a configured "7" returns 7. It falls
     * back to MARK_TYPE_FREE when there is no config or the value cannot be parsed.
     */
    public static int getMarkPicType() {
        StaticSceneResp.MarkPicConfig picConfig = getMusicMarkPicConfig();
        if (picConfig != null) {
            int markType = MARK_TYPE_FREE;
            try {
                markType = Integer.parseInt(picConfig.markType);
            } catch (Exception e) {
            }
            return markType;
        }
        return MARK_TYPE_FREE;
    }

}
