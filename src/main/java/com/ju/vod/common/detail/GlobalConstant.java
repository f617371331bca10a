package com.ju.vod.common.detail;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.vod.main.manage.VodBuildConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalConstant
{
    public static final int SUPPORT_HISENSE_JUST_SEE = 1;

    public static final int IS_IMAX = 1;

    /**
     * Device property read by isTouchVersion; only the exact value in SUPPORT_TOUCH_VALUE counts
     * as touch support.
     */
    private static final String SUPPORT_TOUCH_PROPERTY = "ro.his.touch_support";

    private static final String SUPPORT_TOUCH_VALUE = "1";

    public static List<String> sUgcLikeData;

    private static final String TAG = GlobalConstant.class.getSimpleName();

    public static boolean isHcVersion()
    {
        String buildTag = "";
        // When the build config has no VOD environment, buildTag stays empty and the method
        // returns false.
        if (VodBuildConfig.getInstance().getVodEnv() != null)
        {
            buildTag = VodBuildConfig.getInstance().getVodEnv().switchConfig;
        }
        LogUtil.i(TAG, "BuildConfig.SWITCH_CONFIG:::", buildTag);
        if (!TextUtils.isEmpty(buildTag))
        {
            // Case-sensitive substring test, so a switchConfig such as "XHISINGY" returns true
            // while "hising" returns false.
            return buildTag.contains("HISING");
        }
        return false;
    }

    /**
     * Resolves the common scene-parameter service and returns null when either the VodBuildConfig
     * instance or its component context is missing, so every caller null-checks the result.
     */
    private static ICommonSceneParamService getParamService()
    {
        final VodBuildConfig config = VodBuildConfig.getInstance();
        if (null == config)
        {
            return null;
        }
        final IComponentContext componentContext = config.getComponentContext();
        if (null == componentContext)
        {
            return null;
        }
        return componentContext.getService(ICommonSceneParamService.class);
    }

    /**
     * Same lookup chain as getParamService but for the static scene service, which only
     * getSpecialResolutionParam uses.
     */
    private static IStaticSceneParamService getStaticSceneParamService()
    {
        final VodBuildConfig config = VodBuildConfig.getInstance();
        if (null == config)
        {
            return null;
        }
        final IComponentContext componentContext = config.getComponentContext();
        if (null == componentContext)
        {
            return null;
        }
        return componentContext.getService(IStaticSceneParamService.class);
    }

    public static String getDetailRightTopAdCode()
    {
        // Returns null when the service, the scene or its detailTopRightAd block is absent;
        // otherwise it returns the adcode as stored, which may itself be null.
        String detailRightTopAdCode = null;
        final ICommonSceneParamService paramService = getParamService();
        if (null != paramService)
        {
            final KidsParamsResponse.PageParamsFV param = paramService
                    .getParamFVByScene("detailTopRightAd");
            if (null != param && null != param.detailTopRightAd)
            {
                detailRightTopAdCode = param.detailTopRightAd.adcode;
            }
        }
        return detailRightTopAdCode;
    }

    public static String getDetailSportPipRecomCode()
    {
        // The result is the raw isSwitchOn string of the picture-in-picture switch scene, or null;
        // getDetailSportPipTipPic treats only "1" as on.
        String recomHcContentCode = null;

        final ICommonSceneParamService paramService = getParamService();
        if (null != paramService)
        {
            KidsParamsResponse.PageParamsFV param = paramService
                    .getParamFVByScene("PICINPIC_SWITCH_FV");
            LogUtil.d(TAG, "getDetailSportPipRecomCode==  param ---", param);
            if (null != param && null != param.pipInPicSwitch)
            {
                recomHcContentCode = param.pipInPicSwitch.isSwitchOn;
            }
        }
        return recomHcContentCode;
    }

    /**
     * get Sport pip tip pic 获取画中画提示图片
     */
    public static String getDetailSportPipTipPic()
    {
        // There are two gates: the main switch from getDetailSportPipRecomCode must be "1", then
        // the separate tip scene must also have isSwitchOn "1" and a non-empty picture; failing
        // either returns null.
        if ("1".equals(getDetailSportPipRecomCode()))
        {
            final ICommonSceneParamService paramService = getParamService();
            if (null != paramService)
            {
                KidsParamsResponse.PageParamsFV param = paramService.getParamFVByScene("PICINPIC_TIP_SWITCH_FV");
                if (null != param && null != param.pipInPicSwitchTip
                        && "1".equals(param.pipInPicSwitchTip.isSwitchOn)
                        && !TextUtils.isEmpty(param.pipInPicSwitchTip.picture))
                {
                    return param.pipInPicSwitchTip.picture;
                }
            }
        }
        return null;
    }

    public static String getTosouGuidPic()
    {
        // Starts as an empty string, so the method returns "" rather than null when the service or
        // tusouParams is missing.
        String guidPic = "";
        final ICommonSceneParamService paramService = getParamService();
        if (null != paramService)
        {
            final KidsParamsResponse.PageParamsFV param = paramService
                    .getParamFVByScene("tusouParams");
            if (null != param && null != param.tusouParams)
            {
                guidPic = param.tusouParams.guildPic;
                // A null, empty or literal "null" guildPic is normalised to "", so callers never
                // receive null from this method.
                if (TextUtils.isEmpty(guidPic) || "null".equals(guidPic))
                {
                    guidPic = "";
                }
            }
        }
        return guidPic;
    }

    public static String getZrealMarkBgPic()
    {
        // Returns payImage only when payImageOn is exactly 1 in the vodLaunPromptInfo scene; any
        // other value, or a missing scene, gives "".
        String breakBgPic = "";
        final KidsParamsResponse.PageParams pageParams = getZrealPageParam();
        if (null != pageParams && pageParams.payImageOn == 1)
        {
            breakBgPic = pageParams.payImage;
        }
        return breakBgPic;
    }

    public static String getZestBgPic()
    {
        // Reads the tencent frameColor from the STATIC_CLARITY_DESC static scene, falling back to
        // "" when the scene, the tencent block or the value is missing or empty.
        String breakBgPic = "";
        final StaticSceneResp.PageParams pageParams = getSpecialResolutionParam();
        if (null != pageParams && null != pageParams.tencent)
        {
            if (!TextUtils.isEmpty(pageParams.tencent.frameColor))
            {
                breakBgPic = pageParams.tencent.frameColor;
            }
        }
        return breakBgPic;
    }


    /**
     * Uses the same payImageOn == 1 test as getZrealMarkBgPic, so the two agree for the same scene
     * data.
     */
    public static boolean isPayImageOn()
    {
        final KidsParamsResponse.PageParams pageParams = getZrealPageParam();
        return null != pageParams && pageParams.payImageOn == 1;
    }

    private static KidsParamsResponse.PageParams getZrealPageParam()
    {
        final ICommonSceneParamService paramService = getParamService();
        if (null != paramService)
        {
            return paramService.getParamByScene("vodLaunPromptInfo");
        }
        return null;
    }

    /**
     * Public entry to the static scene params; returns null when the static service cannot be
     * resolved.
     */
    public static StaticSceneResp.PageParams getSpecialResolutionParam()
    {
        final IStaticSceneParamService paramService = getStaticSceneParamService();
        if (null != paramService)
        {
            return paramService.getParamByScene("STATIC_CLARITY_DESC");
        }
        return null;
    }

	/**
	 * 控制是否支持“只看TA”功能
	 */
	public static boolean isSupportHisenseJustSeeHim()
	{
		ICommonSceneParamService paramService = getParamService();
		if (paramService != null)
		{
			// Support is on only when globalParam.support equals SUPPORT_HISENSE_JUST_SEE (1); a
			// missing scene or globalParam falls through to false.
			KidsParamsResponse.PageParams param = paramService.getParamByScene("JUUI_VOD_VCA");
            if (null != param && param.globalParam != null)
            {
                int support = param.globalParam.support;
                if (support == SUPPORT_HISENSE_JUST_SEE)
                {
                    LogUtil.i(TAG, "isSupportHisenseJustSeeHim == true");
                    return true;
                }
            }
        }

        LogUtil.i(TAG, "isSupportHisenseJustSeeHim == false");
        return false;
    }

    /**
     * 根据venderId获取供应商的角标图片
     */
    public static String getLogobyVenderId(final String venderId)
    {
        // Stays null when the service is missing, the venderMarks array is null or empty, or no
        // entry matches.
        String url = null;
        LogUtil.i(TAG,"getLogoPicbyVenderId venderId=",venderId);
        final ICommonSceneParamService param = getParamService();
        if(null == param)
        {
            return url;
        }
        KidsParamsResponse.PageParams pageParams = param.getParamByScene("copyrightMark");
        if(null != pageParams && null != pageParams.venderMarks
           && pageParams.venderMarks.length>0){
            for (KidsParamsResponse.PageParams.VenderMarks mark : pageParams.venderMarks) {
                // venderId is the receiver of equals, so callers pass a non-null id; a null
                // mark.venderId simply fails to match.
                if(venderId.equals(mark.venderId)){
                    url = mark.copyrightPic;
                    LogUtil.i(TAG,"getLogoPicbyVenderId  url=",url);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * 根据copyright获取供应商的角标图片
     */
    public static String getLogoByCopyRight(final String copyright)
    {
        String url = null;
        LogUtil.i(TAG,"getLogoPicByCopyRight copyright=",copyright);
        final ICommonSceneParamService param = getParamService();
        if(null == param)
        {
            return url;
        }
        KidsParamsResponse.PageParams pageParams = param.getParamByScene("copyrightMark");
        if(null != pageParams && null != pageParams.copyRightMarks
                && pageParams.copyRightMarks.length>0){
            for (KidsParamsResponse.PageParams.CopyRightMarks mark : pageParams.copyRightMarks) {
                if(copyright.equals(mark.copyright)){
                    url = mark.copyrightPic;
                    LogUtil.i(TAG,"getLogoPicByCopyRight  url=",url);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * 根据子供应商Id获取子供应商的角标图片
     */
    public static String getLogoBySecondVenderId(final String secondVenderId)
    {
        // Same pattern over secondVenderMarks keyed by secondVenderId, returning null directly
        // when the service is missing.
        String url = null;
        LogUtil.i(TAG,"getLogoByVenderId secondVenderId=",secondVenderId);
        final ICommonSceneParamService param = getParamService();
        if(null == param)
        {
            return null;
        }
        KidsParamsResponse.PageParams pageParams = param.getParamByScene("copyrightMark");
        if(null != pageParams && null != pageParams.secondVenderMarks
                && pageParams.secondVenderMarks.length>0){
            for (KidsParamsResponse.PageParams.SecondVenderMarks mark : pageParams.secondVenderMarks) {
                if(secondVenderId.equals(mark.secondVenderId)){
                    url = mark.copyrightPic;
                    LogUtil.i(TAG,"getLogobySecondVenderId  url=",url);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * 根据venderId+vipId组合获取角标图片
     */
    public static String getLogoByVipId(final String venderId,final String vipId)
    {
        // Matches an entry only when both venderId and vipId are equal; for example, an entry with
        // the right venderId but another vipId is skipped.
        String url = null;
        LogUtil.i(TAG,"getLogobyVipId venderId=",venderId,"--vipId--",vipId);
        final ICommonSceneParamService param = getParamService();
        if(null == param)
        {
            return null;
        }
        KidsParamsResponse.PageParams pageParams = param.getParamByScene("copyrightMark");
        if(null != pageParams && null != pageParams.venderVipMarks
                && pageParams.venderVipMarks.length>0){
            for (KidsParamsResponse.PageParams.VenderVipMarks mark : pageParams.venderVipMarks) {
                if(venderId.equals(mark.venderId) && vipId.equals(mark.vipId)){
                    url = mark.copyrightPic;
                    LogUtil.i(TAG,"getLogobyVipId  url=",url);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Shared across the process; getTipRecordList hands out this same instance, so additions made
     * by one caller are visible to all.
     */
    private static final List<String> sTipRecordList = new ArrayList<>();

    public static boolean sShowEnjoyVipTip = false;

    public static boolean sShowJumpVipTip = false;

    public static boolean sPipTipShow = false;

    public static List<String> getTipRecordList()
    {
        return sTipRecordList;
    }

    /**
     * Reads the touch-support system property through DeviceConfig on each call, without caching;
     * TextUtils.equals tolerates null, so a missing property yields false.
     */
    public static boolean isTouchVersion()
    {
        final String supportTouch = DeviceConfig.getProp(SUPPORT_TOUCH_PROPERTY);
        LogUtil.d(TAG, "supportTouch=", supportTouch);
        return TextUtils.equals(supportTouch, SUPPORT_TOUCH_VALUE);
    }

    /**
     * Per-zone toast values keyed by zone name; ConcurrentHashMap rejects null keys, so put and
     * get with a null zoneName throw NullPointerException.
     */
    private static final ConcurrentHashMap<String, Integer> zoneToastMap = new ConcurrentHashMap<>();

    public static void putZoneToast(String zoneName, int toast)
    {
        // A later put for the same zone replaces the earlier value.
        zoneToastMap.put(zoneName, toast);
    }

    public static int getZoneToast(String zoneName)
    {
        // Unknown zones report 0 rather than null; for example, getZoneToast("x") after
        // resetZoneToast returns 0.
        Integer integer = zoneToastMap.get(zoneName);
        if (integer == null)
        {
            integer = 0;
        }
        return integer;
    }

    public static void resetZoneToast()
    {
        // Drops every zone's value, so all lookups fall back to 0 until putZoneToast is called
        // again.
        zoneToastMap.clear();
    }

    public static final int TUSOU_DELAY_TIME = 500;
}
