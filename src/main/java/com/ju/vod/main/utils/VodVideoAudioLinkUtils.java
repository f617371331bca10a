/*
 * Reports whether the detail page's video-and-music linkage may be used, through two static checks
 * that keep no state. One check reads the linkage switch from the static scene config. The other
 * requires both an enabled music plugin and a music tab on the home page. Each logs what it found.
 */
package com.ju.vod.main.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.base.ExtraInfo;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.vod.VodApiImp;

/**
 * 详情音视频联动
 *
 */
public class VodVideoAudioLinkUtils {
    public static final String TAG = "VodVideoAudioLinkUtils";

    /**
     * 是否打开了详情音视频联动开关
     */
    public static boolean videoAudioLinkSwitchStatus(){
        boolean openLink = false;
        // A missing service, scene params or config block leads to the final false return.
        IStaticSceneParamService paramService = VodApiImp.getPlatService(IStaticSceneParamService.class);
        if (paramService != null) {
            StaticSceneResp.PageParams pageParams = paramService.getParamByScene("STATIC_DETAIL_VOD_MUSIC_CONFIG");
            if (pageParams != null && pageParams.vodAndMusicConfig !=null){
                LogUtil.d(TAG,"videoAudioLinkSwitchStatus: vodAndMusicSwitch=",pageParams.vodAndMusicConfig.vodAndMusicSwitch);
                // Only the exact value 1 counts as on; 0, 2 or any other value reads as off.
                openLink = pageParams.vodAndMusicConfig.vodAndMusicSwitch == 1;
                return openLink;
            }
        }
        LogUtil.d(TAG,"videoAudioLinkSwitchStatus: false");
        return false;
    }

    /**
     * 音视频联动: 是否支持Music插件，音乐插件、首页的音乐Tab都需要安装启用
     */
    public static boolean supportMusic() {
        boolean pluginSupport = false;
        boolean channelSupport = false;
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo("Music");
        ExtraInfo.PluginInfo pluginInfo;
        // pluginState -1: plugin disabled
        if (extraInfo != null && (pluginInfo = extraInfo.getPluginInfo()) != null && -1 != pluginInfo.pluginState) {
            pluginSupport = true;
        }

        BaseComponent component = ComponentRepository.getComponent("HomePage");
        if (component != null && component.getImp() != null) {
            // The home page component's implementation is cast to IHomePageApi without a type
            // check.
            channelSupport = ((IHomePageApi)component.getImp()).containsTab("music");
        }
        LogUtil.i(TAG,"supportMusic: musicChannel=",channelSupport," musicPlugin=",pluginSupport);
        // Both checks must pass; for example, an enabled plugin with no music tab still returns
        // false.
        return pluginSupport && channelSupport;
    }
}
