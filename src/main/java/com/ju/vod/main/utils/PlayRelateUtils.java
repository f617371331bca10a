/*
 * Static helpers used around playback: a purchase check built on a package id from getVipId,
 * recognition of authorization errors by license and code, exception reports, and recording of
 * display mode at play start and end. Each report builds its extra data with
 * getErrorReportDefaultExtraMap and sends it twice, once through LogReporter and once through
 * SystemReportManager. Display-mode recording reads category modes from the VOD info held by
 * RightsManage. Play start waits for a system-param request when those modes are missing, while
 * play end is recorded at once. The class keeps no state of its own beyond constants; shared data
 * lives in the singletons it calls.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.playmode.DisplayModeHelper;
import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.common.system.AnimationAbility;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.BStaExBugTrialLogInfo;
import com.ju.loginfo.juui_exception.BoughtStatusExLogInfo;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayRelateUtils {
    private static final String TAG = "PlayRelateUtils";

    public static final String MEDIA_MODE = "3";

    /**
     * Returns false when the tile or its VIP info is missing. When the show info marks a points
     * fee or a price of 1, the rights assistant is asked by the tile id with an empty package id.
     * Otherwise it is asked by the package id from getVipId with an empty resource id.
     */
    public static boolean isBuyedResource(TileShowBean bean, UserProfileResp.PackageVipList packageVipList, String tipPaack) {
        String vipId = null;

        if (bean == null || bean.getVipInfo() == null) {
            return false;
        }

        vipId = getVipId(bean, packageVipList);
        if (bean.getShowInfo() != null && (bean.getShowInfo().getIsPointFee() == 1 || bean.getShowInfo().getPrice() == 1)) {//积分单点播
            return RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(bean.getId()), "");
        }
        //非积分单点播
        return RightsAssistantUtil.getInstance().isResourceBought("", vipId);
    }

    /**
     * Resolves the package id in priority order. First comes the VIP info id when it is above
     * zero, then the first entry of the VOD info id array. Last comes the given package list's
     * resource id, but only when its vender id as a string equals the tile's play vender id. The
     * result is an empty string when nothing matches. Example: VIP id 0 and VOD ids [12, 34] give
     * "12"; with no VOD ids, a package list with vender 7 and resource 90 gives "90" only if the
     * play vender id is "7".
     */
    public static String getVipId(TileShowBean bean,UserProfileResp.PackageVipList packageVipList) {

        String venderId = ContentDetailUtils.getPlayVenderId(bean);
        //资源包ID
        String vipId = "";
        if (bean!=null){
            if (bean.getVipInfo()!=null&&bean.getVipInfo().getVipId()>0){
                vipId=String.valueOf(bean.getVipInfo().getVipId());
            }
            if (TextUtils.isEmpty(vipId)){
                if (bean.getVodInfo()!=null){
                    DataVodInfo vodInfo=bean.getVodInfo();
                    if (vodInfo.getVipId()!=null&&vodInfo.getVipId().length>0){
                        vipId=String.valueOf(vodInfo.getVipId()[0]);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(vipId)) {
            if (packageVipList != null && TextUtils.equals(String.valueOf(packageVipList.venderId), venderId)) {
                vipId = String.valueOf(packageVipList.resourceId);
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }
    /**
     * Runs the same first two steps as the two-argument overload but has no package-list fallback,
     * so it can return an empty string where that overload finds an id.
     */
    public static String getVipId(TileShowBean bean) {
        //资源包ID
        String vipId = "";
        if (bean!=null){
            if (bean.getVipInfo()!=null&&bean.getVipInfo().getVipId()>0){
                vipId=String.valueOf(bean.getVipInfo().getVipId());
            }
            if (TextUtils.isEmpty(vipId)){
                if (bean.getVodInfo()!=null){
                    DataVodInfo vodInfo=bean.getVodInfo();
                    if (vodInfo.getVipId()!=null&&vodInfo.getVipId().length>0){
                        vipId=String.valueOf(vodInfo.getVipId()[0]);
                    }
                }
            }
        }

        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    /**
     * 判断是否是鉴权错误
     *
     * @param errorInfo ErrorInfo:{ type:int, what:String, license:String}
     * @return true 是鉴权错误， false 否
     */
    public static boolean isAuthError(ErrorInfo errorInfo) {
        if( errorInfo == null){
            LogUtil.i(TAG, "isAuthError errorInfo == null");
            return false;
        }

        // Matching depends on the license string. For the first license checked, any of five fixed
        // "what" codes counts as an authorization error. For the second, the type must be -6 and
        // the Type and DetailType extras must equal the names of the enum constants below, because
        // String.valueOf on an enum gives its name. Any other license or any unmatched code
        // returns false.
        if("IQIYI".equals(errorInfo.license)){
            //qiyi鉴权相关错误码
            if("A00011".equals(errorInfo.what) || "Q00311".equals(errorInfo.what) || "Q00312".equals(errorInfo.what) || "Q00501".equals(errorInfo.what)
                || "504".equals(errorInfo.what))
                return true;
        }else if("WANGSU".equals(errorInfo.license)){

            if(errorInfo.type == -6 && errorInfo.extras != null){
                String errorType =  errorInfo.extras.get("Type");  //错误大类型：ErrorType
                String errorDetailType = errorInfo.extras.get("DetailType");; //错误小类型：Detail

                // Example: with type -6 and extras {Type: AUTHEN_ERROR, DetailType:
                // VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE} the method returns true; a different
                // DetailType, or missing extras, returns false.
                if(String.valueOf(Detail.VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE).equals(errorDetailType) && String.valueOf(ErrorType.AUTHEN_ERROR).equals(errorType))
                    return true;
            }

        }else{
            LogUtil.i(TAG, "isAuthError license not qiyi or wangsu");
        }

        return false;
    }

    /**
     * 已购买用户遇鉴权错误上报
     */
    public static void reportBuyedButAuthErr(Context context, PlayerVideoView playerVideoView, ErrorInfo errorInfo){
        // Nothing is reported without the view, its video info and the error, since both reports
        // take their fields from them.
        if( playerVideoView == null || playerVideoView.getVideoInfo() == null || errorInfo == null)
            return ;
        LogUtil.i(TAG, "reportBuyedButAuthErr errorInfo = ", errorInfo);

        BasePlayInfo basePlayInfo =  playerVideoView.getVideoInfo();
        // errorWhat and errorType are added after the default map is built, so both reports below
        // carry the error fields along with the default ones.
        HashMap<String, String> extraMap = getErrorReportDefaultExtraMap(playerVideoView, basePlayInfo);
        extraMap.put("errorWhat", errorInfo.what);
        extraMap.put("errorType", String.valueOf(errorInfo.type));
        //上报打点拆分为两份，新日志平台 & 老日志 系统SDK 【Product Menu：081，PageMenu：002，BlockMenu：supperApp，exceptionType：buyedButAuthErr】
        LogReporter.getInstance().report(new EduDePgEnterFailLogInfo.Builder()
                .operationname("supperApp")
                .exceptionmessage("buyedButAuthErr")
                .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
                .productcode("-1")// 没有就填-1
                .apkkey(LogCoreUtils.getAppKey())
                .distributeid(LogCoreUtils.getDistributeId())
                .component("-1")// 没有就填-1
                .packagename(LogCoreUtils.getsPackageName())
                .build());
        // Second report of the same event; it passes the map itself, where the first passes the
        // message serialized by VodLogReportUtils.
        SystemReportManager.getInstance(context).reportExceptionLogInfo("081", "002", "supperApp",
                "buyedButAuthErr", extraMap);
    }

    /**
     * 错误上报默认的附加信息
     */
    public static HashMap<String, String> getErrorReportDefaultExtraMap(PlayerVideoView playerVideoView, BasePlayInfo basePlayInfo) {

        // Returns an empty map when basePlayInfo is null. A null view only sets videoDuration and
        // previewLimit to empty strings, which is why reportBoughtData can pass null for it.
        // Values from the play info are stored as returned and may be null, which HashMap accepts.
        HashMap<String, String> extramessage = new HashMap<>();
        if (basePlayInfo != null) {
            extramessage.put("episodeId", basePlayInfo.getEpisodeId());
            extramessage.put("videoTitle", basePlayInfo.getTitle());
            extramessage.put("videoSubTitle", basePlayInfo.getSubTitle());
            extramessage.put("videoDuration", playerVideoView == null ? "" : String.valueOf(playerVideoView.getDuration()));
            extramessage.put("vipId", basePlayInfo.getVipId());

            extramessage.put("price", basePlayInfo.getVideoPrice());

            extramessage.put("previewLimit", playerVideoView != null ? String.valueOf(playerVideoView.getPreviewLimit()) : "");
            extramessage.put("buytype", String.valueOf(basePlayInfo.getBuyType()));
        }
        return extramessage;
    }

    /**
     * 已购买用户遇鉴权试看上报
     */
    public static void reportBuyedButPreview(Context context, PlayerVideoView playerVideoView,String productCode){
        // No ErrorInfo is involved here; instead, the message carries the rights resource info for
        // the given product code.
        if( playerVideoView == null || playerVideoView.getVideoInfo() == null )
            return ;

        BasePlayInfo basePlayInfo =  playerVideoView.getVideoInfo();
        // The exception message is built by string concatenation. When RightsManage has no VOD
        // trades for the code, it reads "BuyedButPreview_vipinfo==null"; otherwise the string form
        // of the resource info follows the prefix.
        HashMap<String, String> extraMap = getErrorReportDefaultExtraMap(playerVideoView,basePlayInfo);
        //上报打点拆分为两份，新日志平台 & 老日志 system VOD sdk
        String exceptionType="BuyedButPreview_vipinfo=="+(RightsManage.getInstance().isVODTradesEmpty(productCode)?null:RightsManage.getInstance().getResourceInfo(productCode));

        // The same VideoLogData feeds both reports: LogReporter gets it as a map and
        // SystemReportManager gets the object itself.
        SystemReportManager.VideoLogData videoLogData = getVideoLogInfo(basePlayInfo);
        Map<String, String> extraObjMethod = videoLogData.toMap();
        LogReporter.getInstance().report(new BoughtStatusExLogInfo.Builder()
                .productcode(productCode)// 正在播放的视频的产品编码
                .component("vod")
                .operationname("supperApp")
                .exceptionmessage(exceptionType)
                .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
                .extraObjMethod(extraObjMethod)// 影片信息
                .apkkey(LogCoreUtils.getAppKey())
                .distributeid(LogCoreUtils.getDistributeId())
                .packagename(LogCoreUtils.getsPackageName())
                .build());
        SystemReportManager.getInstance(context).reportException_067002(productCode, "vod", "supperApp",
            exceptionType, extraMap,videoLogData);
    }

    /**
     * Always returns a non-null VideoLogData, which is left empty when basePlayInfo is null. isbuy
     * maps the bought flag to "1" or "0". ispositive inverts the clip flag, so an isClip of "1"
     * gives "0" and any other value, null included, gives "1".
     */
    public static SystemReportManager.VideoLogData getVideoLogInfo(BasePlayInfo basePlayInfo){
        SystemReportManager.VideoLogData videoLogInfo = new SystemReportManager.VideoLogData();
        if (basePlayInfo != null) {
            videoLogInfo.secondvender(basePlayInfo.getSecondVenderId());
            videoLogInfo.mediatitle(basePlayInfo.getTitle());
            videoLogInfo.isbuy(basePlayInfo.getIsBuyed() ? "1" : "0");
            videoLogInfo.ispositive("1".equals(basePlayInfo.getIsClip()) ? "0" : "1");
            videoLogInfo.issingle(basePlayInfo.getIsSingleDetail());
            videoLogInfo.isvideofee(basePlayInfo.getSeriesFee());
            videoLogInfo.mediaid(basePlayInfo.getProgramId());
            videoLogInfo.venderid(basePlayInfo.getVendorId());
            videoLogInfo.videoid(basePlayInfo.getmVideoId());
        }
        return videoLogInfo;
    }

    /**
     * 播放开始，记录展示形式
     */
    public static void recordPlayStartForDisplayMode(Context mContext, BasePlayInfo basePlayInfo, int aiIndex, int aiLevelIndex) {
        if (basePlayInfo != null) {
            // Recording needs the category modes from system params. When they are empty and no
            // params are loaded, the start is recorded only after a successful param request.
            if (isCategoryModeListEmpty()) {
                getCategoryModeList(mContext, basePlayInfo, aiIndex, aiLevelIndex);
            } else {
                RealRecordPlayStartForDisplayMode(mContext, basePlayInfo, aiIndex, aiLevelIndex);
            }
        }
    }

    /**
     * Copies the identifying fields of the play info into a DisplayModeVideoInfo and resolves the
     * mode for its category through getDisplayMode. It then adds both AI indexes and passes the
     * result to the DisplayModeHelper for the context. It can run later from the system-param
     * callback, using the arguments captured at that call.
     */
    private static void RealRecordPlayStartForDisplayMode(Context mContext, BasePlayInfo basePlayInfo, int aiIndex, int aiLevelIndex) {
        if (basePlayInfo != null) {
            DisplayModeVideoInfo displayModeVideoInfo = new DisplayModeVideoInfo();
            displayModeVideoInfo.setProgramId(basePlayInfo.getProgramId());
            displayModeVideoInfo.setEpisodeId(basePlayInfo.getEpisodeId());
            displayModeVideoInfo.setTitle(basePlayInfo.getTitle());
            displayModeVideoInfo.setCategoryId(basePlayInfo.getCategoryId());
            displayModeVideoInfo.setContentType(basePlayInfo.getContentType());
            displayModeVideoInfo.setVendorId(basePlayInfo.getVendorId());
            displayModeVideoInfo.setmModeId(getDisplayMode(basePlayInfo.getCategoryId()));
            displayModeVideoInfo.setAiIndex(aiIndex);
            displayModeVideoInfo.setAiLevelIndex(aiLevelIndex);
            DisplayModeHelper.getInstance(mContext).recordPlayStartForDisplayMode(displayModeVideoInfo);

            LogUtil.i(TAG, "RealRecordPlayStartForDisplayMode ProgramId=", displayModeVideoInfo.getProgramId(),
                ", EpisodeId=", displayModeVideoInfo.getEpisodeId(), ", Title=", displayModeVideoInfo.getTitle(),
                ", CategoryId=", displayModeVideoInfo.getCategoryId(), ", ContentType=", displayModeVideoInfo.getContentType(),
                ", vendorId=", displayModeVideoInfo.getVendorId(), ", DisplayMode=", displayModeVideoInfo.getmModeId());
            LogUtil.d(TAG, "RealRecordPlayStartForDisplayMode aiIndex=", aiIndex, ", aiLevelIndex=", aiLevelIndex);
        }
    }

    /**
     * 播放结束，记录展示形式
     */
    public static void recordPlayEndForDisplayMode(Context mContext, BasePlayInfo basePlayInfo) {
        // Unlike the start path, this does not check for empty category modes, so while they are
        // missing the end is recorded with mode "0". No AI indexes are set here.
        if (basePlayInfo != null) {
            DisplayModeVideoInfo displayModeVideoInfo = new DisplayModeVideoInfo();
            displayModeVideoInfo.setProgramId(basePlayInfo.getProgramId());
            displayModeVideoInfo.setEpisodeId(basePlayInfo.getEpisodeId());
            displayModeVideoInfo.setTitle(basePlayInfo.getTitle());
            displayModeVideoInfo.setCategoryId(basePlayInfo.getCategoryId());
            displayModeVideoInfo.setContentType(basePlayInfo.getContentType());
            displayModeVideoInfo.setVendorId(basePlayInfo.getVendorId());
            displayModeVideoInfo.setmModeId(getDisplayMode(basePlayInfo.getCategoryId()));
            DisplayModeHelper.getInstance(mContext).recordPlayEndForDisplayMode(displayModeVideoInfo);
        }
    }

    /**
     * 根据categoryId确定对应视频的显示模式，未配置时返回"0"
     */
    public static String getDisplayMode(String categoryId) {
        // The first entry whose category contains categoryId decides, and later matches are
        // ignored. A match with an empty mode gives "0", as do missing VOD info, a missing list,
        // an empty list or no match. Example: entries [{category with "12", mode ""}, {category
        // with "12", mode "2"}] return "0" for "12", because the first match wins.
        SpInfoVod vodInfo = RightsManage.getInstance().getVod();
        if (vodInfo!=null&&vodInfo.getCategory_mode() != null) {
            List<SpInfoVod.BeanCategoryMode> modeList = vodInfo.getCategory_mode();
            LogUtil.i(TAG, "getDisplayMode modeList.size=", modeList.size());
            for (SpInfoVod.BeanCategoryMode bean : modeList) {
                if (bean != null && bean.getCategory() != null) {
                    if (bean.getCategory().contains(categoryId)) {
                        if (TextUtils.isEmpty(bean.getMode())) {
                            return "0";
                        }
                        return bean.getMode();
                    }
                }
            }
        }
        LogUtil.i(TAG, "getDisplayMode vodInfo=", vodInfo);
        return "0";
    }

    /**
     * True when the VOD info or its category-mode list is null, or the list has no entries.
     * recordPlayStartForDisplayMode uses this to choose between recording now and loading system
     * params first.
     */
    private static boolean isCategoryModeListEmpty() {
        SpInfoVod vodInfo = RightsManage.getInstance().getVod();
        if (vodInfo == null || vodInfo.getCategory_mode() == null || vodInfo.getCategory_mode().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 系统参数未加载时请求系统参数，成功后记录播放开始
     */
    public static void getCategoryModeList(final Context mContext, final BasePlayInfo basePlayInfo, final int aiIndex, final int aiLevelIndex) {
        // The service is looked up on each call. The anonymous callback captures the final
        // arguments, so a successful request records the play info passed here.
        final ISystemParamService systemParamService = VodApiImp.getPlatService(ISystemParamService.class);
        if (systemParamService != null && systemParamService.getSystemParamDataSource() != null) {
            SystemParamsInfo systemParamsInfo = systemParamService.getSystemParamDataSource().getData();
            // A request is sent only when no system params are loaded yet; loaded params without
            // category modes record the start with the default mode. With the service or its
            // data source missing, no start is recorded.
            if (systemParamsInfo == null) {
                // The request parameter is the app's own version code, read through the context's
                // package name and turned into a string.
                systemParamService.getParamHandler().request(new SystemParamParam(String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(mContext,
                    mContext.getPackageName()))), new IParamHandler.ICallback<SystemParamsResponse>() {
                    @Override
                    public void onSuccess(SystemParamsResponse data) {
                        LogUtil.d(TAG, "getCategoryModeList(), success");
                        // onSuccess does not inspect the response, and on failure the start is
                        // simply not recorded.
                        RealRecordPlayStartForDisplayMode(mContext, basePlayInfo, aiIndex, aiLevelIndex);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtil.w(TAG, "getCategoryModeList(), fail!, errorCode = ", errorCode, ", errorMsg = ", errorMsg);
                    }
                });

            } else {
                RealRecordPlayStartForDisplayMode(mContext, basePlayInfo, aiIndex, aiLevelIndex);
            }
        }
    }

    /**
     * 是否显示播放动画。
     */
    public static boolean isShowPlayAnim() {
        // Only the device type "HIS551" asks AnimationAbility; every other device gets false.
        if (DeviceAbility.INFO.isDeviceType("HIS551")) {
            return AnimationAbility.supportPlayLoadingAnimator();
        }
        return false;
    }

    /**
     * A null screen type, or any value other than "70", yields Product.VOD.
     */
    public static Product getReportProduct(String screenType) {

        Product product = Product.VOD;
        if ("70".equals(screenType)) {
            product = Product.CINEMA;
        }
        return product;
    }


    /**
     * The name of this constant is the DetailType extra that isAuthError expects.
     */
    public enum Detail{
        VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE;
    }

    /**
     * The name of this constant is the Type extra that isAuthError expects.
     */
    public enum ErrorType{
        AUTHEN_ERROR;
    }


    /**
     * 上报购买状态数据
     */
    public static void reportBoughtData(BasePlayInfo basePlayInfo,String productCode ){
        // Takes no context: the second report uses JuApplication.sContext. The view is passed as
        // null, so duration and preview limit are blank in the map, and the product code appears
        // only inside the message.
        if (basePlayInfo == null)
            return ;
        HashMap<String, String> extraMap = getErrorReportDefaultExtraMap(null,basePlayInfo);
        //上报打点拆分为两份，新日志平台 & 老日志 system VOD sdk 【Product Menu：081，PageMenu：001，BlockMenu：supperApp】
        String exceptionType="setMedia_BuyedButPreview=="+(RightsManage.getInstance().isVODTradesEmpty(productCode)?null:RightsManage.getInstance().getResourceInfo(productCode))
                +"isbuyed="+basePlayInfo.getIsBuyed()+"isSingle="+basePlayInfo.getIsSingleDetail()+"product="+basePlayInfo.getProductCode();
        // The message joins its parts without separators, for example
        // "setMedia_BuyedButPreview==nullisbuyed=falseisSingle=..." when there are no trades for
        // the code.
        LogReporter.getInstance().report(new BStaExBugTrialLogInfo.Builder()
                .operationname("supperApp")
                .exceptionmessage(exceptionType)
                .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
                .productcode("-1")// 没有就填-1
                .apkkey(LogCoreUtils.getAppKey())
                .distributeid(LogCoreUtils.getDistributeId())
                .component("-1")// 没有就填-1
                .packagename(LogCoreUtils.getsPackageName())
                .build());
        SystemReportManager.getInstance(JuApplication.sContext).reportExceptionLogInfo("081", "001", "supperApp",
                exceptionType, extraMap);
    }
}
