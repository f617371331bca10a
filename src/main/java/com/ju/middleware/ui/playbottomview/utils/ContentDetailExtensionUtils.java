/*
 * Static helpers for the playback bottom views. They choose the top-right corner badge drawable
 * for an episode, rewrite a detail URL so its media id carries a position, fill a BasePlayInfo for
 * education streams, work out short-video durations, and classify columns, pages and categories.
 * The methods share no state and depend only on their arguments. Several of them branch on
 * specific type codes, scene numbers or category ids.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.md.common.R;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.video.util.TimeProcessor;

import java.util.HashMap;
import java.util.List;

public class ContentDetailExtensionUtils {
    private static final String TAG = "ContentDetailExtensionUtils";

    /**
     * TYPE_SERIES 圆角
     */
    public static final int TYPE_CIRCLE_CORNER = 1;
    /**
     * TYPE_SERIES 矩形
     */
    public static final int TYPE_RECTANGLE_CORNER = 2;

    /**
     * Several of these flags share the value 1, so a test such as isPointOrSinglePay == IS_PREVIEW
     * also matches IS_POINT_DETAL, IS_SINGLE_DETAL and IS_THEATERTICKER.
     */
    public static final int IS_POINT_DETAL = 1;
    public static final int IS_SINGLE_DETAL = 1;
    public static final int IS_PREVIEW = 1;
    public static final int TYPE_SERIES = 1;
    /**
     * The badge methods compare categoryId with TYPE_MOVIE to choose the movie-specific drawable;
     * every other category gets the default one.
     */
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_ESPORTS = 3;
    public static final int TYPE_FITNESS = 4;
    public static final int TYPE_VARIETY = 0;
    public static final int IS_THEATERTICKER = 1;
    public static final int SUPPORT_POINT = 3;
    public static final int SUPPORT_VIP = 2;
    public static final int SUPPORT_POINT_OR_VIP = 4;
    public static final int SUPPORT_SINGLE_OR_VIP = 6;
    public static final int SUPPORT_SINGLE = 5;

    /**
     * Chooses a drawable id by priority: lock state first, then VIP, then preview, and 0 means no
     * badge. For code "1", isVip alone gives the VIP badge; any other code also needs isPreview to
     * be false. Example: a non-"1" code with isVip true, isPreview true and isPointOrSinglePay 1
     * falls through to the preview badge.
     */
    public static int getSeriesWatchCorner(String mediaTypeCode, int categoryId,
                                           boolean isPreview, boolean isVip, int isPointOrSinglePay, boolean isLock, boolean isAlreadyUnLock) {
        String code = mediaTypeCode;

        // A locked item always gets the locked or unlocked badge, whatever its VIP or preview
        // flags.
        if (isLock) {//优先判断锁定
            if (!isAlreadyUnLock) {
                return R.drawable.mdex_ui_mark_locked;
            } else {
                return R.drawable.mdex_ui_mark_unlocked;
            }
        } else if (("1".equals(code) && isVip) || (!"1".equals(code) && isVip && !isPreview)) {//剧集为vip 综艺为付费预览
            return (categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_mark_movie_vip : R.drawable.mdex_ui_resolution_vip);
        } else if (isPointOrSinglePay == IS_PREVIEW) {
            return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_mark_series_rectangle_preview : R.drawable.mdex_ui_mark_series_preview;
        } else {//其它非VIP或预览情况，右上角角标不显示
            return 0;
        }
    }

    /**
     * 右上角角标：锁定、点播/单片付费、会员、预览
     *
     * @param playInfoListener
     * @param mediaTypeCode
     */
    public static int getSeriesWatchCornerWithPrice(BottomGetDataListener playInfoListener, String mediaTypeCode, int categoryId,
                                                    boolean isPreview, boolean isVip, int isPointOrSinglePay, boolean isLock, boolean isAlreadyUnLock) {
        // Same lock, fee and preview priority as getSeriesWatchCorner, but once a fee badge
        // applies, the listener's content detail chooses which fee badge is shown.
        String code = mediaTypeCode;
        if (isLock) {//优先判断锁定
            if (!isAlreadyUnLock) {
                return R.drawable.mdex_ui_mark_locked;
            } else {
                return R.drawable.mdex_ui_mark_unlocked;
            }
        } else if (canGetFeeCorner(code, isVip, isPreview)) {
            // A point fee of 1 gives the point badge. Otherwise a media price of 1 gives the
            // single-pay badge, or the point badge for code "70". Anything else gives the VIP
            // badge, and a null listener always ends there.
            if (playInfoListener != null && playInfoListener.getBottomContentDetail().getIsPointFee() == 1) {
                return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_detail_head_point_icon : R.drawable.mdex_ui_detail_head_point_circle_icon;
            } else if (playInfoListener != null && playInfoListener.getBottomContentDetail().getMediaPrice() == 1) {
                if ("70".equals(code)) {
                    return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_detail_head_point_icon : R.drawable.mdex_ui_detail_head_point_circle_icon;
                } else {
                    return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_detail_head_single_icon : R.drawable.mdex_ui_detail_head_single_circle_icon;
                }
            } else {
                return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_mark_movie_vip : R.drawable.mdex_ui_resolution_vip;
            }
        } else if (isPointOrSinglePay == IS_PREVIEW) {
            // isPointOrSinglePay is compared only with IS_PREVIEW, so values such as SUPPORT_POINT
            // or SUPPORT_VIP never produce a badge on their own.
            return categoryId == TYPE_MOVIE ? R.drawable.mdex_ui_mark_series_rectangle_preview : R.drawable.mdex_ui_mark_series_preview;
        } else {//其它非VIP或预览情况，右上角角标不显示
            return 0;
        }
    }

    /**
     * Returns true for codes "1" and "70" whenever isVip is set; for example, code "70" with
     * isPreview true still qualifies. Other codes, including null, need isVip set and isPreview
     * clear.
     */
    private static boolean canGetFeeCorner(String mediaTypeCode, boolean isVip, boolean isPreview) {
        if ("1".equals(mediaTypeCode) || "70".equals(mediaTypeCode)) {
            if (isVip) {
                return true;
            }
        } else if ("1".equals(mediaTypeCode) || "70".equals(mediaTypeCode)) {

        } else {
            if (isVip && !isPreview) {
                return true;
            }
        }
        return false;
    }


    /**
     * 在wechat mediaId拼接page
     *
     * @param wechatDetailUrl
     * @param mediaId
     * @return
     */
    public static String getWechatDetailUrlWithPage(String wechatDetailUrl, String mediaId, int currentPositive) {

        String path = "";

        String urlMediaId = null;//wechatDetailUrl中的mediaId

        // The result is null for an empty URL, a parse failure, a URI without a path, or when no
        // media id is given and none can be taken from the path.
        if (TextUtils.isEmpty(wechatDetailUrl)) {
            LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatDetailUrl is null");
            return null;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(wechatDetailUrl);
        } catch (Exception e) {
            LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatDetailUrl parse error");
            e.printStackTrace();
            return null;
        }

        path = uri.getPath();

        if (null == path) {
            return null;
        }

        int long_id_start;//截取的mediaId下标
        // The text after the last "/" is taken as the URL's own media id. A path ending in "/"
        // leaves it null.
        long_id_start = path.lastIndexOf("/");
        if (long_id_start >= 0 && (long_id_start + 1) < path.length())
            urlMediaId = path.substring(long_id_start + 1, path.length());

        if (TextUtils.isEmpty(mediaId)) {
            LogUtil.w(TAG, "wechatMediaId is null, replace with urlMediaId = ", urlMediaId);
            mediaId = urlMediaId;//若mediaId为空，用url中的mediaId替换
        }

        if (!TextUtils.isEmpty(mediaId)) {
            LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatMediaId is ", mediaId);
            String longMediaId;
            // Example: path "/detail/abc" with mediaId "abc" and currentPositive 3 becomes
            // "/detail/abc_0_3". String.replace changes every occurrence of the id in the path,
            // and if the id is not in the path, the path stays unchanged.
            longMediaId = mediaId + "_0_" + currentPositive;
            path = path.replace(mediaId, longMediaId);
        } else {
            LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatMediaId is null");
            return null;
        }

        // Only the path is replaced; the scheme, host, query and fragment are carried over from
        // the parsed URI.
        return uri.buildUpon()
                    .path(path)
                    .build().toString();
    }

    /**
     * 是否为付费分辨率
     *
     * @param resolution
     * @return
     */
    private static boolean isFeeResolution(String resolution) {
        // Only the exact string "51" counts; null and every other value return false.
        if ("51".equals(resolution)) {
            return true;
        }
        return false;
    }

    /**
     * 教育流使用通用BasePlayInfo
     * @param playParamList
     * @param bestRate
     * @return
     */
    public static BasePlayInfo setEduStream(BasePlayInfo playInfo, List<VideoInfo.VideoDetail.PlayParam> playParamList, String bestRate) {
        // Streams are set to a new empty map. Each non-null entry overwrites feeSeconds, so the last
        // such entry's value is kept. The resolution is set even when the list is null or empty, and
        // the same playInfo is returned.
        if (playParamList != null && playParamList.size() > 0) {
            HashMap<String, VodStream> stream = new HashMap();
            // Both loops skip null entries. This first loop only logs, so removing it changes no
            // state.
            for (VideoInfo.VideoDetail.PlayParam playParam : playParamList) {
                if (playParam != null) {
                    LogUtil.d(TAG, "VideoInfo.VideoDetail.PlayParam =" + playParam);
                }
            }
            for (VideoInfo.VideoDetail.PlayParam playParam : playParamList) {
                if (playParam != null) {
                    playInfo.setFeeSeconds(playParam.feeSeconds);
                }
            }
            playInfo.setStreams(stream);
        }
        playInfo.setResolution(bestRate);
        return playInfo;
    }

    /**
     * 播放时间
     * @param tileShowBean
     * @return
     */
    public static String getShortVideoTimeDuration(TileShowBean tileShowBean) {
        String timeDuration = "";
        if (tileShowBean == null) {
            return timeDuration;
        }
        long timeLength = 0;
        // Codes "2001" and "2008" read the length from the education info. Every other code,
        // including "15008", goes through getJustSeeHimDuration.
        if ("2001".equals(tileShowBean.getTypeCode())
                || "2008".equals(tileShowBean.getTypeCode())) {
            if (tileShowBean.getEduInfo() != null && tileShowBean.getEduInfo().getTimeLength() > 0) {
                timeLength = tileShowBean.getEduInfo().getTimeLength();
            }
        }else{
            timeLength = getJustSeeHimDuration(tileShowBean);
        }

        if (timeLength > 0) {
            // The length is scaled by 1000 before formatting. A zero or negative length leaves the
            // result as the empty string.
            timeDuration = TimeProcessor.getTimeString(timeLength * 1000, false);
        }
        LogUtil.i(TAG, "getShortVideoTimeDuration() duration = ", timeDuration);
        return timeDuration;
    }

    /**
     * 仅看他 vca 标签下 timeline 计算时长
     * @param tileShowBean
     * @return
     */
    public static long getJustSeeHimDuration(TileShowBean tileShowBean) {
        // Stays 0 for a null tile, a missing or empty timeline, or a VOD length that is not
        // positive.
        long duration = 0L;
        if (tileShowBean == null) {
            LogUtil.i(TAG, "getJustSeeHimDuration() dataTile is null");
        } else if ("15008".equals(tileShowBean.getTypeCode())) {
            DataVcaTagInfo dataVcaTagInfo = tileShowBean.getVcaTagInfo();
            if (dataVcaTagInfo != null && !TextUtils.isEmpty(dataVcaTagInfo.timeline)) {
                // The timeline is split using "," and ":" as separators. Each entry adds end -
                // start + 1, so both ends count: start 10 and end 19 add 10, and several entries
                // are summed.
                List<StringUtils.TimeLine> timeLines = StringUtils.splitTimeLine(dataVcaTagInfo.timeline, ",", ":");
                if(timeLines != null && timeLines.size() > 0) {
                    for(StringUtils.TimeLine time: timeLines) {
                        LogUtil.i(TAG, "time==", time);
                        if(time != null) {
                            duration += (time.end - time.start +1);
                        }
                    }
                }else{
                    LogUtil.i(TAG, "timeLines is null");
                }
                LogUtil.i(TAG, "getShortVideoTimeDuration() timeLength = ", duration);
            }
        }else{
            // Tiles of any other type use the VOD length, but only when it is positive.
            if(tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getTimeLength() > 0) {
                duration = tileShowBean.getVodInfo().getTimeLength();
            }
        }
        LogUtil.i(TAG, "getJustSeeHimDuration() timeLength = ", duration);
        return duration;
    }

    /**
     * 在小辣首页，详情页，仅看他tab 对应内容tab id
     */
    public static boolean isColumnContainsJustSeeHim(List<ColumnShowBean> columns, int bottomTabId) {
        LogUtil.i(TAG, "isColumnContainsJustSeeHim() bottomTabId = ", bottomTabId);
        if (columns == null || columns.size() == 0) {
            LogUtil.w(TAG, "isColumnContainsJustSeeHim() columns is empty, return false");
            return false;
        }
        boolean isColumn = false; //是否是 仅看他 tab，即 内容tabid
        String columnId;
        int id;
        // Column ids that are empty or not numeric count as 0, so a bottomTabId of 0 matches the
        // first such column. The loop stops at the first match.
        for (ColumnShowBean columnShowBean : columns) {
            id = 0 ;
            columnId = columnShowBean.getColumnId();
            if (!TextUtils.isEmpty(columnId) && TextUtil.isNumber(columnId)) {
                id = Integer.parseInt(columnId);
            }
            if (id == bottomTabId) {
                isColumn = true;
                break;
            }
        }
        LogUtil.w(TAG, "isColumnContainsJustSeeHim() return " + isColumn);
        return isColumn;
    }

    /**
     * 是否是短视频页面
     */
    public static boolean isShortVideo(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // playSetDataInfo must be non-null even when the page type code alone would match. After
        // that, page type 1028 or 1029, or scene 41 or 43, counts as a short video.
        return screenFullBottomDataInfo != null
                && screenFullBottomDataInfo.playSetDataInfo != null
                && (TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "1028")
                    || TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "1029")
                    || screenFullBottomDataInfo.playSetDataInfo.scene == 41
                    || screenFullBottomDataInfo.playSetDataInfo.scene == 43
        );
    }

    public static boolean isSeriesCategory(int categoryId) {
        // Every category id except these five counts as a series, including 0 and negative ids.
        return categoryId != 1002
                && categoryId != 1007
                && categoryId != 1016
                && categoryId != 1021
                && categoryId != 1025;
    }
}
