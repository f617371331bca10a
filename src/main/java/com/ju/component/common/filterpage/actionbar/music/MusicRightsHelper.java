/*
 * Resolves the music VIP id and resource type from the "MUSIC_GLOBAL_CONFIG" scene parameter, then
 * uses them to check whether the user holds the matching rights and to open the VIP package page.
 * The first parsed config stores the id and type in fields, and mVipId also marks the config as
 * loaded. While it is null, verifyMusicRights and jumpToVipPage load the config first; after that
 * they answer directly. Results from a remote load reach the caller on the main thread, while
 * cached answers come back on the caller's thread.
 */
package com.ju.component.common.filterpage.actionbar.music;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.common.CommonApiImp;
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

public class MusicRightsHelper {
    private static final String TAG = "MusicHelper";
    /**
     * Fallback vip id used by jumpToVipPage when the config cannot be loaded or parsed.
     */
    private static final String MUSIC_VIP_ID_DEFAULT = "1000100";
    /**
     * Fallback resource type, also substituted for any type at or below zero.
     */
    private static final int MUSIC_RESOURCE_TYPE_DEFAULT = 1;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until parseMusicPageParams reads a config entry and never reset afterwards, so once set
     * no further config loads happen.
     */
    private String mVipId;
    /**
     * Holds 0 until a config is parsed; it is read only on paths where mVipId has been set.
     */
    private int mResourceType;

    /**
     * A cached parameter is answered synchronously on the caller's thread, and a requested one is
     * posted to the main thread. A null response or null pageParams list is answered with a
     * failure on the main thread.
     */
    private void getMusicVipConfig(ICallback<Boolean> callback) {
        ICommonSceneParamService commonSceneParamService = CommonApiImp.getPlatService(ICommonSceneParamService.class);
        if (commonSceneParamService == null) {
            callback.onFailure(-1, "CommonSceneParamService is null");
            return;
        }
        KidsParamsResponse.PageParams pageParam = commonSceneParamService.getParamByScene("MUSIC_GLOBAL_CONFIG");
        LogUtil.d(TAG, "getMusicVipConfig: pageParam=", pageParam);
        if (pageParam != null) {
            callback.onSuccess(parseMusicPageParams(pageParam));
        } else {
            KidsSceneParam param = new KidsSceneParam();
            param.sceneCode = "MUSIC_GLOBAL_CONFIG";
            // The retry strategy goes with the request; every outcome below is posted to mHandler
            // so the caller always hears back on the main thread.
            param.mRetryStrategy = new ParamRetryStrategy();
            commonSceneParamService.getParamHandler().request(param, new IParamHandler.ICallback<KidsParamsResponse>() {
                @Override
                public void onSuccess(KidsParamsResponse response) {
                    if (response == null || response.pageParams == null) {
                        mHandler.post(() -> callback.onFailure(-1, "Music Vip Config error"));
                        return;
                    }
                    KidsParamsResponse.PageParams found = null;
                    // Only the first entry whose sceneCode matches is used; for a list of [other
                    // scene, MUSIC_GLOBAL_CONFIG, MUSIC_GLOBAL_CONFIG], the second element is
                    // picked.
                    for (KidsParamsResponse.PageParams pageParams : response.pageParams) {
                        // a null entry ends the search
                        if (pageParams == null) {
                            break;
                        }
                        if (TextUtils.equals(pageParams.sceneCode, "MUSIC_GLOBAL_CONFIG")) {
                            found = pageParams;
                            break;
                        }
                    }
                    final KidsParamsResponse.PageParams targetParams = found;
                    mHandler.post(() -> {
                        if (targetParams == null) {
                            callback.onFailure(-1, "Music Vip Config error");
                        } else {
                            // parseMusicPageParams runs on the main thread and fills mVipId and
                            // mResourceType before the callback sees the result.
                            callback.onSuccess(parseMusicPageParams(targetParams));
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtil.e(TAG, "verifyMusicVipRights: errorCode", errorCode, ", errorMsg=", errorMsg);
                    mHandler.post(() -> callback.onFailure(errorCode, errorMsg));
                }
            });
        }
    }

    /**
     * Returns true only when the first vender config entry is non-null. Only that entry is read,
     * so later entries are ignored even when the first is null.
     */
    private boolean parseMusicPageParams(KidsParamsResponse.PageParams pageParam) {
        LogUtil.d(TAG, "parseMusicPageParams: pageParam=", pageParam);
        if (pageParam == null) {
            LogUtil.w(TAG, "parseMusicPageParams: pageParam is null");
            return false;
        }
        List<KidsParamsResponse.MusicVenderConfig> venderConfigs = pageParam.venderConfig;
        if (venderConfigs == null || venderConfigs.isEmpty()) {
            return false;
        }

        KidsParamsResponse.MusicVenderConfig config = venderConfigs.get(0);
        if (config != null) {
            // Caching happens here, so later verifyMusicRights and jumpToVipPage calls skip the
            // config load.
            mVipId = String.valueOf(config.vipId);
            mResourceType = config.resourceType;
            return true;
        }
        return false;
    }

    private ResourceRightsInfo.ResourceInfo getMusicResourceInfo(String vipId) {
        IRightsCommon rightsCommon = RightsManager.getInstance().getCommonRight();
        LogUtil.d(TAG, "getMusicResourceInfo: vipId=", vipId, ", commonRights=", rightsCommon);
        if (rightsCommon != null) {
            // Rights are looked up under product "83" with the given vip id; a null result means
            // no matching resource.
            ResourceRightsInfo.ResourceInfo resourceInfo =  rightsCommon.getResourceRightsInfo("83", vipId);
            LogUtil.d(TAG, "getMusicResourceInfo: resourceInfo=", resourceInfo);
            return resourceInfo;
        }
        return null;
    }

    public String getVipId() {
        LogUtil.d(TAG, "getVipId: vipId=", mVipId);
        return mVipId;
    }

    void verifyMusicRights(ICallback<Boolean> callback) {
        LogUtil.d(TAG, "verifyMusicRights: mVipId=", mVipId);
        if (mVipId != null) {
            // On the cached path the answer is synchronous: true when a resource rights entry
            // exists.
            callback.onSuccess(getMusicResourceInfo(mVipId) != null);
        } else {
            getMusicVipConfig(new ICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean b) {
                    // getMusicVipConfig already delivers on the main thread, so this post adds one
                    // more message. By then parseMusicPageParams has set mVipId.
                    mHandler.post(() -> {
                        if (b) {
                            callback.onSuccess(getMusicResourceInfo(mVipId) != null);
                        } else {
                            // A config that parsed to false is reported as a failure.
                            callback.onFailure(-1, "Music Vip Config error");
                        }
                    });
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    mHandler.post(() -> callback.onFailure(errorCode, errorMsg));
                }
            });
        }
    }

    void jumpToVipPage(Context context) {
        if (mVipId != null) {
            // With a cached id, the page opens at once with the stored resource type.
            startVipPageActivity(context, mVipId, mResourceType);
        } else {
            getMusicVipConfig(new ICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean b) {
                    // After a false result the page opens with the defaults, as on failure.
                    if (b != null && b) {
                        startVipPageActivity(context, mVipId, mResourceType);
                    } else {
                        startVipPageActivity(context, MUSIC_VIP_ID_DEFAULT, MUSIC_RESOURCE_TYPE_DEFAULT);
                    }
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtil.w(TAG, "onFailure: code=", errorCode, ", msg=", errorMsg);
                    startVipPageActivity(context, MUSIC_VIP_ID_DEFAULT, MUSIC_RESOURCE_TYPE_DEFAULT);
                }
            });
        }

    }

    private void startVipPageActivity(Context context, String vipId, int resourceType) {
        Bundle bundle = getMusicJumpParam(vipId, resourceType);
        JuUriRequest juUriRequest = new JuUriRequest(context, "RightsUI", "/vipPackage");
        juUriRequest.putExtras(bundle);
        PackageFromInfo packageFromInfo = CommonUtil.createPackageFromInfo(context);
        // Origin info is attached only when one can be built for this context.
        if (packageFromInfo != null) {
            juUriRequest.putExtra("PackageFromInfo", packageFromInfo);
        }
        juUriRequest.start();
    }

    private static Bundle getMusicJumpParam(String vipId, int resourceType) {
        // Non-positive types become 1; for example, a config resourceType of 0 or -1 sends "1".
        if (resourceType <= 0) {
            resourceType = MUSIC_RESOURCE_TYPE_DEFAULT;
        }
        LogUtil.i(TAG, "getHiSingMusicParam: vipId=", vipId, ",resourceType=", resourceType);
        Bundle bundle = new Bundle();
        bundle.putString("vipId", vipId);
        bundle.putString("resource", String.valueOf(resourceType));
        // Every value goes in as a string, the resource type included; the product code is the
        // same "83" used for the rights lookup.
        bundle.putString("productCode", "83");
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        return bundle;
    }
}
