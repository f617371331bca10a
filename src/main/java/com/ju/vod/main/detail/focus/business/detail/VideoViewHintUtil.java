/*
 * Maps the video's small or full-screen state to a View visibility constant for the feature hint
 * view; small mode always yields VISIBLE.
 */
package com.ju.vod.main.detail.focus.business.detail;

import android.view.View;

/**
 * Description:视频视图相关的功能提示视图,比如超前点播,破冰提示
 */

public class VideoViewHintUtil {

    /**
     * 小屏模式下,该提示视图是否可以显示
     * 1.全部类型都可以显示
     * @return 提示视图退出小屏模式的显示状态
     */
    public static int getVisibilityOfVideoHintViewWhenInSmallMode(){
        return View.VISIBLE;
    }

    /**
     * 全屏模式下,该提示视图是否可以显示
     * 1.全屏的VIEW执行了GONE,或者
     * 2.全屏VIEW执行了VISIBLE,但是当前状态是处于记忆状态,则不在退出全屏的时候进行视图显示
     * @param isFullViewGone 是否全屏视图已经Gone
     * @param isFullViewInMemory 全屏视图是否是在记忆状态
     * @return 提示视图退出全屏的显示状态
     */
    public static int getVisibilityOfVideoHintView(boolean isFullViewGone,boolean isFullViewInMemory){
        // Checked first, so (gone=true, memory=true) still gives GONE; only (true, false) gives
        // VISIBLE.
        if(isFullViewInMemory){
            return View.GONE;
        }
        if(isFullViewGone){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }
}
