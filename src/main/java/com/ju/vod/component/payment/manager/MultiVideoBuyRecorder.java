/*
 * Tracks which multi-pay video sources are already bought, so that a later call can find the
 * source whose purchase is new. updateBuyVideoIds snapshots the bought multi-pay sources, and
 * getBuyVideo recomputes the same set and returns one whose video_id is not in the snapshot. Both
 * rely on getBuyVideoIds, which filters with ContentDetailUtils.isMultiPayVideo and
 * RightsAssistantUtil.isVideoBought.
 */
package com.ju.vod.component.payment.manager;

import android.text.TextUtils;

import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.main.utils.ContentDetailUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiVideoBuyRecorder {

    /**
     * Snapshot from the last updateBuyVideoIds call, replaced wholesale each time and empty until
     * the first call.
     */
    private final List<VodContentDetailResp.VideoSourceItem> mBuyedVideoIds = new CopyOnWriteArrayList<>();

    public void updateBuyVideoIds(VodContentDetailResp detailResp, ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoSources) {
        // Cleared first so that a null result from getBuyVideoIds leaves an empty snapshot rather
        // than an older one.
        mBuyedVideoIds.clear();
        List<VodContentDetailResp.VideoSourceItem> videos = getBuyVideoIds(detailResp, videoSources);
        if (videos != null) {
            mBuyedVideoIds.addAll(videos);
        }
    }

    public VodContentDetailResp.VideoSourceItem getBuyVideo(VodContentDetailResp detailResp, ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoSources) {
        List<VodContentDetailResp.VideoSourceItem> videos = getBuyVideoIds(detailResp, videoSources);
        if (videos == null || videos.isEmpty()) {
            return null;
        }
        // 没有已购买过的视频
        if (mBuyedVideoIds.isEmpty()) {
            // With an empty snapshot, any bought source counts as new, and the first in the map's
            // iteration order is returned.
            return videos.get(0);
        }
        // 返回本次购买的Video
        for (VodContentDetailResp.VideoSourceItem item : videos) {
            if (item == null) {
                continue;
            }
            // Returns the first bought source whose video_id is absent from the snapshot, in the
            // map's iteration order; the method returns null if every bought source was already
            // recorded.
            if (!lastAlreadyBuy(item)) {
                return item;
            }
        }
        return null;
    }

    private boolean lastAlreadyBuy(VodContentDetailResp.VideoSourceItem video) {
        if (video == null) {
            return false;
        }
        for (VodContentDetailResp.VideoSourceItem oldItem : mBuyedVideoIds) {
            if (oldItem == null) {
                continue;
            }
            // Matching is by video_id only, and TextUtils.equals also treats two null ids as
            // equal.
            if (TextUtils.equals(video.video_id, oldItem.video_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null or empty map and otherwise a possibly empty list, so callers must
     * handle both cases.
     */
    private List<VodContentDetailResp.VideoSourceItem> getBuyVideoIds(VodContentDetailResp detailResp, ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoSources) {
        if (videoSources == null || videoSources.size() == 0) {
            return null;
        }
        List<VodContentDetailResp.VideoSourceItem> videos = new CopyOnWriteArrayList<>();
        for (Map.Entry<Integer, VodContentDetailResp.VideoSourceItem> entry : videoSources.entrySet()) {
            VodContentDetailResp.VideoSourceItem source = entry.getValue();
            if (source != null && ContentDetailUtils.isMultiPayVideo(source)) {
                if (RightsAssistantUtil.getInstance().isVideoBought(detailResp, source)) {
                    videos.add(source);
                }
            }
        }
        return videos;
    }
}
