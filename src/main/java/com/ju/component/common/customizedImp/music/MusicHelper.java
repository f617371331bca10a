/*
 * Resolves the music VIP id and resource type from the "MUSIC_GLOBAL_CONFIG" scene parameter and
 * caches them in instance fields. It uses them to check rights for product code "83" or to open
 * the VIP package page. getMusicVipConfig tries the service's direct lookup first, then a retried
 * request whose results are posted to the main thread; parseMusicPageParams fills the fields from
 * the first vendor config. verifyMusicRights and jumpToVipPage skip fetching once mVipId is set,
 * so the first successful parse, or a getVipId call, decides later behaviour. startVipPageActivity
 * builds the router request from a bundle made by getMusicJumpParam.
 */
package com.ju.component.common.customizedImp.music;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

import java.util.List;

public class MusicHelper {
    private static final String TAG = "MusicHelper";

    /**
     * Fallbacks used by jumpToVipPage only when fetching or parsing the config fails.
     */
    private static final String MUSIC_VIP_ID_DEFAULT = "1000100";
    /**
     * getMusicJumpParam also uses this value for any resource type of zero or less.
     */
    private static final int MUSIC_RESOURCE_TYPE_DEFAULT = 1;

    /**
     * Null until a config is parsed or getVipId finds one; once it is non-null, verifyMusicRights
     * and jumpToVipPage no longer fetch the config.
     */
    private String mVipId;
    /**
     * Stays 0 until parseMusicPageParams runs, because getVipId never sets it.
     */
    private int mResourceType;

    /**
     * Bound to the main looper so results from the asynchronous request reach callers on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports true when a config is parsed, false when parameters exist but hold no usable vendor
     * entry, and failure when the service is missing or the request fails. On the direct path the
     * callback runs on the caller's thread; on the request path it is posted to the main thread.
     */
    private void getMusicVipConfig(final ICallback<Boolean> callback) {
        ICommonSceneParamService service = CommonUtil.getPlatService(ICommonSceneParamService.class);
        if (service == null) {
            callback.onFailure(-1, "CommonSceneParamService is null");
            return;
        }

        KidsParamsResponse.PageParams pageParams = service.getParamByScene(
                "MUSIC_GLOBAL_CONFIG");
        LogUtil.d(TAG, "getMusicVipConfig: pageParam=", pageParams);

        if (pageParams != null) {
            callback.onSuccess(parseMusicPageParams(pageParams));
            return;
        }

        KidsSceneParam param = new KidsSceneParam();
        param.sceneCode = "MUSIC_GLOBAL_CONFIG";
        param.mRetryStrategy = new ParamRetryStrategy();
        // The response can carry several page parameters, so the loop looks for the one whose
        // sceneCode matches.
        service.getParamHandler().request(param, new IParamHandler.ICallback<KidsParamsResponse>() {
            @Override
            public void onSuccess(KidsParamsResponse kidsParamsResponse) {
                if (kidsParamsResponse == null || kidsParamsResponse.pageParams == null) {
                    MusicHelper.this.mHandler.post(() -> callback.onFailure(-1, "Music Vip Config error"));
                    return;
                }

                // a null entry ends the search
                KidsParamsResponse.PageParams pageParam = null;
                for (KidsParamsResponse.PageParams param : kidsParamsResponse.pageParams) {
                    // Example: entries [other, null, matching] stop at the null, leave pageParam
                    // null and end in failure.
                    if (param == null) {
                        break;
                    }
                    if (TextUtils.equals(param.sceneCode, "MUSIC_GLOBAL_CONFIG")) {
                        pageParam = param;
                        break;
                    }
                }

                KidsParamsResponse.PageParams finalPageParam = pageParam;
                // Parsing runs inside the posted task, so on this path mVipId and mResourceType
                // are written on the main thread.
                MusicHelper.this.mHandler.post(() -> {
                    if (finalPageParam == null) {
                        callback.onFailure(-1, "Music Vip Config error");
                    } else {
                        callback.onSuccess(MusicHelper.this.parseMusicPageParams(finalPageParam));
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.e(TAG, "verifyMusicVipRights: errorCode", errorCode, ", errorMsg=", errorMsg);
                MusicHelper.this.mHandler.post(() -> callback.onFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * Only the first vendor config counts: for [{vipId 5, resourceType 2}, …] the fields become
     * "5" and 2. A null parameter, a null or empty list, or a null first entry returns false and
     * leaves the fields unchanged.
     */
    private boolean parseMusicPageParams(KidsParamsResponse.PageParams pageParam) {
        LogUtil.d(TAG, "parseMusicPageParams: pageParam=", pageParam);

        if (pageParam == null) {
            LogUtil.w(TAG, "parseMusicPageParams: pageParam is null");
            return false;
        }

        List<KidsParamsResponse.MusicVenderConfig> vipIdConfigs = pageParam.venderConfig;

        if (vipIdConfigs == null || vipIdConfigs.isEmpty()) {
            return false;
        }

        KidsParamsResponse.MusicVenderConfig musicVenderConfig = vipIdConfigs.get(0);

        if (musicVenderConfig != null) {
            mVipId = String.valueOf(musicVenderConfig.vipId);
            mResourceType = musicVenderConfig.resourceType;
            return true;
        }
        return false;
    }

    /**
     * Returns null when the rights component is unavailable, which callers read as no rights.
     */
    private ResourceRightsInfo.ResourceInfo getMusicResourceInfo(String vipId) {
        IRightsCommon commonRights = RightsManager.getInstance().getCommonRight();
        LogUtil.d(TAG, "getMusicResourceInfo: vipId=", vipId, ", commonRights=", commonRights);

        if (commonRights != null) {
            ResourceRightsInfo.ResourceInfo resourceInfo = commonRights.getResourceRightsInfo("83", vipId);
            LogUtil.d(TAG, "getMusicResourceInfo: resourceInfo=", resourceInfo);
            return resourceInfo;
        }
        return null;
    }

    /**
     * Uses only the direct lookup and never sends a request. mVipId is overwritten only when a
     * first vendor config exists; otherwise the earlier cached value is returned, which may be
     * null.
     */
    public String getVipId() {
        KidsParamsResponse.PageParams pageParams = null;
        ICommonSceneParamService service = CommonUtil.getPlatService(ICommonSceneParamService.class);

        if (service != null) {
            pageParams = service.getParamByScene("MUSIC_GLOBAL_CONFIG");
        }

        if (pageParams != null) {
            List<KidsParamsResponse.MusicVenderConfig> vipIdConfigs = pageParams.venderConfig;

            if (vipIdConfigs != null && !vipIdConfigs.isEmpty()) {
                KidsParamsResponse.MusicVenderConfig musicVenderConfig = vipIdConfigs.get(0);
                if (musicVenderConfig != null) {
                    mVipId = String.valueOf(musicVenderConfig.vipId);
                }
            }
        }

        LogUtil.d(TAG, "getVipId: vipId=", mVipId);
        return mVipId;
    }

    public void verifyMusicRights(final ICallback<Boolean> callback) {
        LogUtil.d(TAG, "verifyMusicRights: mVipId=", mVipId);

        // With a cached id the rights result comes back at once on the caller's thread.
        if (mVipId != null) {
            callback.onSuccess(getMusicResourceInfo(mVipId) != null);
            return;
        }

        getMusicVipConfig(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A false parse result is reported as a failure, not as "no rights", so a config
                // without a usable vendor entry looks like a config error.
                MusicHelper.this.mHandler.post(() -> {
                    if (result) {
                        callback.onSuccess(getMusicResourceInfo(mVipId) != null);
                    } else {
                        callback.onFailure(-1, "Music Vip Config error");
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MusicHelper.this.mHandler.post(() -> callback.onFailure(errorCode, errorMsg));
            }
        });
    }

    public void jumpToVipPage(Context context, String payEntryParams, int requestCode) {
        // If mVipId came from getVipId, mResourceType may still be 0; getMusicJumpParam then sends
        // 1.
        if (mVipId != null) {
            startVipPageActivity(context, mVipId, mResourceType, payEntryParams, requestCode);
            return;
        }

        getMusicVipConfig(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    startVipPageActivity(context, mVipId, mResourceType, payEntryParams, requestCode);
                } else {
                    startVipPageActivity(context,
                            MUSIC_VIP_ID_DEFAULT, MUSIC_RESOURCE_TYPE_DEFAULT, payEntryParams, requestCode);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.w(TAG, "onFailure: code=", errorCode, ", msg=", errorMsg);
                startVipPageActivity(context,
                        MUSIC_VIP_ID_DEFAULT, MUSIC_RESOURCE_TYPE_DEFAULT, payEntryParams, requestCode);
            }
        });
    }

    /**
     * The bundle extras are added after payEntryParams. A request code of -1 or lower opens the
     * page without one, and 0 is passed through. The caller info is attached only when it can be
     * created.
     */
    private void startVipPageActivity(Context context, String vipId, int resourceType, String payEntryParams, int requestCode) {
        Bundle bundle = getMusicJumpParam(vipId, resourceType);
        JuUriRequest uriRequest = new JuUriRequest(context, "RightsUI", "/vipPackage");
        uriRequest.putExtra("payEntryParams", payEntryParams);
        uriRequest.putExtras(bundle);

        PackageFromInfo packageFromInfo = CommonUtil.createPackageFromInfo(context);
        if (packageFromInfo != null) {
            uriRequest.putExtra("PackageFromInfo", packageFromInfo);
        }

        if (requestCode > -1) {
            uriRequest.activityRequestCode(requestCode);
        }
        uriRequest.start();
    }


    private static Bundle getMusicJumpParam(String vipId, int resourceType) {
        // Example: 0 or -2 becomes "1" and 3 stays "3"; productCode is always "83" whatever vip id
        // is passed.
        resourceType = resourceType > 0 ? resourceType : MUSIC_RESOURCE_TYPE_DEFAULT;
        LogUtil.i(TAG, "getHiSingMusicParam: vipId=", vipId, ",resourceType=", resourceType);
        Bundle bundle = new Bundle();
        bundle.putString("vipId", vipId);
        bundle.putString("resource", String.valueOf(resourceType));
        bundle.putString("productCode", "83");
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        return bundle;
    }
}
