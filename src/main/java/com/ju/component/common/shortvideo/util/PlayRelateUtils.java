/*
 * Static helpers around video playback: they decide whether a tile's resource counts as bought,
 * pick the vip id used for that check, classify player errors as authorization failures, and send
 * bought-but-failed or bought-but-preview reports. Each report method builds one extra map through
 * getErrorReportDefaultExtraMap and sends it both to LogReporter and to SystemReportManager.
 * Display-mode recording builds a DisplayModeVideoInfo whose mode comes from the category_mode
 * list held by RightsManager.getVod(). When that list is empty, recordPlayStartForDisplayMode goes
 * through getCategoryModeList, which may first request system params and records only once that
 * request succeeds.
 */
package com.ju.component.common.shortvideo.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.playmode.DisplayModeHelper;
import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.common.system.AnimationAbility;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.BStaExAuthedFailLogInfo;
import com.ju.loginfo.juui_exception.BStaExBugTrialLogInfo;
import com.ju.loginfo.juui_exception.BoughtStatusExLogInfo;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;
import com.ju.video.play.model.ErrorInfo;

import java.util.HashMap;
import java.util.List;

public class PlayRelateUtils {
    private static final String TAG = "PlayRelateUtils";
    public static final String MEDIA_MODE = "3";

    /**
     * Returns false when the tile or its vip info is missing. Point-fee or price-flagged shows are
     * checked with RightsAssistantUtil by tile id, and all others by vip id, with an empty string
     * passed for the key not used.
     */
    public static boolean isBuyedResource(TileShowBean tileShowBean, UserProfileResp.PackageVipList packageVipList) {
        if (tileShowBean != null && tileShowBean.getVipInfo() != null) {
            // Called with a null package list, so only the tile's own vip ids are consulted.
            String vipId = getVipId(tileShowBean, packageVipList);
            if (tileShowBean.getShowInfo() != null && (tileShowBean.getShowInfo().getIsPointFee() == 1 || tileShowBean.getShowInfo().getPrice() == 1)) {
                return RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(tileShowBean.getId()), "");
            }
            return RightsAssistantUtil.getInstance().isResourceBought("", vipId);
        }
        return false;
    }

    /**
     * Takes the first non-empty source: the tile's vip info id when positive, then the first entry
     * of the vod info's vip id array, then the package entry's resource id, but only when its
     * vender id equals the play vendor id from CommonShortVideoUtil. Example: vip info id 0 and
     * vod vip ids [12, 34] give "12"; with no tile ids, a package whose vender id matches and
     * whose resource id is 7 gives "7". Returns "" when no source applies.
     */
    public static String getVipId(TileShowBean tileShowBean, UserProfileResp.PackageVipList packageVipList) {
        String iqiyi_tag = CommonShortVideoUtil.getPlayVenderId(tileShowBean);
        String vipId = "";
        if (tileShowBean != null) {
            if (tileShowBean.getVipInfo() != null && tileShowBean.getVipInfo().getVipId() > 0) {
                vipId = String.valueOf(tileShowBean.getVipInfo().getVipId());
            }
            if (TextUtils.isEmpty(vipId) && tileShowBean.getVodInfo() != null) {
                DataVodInfo vodInfo = tileShowBean.getVodInfo();
                if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                    vipId = String.valueOf(vodInfo.getVipId()[0]);
                }
            }
        }
        if (TextUtils.isEmpty(vipId) && packageVipList != null) {
            // Compared as text, because venderId is turned into a string with String.valueOf
            // before matching the play vendor id.
            if (TextUtils.equals(String.valueOf(packageVipList.venderId), iqiyi_tag)) {
                vipId = String.valueOf(packageVipList.resourceId);
            }
        }

        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    /**
     * Same lookup as the two-argument overload without the package fallback, so a tile with
     * neither a positive vip info id nor a vod vip id yields "".
     */
    public static String getVipId(TileShowBean tileShowBean) {
        String vipId = "";
        if (tileShowBean != null) {
            if (tileShowBean.getVipInfo() != null && tileShowBean.getVipInfo().getVipId() > 0) {
                vipId = String.valueOf(tileShowBean.getVipInfo().getVipId());
            }
            if (TextUtils.isEmpty(vipId) && tileShowBean.getVodInfo() != null) {
                DataVodInfo vodInfo = tileShowBean.getVodInfo();
                if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                    vipId = String.valueOf(vodInfo.getVipId()[0]);
                }
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    /**
     * Matches on the license string first. For the first license, any of five fixed codes in what
     * counts; for the second, only type -6 whose extras carry the enum names below under Type and
     * DetailType. Any other license, or a null error, is not an auth error.
     */
    public static boolean isAuthError(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            LogUtil.i(TAG, "isAuthError errorInfo == null");
            return false;
        }

        if ("IQIYI".equals(errorInfo.license)) {
            if ("A00011".equals(errorInfo.what) || "Q00311".equals(errorInfo.what) || "Q00312".equals(errorInfo.what) || "Q00501".equals(errorInfo.what) || "504".equals(errorInfo.what)) {
                return true;
            }
        } else {
            if ("WANGSU".equals(errorInfo.license)) {
                if (errorInfo.type == -6 && errorInfo.extras != null) {

                    String requestType = errorInfo.extras.get("Type");
                    String requestDetailType = errorInfo.extras.get("DetailType");
                    // String.valueOf on an enum constant gives its name, since neither enum
                    // overrides toString, so the extras must hold exactly "AUTHEN_ERROR" and
                    // "VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE".
                    if (String.valueOf(ErrorType.AUTHEN_ERROR).equals(requestType) && String.valueOf(Detail.VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE).equals(requestDetailType)) {
                        return true;
                    }
                }
            } else {
                LogUtil.i(TAG, "isAuthError license not qiyi or wangsu");
            }
        }
        return false;
    }


    /**
     * Single-constant enums used only for their names in the extras comparison in isAuthError.
     */
    public enum ErrorType {
        AUTHEN_ERROR
    }

    public enum Detail {
        VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE
    }

    /**
     * Returns silently when the player, its video info or the error is missing. Otherwise it adds
     * the error's what and type to the default extra map and sends that same map to both
     * reporters.
     */
    public static void reportBuyedButAuthErr(Context context, PlayerVideoView player, ErrorInfo errorInfo) {
        if (player == null || player.getVideoInfo() == null || errorInfo == null) {
            return;
        }
        LogUtil.i(TAG, "reportBuyedButAuthErr errorInfo = ", errorInfo);
        BasePlayInfo videoInfo = player.getVideoInfo();
        HashMap<String, String> extraObjMethod = getErrorReportDefaultExtraMap(player, videoInfo);
        extraObjMethod.put("errorWhat", errorInfo.what);
        extraObjMethod.put("errorType", String.valueOf(errorInfo.type));
        LogReporter.getInstance().report(
                new BStaExAuthedFailLogInfo.Builder().extraObjMethod(extraObjMethod).addition(ReporterV2Utils.addition
                ()).component("-1").exceptionmessage("buyedButAuthErr").operationname
                ("supperApp").productcode("8").build
                        ());
        // Second channel for the same event, carrying the same message and extra map through
        // SystemReportManager.
        SystemReportManager.getInstance(context).reportExceptionLogInfo("081", "002", "supperApp", "buyedButAuthErr", extraObjMethod);


    }

    /**
     * A null videoInfo yields an empty map. A null player, as passed by reportBoughtData, leaves
     * videoDuration and previewLimit as empty strings while the other keys still come from
     * videoInfo. Values from videoInfo are put unchanged.
     */
    public static HashMap<String, String> getErrorReportDefaultExtraMap(PlayerVideoView player, BasePlayInfo videoInfo) {
        HashMap<String, String> extraObjMethod = new HashMap<>();
        if (videoInfo != null) {
            extraObjMethod.put("episodeId", videoInfo.getEpisodeId());
            extraObjMethod.put("videoTitle", videoInfo.getTitle());
            extraObjMethod.put("videoSubTitle", videoInfo.getSubTitle());
            extraObjMethod.put("videoDuration", player == null ? "" : String.valueOf(player.getDuration()));
            extraObjMethod.put("vipId", videoInfo.getVipId());
            extraObjMethod.put("price", videoInfo.getVideoPrice());
            extraObjMethod.put("previewLimit", player != null ? String.valueOf(player.getPreviewLimit()) : "");
        }
        return extraObjMethod;
    }


    /**
     * exceptionMsg is passed as the product code to LogReporter and as the first argument of
     * reportException_067002; neither message text includes it.
     */
    public static void reportBuyedButPreview(Context context, PlayerVideoView player, String exceptionMsg) {
        if (player == null || player.getVideoInfo() == null) {
            return;
        }
        BasePlayInfo videoInfo = player.getVideoInfo();
        HashMap<String, String> extraObjMethod = getErrorReportDefaultExtraMap(player, videoInfo);
        StringBuilder builder = new StringBuilder();
        // When RightsManager holds no VOD trades, the ternary yields null and StringBuilder
        // appends the text "null", so the message reads "BuyedButPreview_vipinfo==null".
        builder.append(RightsManager.getInstance().isVODTradesEmpty() ? null : RightsManager.getInstance().getResourceInfo());
        LogReporter.getInstance().report(
                new BoughtStatusExLogInfo.Builder().extraObjMethod(extraObjMethod).addition(ReporterV2Utils.addition
                ()).component("common").exceptionmessage("BuyedButPreview_vipinfo==" + builder.toString())
                        .operationname("supperApp").productcode(exceptionMsg).build());
        // Unlike the auth-error report, this one also attaches the video log data built by
        // getVideoLogInfo.
        SystemReportManager.getInstance(context).reportException_067002(exceptionMsg, "common", "supperApp", "BuyedButPreview_vipinfo==" + builder.toString(), extraObjMethod, PlayRelateUtils.getVideoLogInfo(videoInfo));

    }

    /**
     * Null input gives an empty VideoLogData. isbuy is "1" when getIsBuyed is true and "0"
     * otherwise. ispositive is the inverse of isClip: isClip "1" gives "0", and any other value,
     * null included, gives "1".
     */
    public static SystemReportManager.VideoLogData getVideoLogInfo(BasePlayInfo videoInfo) {
        SystemReportManager.VideoLogData videoData = new SystemReportManager.VideoLogData();
        if (videoInfo != null) {
            videoData.secondvender(videoInfo.getSecondVenderId());
            videoData.mediatitle(videoInfo.getTitle());
            videoData.isbuy(videoInfo.getIsBuyed() ? "1" : "0");
            videoData.ispositive(!"1".equals(videoInfo.getIsClip()) ? "1" : "0");
            videoData.issingle(videoInfo.getIsSingleDetail());
            videoData.isvideofee(videoInfo.getSeriesFee());
            videoData.mediaid(videoInfo.getProgramId());
            videoData.venderid(videoInfo.getVendorId());
            videoData.videoid(videoInfo.getmVideoId());
        }
        return videoData;
    }

    /**
     * Only Juui builds record. If no category mode config is loaded yet, the start record waits
     * for the parameter request to finish; if the params are loaded but hold no category mode,
     * it is recorded with the default mode.
     */
    public static void recordPlayStartForDisplayMode(Context context, BasePlayInfo playInfo) {
        if (!BuildConfigRepository.getInstance(context).isJuui()) {
            return;
        }
        if (playInfo != null) {
            if (isCategoryModeListEmpty()) {
                getCategoryModeList(context, playInfo);
            } else {
                RealRecordPlayStartForDisplayMode(context, playInfo);
            }
        }
    }


    /**
     * Reads the display mode from RightsManager at the moment of recording, not when recording was
     * first asked for. A category with no matching entry gets mode "0".
     */
    private static void RealRecordPlayStartForDisplayMode(Context context, BasePlayInfo playInfo) {
        if (playInfo != null) {
            DisplayModeVideoInfo videoInfo = new DisplayModeVideoInfo();
            videoInfo.setProgramId(playInfo.getProgramId());
            videoInfo.setEpisodeId(playInfo.getEpisodeId());
            videoInfo.setTitle(playInfo.getTitle());
            videoInfo.setCategoryId(playInfo.getCategoryId());
            videoInfo.setContentType(playInfo.getContentType());
            videoInfo.setVendorId(playInfo.getVendorId());
            videoInfo.setmModeId(getDisplayMode(playInfo.getCategoryId()));
            DisplayModeHelper.getInstance(context).recordPlayStartForDisplayMode(videoInfo);
            LogUtil.i(TAG, "RealRecordPlayStartForDisplayMode ProgramId=", videoInfo.getProgramId(), ", EpisodeId=", videoInfo.getEpisodeId(), ", Title=", videoInfo.getTitle(), ", CategoryId=", videoInfo.getCategoryId(), ", ContentType=", videoInfo.getContentType(), ", " + "vendorId=", videoInfo.getVendorId(), ", DisplayMode=", videoInfo.getmModeId());
        }
    }

    /**
     * Uses the same fields and mode lookup as the start record but sends an end record. It never
     * waits for params, so an empty mode list gives mode "0".
     */
    public static void recordPlayEndForDisplayMode(Context context, BasePlayInfo playInfo) {
        if (!BuildConfigRepository.getInstance(context).isJuui()) {
            return;
        }
        if (playInfo != null) {
            DisplayModeVideoInfo videoInfo = new DisplayModeVideoInfo();
            videoInfo.setProgramId(playInfo.getProgramId());
            videoInfo.setEpisodeId(playInfo.getEpisodeId());
            videoInfo.setTitle(playInfo.getTitle());
            videoInfo.setCategoryId(playInfo.getCategoryId());
            videoInfo.setContentType(playInfo.getContentType());
            videoInfo.setVendorId(playInfo.getVendorId());
            videoInfo.setmModeId(getDisplayMode(playInfo.getCategoryId()));
            DisplayModeHelper.getInstance(context).recordPlayEndForDisplayMode(videoInfo);
        }
    }

    /**
     * Scans category_mode in order and returns the mode of the first entry whose category contains
     * categoryId, using "0" when that mode is empty; null entries and entries without a category
     * are skipped. Example: entries with modes "2" then "3", both containing category "5", give
     * "2" for categoryId "5". No list or no match gives "0".
     */
    public static String getDisplayMode(String categoryId) {
        SpInfoVod vodInfo = RightsManager.getInstance().getVod();
        if (vodInfo != null && vodInfo.getCategory_mode() != null) {
            List<SpInfoVod.BeanCategoryMode> modeList = vodInfo.getCategory_mode();
            LogUtil.i(TAG, "getDisplayMode modeList.size=", modeList.size());
            for (SpInfoVod.BeanCategoryMode bean : modeList) {
                if (bean != null && bean.getCategory() != null) {
                    if (bean.getCategory().contains(categoryId)) {
                        if (TextUtils.isEmpty(bean.getMode())) {
                            return "0";
                        } else {
                            return bean.getMode();
                        }
                    }
                }
            }
        }
        LogUtil.i(TAG, "getDisplayMode vodInfo=", vodInfo);
        return "0";
    }

    /**
     * Treats a missing vod info, a null list and a zero-size list alike as empty.
     */
    private static boolean isCategoryModeListEmpty() {
        SpInfoVod vodInfo = RightsManager.getInstance().getVod();
        return vodInfo == null || vodInfo.getCategory_mode() == null || vodInfo.getCategory_mode().size() == 0;
    }


    /**
     * Records nothing when the param service or its data source is missing. If params are already
     * loaded, it records at once. Otherwise it requests them using the app's version code and
     * records only from onSuccess, so a failed request drops this start record.
     */
    public static void getCategoryModeList(Context context, BasePlayInfo playInfo) {
        ISystemParamService systemParamService = CommonApiImp.getPlatService
                (ISystemParamService.class);
        if (systemParamService == null) {
            return;
        }
        if (systemParamService.getSystemParamDataSource() != null) {
            SystemParamsInfo systemParamsInfo = systemParamService.getSystemParamDataSource().getData();
            if (systemParamsInfo == null) {
                SystemParamParam systemParamParam = new SystemParamParam(String.valueOf(com.ju.lib.utils.system.Package
                        .getVersionCode
                                (context, context.getPackageName())));
                systemParamService.getParamHandler().request(systemParamParam, new IParamHandler
                        .ICallback<SystemParamsResponse>() {

                    @Override
                    public void onSuccess(SystemParamsResponse systemParamsResponse) {
                        LogUtil.d(TAG, "getCategoryModeList(), success");
                        // The response itself is not read; the mode is looked up again inside
                        // RealRecordPlayStartForDisplayMode. The callback keeps context and
                        // playInfo until it runs.
                        RealRecordPlayStartForDisplayMode(context, playInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtil.w(TAG, "getCategoryModeList(), fail!, errorCode = ", errorCode,
                                ", errorMsg = ", errorMsg);
                    }
                });
            } else {
                RealRecordPlayStartForDisplayMode(context, playInfo);
            }
        }

    }

    /**
     * True only on device type "HIS551" when it also supports the play loading animator; every
     * other device gets false.
     */
    public static boolean isShowPlayAnim() {
        if (DeviceAbility.INFO.isDeviceType("HIS551")) {
            return AnimationAbility.supportPlayLoadingAnimator();
        }
        return false;
    }

    /**
     * Category "70" maps to CINEMA; any other id, null included, maps to VOD.
     */
    public static Product getReportProduct(String categoryId) {
        Product product = Product.VOD;
        if ("70".equals(categoryId)) {
            product = Product.CINEMA;
        }
        return product;
    }

    /**
     * Passes a null player to getErrorReportDefaultExtraMap, so duration and preview limit are
     * empty. The message joins isbuyed, isSingle and product to the resource info with no
     * separators, for example "nullisbuyed=trueisSingle=..." when no trades exist.
     */
    public static void reportBoughtData(BasePlayInfo mCurrentPlayInfo) {
        if (mCurrentPlayInfo == null) {
            return;
        }
        BasePlayInfo videoInfo =  mCurrentPlayInfo;
        HashMap<String, String> extraObjMethod = getErrorReportDefaultExtraMap(null, videoInfo);
        StringBuilder builder = new StringBuilder();
        builder.append(RightsManager.getInstance().isVODTradesEmpty() ? null : RightsManager.getInstance()
                .getResourceInfo());
        if (mCurrentPlayInfo != null) {
            builder.append("isbuyed=").append(mCurrentPlayInfo.getIsBuyed()).append("isSingle=").append
                    (mCurrentPlayInfo.getIsSingleDetail()).append("product=").append(mCurrentPlayInfo
                    .getProductCode());
        }

        LogReporter.getInstance().report(
                new BStaExBugTrialLogInfo.Builder().extraObjMethod(extraObjMethod).addition(ReporterV2Utils.addition
                        ()).component("-1").exceptionmessage("setMedia_BuyedButPreview==" + builder.toString())
                        .operationname("supperApp").productcode("8").build());

        // Uses JuApplication.sContext, since no Context is passed in. The codes match the auth
        // report except "001" in place of "002".
        SystemReportManager.getInstance(JuApplication.sContext).reportExceptionLogInfo("081", "001", "supperApp",
                "setMedia_BuyedButPreview==" + builder.toString(), extraObjMethod);
    }

}
