/*
 * Static checks over an AIPlayerVideoView's play scene and play info: whether to show the bottom
 * panel, whether playback is live, and whether a voice command type matches the HDR type of the
 * current stream, plus two small helpers. A null view is accepted by each view check and gives its
 * default result.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.video.play.model.SpecialStreamInfo;

public class AIVideoUtils {

    // 是否需要显示底部面板
    public static boolean isNeedShowBottomView(AIPlayerVideoView videoView){
        // Defaults to true; only play scenes 17 and 18 hide the panel, and a null view keeps it
        // shown.
        boolean result = true;
        if(videoView != null){
            int scene = videoView.getPlayScene();
            if(scene == 18 || scene == 17){
                result = false;
            }
        }
        return result;
    }

    /**
     * 是否是直播
     * @param videoView
     * @return
     */
    public static boolean isLiveVideo(AIPlayerVideoView videoView){
        // Scene 6 is live outright; scene 30 uses the play info's live flag, or false when that
        // info is null; every other scene is not live.
        if(videoView != null){
            int scene = videoView.getPlayScene();
            if(scene == 6){
                return true;
            } else if (scene == 30) {
                BasePlayInfo playInfo = videoView.getPlayInfo();
                if (playInfo != null) {
                    return playInfo.getIsLive();
                }
            }
        }
        return false;
    }

    /**
     * 判断当前是否支持杜比视界
     * @param videoView
     * @return
     */
    public static boolean isSupportDolbyPic(AIPlayerVideoView videoView, String cmdType) {
        // Command-list entries 19, 20 and 21 pair with HDR types 1, 2 and 3. For example, a
        // cmdType found in entry 20 returns true when the stream reports type 2. Type 0, when no
        // view, play info or HDR info is present, never matches.
        if (contain(PlayerConstant.getInstance().getCmdList()[19], cmdType)
                && getSupportDolbyPicType(videoView) == 1) {
            return true;
        } else {
            if (contain(PlayerConstant.getInstance().getCmdList()[20], cmdType)
                    && getSupportDolbyPicType(videoView) == 2) {
                return true;
            } else {
                if (contain(PlayerConstant.getInstance().getCmdList()[21], cmdType)
                        && getSupportDolbyPicType(videoView) == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前片源视频支持的杜比视界版本
     * @param videoView
     * @return
     */
    private static int getSupportDolbyPicType(AIPlayerVideoView videoView){
        // Stays 0 when the view, its play info or its HDR stream info is missing.
        int dolbyPicType = 0;
        if(videoView != null && videoView.getPlayInfo() != null && videoView.getPlayInfo().getDolbyPicInfo() != null){
            SpecialStreamInfo specialStreamInfo = videoView.getPlayInfo().getDolbyPicInfo();
            if(specialStreamInfo != null){
                dolbyPicType = specialStreamInfo.getHdrType();
            }
        }
        return dolbyPicType;
    }

    /**
     * array and its entries must be non-null, because each entry's equals is called; a null value
     * simply finds no match.
     */
    public static boolean contain(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches the view only when its parent is a ViewGroup, so it can be added to another
     * container; a view without a parent is left alone.
     */
    public static void removeFromParent(View view){
        if(view != null){
            ViewParent parent = view.getParent();
            if(parent instanceof ViewGroup){
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
