/*
 * Namespace class for the listener that tells the player whether fitness cards show, answers
 * isFatVideo, and receives fitness data updates.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.video.play.model.HealthFitnessInfo;

/**
 * 运动类的数据更新接口；
 */
public class IJuFitnessDataContract {
    public interface OnFitnessCallBackListener {
        /**
         * 是否显示运动卡片信息
         */
        boolean isFitnessModel();

        boolean isFatVideo();

        void updateFitnessData(HealthFitnessInfo fitnessInfo);
    }
}
