/*
 * Drives a staged progress bar on a 0 to MAX_PROGRESS scale. The range above startProgress is
 * split evenly into stageCount stages, and each updateProgress call moves currentProgress one step
 * and returns it. Callers switch stages with updateStage, which resets stageProgress. They may
 * also give a stage a duration budget with updateStageDuration. calcStageDelta sets the step size
 * for fast catch-up, duration-paced growth and normal in-stage growth.
 */
package com.ju.middleware.app.multidex;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class ProgressInfo {
    private static final String TAG = "ProgressInfo";
    public static final int MAX_PROGRESS = 10000;
    public static final int UI_UPDATE_INTERVAL = 200;

    /**
     * Maps a stage index to its duration budget for calcStageDelta; it is created on the first
     * updateStageDuration call and is null before that.
     */
    public HashMap<Integer, Integer> stageDurationMap; // 存储有些时候知道时间的stage
    public int startProgress;
    public int currentProgress; // 当前进度
    public int stageCount; // 总共阶段数
    public String stageDes; // 当前阶段文案
    public int stageIndex; // 当前阶段数
    public int stageProgress; // 当前阶段的进度

    public ProgressInfo(int startProgress, int stageCount, int stageIndex, String stageDes) {
        this.startProgress = startProgress;
        this.stageCount = stageCount;
        this.stageIndex = stageIndex;
        this.stageDes = stageDes;
        this.stageProgress = 0;
        this.currentProgress = startProgress;
    }

    public void updateStage(final int stageIndex, final String stageDes) {
        this.stageDes = stageDes;
        this.stageIndex = stageIndex;
        this.stageProgress = 0;
    }

    public void updateStageDuration(final int stageIndex, final int duration) {
        if (stageDurationMap == null) {
            stageDurationMap = new HashMap<>();
        }
        stageDurationMap.put(stageIndex, duration);
    }

    public int updateProgress() {
        // stageCount must be at least 1 because it is the divisor. Example: startProgress 1000 and
        // stageCount 3 give 3000 per stage, and stageIndex 1 with stageProgress 0 targets 1 * 3000
        // + 0 + 1000 = 4000.
        final int allProgressPerStage = (MAX_PROGRESS - startProgress) / stageCount;
        int allProgress = this.stageIndex * allProgressPerStage + this.stageProgress + this.startProgress;
        if (allProgress > MAX_PROGRESS) {
            allProgress = MAX_PROGRESS;
        }
        LogUtil.d(TAG, "updateProgress(), startProgress = ", this.startProgress,
                ", stageCount = ", this.stageCount, ", stageDes = ", this.stageDes,
                ", stageIndex = ", this.stageIndex, ", stageProgress = ", this.stageProgress,
                ", allProgressPerStage = ", allProgressPerStage, ", allProgress = ", allProgress);

        if (this.currentProgress < allProgress) { // 如果新进度跑到currentProgress前面，则快速跑到新位置
            final int delta = calcStageDelta(StageDeltaType.FAST, allProgressPerStage, -1);
            int temp = (allProgress - currentProgress) / 5;
            // Takes the larger of the fast delta and a fifth of the gap, then clamps to the
            // target; from 1000, max(600, 3000 / 5) moves it to 1600.
            this.currentProgress += delta < temp ? temp : delta;
            if (this.currentProgress > allProgress) {
                this.currentProgress = allProgress;
            }
            return this.currentProgress;
        }

        // 如果配置了该stage的时长，则按时长计算每次增长的进度
        if (stageDurationMap != null && stageDurationMap.get(stageIndex) != null) {
            // This branch and the last-stage branch add to currentProgress without updating
            // stageProgress or capping at the stage end; only the returned value is capped at
            // MAX_PROGRESS.
            Integer budgetDuration = stageDurationMap.get(stageIndex);
            // 在配置的时长内跑完这个stage
            this.currentProgress += calcStageDelta(StageDeltaType.DURATION, allProgressPerStage, budgetDuration);
            return Math.min(MAX_PROGRESS, this.currentProgress);
        }

        // 如果是最后一个stage，进度条快速增长
        if (stageCount - 1 == stageIndex) {
            this.currentProgress += calcStageDelta(StageDeltaType.FAST, allProgressPerStage, -1);
            return Math.min(MAX_PROGRESS, this.currentProgress);
        }

        // 进度条逐步增长，直到填满整个stage
        this.stageProgress += calcStageDelta(StageDeltaType.NORMAL, allProgressPerStage, -1);
        if (this.stageProgress > allProgressPerStage) {
            this.stageProgress = allProgressPerStage;
        }
        this.currentProgress = this.stageIndex * allProgressPerStage + this.stageProgress + this.startProgress;
        return Math.min(MAX_PROGRESS, this.currentProgress);
    }

    private enum StageDeltaType {
        NORMAL,
        FAST,
        DURATION
    }

    private int calcStageDelta(StageDeltaType stageDeltaType, final int allProgressPerStage, final int budgetDuration) {
        // The base delta is a fifth of a stage: 3000 per stage gives 600. NORMAL halves that to
        // 300, which fills the stage in ten calls.
        final int speed = allProgressPerStage * UI_UPDATE_INTERVAL; // 毫秒级，1000为1秒
        int delta = speed / 1000;
        if (StageDeltaType.DURATION == stageDeltaType) {
            // Ceiling division: a 6000 budget with 3000 per stage gives 600000 / 6000 = 100 per
            // call, or thirty calls per stage.
            delta = (speed + budgetDuration - 1) / budgetDuration;
        } else if (StageDeltaType.NORMAL == stageDeltaType) {
            delta /= 2;
        } else if (StageDeltaType.FAST == stageDeltaType) {
            // Example: a base of 600 stays 600, a base of 150 stays 150, and a base of 50 becomes 100.
            delta = MAX_PROGRESS / 100 > delta ? MAX_PROGRESS / 100 : delta; // 每个step的最小单位直接定为100
        } else {
            delta = 0;
        }
        LogUtil.d(TAG, "getStageDeltaProgress: delta=", delta, ", stageDeltaType=", stageDeltaType);
        // Keeps each step at least 1 when integer division on a tiny stage range yields 0.
        return Math.max(1, delta); // 速度不能小于1
    }
}
