/*
 * Contract for the detail page's watch history. It records and updates the playing position of the
 * current episode, and builds a DataHistoryInfo from the detail response and play info. It loads
 * history records by episode duration and definition, or by play id. getHistoryPassBackBean
 * exposes a PassBack object.
 */
package com.ju.vod.service;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public interface IHistoryService {

    void setHistory(VodContentDetailResp mDetailResp, int mCurrentEpisodeIndex);
    
    void updatePlayingHistory(int mCurrentEpisodeIndex);

    void updatePlayingHistory(String curVideoId, int mCurrentEpisodeIndex, int video_duration, int curDefinition);
    
    void recordPlayHistory(boolean add);

    void configureHistoryInfo(VodContentDetailResp vodContentDetailResp, BasePlayInfo basePlayInfo, boolean isHighDefinition, DataHistoryInfo dataHistoryInfo, boolean isSeriesType);
    
    DataHistoryInfo getHistoryInfo();
    
    DataHistoryInfo loadEpisodeHistoryInfo(String episodeDuration, int curDefinition);
    
    DataHistoryInfo loadDataHistoryInfo(String playId);
    
    PassBack getHistoryPassBackBean();

}
