/*
 * Static helpers for music membership. They read membership state from the platform rights API and
 * the music global scene config. They also open router pages for buying a membership or for
 * switching a bound third-party account. getMusicVipId reads the vip id from the first vendor
 * entry of the scene config and falls back to a fixed default. jumpBuyVipPage, getMusicVipEndTime
 * and jumpToKgBindInfoActivity all go through it, so purchase and expiry lookups use the same id.
 * No state is kept between calls, and every call reads PlatformContext afresh.
 */
package com.ju.component.member.setting.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.List;

public class MusicUtils {

    private static final String TAG = "juui7-MusicUtils";
    /**
     * Default resource type put into the purchase bundle; getHiSingMusicParam also uses it in
     * place of any non-positive type.
     */
    public static final int MUSIC_RESOURCE_TYPE = 1;

    /**
     * Returns true only when the rights API and its common rights both exist and the package check
     * for product code "83" reports VIP. A missing API or a missing common-rights object gives
     * false, not an error.
     */
    public static boolean haveMusicRights() {
        LogUtil.i(TAG, "haveMusicRights");
        IRightsApi sRightsApi = PlatformContext.getInstance().getsRightsApi();
        boolean isVip = false;
        if (sRightsApi != null) {
            IRightsCommon commonRights = sRightsApi.getCommonRights();
            if (commonRights != null) {
                isVip = commonRights.isPackageVip("83", -1);
                LogUtil.i(TAG, "haveHiMusicRights,isVip:", isVip);
                return isVip;
            }
        }
        return false;
    }

    /**
     * 获取全局配置 param
     */
    private static KidsParamsResponse.PageParams getMusicSystemParam() {
        // Returns null when the scene-param service is not registered, so callers must handle a
        // null result.
        ICommonSceneParamService platService = PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class);
        LogUtil.i(TAG, "----service==", platService);
        KidsParamsResponse.PageParams pageParams = null;
        if (platService != null) {
            // The scene lookup itself may return null, which getMusicVipId checks before reading
            // vendor config.
            pageParams = platService.getParamByScene("MUSIC_GLOBAL_CONFIG");
            LogUtil.i(TAG, "----getMusicSystemParam---pageParams==", pageParams);
        } else {
            LogUtil.i(TAG, "no MusicSystemParam");
        }
        return pageParams;
    }

    /**
     * Resolves the vip id once and reuses it for both the bundle and the pay log JSON, so the two
     * always carry the same id; extra only goes into the log info.
     */
    public static void jumpBuyVipPage(Context context, String extra) {
        int vipId = getMusicVipId();
        Bundle musicBundle = getHiSingMusicParam(vipId, MUSIC_RESOURCE_TYPE);
        JuUriRequest request = new JuUriRequest(context, "RightsUI", "/vipPackage");
        request.putExtras(musicBundle);
        PackageFromInfo packageFromInfo = createPackage(context);
        // Source info is attached only when the context is an MVPBaseActivity; for any other
        // context the extra is left out.
        if (packageFromInfo != null) {
            request.putExtra("PackageFromInfo", packageFromInfo);
        }
        String payEntryParams = getPayEntryParams(String.valueOf(vipId), extra);
        // An empty string, such as the one returned when serialization fails, leaves the
        // payEntryParams key out of the request.
        if (!TextUtils.isEmpty(payEntryParams)) {
            request.putExtra("payEntryParams", payEntryParams);
        }
        LogUtil.d(TAG, "jumpBuyVipPage, payEntryParams:", payEntryParams);
        request.start();
    }

    /**
     * Fills a LogInfo event with fixed codes and the vip id as object id, then serializes it to
     * JSON; it returns "" on any serialization exception.
     */
    private static String getPayEntryParams(String vipId, String extra) {
        String payEntryParams = "";
        LogInfo logInfo = new LogInfo();
        logInfo.eventcode = "202000";
        logInfo.userpkg = "-1";
        logInfo.setCurpagetype("83020_83020002");
        logInfo.setCurpageid("\u97f3\u4e50\u8bbe\u7f6e");
        logInfo.setObjecttype("83014");
        logInfo.setObjectid(vipId);
        logInfo.setExtra(extra);
        try {
            payEntryParams = JsonUtil.serialize(logInfo);
        } catch (Exception e) {
            LogUtil.d(TAG, "getPayEntryParams, e = ", e);
        }
        return payEntryParams;
    }

    /**
     * Stores every value as a string. For example, vipId 1000100 with resourceType 0 gives vipId
     * "1000100" and resource "1". The from-detail flag is always true.
     */
    private static Bundle getHiSingMusicParam(int vipId, int resourceType) {
        if (resourceType <= 0) {
            resourceType = MUSIC_RESOURCE_TYPE;
        }
        LogUtil.i(TAG, "****** getMusicParam Param_Print——————>", vipId, "----resourceType:", resourceType);
        Bundle musicBundle = new Bundle();
        //会员权益:对应前面定义的vipId
        musicBundle.putString(IntentKey.PACKAGE_SELECTION_BUNDLE_KEY_VIPID, String.valueOf(vipId));
        //会员资源类型
        musicBundle.putString(IntentKey.PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE, String.valueOf(resourceType));
        musicBundle.putString(IntentKey.PACKAGE_SELECTION_BUNDLE_KEY_PRODUCTCODE, "83");
        musicBundle.putBoolean(IntentKey.PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL, true);
        return musicBundle;
    }

    /**
     * Returns null for any context that is not an MVPBaseActivity, and also for null, because
     * instanceof is false on null.
     */
    public static PackageFromInfo createPackage(Context activity) {
        if (activity instanceof MVPBaseActivity) {
            TileShowBean tileShowBean = ((MVPBaseActivity) activity).getTileShowBean();
            return new PackageFromInfo(activity, tileShowBean);
        }
        LogUtil.i(TAG, "createPackage activity = ", activity);
        return null;
    }

    /**
     * Only the first vendor entry is read. A null param, a null or empty list, or a null first
     * entry all fall through to the fixed default id.
     */
    public static int getMusicVipId() {
        KidsParamsResponse.PageParams pageParams = getMusicSystemParam();
        if (pageParams != null) {
            List<KidsParamsResponse.MusicVenderConfig> venderConfig = pageParams.venderConfig;
            if (venderConfig != null && !venderConfig.isEmpty()) {
                KidsParamsResponse.MusicVenderConfig musicVenderConfig = venderConfig.get(0);
                if (musicVenderConfig != null) {
                    int vipId = musicVenderConfig.vipId;
                    LogUtil.i(TAG, "jumpBuyVipPage, scene param vipId:", vipId);
                    return vipId;
                }
            }
        }
        return 1000100;
    }

    /**
     * Returns 0 when the rights API or common rights is missing, or when no resource info exists;
     * callers read 0 as no expiry date.
     */
    public static long getMusicVipEndTime() {
        IRightsApi sRightsApi = PlatformContext.getInstance().getsRightsApi();
        if (sRightsApi == null || sRightsApi.getCommonRights() == null) {
            return 0;
        }
        int musicVipId = getMusicVipId();
        // The lookup is keyed by product code "83" and the vip id as a string, the same id
        // jumpBuyVipPage uses.
        ResourceRightsInfo.ResourceInfo mResourceInfo = sRightsApi.getCommonRights().getResourceRightsInfo("83", String.valueOf(musicVipId));
        return mResourceInfo != null? mResourceInfo.endTime : 0;
    }

    /**
     * Opens the Music account-switch page with the current account's nickname and avatar, the
     * optional third-party binding fields, a fixed parent type and the formatted vip expiry.
     */
    public static void jumpToKgBindInfoActivity(Context context, ThirdBindInfoReply reply) {
        JuUriRequest request = new JuUriRequest(context, "Music", "/musicChangeKuGouAccountActivity");
        // Account info is read synchronously, once for each of the two fields.
        String jhkNiceName = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
        String jhkPhotoUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
        request.putExtra("jhk_user_nick_name", jhkNiceName);
        request.putExtra("jhk_user_photo_url", jhkPhotoUrl);
        // With a null reply the third-party name, id and avatar extras are omitted and only the
        // account fields are sent.
        if (reply != null) {
            request.putExtra("ku_gou_user_nick_name", reply.thirdNickName);
            request.putExtra("userId", reply.thirdUserId);
            request.putExtra("kgHeaderUrl", reply.thirdUserProfile);
        }
        request.putExtra("switch_account_parent_type", "83020_83020002");
        long vipEndTime = getMusicVipEndTime();
        // A 0 end time sends an empty string instead of a yyyy-MM-dd date, so the ku_gou_vip_time
        // key is always present.
        if (vipEndTime != 0) {
            request.putExtra("ku_gou_vip_time", ViewUtils.getDateFromUTC(vipEndTime, "yyyy-MM-dd"));
        } else {
            request.putExtra("ku_gou_vip_time", "");
        }
        request.start();
    }
    
    /**
     * True only for "1", "2" or "5"; null or any other value gives false, since TextUtils.equals
     * accepts null.
     */
    public static boolean isSoundQualityVip(String type) {
        return TextUtils.equals("1", type)
                || TextUtils.equals("2", type)
                || TextUtils.equals("5", type);
    }

    /**
     * Bundle keys read by the purchase page; the first four are written by getHiSingMusicParam.
     */
    public static final class IntentKey {
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPID = "vipId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE = "resource";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PRODUCTCODE = "productCode";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";

        public static final String KEY_PAY_RESULT = "payResult";
    }
}
