/*
 * Snapshot of display-related state flags plus a freeze rectangle, with visibility derived from
 * them. Both constructors go through set, and a null source, which the no-argument constructor
 * passes, resets everything: globalAutoPlay becomes true and all other flags false. set copies the
 * rectangle's coordinates into this state's own Rect, so a copy does not share the source's Rect
 * object.
 */
package com.ju.lb.model;

import android.graphics.Rect;

/**
 * 屏幕/Activity/Source等状态信息
 */
public class GlobalState {
    //in view state
    //power state
    public boolean powerOn;
    //source state
    public boolean sourceShown;
    //net state
    public boolean netConnected;
    // activity state
    public boolean activityShown;
    // TvRotating
    public boolean tvRotating;

    // 全局自动播放
    public boolean globalAutoPlay;

    // launcher准备好了
    public boolean launcherReady;
    //中间屏进入画中画或者全屏视频播放模式
    public boolean freezeMode;
    /**
     * Created once per object and then refilled by set or emptied by reset rather than replaced.
     */
    public Rect freezeRect = new Rect();
    //外面在使用系统VideoView播放全屏视频,限制中间小屏的图片流更新
    public boolean fullScreen;

    public GlobalState(GlobalState gs) {
        set(gs);
    }

    public GlobalState() {
        this(null);
    }

    /**
     * powerOn, sourceShown and activityShown must all be true and tvRotating false; unless
     * ignoreLauncher is true, launcherReady is also required. netConnected, freezeMode and
     * fullScreen play no part, and a freshly reset state is never visible.
     */
    public boolean isVisible(boolean ignoreLauncher) {
        if (!ignoreLauncher && !launcherReady) {
            return false;
        }
        return powerOn && sourceShown && activityShown && !tvRotating;
    }

    public boolean isFreezeMode() {
        return freezeMode;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isNetConnected() {
        return netConnected;
    }
    
    public void set(GlobalState gs) {
        if (gs == null) {
            this.reset();
            return;
        }
        if (gs == this) {
            return;
        }
        this.powerOn = gs.powerOn;
        this.sourceShown = gs.sourceShown;
        this.netConnected = gs.netConnected;
        this.activityShown = gs.activityShown;
        this.tvRotating = gs.tvRotating;
        this.globalAutoPlay = gs.globalAutoPlay;
        this.launcherReady = gs.launcherReady;
        this.freezeMode = gs.freezeMode;
        this.freezeRect.set(gs.freezeRect);
        this.fullScreen = gs.fullScreen;
    }

    public void reset() {
        powerOn = false;
        sourceShown = false;
        netConnected = false;
        activityShown = false;
        tvRotating = false;
        globalAutoPlay = true;
        launcherReady = false;
        freezeMode = false;
        freezeRect.setEmpty();
        fullScreen = false;
    }

    /**
     * netConnected is not included in the text.
     */
    @Override
    public String toString() {
        return "GlobalState{" +
                "powerOn=" + powerOn +
                ", sourceShown=" + sourceShown +
                ", activityShown=" + activityShown +
                ", tvRotating=" + tvRotating +
                ", globalAutoPlay=" + globalAutoPlay +
                ", launcherReady=" + launcherReady +
                ", freezeMode=" + freezeMode +
                ", freezeRect=" + freezeRect +
                ", fullScreen=" + fullScreen +
                '}';
    }
}
