/*
 * Static helpers for the account login UI: drawables, network and package checks, music VIP
 * configuration, third-party bind texts, agreement data, a license-based caption, phone masking,
 * Base64 encoding and a finish broadcast. Most helpers read scene parameters through services from
 * PlatformContext and fall back to a fixed default or an empty string when a service or parameter
 * is absent. getAgreementData is the only helper that keeps state: it caches the agreement info in
 * sAgreeInfo and serves it to later callers before refreshing it with a new request. getMusicVipId
 * and getAgreementData report through callbacks, and the other helpers return directly.
 */
package com.ju.component.account.ui.login.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.api.base.ICallback;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.log.ALog;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.ui.login.entity.ThirdBindInfos;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.KidsSceneBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

import java.io.UnsupportedEncodingException;
import java.util.List;


public class AccountTools {

    private static final String TAG = "AccountTools";
    public static final int BIND_IMG = 1;
    public static final int BIND_TXT = 2;
    /**
     * Last agreement info received successfully, shared by all callers of getAgreementData and
     * replaced on each successful request.
     */
    private static KidsParamsResponse.PageParamsFV.PublicInfoFV.Common sAgreeInfo = null;


    /**
     * Identifies the login and security-setting screen variants; the comment on each constant
     * describes its screen.
     */
    public enum FragmentType {
        phone_edit,// 混合登录-- 手机号登陆
        verifycode_edit,// 混合登录-- 验证码登录
        verifycode_edit_new,//混合登录--新用户未注册 首次登录
        verifycode_edit_virtual_setting,// 密码设置-修改密码-虚拟密码认证码  注册设置出错
        randomcode_edit,// 动态码登录

        //security options
        old_psw_edit,// 原有密码  登录--通过码流后创建--创建账号设置的虚拟密码
        virtual_set_psw,//设置master密码
        virtual_input_psw,//输入master密码
        virtual_set_main,//默认展示
        SECURITY_OPTIONS,//编辑安全设置(分为两种)
        EDIT_PASSWORD,//编辑密码(master 和虚拟密码)
        HANDLE_VERIFY_CODE_SUCCESS,//登录--注册输入手机验证码成功之后分发
        BIND_PHONE,// 始终用于绑定手机号的验证码输入页面
        HANDLE_VERTUAL_VERIFY_CODE_SUCCESS,// 虚拟验证码分发
    }

    /**
     * Asks the platform drawable service for the unified background for the given context.
     */
    public static Drawable getBgDrawable(Context pg_context) {

        return PlatformContext.getInstance().getPlatService(IDrawableService.class).getUnifiedBgDrawable(pg_context);
    }

    /**
     * Performs the same lookup as getDrawable, so both return the background for the given enum
     * value.
     */
    public static Drawable getDialogBgDrawable(IDrawableService.BgEnum bg_enum) {

        return PlatformContext.getInstance().getPlatService(IDrawableService.class).getBg(bg_enum);
    }


    public static Drawable getDrawable(IDrawableService.BgEnum bgEnum) {
        return PlatformContext.getInstance().getPlatService(IDrawableService.class).getBg(bgEnum);
    }

    /**
     * Uses the application context for the system service. A null context, a missing manager or no
     * active network all return false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr == null ? null : connectMgr.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static int getVersionCode(Context context,String packageName) {
        return com.ju.lib.utils.system.Package.getVersionCode(context,packageName);
    }

    /**
     * Resolves the id on a pool thread, so the callback runs on that thread and not on the
     * caller's.
     */
    public static void getMusicVipId(final ICallback callback) {
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Default id, used unless the first vendor config supplies a positive vipId.
                String vip_id_str = "1000104";
                ICommonSceneParamService sceneParamService = PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class);
                if (sceneParamService != null) {
                    KidsParamsResponse.PageParams pageParams = sceneParamService.getParamByScene("MUSIC_GLOBAL_CONFIG");
                    if (pageParams != null) {
                        List<KidsParamsResponse.MusicVenderConfig> vender_config = pageParams.venderConfig;
                        if (vender_config != null && !vender_config.isEmpty()) {
                            KidsParamsResponse.MusicVenderConfig config = vender_config.get(0);
                            if (config != null) {

                                // A vipId of 0 or below keeps the default, while for example 5
                                // becomes "5".
                                if (config.vipId > 0)
                                    vip_id_str = String.valueOf(config.vipId);
                            }

                        }
                    }

                }

                LogUtil.d(TAG, "getMusicVipId is ", vip_id_str);
                // Always reports through onSuccess and never onFailure. A null callback means the
                // result is only logged.
                if (callback != null) {
                    callback.onSuccess(vip_id_str);
                }

            }
        });


    }


    /**
     * Picks the scene by vendor code. Any other code, or a scene without parameters, leaves every
     * text empty.
     */
    public static ThirdBindInfos getThirdBindParam(String vender) {

        String bindImage = "";
        String addInfo = "";
        String bindTitle = "";
        String changeBindTitle = "";
        String expiredTitle = "";
        String bgImage = "";
        String qrBindTip = "";
        String scanCodeBindText = "";
        ThirdBindInfos bindInfos = new ThirdBindInfos();
        IStaticSceneParamService sceneParamService = PlatformContext.getInstance().getPlatService(IStaticSceneParamService.class);

        if (sceneParamService != null) {
            // This branch fills bindImage from bindImageNew and sets the change, expired and
            // scan-code texts, but leaves bgImage and qrBindTip empty.
            if ("2012".equals(vender)) {
                StaticSceneResp.PageParams pageParams = sceneParamService.getParamByScene("STATIC_MUSIC_CONFIG_BIND_TIP");
                if (pageParams != null) {
                    bindImage = pageParams.bindImageNew;
                    addInfo = pageParams.addInfo;
                    bindTitle = pageParams.bindTitle;
                    changeBindTitle = pageParams.changeBindTitle;
                    expiredTitle = pageParams.expiredTitle;
                    scanCodeBindText = pageParams.scanCodeBindText;
                }

            } else if ("10007".equals(vender)) {
                // This branch reads from the nested packageConfig, which must be non-null, and
                // leaves changeBindTitle, expiredTitle and scanCodeBindText empty.
                StaticSceneResp.PageParams pageParams = sceneParamService.getParamByScene("STATIC_BOS_MUSCI_TV");
                if (pageParams != null && pageParams.packageConfig != null) {
                    bindImage = pageParams.packageConfig.vipCardGuideImage;
                    addInfo = pageParams.packageConfig.vipCardAuthorizationTips;
                    bindTitle = pageParams.packageConfig.vipCardSlogan;
                    bgImage = pageParams.packageConfig.vipCardBackgroundImage;
                    qrBindTip = pageParams.packageConfig.vipCardQRCodeTips;
                }

            }
            // Fields are assigned only when the scene service exists. Otherwise the new
            // ThirdBindInfos is returned with whatever defaults its class gives its fields.
            bindInfos.bindImage = bindImage;
            bindInfos.addInfo = addInfo;
            bindInfos.bindTitle = bindTitle;
            bindInfos.changeBindTitle = changeBindTitle;
            bindInfos.expiredTitle = expiredTitle;
            bindInfos.bgImage = bgImage;
            bindInfos.qrBindTip = qrBindTip;
            bindInfos.scanCodeBindText = scanCodeBindText;

        }

        LogUtil.d(TAG, "getThirdBindParam is ", bindInfos);
        return bindInfos;
    }


    public static void getAgreementData(final Context context,
                                        final ICallback<KidsParamsResponse.PageParamsFV.PublicInfoFV.Common> callback) {
        MyLog.i("initAgreementData");
        // When a cached value exists the callback receives it at once and then again after a
        // successful request, so callers may see onSuccess twice.
        if (sAgreeInfo != null && callback != null) {
            callback.onSuccess(sAgreeInfo);
        }

        KidsSceneBean kidsSceneBean = new KidsSceneBean();
        // A failure in onCreate is only printed, and the request below is still sent.
        try {
            kidsSceneBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        kidsSceneBean.request2(new KidsSceneParam(0, "publicLaunLoginInfoFV", ""), new AbsRequestBean.ICallback<KidsParamsResponse>() {
            @Override
            public void onSuccess(KidsParamsResponse kidsParamsResponse) {
                // All four nested levels must be present. Otherwise the callback gets code 1002
                // and the cache keeps its old value.
                if (kidsParamsResponse != null && kidsParamsResponse.pageParamsFV != null && kidsParamsResponse.pageParamsFV.publicLaunLoginInfoFV != null
                        && kidsParamsResponse.pageParamsFV.publicLaunLoginInfoFV.common != null) {
                    sAgreeInfo = kidsParamsResponse.pageParamsFV.publicLaunLoginInfoFV.common;
                    if (callback != null) {
                        callback.onSuccess(sAgreeInfo);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(1002, "agreeInfo data is error");
                    }

                }

            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {

                // A failed request reports code 1001 and leaves any cached value in place.
                if (callback != null) {
                    callback.onFailure(1001, "agreeInfo error");
                }
            }
        });
    }

    // 按当前 license 取右下角文字，未匹配时取 default 配置的文字


    public static String getBottomRightTxt() {
        // Returns "" when the service, the scene parameters or the license list is missing.
        if (PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            KidsParamsResponse.PageParams pageParams = PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class)
                    .getParamByScene("socialtv_friend");
            if (pageParams != null) {
                if (pageParams.licenseConfig != null) {
                    int listSize = pageParams.licenseConfig.size();
                    String license = LicenseManager.getLicense();
                    String defaultStr = "";
                    // An exact license match returns at once, even when a default entry came
                    // earlier. If several entries are default, the last one wins. For example,
                    // with [default:"A", X:"B"], license X gives "B" and license Y gives "A".
                    for (int i = 0; i < listSize; i++) {
                        KidsParamsResponse.PageParams.LicenseConfig licenseConfig = pageParams.licenseConfig.get(i);
                        // Entries with an empty license are skipped and never count as a match or
                        // as the default.
                        if (licenseConfig != null && !TextUtils.isEmpty(licenseConfig.license)) {
                            if (licenseConfig.license.equals(license)) {//获得自己的license
                                return licenseConfig.des;
                            }
                            if ("default".equals(licenseConfig.license)) {
                                defaultStr = licenseConfig.des;
                            }
                        }
                    }
                    return defaultStr;
                }
            }

        }
        return "";
    }

    /**
     * Accepts only 11-digit strings made of digits and starting with "1".
     */
    private static boolean isNormalPhoneValid(String str) {
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str) && str.length() == 11 && str.startsWith("1")) {
            return true;
        }
        return false;
    }

    public static String getBase64String(String raw) {
        byte[] rawByte = new byte[0];
        String base64Str = "";
        // Null or empty input returns "" without encoding.
        if (!TextUtils.isEmpty(raw)) {
            try {
                rawByte = raw.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // NO_WRAP keeps the output on one line with no trailing newline, so "abc" becomes
            // "YWJj".
            base64Str = Base64.encodeToString(rawByte, Base64.NO_WRAP);
        }
        return base64Str;
    }

    /**
     * Only numbers that pass isNormalPhoneValid are masked. Any other input, including null, is
     * returned unchanged.
     */
    public static String formatPhone(String phone) {
        String FvPhone = phone;
        if (isNormalPhoneValid(phone)) {
            // Keeps the first three and last four digits, so "13812345678" becomes "138****5678".
            FvPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return FvPhone;
    }

    /**
     * Returns the configured VIP mark picture, or "" when the service, scene or mark config is
     * missing.
     */
    public static String getMusicVipMark() {
        IStaticSceneParamService paramService = PlatformContext.getInstance().getPlatService(IStaticSceneParamService.class);
        if (paramService != null) {
            StaticSceneResp.PageParams pageParams = paramService.getParamByScene("STATIC_MUSIC_BUSIGLOBAL_CONFIG");
            if (pageParams != null && pageParams.markPicConfig != null) {
                return pageParams.markPicConfig.vipMarkPic;
            }
        }

        return "";
    }

    /**
     * Sends the flag as the "result" extra through a local broadcast, so only receivers registered
     * in this process for the finish action get it. A null context sends nothing.
     */
    public static void sendLocalReceiver(Context context, int flag) {
        ALog.i("sendLocalReceiver==",flag);
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", flag);
        intent.setAction("com.zalmevik.hitv.account.action.finish.all");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
