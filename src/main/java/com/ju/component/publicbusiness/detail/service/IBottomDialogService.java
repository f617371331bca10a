/*
 * Contract for the bottom panel of the playback screen: showing or hiding a panel view by id,
 * listing its tab ids, tracking the playing episode and collect state, and forwarding voice speed
 * commands.
 */
package com.ju.component.publicbusiness.detail.service;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.util.List;

public interface IBottomDialogService {
    List<Integer> getBottomTabIds();

    void showScreenBottomView(boolean isShow, int viewId);

    /**
     * Same as the two-argument form, but also passes the play-set status to open.
     */
    void showScreenBottomView(boolean isShow, int viewId, StatusManager.PlaySetMoreStatus openPlaySetStatus);

    void updateCollectStatus(boolean status);

    // 设置当前正在播放第几集
    void setEpisodeIndex(int episodeIndex, String programId);

    boolean isViewShow();

    void playSelectVideo(VodContentDetailResp.VideoSourceItem episodeData, int selectEpisodeNumberIndex);

    /**
     * 连播界面
     */
    void dismissMenu();

    /**
     * 语音倍数
     *
     * @param cmdBaseType
     */
    void onVoiceChangeSpeed(int cmdBaseType);
}
