/*
 * Declares the service that links playback to the rod control channel. It covers binding and
 * unbinding, pushing play time, series and recommendation data, and reporting media info by play
 * status.
 */
package com.ju.vod.component.rod_control;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface IRodControlService {

    /**
     * 绑定语雀服务
     */
    void bindRodControlService();

    void unbindRodControlService();


    void updateRodPlayTime(boolean isPause);

    /**
     * 连续剧更新
     */
    void onVideoSeriesDataLoad(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> mVideoMediaSources,
                               int curPlayPos, int seriesSize);

    /**
     * 语音推荐数据更新
     */
    void onRecommendDataLoad(List<ColumnShowBean> result);

    /**
     * 播放信息更新
     *
     * @param playStatus
     */
    void sendRodMediaInfo(int playStatus);

    /**
     * Overload that also carries a template id; RodConstants defines 100 as the rod control
     * template id.
     */
    void sendRodMediaInfo(int playStatus, int templateId);
}
