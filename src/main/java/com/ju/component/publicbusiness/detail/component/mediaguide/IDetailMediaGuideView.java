/*
 * Contract for the playback guide overlay. The implementation reads channel data and guide images
 * from the context given to handleDetailPlayingContext.
 */
package com.ju.component.publicbusiness.detail.component.mediaguide;

import android.view.View;

import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

/**
 * 提示条视图接口
 */
public interface IDetailMediaGuideView extends IPlayerComponentView {

    /**
     * 更新提示条视图状态
     *
     * @param isPlayLast 是否最后一集、视频
     */
    void updateMediaInfoGuideView(boolean isPlayLast,VodContentDetailResp.VideoSourceItem videoSource,boolean needShowChannelName);

    /**
     * Switches to the beginner guide image and hides the normal hint.
     */
    void updateBeginnerGuideView();

    void handleDetailPlayingContext(IDetailPlayingContext playingContext);

    /**
     * In DetailMediaGuideView, only the first call takes effect.
     */
    void updateMediaInfoLayoutParams(int videoWidth, int videoHeight);

    /**
     * DetailMediaGuideView treats this flag as mini-video type when choosing the hint wording.
     */
    void updateMediaInfoByType(boolean isShortVideo);

    View getPlayNextVideoView();
}
