/*
 * Runs extra work around playback: it records a play start, reports errors, passes play info to
 * the smart image manager, adds a tile record and requests an AI switch on the first frame, then
 * removes the tile record when the video completes. onCreateView stores the video detail context
 * and onStart reads the data manager from it, so onCreateView must run before onStart. Both must
 * run before onFirstFrameStart, whose helpers read the product code and AI indices from that data
 * manager.
 */
package com.ju.vod.component.extendapp;

import android.app.Activity;
import android.content.Context;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.vod.component.BasePlayerComponent;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.TileUtil;
import com.ju.vod.view.IViewManager;

/**
 * 拓展功能外的组件
 */

public class ExtendComponent extends BasePlayerComponent {
    public static final String TAG = "ExtendComponent";
    private Activity mActivity;
    private Context mContext;
    private IViewManager mViewManager;
    /**
     * Set in onCreateView and needed by onStart to reach the detail data manager.
     */
    private IVideoDetailContext mPlayingContext;
    /**
     * Supplies the product code, AI indices and AI switch request; while it is null the private
     * getters return "" or 0 and requestAiSwitch does nothing.
     */
    private VideoDetailDataManager mDetailManager;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        if (mManager != null) {
            mPlayingContext = mManager.getVideoDetailContext();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mManager != null) {
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
            mDetailManager = mPlayingContext.getVideoDetailDataManager();
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                PlayRelateUtils.recordPlayStartForDisplayMode(mContext, videoInfo, getAiIndex(), getAiLevelIndex());
                //错误参数上报
                PlayerBasicUtil.reportBusinesserror(mContext, getVideoView());
                SmartImageManager.getInstance().setVideoInfo(videoInfo, getProductCode());
            }
            TileUtil.getInstance().addMovieRecord(videoInfo);
            requestAiSwitch();
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isFullPlay) {
        TileUtil.getInstance().removeMovieRecord(playInfo);
    }

    private String getProductCode() {
        if (mDetailManager != null) {
            return mDetailManager.getProductCode();
        }
        return "";
    }

    private int getAiIndex() {
        if (mDetailManager != null) {
            return mDetailManager.getAiIndex();
        }
        return 0;
    }

    private int getAiLevelIndex() {
        if (mDetailManager != null) {
            return mDetailManager.getAiLevelIndex();
        }
        return 0;
    }

    private void requestAiSwitch() {
        if (mDetailManager != null) {
            mDetailManager.requestAiSwitch();
        }
    }
}
