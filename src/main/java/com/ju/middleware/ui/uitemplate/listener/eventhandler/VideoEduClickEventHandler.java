/*
 * Routes a click on a home-page tile to the screen or action it should open. handleEvent receives
 * an ItemBean, takes its TileShowBean tag and tries the handlers in a fixed order. That order is:
 * ad clicks, then type-code cases, then show-type cases, then a chain of type and sub-type code
 * checks. The chain ends in a generic jump built from the bean's action string. Several steps call
 * setTypeCode on the bean before later steps read the type code, so call order decides which
 * branch runs. Most targets open through JumpBuilder with the bean as a serializable extra, H5 and
 * native gotos go through the static handleItemH5Click and handleItemGotoAppClick, and
 * TypeActionFactory keeps a static map of per-type-code actions shared by all handlers.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PageJumpFailLogInfo;
import com.ju.middleware.ad.AdUtils;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.CustomerInfoShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.BaseData;
import com.ju.middleware.data.xxxx.data.Data_TypeActionFactory;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.bean.H5Info;
import com.ju.middleware.ui.adapt.eventbus.TileClickReachEvent;
import com.ju.middleware.ui.adapt.iot.IotDataManager;
import com.ju.middleware.ui.adapt.social.AttentionUtil;
import com.ju.middleware.ui.adapt.utils.AdContentUtils;
import com.ju.middleware.ui.event.LauncherTABEvent;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.AdReportHelper;
import com.ju.middleware.ui.uitemplate.parser.OverLimitNavigationHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataGoodsInfo;
import com.ju.sysonline.homepage.entity.DataGotoInfo;
import com.ju.sysonline.homepage.entity.DataMusicRelatedInfo;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataSongInfo;
import com.ju.sysonline.homepage.entity.DataStationInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.video.sdk.SDKManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handleEvent returns false for non-ItemBean data, the offline case, an empty action or a failed
 * jump. It returns true when some branch handled the click.
 */
public class VideoEduClickEventHandler extends EventHandler {

    private static final String TAG = "VideoEduClickEventHandler";

    @Override
    public boolean handleEvent(Context context, Object itemData) {
        // Only ItemBean data is handled; anything else returns false with no side effects.
        if (!(itemData instanceof ItemBean)) {
            return false;
        }

        ItemBean item = (ItemBean) itemData;
        TileShowBean tileShowBean = item.getTag();

        // Ad handling runs first, so a tile carrying ad data reaches the type-code routing below
        // only when handleAdClick declines it.
        if (handleAdClick(context, tileShowBean, item)) {
            return true;
        }
        //typeCode,直接对应bean,便于跳转
        if (handleTypeCode(context, tileShowBean)) {
            return true;
        }
        //showType，直接对应bean,便于跳转
        if (handleShowType(context, tileShowBean)) {
            return true;
        }

        String typeCode = "";
        String subTypeCode = "";
        String action = "";

        // With a null bean the codes and action stay empty strings, so none of the code checks
        // below match. The click then ends in the empty-action toast and a failure report with
        // empty codes.
        if (tileShowBean != null) {
            subTypeCode = tileShowBean.getSubTypeCode();
            // new h5 action: 8027
            IDeviceH5AbilityService h5Service = MiddlewareApiImp.getServiceInternalUse(IDeviceH5AbilityService.class);
            // The H5 route is taken only when the device reports H5 ability 1 and the tile has a
            // non-empty H5 URL. It forces type code 8027 and does not read the bean's own action.
            boolean isSupportH5 = (h5Service.getH5Ability() == 1);
            if (isSupportH5 && !TextUtils.isEmpty(tileShowBean.getH5Url())) {
                action = TileShowBean.getAction("8027", "", "18");
                typeCode = "8027";
            } else {
                typeCode = tileShowBean.getTypeCode();
                subTypeCode = tileShowBean.getSubTypeCode();
                String params = tileShowBean.getParams();
                // Example: type code 1001 with non-empty params becomes 1017. The new code is set
                // on the bean before getAction() is called, and the local typeCode used by the
                // checks below is 1017 too.
                if (!TextUtils.isEmpty(params) && "1001".equals(typeCode)) {
                    // 带参数的1001改按1017处理
                    typeCode = "1017";
                    tileShowBean.setTypeCode(typeCode);
                }
                action = tileShowBean.getAction();
            }
            //如果栏目页，专辑走这个逻辑
            if (tileShowBean.getTopicInfo() != null &&
                    (tileShowBean.getTopicInfo().getType() == ColumnType.fourteen ||
                            tileShowBean.getTopicInfo().getType() == ColumnType.thirteen ||
                            tileShowBean.getTopicInfo().getType() == ColumnType.twentyfive)) {
                // The column-topic overrides run after either branch above, so topic types 13, 14
                // and 25 (and 17 just below) replace even the H5 action.
                LogUtil.i(TAG, "is column album, set action");
                action = "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity";
            }
            if (tileShowBean.getTopicInfo() != null && tileShowBean.getTopicInfo().getType() == ColumnType.seventeen) {
                LogUtil.i(TAG, "is column album, set action UGC");
                action = "com.ju.label.JuLabelActivity";
            }
        }

        // From here the checks form one else-if chain, so only the first match runs. handleMusic
        // is evaluated only if every earlier condition failed. Every branch returns, which skips
        // the generic action jump at the end.
        if ("8008".equals(typeCode)) {
            LogUtil.i(TAG, "typeCode is 8008, TileClickReachEvent()");
            if (tileShowBean != null) {
                // Posts the tile's navi id and id on the default EventBus instead of opening a
                // page.
                EventBus.getDefault().post(new TileClickReachEvent(tileShowBean.getNaviId(), tileShowBean.getId()));
            }
            return true;
        } else if ("97006001".equals(subTypeCode)) {
            LogUtil.i(TAG, "goto login page");
            // 跳转登录
            JumpBuilder jumpBuilder = new JumpBuilder(context, "com.zalmevik.hitv.hicloud.account.SIGNON");
            jumpBuilder.putExtra("isShowHistory", true);
            jumpBuilder.toJump();
            return true;
        } else if ("25003".equals(typeCode)
                || "25010".equals(typeCode)
                || "41003".equals(typeCode)) {
            LogUtil.i(TAG, "typeCode is 25003, startShareActivity()");
            // Three type codes share the shared-content page, which is built directly from the
            // bean's show, feed and log info.
            handlePhotoCLick(context, tileShowBean);
            return true;
        } else if ("25002".equals(typeCode) && "25002022".equals(subTypeCode)) {
            handleScreeningOrAiotClick(context);
            return true;
        } else if ("14004".equals(typeCode) && "14004017".equals(subTypeCode)) {
            handlekGHeartClick(context, tileShowBean);
            return true;
        } else if (handleMusic(context, typeCode, subTypeCode, tileShowBean)) {
            // 音乐单独处理
            return true;
        } else if (TextUtils.equals(typeCode, "14006")) {
            LogUtil.i(TAG, "---handleEvent---itemBean==", item);
            // 跳转详情页
            JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.hising.ui.detailpage.DetailPage");
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            jumpBuilder.putExtra("from", "14006");
            jumpBuilder.toJump();
            return true;
        } else if ("-404".equals(typeCode)) {
            //提示离线弹框
            OfflineCounterUtil.showOfflineDialog(context);
            // The offline case returns false after showing the dialog, unlike the other handled
            // branches.
            return false;
        } else if (TextUtils.equals(typeCode, "53008") &&
                TextUtils.equals(subTypeCode, "53008006") &&
                !MdToolsAdapt.isLogin()) {
            // This runs only when the user is not logged in. A logged-in user's 53008006 tile
            // skips this branch and falls through to the generic action jump.
            JuToast.showToast(context, MdUiResourceManager.getContext(context).getString(R.string.md_cinema_not_login_hint), 1);
            return true;
        } else if (TextUtils.equals(typeCode, "2014")) {
            JuToast.showToast(context,
                    MdUiResourceManager.getContext(context).getString(R.string.edu_learning_plan_certificate_not_obtained),
                    1);
            return true;
        }
        LogUtil.d(TAG, "action = ", action);

        // An empty action cannot be opened, so the user gets a generic error toast and the failure
        // is reported with the tile's codes.
        if (TextUtils.isEmpty(action)) {
            JuToast.showToast(context, "要查看的内容出了一点问题，请稍后再试", 1);
            reportJumpFail(tileShowBean);
            return false;
        }
        return assembleJump(context, action, typeCode, tileShowBean);
    }

    /**
     * Builds a detail string from the product, type and sub-type codes (joined by
     * BaseData.joinCode) plus the 099008 log info, and sends it twice. One report is a
     * PageJumpFailLogInfo through LogReporter, the other goes through SystemReportManager's
     * exception report. A null bean contributes empty codes.
     */
    private void reportJumpFail(TileShowBean tileShowBean) {
        StringBuilder sb = new StringBuilder();
        String code = BaseData.joinCode(tileShowBean != null ? tileShowBean.getProductCode() : "",
                tileShowBean != null ? tileShowBean.getTypeCode() : "",
                tileShowBean != null ? tileShowBean.getSubTypeCode() : "");
        sb.append("code=").append(code).append(",").append("\tloginfo=").append(
                SystemReportManager.getLogInfo_099008(tileShowBean));
        // Jump type 3 and failure type 1 are also passed to reportException_099008 below, so both
        // reports carry matching values.
        LogReporter.getInstance().report(new PageJumpFailLogInfo.Builder()
                .productcode("8")
                .component("middleware")
                .jumptype("3")
                .failuretype("1")
                .detailmessage(sb.toString())
                .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                .build());
        SystemReportManager.getInstance().reportException_099008("3", "1", sb.toString());
    }

    /**
     * 通过 type, action, bean ,组装跳转参数，并跳转 到详情页等。
     * 如果跳转成功或已由其他逻辑处理, 返回true
     */
    private boolean assembleJump(Context context, String action, String typeCode, TileShowBean tileShowBean) {
        // Without a bean there is nothing to pass to the target page, so the jump is refused.
        if (null == tileShowBean) {
            return false;
        }
        try {
            //跳转启动详情页
            JumpBuilder jumpBuilder = assembleJumpBuilder(context, action, typeCode, tileShowBean);
            // A null builder means assembleJumpBuilder already handled the click, through an H5
            // goto or a registered type action. That counts as success.
            if (null == jumpBuilder) {
                return true;
            }
            // These extras are added after the type-specific ones, so the bean extra is present on
            // every generic jump.
            jumpBuilder.putExtra("NORMAL_WORLD_CUP", true);
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo != null) {
                jumpBuilder.putExtra("resourcePackageName", logInfo.getSrcPackageName());
            }
            // A false result from toJump and a caught ActivityNotFoundException both lead to the
            // same toast naming the action, and to false.
            boolean jumped = jumpBuilder.toJump();
            if (!jumped) {
                JuToast.showToast(context, "action = " + action + " ActivityNotFound", 1);
                return false;
            }
            return true;
        } catch (ActivityNotFoundException exception) {
            JuToast.showToast(context, "action = " + action + " ActivityNotFound", 1);
            return false;
        }
    }

    /**
     * 基于typecode，进行点击事件的处理，
     * 包括电商跳转、社交跳转等
     * 如果成功处理，返回 true
     *
     * @param context 上下文
     * @param bean    点击的 bean 数据
     * @return 是否 处理成功
     */
    private boolean handleTypeCode(Context context, TileShowBean bean) {
        // A null bean is left for the later steps of handleEvent.
        if (bean == null) {
            return false;
        }
        // typeCode is read before the race-card rewrite. A 15009 bean is therefore passed to
        // jumpDesktopTab as 15009, even after setTypeCode changed the bean to 1017 or 1001.
        String typeCode = bean.getTypeCode();
        if ("15009".equals(typeCode) && bean.getDataRaceCard() != null) {
            DataRaceCard raceCard = bean.getDataRaceCard();
            // Example: a race card with no playback media ids becomes a 1017 tile with
            // mediaJumpParam as its params. With ids {a, b} it becomes a 1001 tile whose id is a,
            // the first entry.
            if (raceCard.playbackMediaIds == null || raceCard.playbackMediaIds.length == 0) {
                bean.setTypeCode("1017");
                bean.setParams(raceCard.mediaJumpParam);
            } else {
                bean.setTypeCode("1001");
                bean.setId(raceCard.playbackMediaIds[0]);
            }
        }
        // 跳转到联系人
        if (dealContact(bean, context)) {
            return true;
        }

        //跳转电商页
        if ("3008".equals(typeCode)) {
            LogUtil.i(TAG, "jumpToShopPage!!");
            jumpToShopPage(bean, context);
            return true;
        }

        // 跳转个人详情页
        if ("97008".equals(typeCode)) {
            LogUtil.i(TAG, "jump jumpToPersonalDetail");
            jumpToPersonalDetail(context, bean);
            return true;
        }

        // When none of the cases above apply, the result is whatever
        // OverLimitNavigationHelper.jumpDesktopTab reports for this tile.
        return OverLimitNavigationHelper.jumpDesktopTab(context, bean, typeCode);
    }

    /**
     * Handles contact tiles (type 97006, sub-type 97006030) by broadcasting an Intent whose action
     * is the bean's action string, rather than starting an activity. An empty action shows the
     * error toast and returns false, so handleTypeCode continues with its remaining checks.
     */
    private boolean dealContact(final TileShowBean bean, final Context context) {
        if (bean != null && "97006".equals(bean.getTypeCode())
                && "97006030".equals(bean.getSubTypeCode())) {
            String action = bean.getAction();
            if (TextUtils.isEmpty(action)) {
                JuToast.showToast(context, "要查看的内容出了一点问题，请稍后再试", 1);
                return false;
            } else {
                LogUtil.i(TAG, "action = ", action);
                Intent intent = new Intent(action);
                context.sendBroadcast(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Tries three ad sources in order: the feeds DataAdInfo converted by AdUtils, then the bean's
     * AdContentInfo, then an ad loaded into the item's VideoEduViewInfo template. The template ad
     * is checked only when the bean has no AdContentInfo at all.
     */
    private boolean handleAdClick(Context context, TileShowBean bean, ItemBean item) {
        if (bean != null) {
            AdContentInfo adContentInfo = bean.getAdContentInfo();
            DataAdInfo adInfo = bean.getAdInfo();
            if (adInfo != null) {
                LogUtil.i(TAG, "handleAdClick feeds ====");
                AdContentInfo feedsAdInfo = AdUtils.createAdContentInfo(adInfo);
                // A converted feeds ad without a click path is not handled here, and control moves
                // on to the bean's AdContentInfo.
                if (feedsAdInfo != null && !TextUtils.isEmpty(feedsAdInfo.getClickPath())) {
                    AdHelper.getInstance(context).performAdClick(feedsAdInfo);
                    return true;
                }
            }
            if (adContentInfo != null) {
                int adShowType = adContentInfo.getHomeAdShowType();

                // Home ad show type 1 is only logged. The method then returns false and the normal
                // tile routing runs.
                if (adShowType != 1) {
                    LogUtil.i(TAG, "CEXX-ad-clicked-clickType : ", adContentInfo.getClicktype(), ", clickPath : ", adContentInfo.getClickPath());
                    AdHelper.getInstance(context).performAdClick(adContentInfo);
                    return true;
                } else {
                    LogUtil.i(TAG, "adShowType is flip(1), so NOT handle ad click. clickType : ", adContentInfo.getClicktype(), ", clickPath : ", adContentInfo.getClickPath());
                }
            } else if (item.showInfo instanceof VideoEduViewInfo) {
                // 模板中加载的广告
                VideoEduViewInfo info = (VideoEduViewInfo) item.showInfo;
                VideoEduViewInfo.AdContent mAdContent = info.mAdContent;
                if (mAdContent != null && mAdContent.mAdContentInfo != null) {
                    // When the ad targets the tab page, an expose/click log is reported and a
                    // LauncherTABEvent is posted instead of performing the ad click. Either way
                    // the click counts as handled.
                    if (AdContentUtils.isJumpToAppleTab(context, mAdContent.mAdContentInfo)) {
                        AdReportHelper.reportExposeClickLog(false, info, context);
                        EventBus.getDefault().post(new LauncherTABEvent("immersiveAdvert"));
                    } else {
                        AdHelper.getInstance(context).performAdClick(mAdContent.mAdContentInfo);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Routes by show type only: 29 opens the personal detail page and 30 opens sing-together in
     * non-work-play mode. Other show types return false.
     */
    private boolean handleShowType(Context context, TileShowBean bean) {
        if (bean == null) {
            return false;
        }
        int showType = bean.getShowType();
        if (showType == 29) {
            LogUtil.i(TAG, "jump jumpToPersonalDetail");
            jumpToPersonalDetail(context, bean);
            return true;
        } else if (showType == 30) {
            jumpSingTogether(context, bean, false);
            return true;
        }
        return false;
    }

    /**
     * Creates the builder for the action and adds extras chosen by type code. A null return means
     * the click was already handled and no jump should follow; otherwise the caller adds the
     * shared extras and jumps.
     */
    private JumpBuilder assembleJumpBuilder(Context context, String action, String typeCode, TileShowBean tileShowBean) {
        JumpBuilder jumpBuilder = new JumpBuilder(context, action);
        if (tileShowBean.viewFitnessMode) {
            jumpBuilder.putExtra("fitness", true);
        }
        // typeCode.equals is called on the argument, so a non-null type code is required. 1009,
        // 1011 and 1020 share the detail extras and differ only in the short-movie or
        // short-category flag.
        if (typeCode.equals("1009")) {
            jumpBuilder.putExtra("showDetail", 0);
            jumpBuilder.putExtra("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", 1);
            jumpBuilder.putExtra("isShortMovie", true);
        } else if (typeCode.equals("1011") || typeCode.equals("1020")) {
            jumpBuilder.putExtra("showDetail", 0);
            jumpBuilder.putExtra("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", 1);
            jumpBuilder.putExtra("isShortCategory", true);
        } else if (typeCode.equals("1013")) {
            jumpBuilder.putExtra("showDetail", 0);
        } else if (typeCode.equals("1018")) {
            jumpBuilder.putExtra("isESports", true);
        } else if (typeCode.equals("8003")) {
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        } else if (typeCode.equals("1014")) {
            // For 1014, missing goto info only shows a toast and the plain builder is still
            // returned, so the jump to the action goes ahead. The same plain builder is returned
            // when goto info exists but there is no package VIP id.
            DataGotoInfo gotoInfo = tileShowBean.getGotoInfo();
            if (gotoInfo == null) {
                JuToast.showToast(context, MdUiResourceManager.getContext(context).getString(R.string.nocontent), 1);

            } else if (tileShowBean.getVipInfo() != null && !TextUtils.isEmpty(tileShowBean.getVipInfo().getPackageVipId())) {
                // The VIP id is passed as objectId, so an H5 goto of type single_vip or
                // user_right_vip gets packageVipId in its parameters.
                handleItemH5Click(context, gotoInfo, tileShowBean.getVipInfo().getPackageVipId(), typeCode, tileShowBean);
                return null;
            }
        } else if ("4001".equals(typeCode)) {
            // The action registered for 4001, if any, runs first. The builder is discarded only
            // when that action reports that it jumped.
            ITypeAction typeAction = TypeActionFactory.getOne(typeCode);
            boolean actionReturn = false;
            if (typeAction != null) {
                actionReturn = typeAction.action(context, tileShowBean);
            }
            if (actionReturn) {
                return null;
            }
        }
        return jumpBuilder;
    }

    /**
     * Matches tiles with product code 83, show type 6015 and type code 83001. Because handleMusic
     * checks this first, such a tile opens in RECOMMEND_SINGLE_SONG mode instead of the FEATURED
     * mode other 83001 tiles get.
     */
    private boolean handleMusic155RecommendClick(Context context, TileShowBean tileShowBean) {
        if (tileShowBean != null && TextUtils.equals(tileShowBean.getProductCode(), "83")
                && tileShowBean.getShowType() == 6015
                && TextUtils.equals("83001", tileShowBean.getTypeCode())) {
            handleMusicRecommend(context, tileShowBean);
            return true;
        }
        return false;
    }

    /**
     * Each sub-handler opens the music play activity itself with its own musicType extra. The
     * method returns false when no music code matches, so handleEvent moves on to its next check.
     */
    private boolean handleMusic(Context context, String typeCode, String subTypeCode, TileShowBean tileShowBean) {
        LogUtil.d(TAG, "handleMusic|typeCode=", typeCode, ", subTypeCode=", subTypeCode);
        //处理推荐单曲
        if (handleMusic155RecommendClick(context, tileShowBean)) {
            return true;
        }
        // 听响
        if (handleMusicListenToHeart(context, tileShowBean, typeCode, subTypeCode)) {
            return true;
        }
        // All six codes share handleMusicClick, which picks the musicType from the code.
        if ("83001".equals(typeCode)
                || "83011".equals(typeCode)
                || "83012".equals(typeCode)
                || "83016".equals(typeCode)
                || "83026".equals(typeCode)
                || "83017".equals(typeCode)
        ) {
            handleMusicClick(context, typeCode, tileShowBean);
            return true;
        } else if ("83005".equals(typeCode)) {
            handleMusicStationClick(context, tileShowBean);
            return true;
        } else if (TextUtils.equals(typeCode, "8003") && TextUtils.equals(subTypeCode, "8003166")) {
            // Music heart is keyed on type 8003 with sub-type 8003166. Other 8003 tiles fall
            // through to the generic action jump.
            handleMusicHeartClick(context, tileShowBean);
            return true;
        } else if (TextUtils.equals(typeCode, "83023")) {
            handleMusicDailyBuildClick(context, tileShowBean);
            return true;
        }
        return false;
    }

    private boolean handleMusicListenToHeart(Context context, TileShowBean tileShowBean, String typeCode, String subTypeCode) {
        // Only sub-types 83020006 and 83020007 of type 83020 open the listen-to-heart mode.
        if ("83020".equals(typeCode) && ("83020006".equals(subTypeCode) || "83020007".equals(subTypeCode))) {
            // 跳转音乐的听响
            JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            jumpBuilder.putExtra("musicType", "LISTEN_TO_HEART");
            jumpBuilder.toJump();
            return true;
        }
        return false;
    }

    /**
     * 音乐 155 跳转单曲
     *
     * @param context 非空
     * @param bean    非空
     */
    private void handleMusicRecommend(Context context, TileShowBean bean) {
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        jumpBuilder.putExtra("musicType", "RECOMMEND_SINGLE_SONG");
        jumpBuilder.toJump();
    }

    /**
     * 跳转小电商页面
     */
    private void jumpToShopPage(TileShowBean bean, Context context) {
        // A tile without goods info does nothing.
        DataGoodsInfo goodsInfo = bean.getGoodsInfo();
        if (goodsInfo != null) {
            String productCode = goodsInfo.getProductCode();
            String vipId = goodsInfo.getVipId();
            // Example: vip type 2 is sent as the string "2" in the resource extra.
            String resource = String.valueOf(goodsInfo.getVipType());
            // 判断是否为VIP开通规则产品
            if (MiddlewareEnv.getInstance().chargeIsVip(productCode)) {
                ItemBean itemBean = new ItemBean();
                bean.setTypeCode("3001");
                itemBean.setTag(bean);
                EventHandlerFactory.getEventHandler(bean.getShowType()).handleEvent(SDKManager.getContext(), itemBean);
            } else {
                JumpBuilder jumpBulider = new JumpBuilder(context, "com.ju.vod.ui.PackageSelectionActivity");
                jumpBulider.putExtra("vipId", vipId);
                jumpBulider.putExtra("productCode", productCode);
                jumpBulider.putExtra("resource", resource);
                LogInfo logInfo = bean.getLogInfo();
                String payEntryParams = "";
                // If the log info cannot be serialized, the error is logged and payEntryParams
                // stays an empty string, so the jump still happens.
                try {
                    payEntryParams = JsonUtil.serialize(logInfo);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                jumpBulider.putExtra("payEntryParams", payEntryParams);
                jumpBulider.toJump();
            }

        }

    }

    /**
     * 跳转到个人详情页
     */

    private void jumpToPersonalDetail(Context context, TileShowBean tileShowBean) {
        // Nothing happens when the tile has no customer info.
        CustomerInfoShowBean customerInfoShowBean = tileShowBean.getCustomerInfo();
        if (customerInfoShowBean != null) {
            // A cached follow state from AttentionUtil overrides the bean's value (true as 1,
            // false as 0). When none is cached, the bean keeps its own follow state.
            Boolean IsFollowed = AttentionUtil.getInstance().getState(customerInfoShowBean.getCustomerId());
            if (IsFollowed != null) {
                customerInfoShowBean.setFollowStat(IsFollowed ? 1 : 0);
            }

            SocialJump.getInstance().jumpToPersonalDetail(context, customerInfoShowBean.getCustomerId(),
                    customerInfoShowBean.getNickName(), customerInfoShowBean.getProfileUrl(),
                    customerInfoShowBean.getFollowStat(), customerInfoShowBean.getProvider(), "1");
        }
    }

    /***
     * AIOT入口点击，未登录时先去登录
     */
    private void handleScreeningOrAiotClick(Context context) {
        // When not logged in, only the login flow is started and the method returns without
        // opening the AIOT app.
        boolean isLogin = MdToolsAdapt.isLogin();
        LogUtil.i(TAG, "aiot home onClick() isLogin = ", isLogin);
        if (!isLogin) {
            MdToolsAdapt.loginOn(context);
            return;
        }
        IotDataManager.getInstance().startAiotApp(context);
    }


    private void handlekGHeartClick(Context context, final TileShowBean bean) {
        // 跳转详情页
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.hising.ui.detailpage.DetailHeartSingPage");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        jumpBuilder.toJump();
    }

    /**
     * 跳转分享详情页，直接用bean中的数据组装跳转参数
     */
    private void handlePhotoCLick(Context context, final TileShowBean bean) {
        // A null bean opens nothing.
        if (bean == null) {
            return;
        }
        // 旅游扩展字段中的链接
        String travelUrl = "";
        // travelUrl stays an empty string unless the tour extended field has a non-empty URL, so
        // the target always receives the key.
        if (bean.getTourExtendedField() != null && !TextUtils.isEmpty(bean.getTourExtendedField().getUrl())) {
            travelUrl = bean.getTourExtendedField().getUrl();
        }

        JumpBuilder jumpBulider = new JumpBuilder(context, "com.ju.main.dynamics.SharedActivity");
        Bundle bundle = new Bundle();
        // 不需要校验逻辑，直接将bean中的数据设进去。
        bundle.putSerializable("showInfo", bean.getShowInfo());
        bundle.putSerializable("feed_info", bean.getFeedInfo());
        bundle.putSerializable("log_info", bean.getLogInfo());
        // The audit state is always sent as 1. The item type is the bean's current type code:
        // 25003, 25010 or 41003 when reached from handleEvent.
        bundle.putInt("audit_state", 1);
        bundle.putInt("show_type", bean.getShowType());
        bundle.putLong("item_id", bean.getId());
        bundle.putString("item_type", bean.getTypeCode());
        bundle.putString("travelUrl", travelUrl);
        jumpBulider.putExtras(bundle);
        jumpBulider.toJump();
    }

    private void handleMusicStationClick(Context context, TileShowBean bean) {
        if (bean == null) {
            return;
        }

        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);

        DataStationInfo stationInfo = bean.getStationInfo();
        // Without station info the station id extra is an empty string rather than absent.
        String stationId = stationInfo != null ? stationInfo.srcId : "";
        jumpBuilder.putExtra("stationId", stationId);
        jumpBuilder.putExtra("musicType", "STATION");

        jumpBuilder.toJump();
    }

    /**
     * Plays in HEART mode with an empty query. It also serves as the fallback for daily build
     * tiles that carry no related music.
     */
    private void handleMusicHeartClick(Context context, TileShowBean bean) {
        LogUtil.i(TAG, "handleMusicHeartClick");
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        jumpBuilder.putExtra("action", "play");
        jumpBuilder.putExtra("query", "");
        jumpBuilder.putExtra("musicType", "HEART");
        jumpBuilder.toJump();
    }

    /**
     * 推荐日刊点击处理
     */
    private void handleMusicDailyBuildClick(Context context, TileShowBean bean) {
        LogUtil.i(TAG, "handleMusicDailyBuildClick");
        if (bean == null) {
            return;
        }
        List<DataMusicRelatedInfo> musicRelatedInfos = bean.getMusicRelatedInfo();
        // A daily build tile with a null or empty related-music list falls back to HEART mode
        // instead of DAILY_RECOMMEND.
        if (musicRelatedInfos == null || musicRelatedInfos.isEmpty()) {
            handleMusicHeartClick(context, bean);
            return;
        }
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        jumpBuilder.putExtra("musicType", "DAILY_RECOMMEND");
        jumpBuilder.putExtra("pickedListShow", 1);
        jumpBuilder.toJump();
    }

    /**
     * 83016, 83017 and 83026 map to fixed modes, and 83012 to one of three MV modes. Any other
     * code, such as 83001 or 83011 from handleMusic, maps to FEATURED.
     */
    private void handleMusicClick(Context context, String typeCode, TileShowBean bean) {
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.component.music.main.ui.play.MusicPlayActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        String musicType;
        if ("83016".equals(typeCode)) {
            musicType = "VOD_VIDEO_DETAIL_RECOMMEND_SONG";
        } else if ("83017".equals(typeCode)) {
            musicType = "VOD_VIDEO_DETAIL_RECOMMEND_MV";
        } else if ("83026".equals(typeCode)) {
            musicType = "ENTER_FROM_GUESS_LIKE";
        } else if ("83012".equals(typeCode)) {
            musicType = "MV_83012";
            if (bean != null) {
                // For 83012, media info on the bean wins: ENTER_MV_COLLECT is chosen without
                // looking at the log info. Otherwise a parent type of 83015 picks
                // ENTER_MV_COMMON_83015, and MV_83012 remains the default, including for a null
                // bean.
                if (bean.getMediaInfo() != null) {
                    musicType = "ENTER_MV_COLLECT";
                } else {
                    LogInfo logInfo = bean.getLogInfo();
                    if (logInfo != null && TextUtils.equals(logInfo.getParenttype(), "83015")) {
                        LogUtil.i(TAG, "ENTER_MV_COMMON_83015");
                        musicType = "ENTER_MV_COMMON_83015";
                    }
                }
            }

        } else {
            musicType = "FEATURED";
        }
        LogUtil.d(TAG, "handleMusicClick|musicType=", musicType);
        jumpBuilder.putExtra("musicType", musicType);
        jumpBuilder.toJump();
    }

    /**
     * The works info built from the bean may be null. The jump still goes ahead, with a null
     * DataWorksInfo extra and an explicit null user info.
     */
    private void jumpSingTogether(Context context, TileShowBean tileShowBean, boolean isWorkPlay) {
        if (tileShowBean == null) {
            JuToast.showToast(context, "数据异常，暂时无法跳转", 2000);
            return;
        }
        DataWorksInfo dataWorksInfo = constructWorksInfo(tileShowBean);
        // Outside work-play mode the join type is set to 3 on the works info before it is passed
        // on.
        if (!isWorkPlay && dataWorksInfo != null) {
            dataWorksInfo.joinType = 3;
        }
        JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.hising.SingTogetherActivity");
        jumpBuilder.putExtra("DataWorksInfo", (Serializable) dataWorksInfo);
        jumpBuilder.putExtra("is_work_play", isWorkPlay);
        jumpBuilder.putExtra("IUserInfo", (Serializable) null);
        jumpBuilder.toJump();
    }

    /**
     * Returns null unless the bean has works info with core data. Otherwise it sets the object id
     * on the bean's song info and, when show info exists, its poster and name. It copies the show
     * title into the works name only when that name is empty, then attaches the song info, which
     * may be null, as the works data.
     */
    private DataWorksInfo constructWorksInfo(TileShowBean tileShowBean) {
        DataWorksInfo dataWorksInfo = null;
        if ((tileShowBean != null ? tileShowBean.getWorksInfo() : null) != null) {
            dataWorksInfo = tileShowBean.getWorksInfo().getCoreData();
        }
        if (dataWorksInfo == null) {
            return null;
        }

        DataSongInfo songInfo = tileShowBean.getHcInfo();
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (songInfo != null) {
            songInfo.setObjid(tileShowBean.getId());
        }


        if (showInfo != null) {
            if (songInfo != null) {
                songInfo.setPoster(showInfo.getFrontPic());
                songInfo.setObjname(showInfo.getTitle());
            }

            if (TextUtils.isEmpty(dataWorksInfo.worksName)) {
                dataWorksInfo.worksName = showInfo.getTitle();
            }
        }
        dataWorksInfo.data = songInfo;
        return dataWorksInfo;
    }

    /**
     * 处理非直接构造跳转的跳转逻辑
     *
     * @param bean       tile的数据
     */
    public static void handleItemH5Click(Context context, DataGotoInfo gotoInfo, String objectId, String objectType, TileShowBean bean) {
        // Delegates with no goto params, no parameter map, no result request and request code 0,
        // so the goto info alone decides the target.
        handleItemH5Click(context, gotoInfo, null, objectId, null, objectType, false, 0, bean);
    }

    /**
     * 处理非直接构造跳转的跳转逻辑
     *
     * @param bean       tile的数据
     */
    public static void handleItemH5Click(Context context, DataGotoInfo gotoInfo, String gotoParams, String objectId, Map<String, String> paramMap, String objectType, boolean needResult, int requestcode, TileShowBean bean) {
        // gotoType starts at -1, which matches neither goto type. With no goto info and no
        // parseable params, nothing is opened.
        int gotoType = -1;
        String h5Url = "";
        String h5Type = "";
        try {
            // JSON params are read first. The opt methods give -1 or null for missing keys, and a
            // parse error is logged and leaves the defaults.
            if (!TextUtils.isEmpty(gotoParams)) {
                JSONObject jsonObject = new JSONObject(gotoParams);
                gotoType = jsonObject.optInt("goto_type", -1);
                h5Type = jsonObject.optString("h5_type", null);
                h5Url = jsonObject.optString("url", null);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
            LogUtil.e(TAG, "gotoParams transform failed");
        }
        // A non-null gotoInfo overrides every value read from gotoParams.
        if (gotoInfo != null) {
            gotoType = gotoInfo.getGotoType();
            h5Type = gotoInfo.getH5Type();
            h5Url = gotoInfo.getJumpParams();
        }

        // GOTO_NATIVE passes the URL field on as the app start data.
        if (gotoType == H5GotoType.GOTO_NATIVE) {
            //跳转到原生页面
            handleItemGotoAppClick(context, h5Url, objectType, needResult, requestcode);
        } else if (H5GotoType.GOTO_H5 == gotoType) {
            //跳转到H5页面
            if (TextUtils.isEmpty(h5Type) || TextUtils.isEmpty(h5Url)) {
                LogUtil.e(TAG, "goto h5 error h5Type = ", h5Type, ", h5url = ", h5Url);
                JuToast.showToast(context, MdUiResourceManager.getContext(context).getString(R.string.nocontent), 1);
                return;
            }
            // A map supplied by the caller is used as is, so the packageVipId entry below is added
            // to the caller's own map.
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }

            // Example: h5Type single_vip with objectId "v1" adds packageVipId=v1. An empty
            // objectId only logs an error, and the page opens without the entry.
            if ("single_vip".equals(h5Type) || "user_right_vip".equals(h5Type)) {
                if (!TextUtils.isEmpty(objectId)) {
                    paramMap.put("packageVipId", objectId);
                } else {
                    LogUtil.e(TAG, "goto singleVip or userRightVip but objectId is null.");
                }
            }

            H5Info h5Info = new H5Info();
            h5Info.setUrl(h5Url);
            h5Info.setH5Type(h5Type);
            h5Info.setParamMap(paramMap);
            Bundle bundle = new Bundle();
            bundle.putParcelable("h5_info", h5Info);
            bundle.putSerializable("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
            JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.vod.ui.WebViewActivity");
            jumpBuilder.putExtras(bundle);
            // A result is requested only when needResult is set and the context is an Activity;
            // otherwise a plain jump is made.
            if (needResult && context instanceof Activity) {
                jumpBuilder.putExtra("requestResult", true);
                jumpBuilder.toJumpForResult(requestcode);
            } else {
                jumpBuilder.toJump();
            }
        }
    }

    /**
     * 处理跳转到原生页面点击,
     *
     * @param context 上下文
     * @param data    跳转参数
     */
    public static void handleItemGotoAppClick(Context context, String data, String objectType, boolean needResult, int requestcode) {
        // Empty data shows the no-content toast and starts nothing.
        if (!TextUtils.isEmpty(data)) {
            // In result mode the StartAppUtil intent gets a requestResult flag and is started for
            // result. The device-type branch below is then skipped.
            if (needResult && context instanceof Activity) {
                Intent intent = StartAppUtil.startAppIntent(context, data);
                intent.putExtra("requestResult", true);
                ((Activity) context).startActivityForResult(intent, requestcode);
                return;
            }
            // 按设备类型选择启动方式
            if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                StartAppUtil.startApp(context, data, false);
            } else {
                StartAppUtil.startApp(context, data);
            }
        } else {
            JuToast.showToast(context, MdUiResourceManager.getContext(context).getString(R.string.nocontent), 1);

        }
    }

    /**
     * Topic type values checked in handleEvent: 13, 14 and 25 open the column album page, and 17
     * opens the label page.
     */
    public static class ColumnType {
        public static final int thirteen = 13;
        public static final int fourteen = 14;
        public static final int seventeen = 17;
        public static final int twentyfive = 25;
    }

    /**
     * Goto type values read from DataGotoInfo or the goto_type JSON key. Any other value opens
     * nothing in handleItemH5Click.
     */
    public static class H5GotoType {
        public static final int GOTO_NATIVE = 0;
        public static final int GOTO_H5 = 1;
    }

    /**
     * Per-type-code action held by TypeActionFactory. Returning true tells assembleJumpBuilder
     * that the action jumped and the default jump must be skipped.
     */
    public interface ITypeAction {
        /**
         * @param context  上下文
         * @param bean     点击的数据bean
         * @return 是否执行了有效的跳转动作
         */
        boolean action(Context context, TileShowBean bean);
    }

    /**
     * Static registry shared by all handler instances, mapping one type code to one ITypeAction.
     */
    public static class TypeActionFactory {

        /**
         * Writes in addOneAction and reads in getOne both hold the TypeActionFactory class lock.
         * getDumpMessage returns this map object itself, without locking.
         */
        private static HashMap<String, ITypeAction> sMap = new HashMap<>();

        /**
         * @param typeCode  条件
         * @param typeAction 行动
         */
        public static void addOneAction(String typeCode, ITypeAction typeAction) {
            // Null actions are ignored. A second action for the same type code replaces the first.
            if (typeAction == null) {
                return;
            }
            synchronized (TypeActionFactory.class) {
                sMap.put(typeCode, typeAction);
            }
            LogUtil.i(TAG, "addOneAction typeCode = " + typeCode);
        }

        /**
         * Before reading the map, asks ComponentLoader to load by data for this type code. Returns
         * null when no action is registered for the code. As a static synchronized method it holds
         * the same class lock as addOneAction.
         */
        private synchronized static ITypeAction getOne(String typeCode) {
            ComponentLoader.loadByData(new Data_TypeActionFactory(typeCode), new ComponentLoader.ComponentLoaderCallback(TAG));
            return sMap.get(typeCode);
        }

        public static Map getDumpMessage() {
            return sMap;
        }
    }
}
