/*
 * Decides where ads go in the big-background home list, and handles ad refresh and reporting.
 * parser checks the column and its ad slot, reads cached ad content from AdHelper, and hands it to
 * convertByRules. That method cuts the item list at the start index, appends ads through
 * convertAds2ItemBeans, and refills the tail from the source list. find consumes the static
 * adMediaId and videoStartTime pair to locate the ad item in the play list. updateAdContentInfo
 * debounces refresh requests on the main thread, and both report methods start from a shared
 * AdReportParam before sending a log.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.adapt.utils.AdContentUtils;
import com.ju.sysonline.homepage.entity.DataAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 苹果首页广告逻辑辅助
 */
public class AppleAdHelper {

    private static final String TAG = "AppleAdHelper";


    /**
     * Id of the ad tile to locate. Each call of find with the TV layout flag reads it and resets
     * it to 0, so a value is matched at most once.
     */
    public static long adMediaId = 0;

    /**
     * Start time returned together with the ad index by find, which also resets it to 0.
     */
    public static int videoStartTime = 0;

    /**
     * Main-looper handler, created on the first updateAdContentInfo call and reused after that.
     */
    private static Handler sHandler;
    /**
     * Last refresh task posted, kept so the next call can cancel it before posting a new one.
     */
    private static Runnable sUpdateAdRunnable;
    /**
     * Minimum value of ad count plus begin index needed to insert ads. It is also the dynamic item
     * count that marks a double-row column.
     */
    private static final int MIN_TILE_NUM = 2;

    /**
     * 找出广告数据在列表中的索引，以及应插放的时长@return int[]{index, videoStartTime}
     */
    public static int[] find(boolean isRecyclerViewLayoutAlgorithmForTV, List<LBBgPlayItemData> list) {
        // When the flag is false, the static pair is left untouched for a later call.
        if (!isRecyclerViewLayoutAlgorithmForTV) {
            return null;
        }
        // Copy and clear the shared values before searching, so a miss below still consumes them.
        long adMediaId = AppleAdHelper.adMediaId;
        int videoStartTime = AppleAdHelper.videoStartTime;
        AppleAdHelper.videoStartTime = 0;
        AppleAdHelper.adMediaId = 0;
        LogUtil.d(TAG, "adMediaId is ", adMediaId);
        if (adMediaId != 0 && list != null) {
            for (int i = 0; i < list.size(); i++) {
                LBBgPlayItemData item = list.get(i);
                if (item != null && item.tileShowBean != null) {
                    LogUtil.d(TAG, "tileShowBean ID is ", item.tileShowBean.getId());
                    // The first tile whose id matches wins. For example, adMediaId 42 at position
                    // 3 with start time 5000 gives {3, 5000}.
                    if (item.tileShowBean.getId() == adMediaId) {
                        return new int[]{i, videoStartTime};
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param column        模板数据
     * @param sourceItemBeans 前置处理后的数据
     * @return 插入广告后的数据，如不需要广告，返回null
     */
    public static ArrayList<ItemBean> parser(Context ctx, ColumnShowBean column, ArrayList<ItemBean> sourceItemBeans) {
        // A null argument or an empty source list means no ads.
        if (column != null && sourceItemBeans != null && sourceItemBeans.size() != 0 && ctx != null) {
            // 仅大背景模板插入广告
            if (column.getTemplateId() != -5) {
                return null;
            }

            //判断广告信息是否合法
            final DataAdInfo adInfo = column.getAdInfo();
            // Without both an ad code and a position id there is nothing to read.
            if (!hasAdInfo(adInfo)) {
                return null;
            }

            // This start time also feeds the second log, so that log covers both reading and
            // conversion.
            long beginTime = System.currentTimeMillis();
            List<AdContentInfo> adContentInfos =
                    AdHelper.getInstance(ctx.getApplicationContext()).getAdContentInfoList(adInfo.getAdCode(), adInfo.getAdPosId());
            LogUtil.d(TAG, " read ad data used ", System.currentTimeMillis() - beginTime,
                    ", size = ", adContentInfos == null ? 0 : adContentInfos.size());

            //判断广告内容列表可用的个数，以及真正要返回的个数
            //如果数量少于2，就认为广告没请求到，那么返回null
            if (adContentInfos == null || adContentInfos.size() + adInfo.getBeginIndex() < MIN_TILE_NUM) {
                // Reached when, for example, begin index is 0 and one ad was read (0 + 1 < 2).
                // Begin index 1 with one ad would pass.
                LogUtil.e(TAG, "valid ad count not enough");
                return null;
            }

            // The double-row flag is true only when the column's dynamic item count is exactly 2.
            ArrayList<ItemBean> list = convertByRules(adInfo, sourceItemBeans, adContentInfos, adInfo.getBeginIndex(), TemplateConfig.getDynamicItemCount(column, null) == MIN_TILE_NUM);
            LogUtil.d(TAG, " read and parser used ", System.currentTimeMillis() - beginTime, ", size = ",
                    list == null ? 0 : list.size());

            return list;
        }
        return null;
    }

    /**
     * 将广告列表， 按规则转换成{@link ItemBean}
     *
     * @param adInfo      广告位信息
     * @param sourceList  源列表
     * @param adList      广告列表
     * @param beginIndex  从第{@code beginIndex}个位开始插入广告
     * @param isDoubleRow 是否双排
     * @return 按规则转换后的{@link ItemBean}
     */
    private static ArrayList<ItemBean> convertByRules(DataAdInfo adInfo, ArrayList<ItemBean> sourceList,
                                                      List<AdContentInfo> adList, int beginIndex, boolean isDoubleRow) {
        try {
            if (sourceList == null || sourceList.size() == 0) {
                return null;
            }

            // Work on a copy, so the caller's list keeps its items and can refill the tail later.
            ArrayList<ItemBean> newItemBeans = new ArrayList<>(sourceList);

            //删除正常数据中的广告数据
            final int originalSize = newItemBeans.size();
            // Ads start at zero-based position beginIndex - 1. A beginIndex of 0 or less also
            // starts them at 0.
            int deleteFromIndex = Math.max(beginIndex - 1, 0);

            if (deleteFromIndex < newItemBeans.size()) {
                // Drop everything from the ad start to the end; clearing the subList removes that
                // range from the copy.
                newItemBeans.subList(deleteFromIndex, newItemBeans.size()).clear();
            } else {
                // A start beyond the list keeps all items and places the ads right after them.
                deleteFromIndex = newItemBeans.size();
            }
            //在正常数据的尾部填充广告数据
            convertAds2ItemBeans(adInfo, newItemBeans, adList, 10 - deleteFromIndex, isDoubleRow);

            // The ad cap of 10 minus the kept count limits the list to 10 items at this point, as
            // long as that cap is at least 1.
            final int newSize = newItemBeans.size();
            LogUtil.d(TAG, "convertByRules() originalSize = ", originalSize, ", new = ", newSize);

            //补充原始数据到起始位置之后
            if (newSize < originalSize) {
                // Refill from the source at the same positions. With 12 source items and
                // beginIndex 3, 2 items are kept and up to 8 ads follow. If 5 ads convert, the
                // size is 7, so source items 7 to 11 are appended to get back to 12.
                for (int i = newSize; i < originalSize; i++) {
                    newItemBeans.add(sourceList.get(i));
                }
            }

            LogUtil.d(TAG, "Ads convert success");

            return newItemBeans;
        } catch (Exception e) {
            // Any exception during conversion is logged and becomes a null result, so parser
            // returns no ads.
            LogUtil.e(TAG, "Exception ", e.toString());
        }

        return null;
    }

    /**
     * 将广告列表转为{@link ItemBean}后追加
     *
     * @param sourceAppendList 要追加的列表，一般是{@link #convertByRules}返回的对象
     * @param adList           广告列表
     * @param maxItems         追加的最大个数
     * @param isDoubleRow      是否双排
     */
    private static void convertAds2ItemBeans(DataAdInfo adInfo, ArrayList<ItemBean> sourceAppendList,
                                             List<AdContentInfo> adList, int maxItems, boolean isDoubleRow) {
        if (adList == null || sourceAppendList == null) {
            return;
        }

        int total = 0;
        for (AdContentInfo adInfoItem : adList) {
            // total is the number of ads already appended, passed as the new item's position among
            // the ads.
            ItemBean itemBean = AdContentUtils.convert2ItemBean(adInfo, adInfoItem, total, isDoubleRow);
            if (itemBean != null) {
                // Ads that fail to convert are skipped and do not count toward maxItems.
                sourceAppendList.add(itemBean);
                total++;
                // The check runs after adding, so a maxItems of 0 or less still lets the first
                // converted ad through.
                if (total >= maxItems) {
                    break;
                }
            }
        }
    }

    /**
     * 尝试重新拉取广告
     */
    public static void updateAdContentInfo(Context context, DataAdInfo adInfo) {
        if (!hasAdInfo(adInfo)) {
            LogUtil.w(TAG, "updateAdContentInfo() data is invalid");
            return;
        }
        if (context == null) {
            LogUtil.w(TAG, "updateAdContentInfo() context is null");
            return;
        }
        // Only the application context is captured by the delayed task.
        final Context appContext = context.getApplicationContext();
        LogUtil.d(TAG, "updateAdContentInfo enter");
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        // Cancel any pending refresh, so calls within 1.5 s collapse into the last one.
        sHandler.removeCallbacks(sUpdateAdRunnable);
        sUpdateAdRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "updateAdContentInfo execute, begin delay 30s !!!");
                // Asks AdHelper to refresh the list for this slot with its visible count, passing
                // 30000 ms, which the log describes as a 30 s delay.
                AdHelper.getInstance(appContext)
                        .updateAdContentList(adInfo.getAdCode(), adInfo.getAdPosId(),
                                adInfo.getVisibleNum(), 30000L);
            }
        };
        // Runs 1500 ms later; only the latest posting survives because of the removal above.
        sHandler.postDelayed(sUpdateAdRunnable, 1500);
    }


    /**
     * 上报广告日志
     */
    public static void reportAdLog(Context context, AdContentInfo info, int actionType) {
        LogUtil.i(TAG, "reportExposeLog() actionType = ", actionType, "  --->>", info);
        if (info == null || context == null) {
            LogUtil.e(TAG, "reportExposeLog() info or context is NULL");
            return;
        }

        AdReportParam reportParam = getAdReportParam(context, info);
        // The action type is passed through unchanged as the record type.
        reportParam.setRecordType(actionType);
        AdHelper.getInstance(context).reportLog(reportParam);
    }

    /**
     * 上报播放时长
     *
     * @param durationMillis 播放时长(单位为毫秒)
     */
    public static void reportPlayDurationLog(Context context, AdContentInfo info, long durationMillis) {
        LogUtil.i(TAG, "reportPlayDurationLog() durationMillis = ", durationMillis, "  --->>", info);
        if (info == null || context == null) {
            LogUtil.e(TAG, "reportPlayDurationLog() info or context is NULL");
            return;
        }

        // Zero or negative durations are not reported.
        if (durationMillis <= 0) {
            LogUtil.w(TAG, "reportPlayDurationLog() durationMillis <= 0");
            return;
        }

        AdReportParam reportParam = getAdReportParam(context, info);
        reportParam.setCommonAdLog(true);
        reportParam.setBusinessType(1);
        reportParam.setPlayUrl(AdContentUtils.getVideoUrl(info));
        reportParam.setExtraMsg(TAG);
        // The same duration is sent both as the show time and as the play position.
        reportParam.setShowDuration(durationMillis);
        reportParam.setPlayPosition(durationMillis);
        AdHelper.getInstance(context).reportLog(reportParam);
    }

    /**
     * Fills the fields that both reports share; each caller then adds its own type-specific
     * fields.
     */
    private static AdReportParam getAdReportParam(Context context, AdContentInfo info) {
        AdReportParam param = new AdReportParam();
        param.setPackageName(context.getPackageName());
        param.setAdCode(info.getAdCode());
        param.setObjectId(info.getObjectId());
        param.setAdId(info.getAdId());
        param.setPolicyId(info.getPolicyId());
        return param;
    }

    /**
     * 广告信息有效性判断
     */
    private static boolean hasAdInfo(DataAdInfo adInfo) {
        // Both the code and the position id must be non-empty, and a null adInfo fails.
        return adInfo != null && !TextUtils.isEmpty(adInfo.getAdCode()) && !TextUtils.isEmpty(adInfo.getAdPosId());
    }

}
