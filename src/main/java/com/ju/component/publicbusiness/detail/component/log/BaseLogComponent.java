/*
 * Builds and sends analytics events for a detail page and its full-screen player: episode-menu
 * clicks and exposures, player-tip VIP clicks and exposures, pay-page jumps and page shows. onInit
 * fetches the main handler, lets the subclass fill the page-type fields through initLogParam, then
 * registers the component as ILogReportService; onRelease unregisters it and drops any pending
 * page-show task. Subclasses supply page types, parent ids, extras and the player-tip log info
 * through the abstract members. The object id and type follow one pattern: single-pay media use
 * "98111" with a program or tile id, and other pay media use "1010" with a VIP or resource id.
 * Page shows fire on a new program in full screen, on entering full screen, and one second after
 * resume; mLastMediaId and mLastPageShowReportId carry state between these calls.
 */
package com.ju.component.publicbusiness.detail.component.log;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.PayEntryParamInfo;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.view.exposure.IExposureInfo;

/**
 * <pre>
 *      desc   : 埋点日志组件
 * </pre>
 */
public abstract class BaseLogComponent extends DetailBaseComponent implements ILogReportService {

    /**
     * Tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "BaseLogComponent";

    /**
     * Set by the subclass in initLogParam; reportPageShow sends it as curpagetype.
     */
    protected String curPageType_200002_page;
    /**
     * Passed to pageView in reportPageShow along with the page view from mPlayingContext.
     */
    protected String curPageType_200002_pageId;
    protected String curPageType_preview;
    /**
     * Current page type for the episode menu, shared by the menu click, the menu exposure and
     * updateMenuLogParam.
     */
    protected String curPageType_menu;
    /**
     * Copied into ScreenFullBottomDataInfo.pageId by updateMenuLogParam.
     */
    protected String menuPageId;
    /**
     * Current page type of the 290000 pay-jump event built in report290000.
     */
    protected String curPageType_290000;

    protected String parentType_menu;
    /**
     * When non-empty, report290000 sends it as parenttype instead of the tile log info's object
     * type.
     */
    protected String parentType_290000;

    /**
     * In reportPlayerTip203000 the caller's content params are sent when payOrigin is 1001 or this
     * flag is true; otherwise an empty value is formatted.
     */
    protected boolean needReportPreviewContentParams;

    /**
     * Main handler, taken from the manager in onInit or lazily in onActivityResume; it posts and
     * removes the delayed page-show task.
     */
    private Handler mHandler;

    /**
     * The latest delayed page-show task; each resume replaces it, and only this one is removed in
     * onRelease.
     */
    private Runnable mPageShowRunnable;

    /**
     * 记录上一个媒资ID
     */
    protected String mLastMediaId;

    /**
     * super.onInit runs first so mManager is set before the handler is read, and initLogParam runs
     * before registration so the service has its page-type fields filled by the time it is
     * exposed.
     */
    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        if (mManager != null) {
            mHandler = mManager.getMainHandler();
        }

        initLogParam();

        //注册业务服务组件
        registerComponentService(ILogReportService.class, this);
    }

    @Override
    public void onRelease() {
        //注销业务服务组件
        unregisterComponentService(ILogReportService.class);

        // Removes the delayed page-show task so reportPageShow cannot run after the component is
        // released.
        if (mHandler != null && mPageShowRunnable != null) {
            mHandler.removeCallbacks(mPageShowRunnable);
        }

        super.onRelease();
    }

    /**
     * Program id of the last page-show report; if the next report has the same id, it is flagged
     * as a return show.
     */
    protected String mLastPageShowReportId;

    /**
     * Called once from onInit before the service is registered; subclasses fill the protected
     * page-type and parent fields here.
     */
    protected abstract void initLogParam();

    protected abstract String getMenuParentId();

    protected abstract String getMenuParentType();

    protected abstract String getPlayerTipCurPageId();

    protected abstract String getPlayerTipCurPageType();

    /**
     * Returns null when no tile is set, otherwise the tile's own log info.
     */
    public LogInfo getTileLogInfo() {
        TileShowBean tile = getTile();
        return tile != null ? tile.getLogInfo() : null;
    }

    /**
     * When this returns null, the tip click and exposure send empty strings for their parent,
     * algid, original and position fields.
     */
    protected abstract LogInfo getPlayerTipLogInfo();

    /**
     * Sends a 203000 click for one episode in the menu; it returns without reporting when the
     * view, the item or the detail data manager is null. A free episode sends object type "1001",
     * its video_id as object id, videoid "-1" and element type BUTTON. A paid episode sends the
     * subclass series extra, common params for pay origin 1004, its video_id as videoid and
     * element type VIP.
     */
    @Override
    public void reportMenuSeries203000(View view, VodContentDetailResp.VideoSourceItem videoSourceItem, boolean isPayMedia) {
        if (view == null || videoSourceItem == null) {
            return;
        }
        VideoDetailDataManager manager = getDetailDataManger();
        if (manager == null) {
            return;
        }

        LogUtil.d(TAG, "reportMenuSeries203000 isNeedPay:", isPayMedia);

        String parentId = getMenuParentId();
        String parentType = getMenuParentType();
        String algId = getAlgid();

        String curPageId = getProgramId();
        String curPageType = curPageType_menu;
        String columnId = "选集";

        String objectType;
        String objectId = videoSourceItem.video_id;

        String videoId;
        String extra = "";
        String commonParams = "-1";

        // For paid media the episode id moves to videoid, and the object becomes the program: a
        // single detail gives program id and "98111", otherwise the data manager's VIP id and
        // "1010".
        if(isPayMedia){
            extra = getSeriesExtra();
            objectType = "1010";
            videoId = videoSourceItem.video_id;
            commonParams = getPayCommonParamsByPayOrigin(1004);
            if (manager.isSingleDetail()) {
                objectId = curPageId;
                objectType = "98111";
            }else{
                objectId = manager.getVipId();
            }
        } else {
            objectType = "1001";
            videoId = "-1";
        }
        // Every variable value except the fixed codes and columnId goes through format before it
        // reaches the builder; the element view is tagged "episode_single_ele".
        DetailPageClickLogInfo logInfo = new DetailPageClickLogInfo.Builder()
                .component("publicbusiness")
                .parentid(format(parentId))
                .parenttype(format(parentType))
                .algid(format(algId))
                .previous_recinfo(format(mPlayingContext.getPreviousRecInfo()))
                .curpagetype(curPageType)
                .objectid(format(objectId))
                .objecttype(format(objectType))
                .curpageid(format(curPageId))
                .columnid(columnId)
                .extra(format(extra))
                .productcode("1")
                .videoid(format(videoId))
                .elementtype(isPayMedia ? "VIP" : "BUTTON")
                .elementView(view, "episode_single_ele", null)
                .common_params(format(commonParams))
                .userpkg(format(getUserPkg()))
                .build();
        LogReporter.getInstance().report(logInfo);
    }

    /**
     * Sends a 203000 VIP click for the tip shown during playback; nothing is reported without a
     * tile. The element id is "vip_guide_ad_ele" for payOrigin 1001 and "vip_guide_view_ele" for
     * any other origin.
     */
    @Override
    public void reportPlayerTip203000(View view, int payOrigin, String contentParams) {
        TileShowBean tile = getTile();
        if (tile == null) {
            return;
        }

        boolean isAd = payOrigin == 1001;

        String elementId = isAd ? "vip_guide_ad_ele" : "vip_guide_view_ele";

        String parentId;
        String parentType;
        String algId;
        String original;

        // Example: payOrigin 1002 with needReportPreviewContentParams false sends format("") as
        // content_params; payOrigin 1001 always sends the caller's contentParams.
        boolean needReportPreviewParams = isAd || needReportPreviewContentParams;

        String objectId;
        String objectType;

        boolean singlePayMedia = PayUtils.isSinglePayMedia(getBuyType());

        // Single-pay media use the tile id as the object id. Otherwise the VIP id is used, and the
        // package VIP id is the fallback when the VIP id is empty.
        objectType = singlePayMedia ? "98111" : "1010";
        objectId = getVipId();

        if (singlePayMedia) {
            objectId = String.valueOf(tile.getId());
        } else if (TextUtils.isEmpty(objectId)) {
            objectId = getPackageVipId();
        }

        String commonParams = getPayCommonParamsByPayOrigin(payOrigin);

        // Parent, algid and original come from the subclass tip log info, or are empty strings
        // when it gives none.
        LogInfo logInfoTile = getPlayerTipLogInfo();
        if (logInfoTile != null) {
            parentId = logInfoTile.getParentid();
            parentType = logInfoTile.getParenttype();
            algId = logInfoTile.getAlgid();
            original = logInfoTile.getOriginal();
        } else {
            parentId = "";
            parentType = "";
            algId = "";
            original = "";
        }

        DetailPageClickLogInfo logInfo = new DetailPageClickLogInfo.Builder()
                .component("publicbusiness")
                .parenttype(format(parentType))
                .parentid(format(parentId))
                .curpagetype(format(getPlayerTipCurPageType()))
                .curpageid(format(getPlayerTipCurPageId()))
                .objecttype(objectType)
                .objectid(objectId)
                .videoid(getCurrentVideoId())
                .content_params(format(needReportPreviewParams ? contentParams : ""))
                .algid(algId)
                .original(original)
                .previous_recinfo(format(mPlayingContext.getPreviousRecInfo()))
                .elementView(view, elementId, null)
                .elementtype("VIP")
                .productcode("1")
                .extra(getPlayerTipClickExtra(payOrigin))
                .common_params(commonParams)
                .userpkg(format(getUserPkg()))
                .build();
        LogReporter.getInstance().report(logInfo);
    }

    /**
     * 播放中头部TIP提示
     */
    protected abstract String getPlayerTipClickExtra(int payOrigin);

    /**
     * Extra text for the tip exposure built in updatePlayerTipExposureLog, chosen by pay origin.
     */
    protected abstract String getPlayerTipExposureExtra(int payOrigin);

    /**
     * Extra text sent with paid episodes in both the menu click and the menu exposure.
     */
    protected abstract String getSeriesExtra();

    /**
     * Builds, but does not send, the exposure record for the player tip, with seconds as the
     * exposure duration. It returns null when there is no tile or the tile has no log info. The
     * object id and type follow the same rule as reportPlayerTip203000.
     */
    @Override
    public IExposureInfo updatePlayerTipExposureLog(long seconds, int payOrigin, String contentParams) {
        TileShowBean tile = getTile();
        if (tile == null || tile.getLogInfo() == null) {
            return null;
        }

        boolean isAd = payOrigin == 1001;
        String elementId = isAd ? "vip_guide_ad_ele" : "vip_guide_view_ele";

        String objectId;
        String objectType;

        boolean singlePayMedia = PayUtils.isSinglePayMedia(getBuyType());

        objectType = singlePayMedia ? "98111" : "1010";
        objectId = getVipId();

        if (singlePayMedia) {
            objectId = String.valueOf(tile.getId());
        } else if (TextUtils.isEmpty(objectId)) {
            objectId = getPackageVipId();
        }

        String commonParams = getPayCommonParamsByPayOrigin(payOrigin);

        CardExposureLog cardExposureLog;
        LogInfo logInfoTile = getPlayerTipLogInfo();

        String parentId;
        String parentType;
        String navId;
        String channelId;
        String rowIndex;
        String columnId;
        String positionIndex;
        String original;

        if (logInfoTile != null) {
            parentId = logInfoTile.getParentid();
            parentType = logInfoTile.getParenttype();
            navId = logInfoTile.getNavid();
            channelId = logInfoTile.getChannelid();
            rowIndex = logInfoTile.getRowindex();
            columnId = logInfoTile.getColumnid();
            positionIndex = logInfoTile.getPosindex();
            original = logInfoTile.getOriginal();
        } else {
            parentId = "";
            parentType = "";
            navId = "";
            channelId = "";
            rowIndex = "";
            columnId = "";
            positionIndex = "";
            original = "";
        }

        // The arguments are positional, so their order must match the CardExposureLog constructor;
        // empty strings fill the slots this event leaves blank.
        cardExposureLog = new CardExposureLog(navId, channelId, "", getPlayerTipCurPageType(), getPlayerTipCurPageId(), String.valueOf(seconds),
                parentType, parentId, "", rowIndex, columnId, positionIndex, "114",
                objectType, objectId, original, "", "", "", "",
                getPlayerTipExposureExtra(payOrigin), getCurrentVideoId());
        // Unlike the tip click, the exposure always carries the caller's content params, whatever
        // the pay origin.
        cardExposureLog.content_params = format(contentParams);
        cardExposureLog.extendviewmsg = "-1";
        cardExposureLog.common_params = commonParams;
        cardExposureLog.elementtype = "VIP";
        cardExposureLog.elementid = elementId;
        cardExposureLog.previous_recinfo = format(mPlayingContext.getPreviousRecInfo());
        cardExposureLog.userPkg = format(getUserPkg());
        return new CardExposureInfo(cardExposureLog);
    }

    /**
     * Sends the 290000 pay-page jump event. The pay service is optional: without it userpkg is
     * formatted from an empty value and the object id falls back as in getPayLogObjectId. Column
     * id, object id and video id come from the helpers below.
     */
    @Override
    public void report290000(DetailPayParam param, String common_params, String baseExtra) {
        SpecialPageJumpLogInfo.Builder builder = new SpecialPageJumpLogInfo.Builder();


        IDetailPayService payService = getComponentService(IDetailPayService.class);

        VipPayDataInfo payDataInfo = null;
        if (payService != null) {
            payDataInfo = payService.getPayDataInfo();
        }

        ProductVipIdItem vipIdItem = null;
        if (payService != null) {
            vipIdItem = payService.getProductVipItem();
        }

        builder.userpkg(format(payDataInfo != null ? payDataInfo.mUserStatus : ""));
        builder.common_params(common_params);
        builder.extra(baseExtra);
        builder.columnid(getPayLogColumnId(param));
        builder.curpagetype(curPageType_290000);

        boolean singlePayMedia = PayUtils.isSinglePayMedia(getBuyType());

        builder.objectid(getPayLogObjectId(singlePayMedia, payDataInfo, vipIdItem));
        builder.objecttype(singlePayMedia ? "98111" : "1010");

        TileShowBean tile = getTile();
        LogInfo logInfo = null;
        if (tile != null) {
            logInfo = tile.getLogInfo();
        }

        if (logInfo != null) {
            // With tile log info, both parentid and curpageid are the tile's object id, and the
            // tile's own current page becomes the source.
            builder.parenttype(!TextUtils.isEmpty(parentType_290000) ? parentType_290000 : logInfo.getObjecttype());
            builder.parentid(format(logInfo.getObjectid()));
            builder.curpageid(format(logInfo.getObjectid()));
            builder.algid(format(logInfo.getAlgid()));
            builder.original(format(logInfo.getOriginal()));

            // Row and position are sent only when they are plain digit strings: "3" gives 3, while
            // "", null or "-2" give -1 because the minus sign fails isDigitsOnly.
            String rowIndex = logInfo.getRowindex();
            int rowIndexInt = -1;
            if (!TextUtils.isEmpty(rowIndex) && TextUtils.isDigitsOnly(rowIndex)) {
                rowIndexInt = Integer.parseInt(rowIndex);
            }
            builder.rowindex(rowIndexInt);

            String posIndex = logInfo.getPosindex();
            int posIndexInt = -1;
            if (!TextUtils.isEmpty(posIndex) && TextUtils.isDigitsOnly(posIndex)) {
                posIndexInt = Integer.parseInt(posIndex);
            }
            builder.posindex(posIndexInt);

            builder.sourcetype(logInfo.getCurpagetype());
            builder.sourceid(logInfo.getCurpageid());
        } else {
            builder.algid("-1");
            builder.original("-1");
            builder.rowindex(-1);
            builder.posindex(-1);
        }

        builder.videoid(getPayLogVideoId(param));

        builder.productcode("1");
        builder.previous_recinfo(format(mPlayingContext.getPreviousRecInfo()));
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Picks the object id in order of priority: the program id for single-pay media, then the
     * product VIP item's resourceId, then the pay data's mResourceId, then "-1".
     */
    private String getPayLogObjectId(boolean singlePayMedia, VipPayDataInfo payDataInfo, ProductVipIdItem vipIdItem) {
        if (singlePayMedia) {
            return getProgramId();
        }

        if (vipIdItem != null) {
            return String.valueOf(vipIdItem.resourceId);
        }

        if (payDataInfo != null) {
            return String.valueOf(payDataInfo.mResourceId);
        }
        return "-1";
    }


    /**
     * Maps the pay origin to a column id. 1004 and 1005 share the episode-menu label, 1006 uses
     * the resolution label, and 1007 and 1008 return the Dolby audio or video text as it stands.
     * Null params, origin 0 and any other origin give "-1".
     */
    private String getPayLogColumnId(DetailPayParam param) {
        if (param == null || param.payOrigin == 0) {
            return "-1";
        }
        switch (param.payOrigin) {
            case 1004:
            case 1005:
                return "选集";
            case 1006:
                return "清晰度";
            case 1007:
                return param.dolbyAudio;
            case 1008:
                return param.dolbyVideo;
        }
        return "-1";
    }

    /**
     * Serializes the subclass PayEntryParamInfo, with event code, object, user package, extras and
     * video id overwritten, into a JSON string for the pay entry. It returns null when there is no
     * tile and "" when serialization fails or yields null. The single-detail choice comes from the
     * caller and not from the data manager.
     */
    @Override
    public String getPayEntryParams(boolean isSingleDetail, String extra, String common_params) {
        TileShowBean tile = getTile();
        if (tile == null) {
            return null;
        }
        PayEntryParamInfo info = getPayEntryParamsInfo();
        info.eventcode = "290000";
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();

        info.userpkg = vipPayDataInfo != null ? vipPayDataInfo.mUserStatus : "-1";

        String singleDetailId = getProgramId();
        if (isSingleDetail) {
            info.objectid = singleDetailId;
            info.objecttype = "98111";
        } else {
            info.objectid = vipPayDataInfo != null ? String.valueOf(vipPayDataInfo.mResourceId) : "-1";
            info.objecttype = "1010";
        }
        info.extra = extra;
        info.common_params = common_params;
        info.recinfo = "-1";
        info.previous_recinfo = format(mPlayingContext.getPreviousRecInfo());
        info.videoid = getCurrentVideoId();
        String payEntryParams = null;
        // A serialization failure is logged and swallowed, so callers get "" instead of an
        // exception.
        try {
            payEntryParams = JsonUtil.serialize(info);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayEntryParams e:", e);
        }
        LogUtil.d(TAG, "getPayEntryParams extra", extra, "payEntryParams:", payEntryParams);
        return payEntryParams == null ? "" : payEntryParams;
    }

    /**
     * Must return a non-null object, because getPayEntryParams writes its fields without a null
     * check.
     */
    protected abstract PayEntryParamInfo getPayEntryParamsInfo();

    /**
     * A non-empty seriesVideoId on the pay param wins; otherwise the video currently in the player
     * is used.
     */
    private String getPayLogVideoId(DetailPayParam param) {
        if(param != null && !TextUtils.isEmpty(param.seriesVideoId)){
            return param.seriesVideoId;
        }
        return getCurrentVideoId();
    }

    /**
     * Returns "-1" when the player has no current video info.
     */
    private String getCurrentVideoId() {
        BasePlayInfo playInfo = getPlayerVideoInfo();
        return playInfo != null ? playInfo.getmVideoId() : "-1";
    }

    /**
     * Returns "-1" when no pay service is registered, so the logs never carry a null common params
     * from this path.
     */
    private String getPayCommonParamsByPayOrigin(int payOrigin) {
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService != null) {
            return payService.getPayCommonParams(payOrigin);
        }
        return "-1";
    }

    /**
     * Extra for a pay log by pay origin. Origins 1001 to 1003 use the subclass tip click extra and
     * ignore baseExtra. Origins 1004 to 1008 append a suffix to baseExtra; for example origin 1006
     * with resolution "1080P" gives baseExtra, then the resolution label, an underscore and
     * "1080P". Null params or an unknown origin give "-1".
     */
    @Override
    public String getPayLogExtra(DetailPayParam param, String baseExtra){
        if (param == null || param.payOrigin == 0) {
            return "-1";
        }
        switch (param.payOrigin) {
            case 1001:
            case 1002:
            case 1003:
                return getPlayerTipClickExtra(param.payOrigin);
            case 1004:
                return baseExtra + "付费剧集主动跳转";
            case 1005:
                return baseExtra + "付费剧集自动跳转";
            case 1006:
                return baseExtra + "清晰度_" + param.resolution;
            case 1007:
                return baseExtra + param.dolbyAudio;
            case 1008:
                return baseExtra + param.dolbyVideo;
        }
        return "-1";
    }

    /**
     * Fills the full-screen bottom menu's log fields in place; a null info is ignored. When pay is
     * needed, objectType stays "9900" and objectId is not touched. Otherwise the playing video id
     * and the pay common params for origin 1007 are set, and the object is chosen like the menu
     * click: "98111" with the program id for a single detail, or "1010" with the VIP id.
     */
    @Override
    public void updateMenuLogParam(ScreenFullBottomDataInfo info, boolean isNeedPay) {
        if (info == null) {
            return;
        }
        String mediaId = getProgramId();
        info.pageTypeCode = getPageTypeCode();
        info.parentType = getMenuParentType();
        info.parentId = getMenuParentId();//parentId
        info.curPageType = curPageType_menu;//current
        info.curPageId = mediaId;
        info.algid = getAlgid();
        info.mediaTypeCode = getMediaTypeCode();
        info.objectType = "9900";
        info.pageId = menuPageId;
        info.userPkg = format(getUserPkg());

        if (!isNeedPay) {
            info.videoid = getPlayingVideoId();

            IDetailPayService payService = getComponentService(IDetailPayService.class);
            if (payService != null) {
                info.commonParams = payService.getPayCommonParams(1007);
            }

            VideoDetailDataManager dataManager = getDetailDataManger();
            // Without a data manager the method returns after videoid and common params are set,
            // leaving objectType at "9900".
            if (dataManager == null) {
                return;
            }

            if (dataManager.isSingleDetail()) {
                info.objectType = "98111";
                info.objectId = mediaId;
            } else {
                info.objectType = "1010";
                info.objectId = dataManager.getVipId();
            }
        }
    }

    /**
     * Builds, but does not send, the exposure record for the episode at the given menu position.
     * It returns null when the model, data manager or series manager is missing. A missing source
     * item gives an empty media id, and isNeedForPay receives that null item.
     */
    @Override
    public CardExposureLog updateMenuSeriesExposureLog(VideoItemModel model, final int position, long exposeDuration) {
        if (model == null) {
            return null;
        }

        VideoDetailDataManager manager = getDetailDataManger();
        if (manager == null) {
            return null;
        }

        DetailVideoSeriesManager seriesManager = manager.getVideoSeriesManger();
        if (seriesManager == null) {
            return null;
        }

        VodContentDetailResp.VideoSourceItem sourceItem = manager.getVideoSourceItem(position);
        boolean isNeedPay = seriesManager.isNeedForPay(sourceItem);

        String mediaId = sourceItem != null ? sourceItem.media_id : "";
        String curPageId = mediaId;
        String curPageType = curPageType_menu;
        String parentId = getMenuParentId();
        String parentType = getMenuParentType();
        String columnId = "选集";
        // Position is zero-based and the log index is one-based: position 0 is sent as "1".
        String posIndex = String.valueOf(position + 1);
        String objectType = "1001";
        String objectId = model.getVideoId();
        String duration = exposeDuration + "";

        String videoid;
        String commonParams = "-1";
        String extra = "";

        if (isNeedPay) {
            extra = getSeriesExtra();
            objectType = "1010";

            IDetailPayService payService = getComponentService(IDetailPayService.class);
            if (payService != null) {
                commonParams = payService.getPayCommonParams(1004);
            }
            objectId = manager.getVipId();
            // For a single detail a paid episode uses the source item's media_id as object id,
            // whereas the menu click uses the program id.
            if (manager.isSingleDetail()) {
                objectType = "98111";
                objectId = mediaId;
            }

            videoid = model.getVideoId();
        } else {
            videoid = "-1";
        }

        // A shorter overload than the tip exposure; extra, element, videoid, common params and
        // user package are set on the fields after construction.
        CardExposureLog cardExposureLog = new CardExposureLog("", "", "", curPageType, curPageId, duration,
                parentType, parentId, "", "", columnId, posIndex, "114", objectType, objectId, "", "", "-1", "", "");

        cardExposureLog.extra = extra;
        cardExposureLog.elementid = "episode_single_ele";
        cardExposureLog.elementtype = isNeedPay ? "VIP" : "BUTTON";
        cardExposureLog.videoid = videoid;
        cardExposureLog.common_params = commonParams;
        cardExposureLog.userPkg = getUserPkg();

        return cardExposureLog;
    }



    /**
     * Sends a page-show event for the given playback; a null info sends nothing and leaves the
     * last id unchanged. The last id is updated before the build, so showing A and then A again
     * flags the second as a return show (1), while A then B sends 0.
     */
    public void reportPageShow(BasePlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }
        String showProgramId = playInfo.getProgramId();
        boolean isReturnShow = TextUtils.equals(mLastPageShowReportId, showProgramId);
        mLastPageShowReportId = showProgramId;

        PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder();
        builder.pageView(mPlayingContext.getPageView(), curPageType_200002_pageId, null);

        builder.component("publicbusiness");
        builder.productcode("1");
        builder.curpageid(showProgramId);
        builder.curpagetype(curPageType_200002_page);
        builder.eventresult("1");
        builder.isreturnshow(isReturnShow ? 1 : 0);

        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Records every new program id, even outside full screen, and reports a page show only for a
     * new id while in full screen. Because a program first played in a small window is already
     * recorded, entering full screen later does not report it here.
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean isPlayingReportEnv, boolean isFromPlaySequence, long playSkipSeconds) {
        if(playInfo == null){
            return;
        }
        String playProgramId = playInfo.getProgramId();
        // Example: last id "A", now "B", so isNewMedia is true and mLastMediaId becomes "B" before
        // the full-screen check.
        boolean isNewMedia = !TextUtils.equals(playProgramId, mLastMediaId);//播放新视频
        mLastMediaId = playProgramId;

        if(!isFullScreenStatus()){
            return;
        }

        if(isNewMedia){
            reportPageShow(playInfo);
        }

    }

    /**
     * Only in full screen with a manager does resume schedule a page-show check one second later
     * and return super's result; in any other state it returns false without calling super.
     */
    @Override
    public boolean onActivityResume() {
        if(isFullScreenStatus() && mManager != null) {
            // Captured at resume time, so the delayed check compares against this id even if
            // beforeVideoPlay changes mLastMediaId during the delay.
            final String lastMediaId = mLastMediaId;
            if(mHandler == null) {
                mHandler = mManager.getMainHandler();
            }
            mPageShowRunnable = new Runnable() {
                @Override
                public void run() {
                    BasePlayInfo playInfo = getPlayerVideoInfo();
                    //activity返回恢复时，当前存在播放视频，并且播放的是当前媒资时，则继续上报
                    if(playInfo != null && TextUtils.equals(playInfo.getProgramId(), lastMediaId)){
                        reportPageShow(playInfo);
                    }
                }
            };
            mHandler.postDelayed(mPageShowRunnable, 1000);
            return super.onActivityResume();
        }

        return false;
    }

    /**
     * Entering full screen reports a page show for the current player info, whether or not the
     * program changed; reportPageShow ignores a null info.
     */
    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean isPlayVideo) {
        super.onSwitchScreenStatus(screenStatus, isPlayVideo);
        if(StatusManager.ScreenStatus.FULL_SCREEN == screenStatus) {
            reportPageShow(getPlayerVideoInfo());
        }
    }
}
