/*
 * Handles launcher card clicks. It posts a click flag on the default EventBus and stamps the
 * tile's log info with event code 201000. When there is no network and the card needs it, it shows
 * an offline dialog and blocks the click. Otherwise it reports the click. Cards with show type 6,
 * 5 or 14 are reported here twice: once as a built HomePageRecommendClickLogInfo through
 * LogReporter and once through LogReportManager, with product APP or MY. Every other card goes to
 * LauncherLogReport, whose returned item becomes the result.
 */
package com.ju.homepage.imp.uitemplate.reporter;

import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.logreport.LauncherLogReport;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡片点击上报
 */
public class LauncherCardViewClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {
    private static final String TAG = "LauncherCardViewClickReporter";

    @Override
    public ItemBean onClick(View v, ItemBean itemBean) {
        if (v == null || itemBean == null) {
            LogUtil.e(TAG, "onClick v=", v, ", item=", itemBean);
            return itemBean;

        } else {
            // This is posted for every click with a non-null view and item, before the offline
            // check, so listeners see the click even when it is then blocked.
            EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");

            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                LogInfo logInfo = tileShowBean.getLogInfo();
                if (logInfo != null) {
                    // This writes into the tile's own LogInfo object, so the event code stays on
                    // the tile after this click, on the offline path too.
                    logInfo.eventcode = "201000";
                    tileShowBean.setLogInfo(logInfo);
                }
            }

            boolean isOfflineMode = isOfflineMode(v, itemBean);
            if (isOfflineMode) {
                OfflineCounterUtil.showOfflineDialog(v.getContext());
                // A blocked click returns null, while the null-argument case above returns the
                // item unchanged.
                return null;
            } else {
                // Nav and channel ids come from the object stored on the view under IdHelp's nav
                // data tag key; any other tag type is treated as absent.
                Object obj = v.getTag(IdHelp.getNavDataTag());
                NavChannelData navChannelData = obj instanceof NavChannelData ? (NavChannelData) obj : null;
                // 判断所点击的是应用卡片
                if (tileShowBean != null && tileShowBean.getShowType() == 6) {
                    // false selects the single-app branch of getAppLogInfo: object type 9901 with
                    // the app's package name as object id.
                    LogInfo logInfo = getAppLogInfo(navChannelData, itemBean, false);
                    LogReporter.getInstance().report(getReportEntity(v, tileShowBean, logInfo, Product.APP));
                    LogReportManager.getInstance(v.getContext()).report_201000(Product.APP, logInfo);
                } else if (tileShowBean != null && tileShowBean.getShowType() == 5) {
                    // 全部应用以应用类型上报
                    LogInfo logInfo = getAppLogInfo(navChannelData, itemBean, true);
                    LogReporter.getInstance().report(getReportEntity(v, tileShowBean, logInfo, Product.APP));
                    LogReportManager.getInstance(v.getContext()).report_201000(Product.APP, logInfo);
                } else if (tileShowBean != null && tileShowBean.getShowType() == 14) {
                    // 判断所点击的是我的卡片
                    LogInfo logInfo = getMyLogInfo(itemBean);
                    // When getMyLogInfo returns null, getReportEntity substitutes an empty
                    // LogInfo, but report_201000 receives the null as it is.
                    LogReporter.getInstance().report(getReportEntity(v, tileShowBean, logInfo, Product.MY));
                    LogReportManager.getInstance(v.getContext()).report_201000(Product.MY, logInfo);
                } else {
                    // The item returned by LauncherLogReport replaces itemBean and is what onClick
                    // returns.
                    itemBean = LauncherLogReport.beginContentClickReport(itemBean, v);
                }
                return itemBean;

            }
        }
    }

    /**
     * MdexReportUtils runs before the builder reads info, so any element info it sets is included.
     * Null or empty text fields go through formatLogParam and become "-1", so an empty algid is
     * sent as "-1". Numeric fields go through HiConvert, with -1 as the fallback for posindex and
     * rowindex. component is always "-1".
     */
    private HomePageRecommendClickLogInfo getReportEntity(View view, TileShowBean tileShowBean, LogInfo info, Product product) {
        if (info == null)
            info = new LogInfo();
        MdexReportUtils.setDefaultElementInfo(info, tileShowBean);
        String thirdobjectid = TextUtils.isEmpty(info.getThirdobjectid()) ? "-1" : info.getThirdobjectid();
        HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
                .elementView(view, info.elementid, info.extendViewMap)
                .elementtype(info.elementType)
                .content_params(info.content_params)
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .algid(formatLogParam(info.getAlgid()))
                .channelid(info.getChannelid())
                .columnid(formatLogParam(info.getColumnid()))
                .extra(formatLogParam(info.getExtra()))
                .extracode(formatLogParam(info.getExtraCode()))

                .navid(HiConvert.string2Long(info.getNavid()))
                .objectid(formatLogParam(info.getObjectid()))
                .objecttype(formatLogParam(info.getObjecttype()))
                .original(formatLogParam(info.getOriginal()))
                .posindex(HiConvert.String2Int(info.getPosindex(), -1))
                .recinfo(formatLogParam(info.getRecInfo()))
                .rowindex(HiConvert.String2Int(info.getRowindex(), -1))
                .thirdobjectid(formatLogParam(thirdobjectid))
                .component("-1")
                .userpkg(formatLogParam(info.getUserStatus()))
                .productcode(LogReportUtils.product2ProductCode(product));

        // Feed fields are added only when feed_form is non-empty, so cards without it leave them
        // unset in the log.
        if (!TextUtils.isEmpty(info.feed_form)) {
            builder.feed_curpageid(formatLogParam(info.feed_curpageid))
                    .feed_curpagetype(formatLogParam(info.feed_curpagetype))
                    .feed_form(formatLogParam(info.feed_form));
        }
        return builder.build();
    }

    private String formatLogParam(String param) {
        // Null and empty strings both map to "-1"; any other value passes through unchanged.
        return TextUtils.isEmpty(param) ? "-1" : param;
    }

    /**
     * 是否是无网模式，如果是就不相应位置点击事件
     *
     * @return 是否无网
     */
    private boolean isOfflineMode(View view, ItemBean item) {
        String typeCode;
        String subTypeCode;
        TileShowBean tag = item.getTag();
        typeCode = tag == null ? "" : tag.getTypeCode();
        subTypeCode = tag == null ? "" : tag.getSubTypeCode();

        // This counts as offline only when the network is down and the card is neither show type 6
        // nor 5 nor one of ViewUtils' launcher, app or my special sub pages. A missing tile uses
        // empty type codes for those checks. With the network up, the result is always false.
        boolean isNetworkAvailable = UnifiedAndroidUtil.isNetworkAvailable(view.getContext());
        return !isNetworkAvailable
                && (tag == null || tag.getShowType() != 6)
                && (tag == null || tag.getShowType() != 5)
                && !ViewUtils.isLauncherSpecialSubPage(typeCode, subTypeCode)
                && !ViewUtils.isAppSpecialSubPage(typeCode, subTypeCode)
                && !ViewUtils.isMySpecialSubPage(typeCode, subTypeCode);
    }

    /**
     * 应用卡片所需的埋点上报位置计算
     */
    private LogInfo getAppLogInfo(NavChannelData navData, ItemBean itemBean, boolean isAllApp) {
        // This builds a fresh LogInfo rather than using the tile's. All apps gets object type 4005
        // with a fixed object id, and a single app gets 9901 with its package name. Nav and
        // channel ids are set only when the view carried nav data.
        LogInfo logInfo = new LogInfo();
        if (isAllApp) {
            logInfo.setObjecttype("4005");
            // 全部应用的objectid固定
            logInfo.setObjectid("全部");
        } else {
            logInfo.setObjecttype("9901");
            logInfo.setObjectid(getAppPackageName(itemBean));
        }
        if (navData != null) {
            logInfo.setNavid(navData.getNavId());
            logInfo.setChannelid(navData.getChannelId());
        }
        return logInfo;
    }


    /**
     * Reuses the tile's own LogInfo when it has one, so the extra code derived from the tile's
     * params is written onto that object. Returns null when the item or its tile is missing.
     */
    private LogInfo getMyLogInfo(ItemBean item) {
        if (item == null) {
            LogUtil.i(TAG, "item is null");
            return null;
        }
        TileShowBean mTileShowBean = item.getTag();
        if (mTileShowBean == null) {
            LogUtil.i(TAG, "mTileShowBean is null");
            return null;
        }
        LogInfo logInfo = mTileShowBean.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.setExtraCode(MdToolsAdapt.getJsonProductCode(mTileShowBean.getParams()));
        return logInfo;
    }

    /**
     * Returns an empty string when any link from item to tile to local app info is missing.
     */
    private String getAppPackageName(ItemBean itemBean) {
        if (itemBean == null) {
            return "";
        }
        if (itemBean.getTag() == null) {
            return "";
        }
        if (itemBean.getTag().getLocalAppInfo() == null) {
            return "";
        }
        return itemBean.getTag().getLocalAppInfo().getPackageName();
    }
}
