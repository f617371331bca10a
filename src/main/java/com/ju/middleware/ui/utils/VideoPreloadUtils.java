/*
 * Hands video items to the shared preload queue so playback can start sooner, and works out how
 * long to wait before playing. Each public add method checks its input and builds a play info
 * object from a tile. It then turns that into a MediaInfo with a fresh play sequence id and passes
 * it, as a one-item list, to PreloadHelper. Regular feed preloads are skipped while
 * ElementBitmapManager.sBootTime is set. preloadVideo is gated by the preload switch and by
 * canPreload. getPlayDelayTime reads a per-player delay through the template type and the first
 * play parameter's vendor id.
 */
package com.ju.middleware.ui.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.util.DelayTimeHelper;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 视频预加载
 */
public class VideoPreloadUtils {

    public static final String TAG = "VideoPreloadUtils";

    /**
     * 正常投放视频
     */
    public static void addFeedsPendingList(TileShowBean t, int priority) {
        // A null tile means nothing to preload, so the method exits before any logging or timing.
        if (t == null) {
            return;
        }

        // 开机阶段不做预加载
        if (ElementBitmapManager.sBootTime) {
            LogUtil.d(TAG, "createMediaInfo feeds is BootTime");
            return;
        }

        // Start time for the log line at the end, which reports how many milliseconds it took to
        // build and queue the media info.
        long currTime = SystemClock.elapsedRealtime();

        LogUtil.d(TAG, "createMediaInfo feeds scene:", priority);
        // The same priority is used both to build the play info and as the scene set on it in
        // createMediaInfo.
        BasePlayInfo playInfo = VideoInfoUtils.setVideoInfoByDirectPlayInfo(t, 0, priority, null);
        MediaInfo mediaInfo = createMediaInfo(playInfo, priority);
        addPendingList(mediaInfo);

        LogUtil.i(TAG,"create mediaInfo used", (SystemClock.elapsedRealtime() - currTime));

    }

    /**
     * 动态封面
     */
    public static void addDynamicCoverPendingList(TileShowBean t) {
        if (t == null) {
            return;
        }

        LogUtil.d(TAG, "createMediaInfo -1/-5");

        long currTime = SystemClock.elapsedRealtime();

        // Dynamic covers always use the fixed priority 33, both here and as the scene in
        // createMediaInfo. Unlike the feed path, there is no boot-time check.
        BasePlayInfo playInfo = VideoInfoUtils.setVideoInfo(t, 0, 33,null);
        MediaInfo mediaInfo = createMediaInfo(playInfo, 33);

        addPendingList(mediaInfo);

        LogUtil.i(TAG,"create mediaInfo used", SystemClock.elapsedRealtime() - currTime);

    }

    public static void addPendingList(MediaInfo mediaInfo, int priority) {
        LogUtil.d(TAG, "createMediaInfo ", priority);
        addPendingList(mediaInfo);
    }

    /**
     * A null media info is only logged. A non-null one is wrapped in a new single-element list,
     * because PreloadHelper takes a list.
     */
    private static void addPendingList(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            List<MediaInfo> mediaInfoList = new ArrayList<>();
            mediaInfoList.add(mediaInfo);
            // 对外接口可能抛出异常，所以使用try catch
            try {
                PreloadHelper.addPendingList(mediaInfoList);
            } catch (Exception e) {
                LogUtil.e(TAG, "addPendingList exception", e.getMessage());
            }
        } else {
            LogUtil.i(TAG, "addPendingList mediainfo is null ");
        }
    }

    /**
     * Returns null for null input. Otherwise it changes the given play info in place, setting its
     * scene and sequence id, before converting it.
     */
    public static MediaInfo createMediaInfo(BasePlayInfo base, int priority) {
        if (base == null) {
            return null;
        }

        base.setScene(priority);
        // The sequence id is the program id, a dash, then a UUID with its dashes removed. For
        // example, program "123" gives "123-" followed by 32 hex characters, so each call yields a
        // new id.
        base.setPlaySequenceId(base.getProgramId() + "-" + UUID.randomUUID().toString().replace("-", ""));
        MediaInfo mediaInfo = MediaParser.transMediaInfo(base.getVendorId(), base, true);

        return mediaInfo;
    }

    /**
     * Only queues a dynamic-cover preload when the preload switch is on, the template passes
     * canPreload, and the item's tag has dynamic video data. A JuPlatException from those checks
     * is printed and swallowed.
     */
    public static void preloadVideo(OptBaseTemplate curTemplate, int curPosition, ItemBean __itemBean) {
        if (curTemplate == null || __itemBean == null) {
            return;
        }

        if (!ProperUtils.openPreload()) {
            return;
        }

        LogUtil.i("Preload_video_dynamic", "preload");

        try {
            // curPosition is passed as canPreload's scene argument, so only position 2 can pass.
            if (canPreload(curTemplate, curPosition) && Parser.hasDynamicVideoData(__itemBean.getTag())) {
                LogUtil.i("Preload_video_dynamic", "onPageVisible addPendingList position is ", 0);
                addDynamicCoverPendingList(__itemBean.getTag());
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }


    /**
     * All three conditions must hold: the device supports dynamic covers, the template is flagged
     * as the first template, and scene equals 2. Any failing check returns false at once.
     */
    public static boolean canPreload(OptBaseTemplate curTemplate, int scene) throws JuPlatException {

        if (!DynamicCoverCardViewStrategy.isSupportDynamicCover()) {
            return false;
        }

        if (!curTemplate.getParameter().isFirsTemplate()) {
            return false;
        }

        if (scene != 2) {
            return false;
        }


        return true;
    }


    /**
     * During boot the given delyTime is returned unchanged. Otherwise scene is the fallback delay:
     * it is used when the tile is null, no vendor id is found, or the helper returns zero or less.
     */
    public static int getPlayDelayTime(TileShowBean t, int delyTime, int scene, String templateType) {

        // 开机阶段直接使用传入的延迟时间
        if (!ElementBitmapManager.sBootTime) {
            if (t == null) {
                return scene;
            }

            String vendorId = "";

            vendorId = getVendorId(templateType, t);

            if (!TextUtils.isEmpty(vendorId)) {
                String playerType = Tools.getSourceName(vendorId);
                // The configured delay is looked up by the player source name for this vendor and
                // by the template type.
                delyTime = DelayTimeHelper.getInstance().getDelayTime(playerType, templateType);

                if (delyTime <= 0) {
                    delyTime = scene;
                }
            } else {
                delyTime = scene;
            }
        }

        LogUtil.i(TAG,"preloadVideo ", templateType, " delay time is " , delyTime);


        return delyTime;

    }

    /**
     *  根据模版类型获取首个播放参数的厂商ID
     */
    private static String getVendorId(String templateType, TileShowBean t) {
        // Only the two template types "-1_1" and "169_1" are handled, reading the focus-play and
        // direct-play data respectively. Any other type, or a missing or empty parameter list,
        // gives "".
        String vendorId = "";
        if ("-1_1".equals(templateType)) {
            if (t.getDataFocusPlayVideo() != null
                    && t.getDataFocusPlayVideo().playParamList != null
                    && t.getDataFocusPlayVideo().playParamList.length != 0) {
                vendorId = String.valueOf(t.getDataFocusPlayVideo().playParamList[0].getId());
            }

        } else if ("169_1".equals(templateType)){
            DataDirectPlayInfo directPlayInfo = t.getDirectPlayInfo();
            if (directPlayInfo != null && directPlayInfo.playParamList != null && directPlayInfo.playParamList.length > 0) {
                vendorId = String.valueOf(directPlayInfo.playParamList[0].getId());
            }
        }
        return vendorId;
    }
}
