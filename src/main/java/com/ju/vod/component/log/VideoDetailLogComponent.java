/*
 * Builds and sends click reports for the video detail page, and exposes itself as the page's log
 * service between onCreateView and onDestroy. Series clicks go through vodSeriesClickReport, which
 * sends one builder-based report and one business log, both from the data manager and the caller's
 * LogInfo. Every vodDetailClickReport overload fills in defaults and ends in the private
 * eight-argument version. That version gathers the page id, buy type, user status, playing program
 * id and pay parameters. vodDetailClickReport2 then picks the object type and id and sends its
 * report, and vodDetailClickReport3 sends the business log and returns the pay parameters.
 */
package com.ju.vod.component.log;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.ILogService;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;

/**
 * 详情页日志组件
 */
public class VideoDetailLogComponent extends VideoDetailBaseComponent implements ILogService {
    public static final String TAG = "VideoDetailLogComponent";

    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);
        //注册服务
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Other components find this logger by the ILogService key, so onDestroy removes the
            // same key.
            serviceManager.registerService(ILogService.class, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册服务
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(ILogService.class);
        }
    }


    @Override
    public void vodSeriesClickReport(String objectId, String columnid, String extra, LogInfo logInfo, boolean isSeries, LogElementBean logElementBean) {
        //选集点击
        final String curPageType = isSeries ? "98108" : "1001";
        String curPageId = "";//当前选集视频id
        String objectType = "";
        String parentType = "";
        String parentId = "";
        String previousRecInfo = "";

        String backgroundUrl = "";//入口背景图，无则传""
        // Read once into a local so the null check and every later read use the same reference.
        final VideoDetailDataManager videoDetailDataManager = mDataManager;
        if (videoDetailDataManager != null) {
            curPageId = videoDetailDataManager.getProgramId();
            objectType = videoDetailDataManager.getTypeCode();
            previousRecInfo = videoDetailDataManager.getPreviousRecInfo();
            backgroundUrl = videoDetailDataManager.getBackgroundUrl();
            // For a series click the current program is also sent as parent type and id; otherwise
            // both stay empty.
            if (isSeries) {
                parentType = videoDetailDataManager.getTypeCode();
                parentId = videoDetailDataManager.getProgramId();
            }
        }

        String posIndex = "";
        String rowIndex = "";
        String original = "";
        String algId = "";
        String recInfo = "";
        // With no LogInfo the position and recommendation fields stay empty strings and are
        // normalised by formatString below.
        if (logInfo != null) {
            posIndex = logInfo.getPosindex();
            rowIndex = logInfo.getRowindex();
            original = logInfo.getOriginal();
            algId = logInfo.getAlgid();
            recInfo = logInfo.getRecInfo();
        }

        // posindex and rowindex go through strToInt for this builder, while the business log below
        // keeps them as formatted strings.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .productcode("1")//产品编号
                .curpagetype(VodLogReportUtils.formatString(curPageType))
                .curpageid(VodLogReportUtils.formatString(curPageId))
                .objecttype(VodLogReportUtils.formatString(objectType))
                .objectid(VodLogReportUtils.formatString(objectId))
                .columnid(VodLogReportUtils.formatString(columnid))
                .parenttype(VodLogReportUtils.formatString(parentType))
                .parentid(VodLogReportUtils.formatString(parentId))
                .previous_recinfo(VodLogReportUtils.formatString(previousRecInfo))
                .posindex(VodLogReportUtils.strToInt(posIndex))
                .rowindex(VodLogReportUtils.strToInt(rowIndex))
                .original(VodLogReportUtils.formatString(original))
                .algid(VodLogReportUtils.formatString(algId))
                .recinfo(VodLogReportUtils.formatString(recInfo))
                .component("vod")
                .curpageproductcode("1")
                .extra(VodLogReportUtils.formatString(extra))
                .userpkg("-1")//用户信息 无则传-1
                .backgroundurl(VodLogReportUtils.formatString(backgroundUrl));//入口背景图

        // Element type and view are set only when the caller passes an element bean.
        if (logElementBean != null) {
            builder.elementtype(VodLogReportUtils.formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
        }

        //选集上报
        VodLogReporterV2.report203000(builder.build());


        // A second record of the same click goes through the generic reporter when one is
        // available. previous_recinfo and backgroundurl are placed in the extra map, which is
        // appended to reportInfo and is also the map handed to businessLogReport.
        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        if (null != juLogReporter) {
            ReportInfo reportInfo = new ReportInfo(String.valueOf(203000));
            reportInfo.curpagetype = VodLogReportUtils.formatString(curPageType);
            reportInfo.curpageid = VodLogReportUtils.formatString(curPageId);
            reportInfo.posindex = VodLogReportUtils.formatString(posIndex);
            reportInfo.rowindex = VodLogReportUtils.formatString(rowIndex);
            reportInfo.objectid = VodLogReportUtils.formatString(objectId);
            reportInfo.objecttype = VodLogReportUtils.formatString(objectType);
            reportInfo.columnid = VodLogReportUtils.formatString(columnid);
            reportInfo.original = VodLogReportUtils.formatString(original);
            reportInfo.algid = VodLogReportUtils.formatString(algId);
            reportInfo.userpkg = "-1";
            reportInfo.extra = VodLogReportUtils.formatString(extra);
            reportInfo.curpageproductcode = "1";
            reportInfo.recinfo = VodLogReportUtils.formatString(recInfo);
            reportInfo.parenttype = VodLogReportUtils.formatString(parentType);
            reportInfo.parentid = VodLogReportUtils.formatString(parentId);

            HashMap<String, String> reportParam = new HashMap<>();
            reportParam.put("previous_recinfo", VodLogReportUtils.formatString(previousRecInfo));
            reportParam.put("backgroundurl", VodLogReportUtils.formatString(backgroundUrl));
            reportInfo.appendReportPostParam(reportParam);
            juLogReporter.businessLogReport("vod", Product.VOD, reportParam);
        }
    }


    @Override
    public String vodDetailClickReport(String extra, LogElementBean logElementBean, String objectId) {
        // Uses tab index 0, an empty play key and an empty play value.
        return vodDetailClickReport(extra, 0, "", "", logElementBean, objectId);
    }

    @Override
    public String vodDetailClickReport(String extra, String objectId, int objectIndex) {
        // Passes no element bean and isUseOriginal false, and forwards objectIndex as the
        // seriesIndex that drives the object type choice.
        return vodDetailClickReport(extra, 0, "", "", null, false, objectId, objectIndex);
    }

    @Override
    public String vodDetailClickReport(String extra, String objectId) {
        return vodDetailClickReport(extra, 0, "", "", objectId);
    }

    @Override
    public String vodDetailClickReportWithBubbleType(String extra, LogElementBean logElementBean, String objectId) {
        // Unlike the other shown overloads, passes isUseOriginal true, which reaches
        // getPayCommonParams.
        return vodDetailClickReport(extra, 0, "", "", logElementBean, true, objectId);
    }

    @Override
    public String vodDetailClickReport(String extra, int defaultTabIndex, String playKey, String playValue, String objectId) {
        LogUtil.i(TAG, "vod detail click report extra ", extra);
        return vodDetailClickReport(extra, defaultTabIndex, playKey, playValue, null, objectId);
    }


    @Override
    public String vodDetailClickReport(String extra, int defaultTabIndex, String playKey, String playValue, String objectId, int seriesIndex) {
        LogUtil.i(TAG, "vod detail click report extra ", extra);
        return vodDetailClickReport(extra, defaultTabIndex, playKey, playValue, null, false, objectId, seriesIndex);
    }

    @Override
    public String vodDetailClickReport(String extra, int defaultTabIndex, String playKey, String playValue, LogElementBean logElementBean, String objectId) {
        return vodDetailClickReport(extra, defaultTabIndex, playKey, playValue, logElementBean, false, objectId);
    }


    public String vodDetailClickReport(String extra, int defaultTabIndex, String playKey, String playValue, LogElementBean logElementBean, boolean isUseOriginal, String objectId) {
        // -1 matches none of the seriesIndex cases checked in vodDetailClickReport2, so the
        // source-based object type rules apply unchanged.
        return vodDetailClickReport(extra, defaultTabIndex, playKey, playValue, logElementBean, isUseOriginal, objectId, -1);
    }

    /**
     * 详情页标签item点击上报
     */
    private String vodDetailClickReport(String extra, int defaultTabIndex, String playKey, String playValue, LogElementBean logElementBean, boolean isUseOriginal, String objectId, int seriesIndex) {
        LogUtil.i(TAG, "vod detail click report extra ", extra);
        // Without a data manager nothing is reported and an empty string is returned.
        if (mDataManager == null) {
            return "";
        }
        String mId = getRespId();

        String buyType = "";
        String payUserStatusCode = "";
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        // buyType first comes from the price service's resource id, then is overwritten by the
        // product VIP item's resource id when that item exists; the user status comes only from
        // the price service.
        if (vipPayDataInfo != null) {
            buyType = String.valueOf(vipPayDataInfo.mResourceId);
            payUserStatusCode = vipPayDataInfo.mUserStatus;
        }
        ProductVipIdItem item = getProductVipIdItem();
        if (item != null) {
            buyType = String.valueOf(item.resourceId);
        }
        String channelNo = "";
        BasePlayInfo playInfo = getPlayerVideoInfo();
        // The player's program id is later sent as the parent id in both reports.
        if (playInfo != null) {
            channelNo = playInfo.getProgramId();
        }
        //数据平台需要的公共参数
        VideoDetailDataManager dataManager = getDataManager();
        String pay_common_params = "";
        if (dataManager != null) {
            String commonParams = dataManager.getCommonParams();
            LogUtil.i(TAG, "vodDetailClickReport getCommonParams()=", commonParams);
            // The pay parameters combine the common params with the tab index, play key and value,
            // and isUseOriginal; the resulting string is sent in both reports and returned to the
            // caller.
            pay_common_params = dataManager.getPayCommonParams(commonParams, defaultTabIndex, playKey, playValue, isUseOriginal);
        }

        return vodDetailClickReport2(extra, logElementBean, objectId, seriesIndex, mId, buyType, payUserStatusCode, channelNo, pay_common_params);
    }

    private String vodDetailClickReport2(String extra, LogElementBean logElementBean, String
            objectId, int seriesIndex, String mId, String buyType, String payUserStatusCode, String channelNo, String
                                                 pay_common_params) {
        final VideoDetailDataManager videoDetailDataManager = mDataManager;
        if (videoDetailDataManager == null) {
            return "";
        }
        final VodContentDetailResp.VideoSourceItem sourceItem = getVideoSourceItem(objectId, videoDetailDataManager.getVideoSeriesManager());

        // Multi-pay or single-pay sources, and pre-purchase ones, report the page id as object id
        // with type 98111; all others report buyType with type 1010.
        final boolean vipMediaSource = ContentDetailUtils.isMultiPayVideo(sourceItem) || ContentDetailUtils.isSinglePayMedia(getBuyType());

        boolean prePurchase = ContentDetailUtils.isPrePurchasePayVideo(sourceItem);

        String objectType = "1010";
        String specialEventColumnId = "";
        String objectIdPre = (vipMediaSource || prePurchase) ? format(mId) : format(buyType);
        objectType = (vipMediaSource || prePurchase) ? "98111" : objectType;
        // A mini short video overrides that choice, and the seriesIndex cases below override both;
        // e.g. a paid source with seriesIndex 5 still reports buyType with type 1010.
        if (videoDetailDataManager.isMiniShortVideo()) {
            objectIdPre = format(mId);
            objectType = "98137";
        }
        if (seriesIndex == 5) {
            objectIdPre = format(buyType);
            objectType = "1010";
        } else if (seriesIndex == 16) {
            objectIdPre = format(mId);
            objectType = "98111";
        } else if (seriesIndex == 17) {
            // Indices 17 and 18 leave the object fields as chosen above and only set the column id
            // of the 290000 report; the business log always sends -1 as column id.
            specialEventColumnId = "精品花絮";
        } else if (seriesIndex == 18) {
            specialEventColumnId = "选集";
        }
        String typeCode = videoDetailDataManager.getTypeCode();
        String pageType = "98128";//页面类型，详情页只能是98128
        SpecialPageJumpLogInfo.Builder builder = new SpecialPageJumpLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype(pageType)
                .curpageid(format(mId))
                .parenttype(typeCode)
                .parentid(format(channelNo))
                .objecttype(objectType)
                .objectid(objectIdPre)
                .userpkg(format(payUserStatusCode))
                .extra(format(extra))
                .curpageproductcode("1")//产品编号
                .previous_recinfo(getPreviousRecInfo())
                .posindex(-1)//位置索引 传-1
                .rowindex(-1)//行索引 传-1
                .columnid(format(specialEventColumnId))//栏目id 无则传-1
                .original("-1")//内容标识 无则传-1
                .algid("-1")//推荐算法id 无则传-1
                .recinfo("-1")//推荐算法信息
                .backgroundurl(format(getBackgroundUrl()))//入口背景图，无则传-1
                .component("vod");//模块名id

        // Common params and video id are added only when non-empty; the video id is the raw
        // objectId, not passed through format.
        if (!TextUtils.isEmpty(pay_common_params)) {
            builder.common_params(format(pay_common_params));
        }
        if (!TextUtils.isEmpty(objectId)) {
            builder.videoid(objectId);
        }

        SpecialPageJumpLogInfo specialPageJumpLogInfo = builder.build();
        //上报至290000
        VodLogReporterV2.report290000(specialPageJumpLogInfo);

        // Hands over the final object type and id so the business log carries the same values as
        // the report just sent.
        return vodDetailClickReport3(extra, logElementBean, mId, payUserStatusCode, channelNo, pay_common_params, objectType, objectIdPre, typeCode);
    }

    private String vodDetailClickReport3(String extra, LogElementBean logElementBean, String mId, String payUserStatusCode, String channelNo,
                                         String pay_common_params, String objectType, String objectIdPre, String parentType) {
        // With no reporter the business log is skipped, but the pay parameters are still returned.
        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        if (null != juLogReporter) {
            ReportInfo reportInfo = new ReportInfo(String.valueOf(203000));
            reportInfo.curpagetype = "98128";
            reportInfo.curpageid = format(mId);
            reportInfo.parenttype = parentType;
            reportInfo.parentid = format(channelNo);
            reportInfo.objectid = objectIdPre;
            reportInfo.objecttype = objectType;
            reportInfo.userpkg = format(payUserStatusCode);
            reportInfo.extra = format(extra);
            reportInfo.curpageproductcode = "1";
            reportInfo.posindex = "-1";
            reportInfo.rowindex = "-1";
            reportInfo.columnid = "-1";
            reportInfo.original = "-1";
            reportInfo.algid = "-1";
            reportInfo.recinfo = "-1";

            HashMap<String, String> reportParam = new HashMap<>();

            if (!TextUtils.isEmpty(pay_common_params)) {
                LogUtil.i(TAG, "vodDetailClickReport getPayCommonParams()=", pay_common_params);
                reportParam.put("common_params", pay_common_params);
            }
            reportParam.put("previous_recinfo", getPreviousRecInfo());
            reportParam.put("backgroundUrl", format(getBackgroundUrl()));
            // Content params are added only when the element bean has a non-empty content param
            // string.
            setContentParam(logElementBean, reportParam);
            reportInfo.appendReportPostParam(reportParam);
            LogUtil.d(TAG, "vodDetailClickReport logInfo=", reportParam);

            juLogReporter.businessLogReport("vod", Product.VOD, reportParam);
        }
        return pay_common_params;
    }

    private VodContentDetailResp.VideoSourceItem getVideoSourceItem(String objectId, VideoSeriesManager videoSeriesManager) {
        // Looks up the source in the list that matches what is playing: tidbits first, then clips,
        // otherwise the regular series list; without a series manager the regular list is used.
        return videoSeriesManager != null ? videoSeriesManager.isPlayingTidbitsVideo() ? mDataManager.getTidbitsSourceItem(objectId) : videoSeriesManager.isPlayingClipVideo() ? mDataManager.getClipSourceItem(objectId) : mDataManager.getVideoSourceItem(objectId) : mDataManager.getVideoSourceItem(objectId);
    }

    private void setContentParam(LogElementBean logElementBean, HashMap<String, String> reportParam) {
        if (logElementBean != null && !TextUtils.isEmpty(logElementBean.getContentParam())) {
            reportParam.put("content_params", format(logElementBean.getContentParam()));
        }
    }

    private VipPayDataInfo getVipPayDataInfo() {
        VipPayDataInfo payDataInfo = null;
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Pay data comes from the registered price service; the result is null only when there
            // is no service manager.
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            payDataInfo = priceService.getPayDataInfo();
        }
        return payDataInfo;
    }

    private String format(String content) {
        // Maps null or empty to "-1", the value these reports send for a missing field; e.g.
        // format("") gives "-1" and format("12") gives "12".
        return TextUtils.isEmpty(content) ? "-1" : content;
    }
}
