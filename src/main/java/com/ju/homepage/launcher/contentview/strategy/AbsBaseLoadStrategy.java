/*
 * Picks the ViewPager loading values for the current startup phase and lets debug system
 * properties override each value. A new instance starts in the first-frame stage.
 * triggerLoadStrategyChange reads elapsed realtime, asks StartUpHelper which phase applies, and
 * hands a new stage object to the StateManager. Each public getter asks the StateManager for the
 * current stage's strategy and passes that value through a protected hook. The hook returns a
 * property value only when the debug switch is on and that property was read as non-null.
 * Subclasses supply one strategy per stage through the abstract getters.
 */
package com.ju.homepage.launcher.contentview.strategy;

import android.os.SystemClock;

import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.util.AndroidUtil;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsBaseLoadStrategy implements IViewPagerLoadStrategy
{
    private static final String TAG = "ViewPagerLoadStrategy";

    // 调试使用
    private static final boolean DEBUG_ENABLE = Boolean.parseBoolean(AndroidUtil.getProp("persist.hp.d.str.e", "false"));

    /**
     * Holds the stage whose strategy every getter reads; mCurrentStage below can differ from it
     * when StateManager rejects a stage whose strategy is null.
     */
    private final StateManager mStateManager = new StateManager();

    private ILoadStage mCurrentStage;

    // 调试使用
    private Long mLoadDelay;
    /**
     * These fields, with mLoadDelay above, stay null unless DEBUG_ENABLE is set; a null field
     * makes the matching hook return the stage's own value.
     */
    private Integer mPageCount;
    private Integer mPreloadDelay;
    private Integer mLoadPictureDelay;
    private Integer mPageCacheCount;
    private Boolean mIsLoadPicOnScroll;
    private Boolean mIsPreloadPic;

    /**
     * init only stores the stage and does not call its strategy getter, so subclass strategy
     * fields, which are assigned after this constructor returns, are not read here.
     */
    public AbsBaseLoadStrategy() {
        mCurrentStage = new FirstFrameStage();
        mStateManager.init(mCurrentStage);
        if (DEBUG_ENABLE) {
            mLoadDelay = AndroidUtil.getLongProp("persist.hp.d.str.l_d");
            mPageCount = AndroidUtil.getIntProp("persist.hp.d.str.p_c");
            mPreloadDelay = AndroidUtil.getIntProp("persist.hp.d.str.p_d");
            mLoadPictureDelay = AndroidUtil.getIntProp("persist.hp.d.str.l_p_s");
            mPageCacheCount = AndroidUtil.getIntProp("persist.hp.d.str.c_c");
            mIsLoadPicOnScroll = AndroidUtil.getBooleanProp("persist.hp.d.str.l_s");
            mIsPreloadPic = AndroidUtil.getBooleanProp("persist.hp.d.str.p_p");
        }
    }

    /**
     * STR startup is checked first and applies from any stage, so it is the only way out of
     * AfterStartUpStage. After-startup is tested before stable. StartUpStage is entered only from
     * FirstFrameStage: if the time matches none of the phases while StartUpStage is current,
     * nothing changes. Each match builds a new stage object, so repeated calls in one phase hand
     * StateManager a fresh stage and log again.
     */
    public void triggerLoadStrategyChange() {
        long time = SystemClock.elapsedRealtime();
        if (StartUpHelper.isSTRStartUp(time)) {
            handleStageChanged(new STRStartUpStage());
        } else if (!(mCurrentStage instanceof AfterStartUpStage)) {
            if (StartUpHelper.isAfterStartUp(time)) {
                handleStageChanged(new AfterStartUpStage());
            } else if (StartUpHelper.isStableStartUp(time)) {
                handleStageChanged(new StableStartUpStage());
            } else if (mCurrentStage instanceof FirstFrameStage) {
                handleStageChanged(new StartUpStage());
            }
        }
    }

    /**
     * mCurrentStage is set before StateManager checks the stage, so the phase checks above see the
     * requested stage even if it was not applied.
     */
    private void handleStageChanged(ILoadStage stage) {
        mCurrentStage = stage;
        mStateManager.handle(stage);
    }

    @Override
    public int getPagerCount() {
        // The strategy is resolved from the stage on every call, so a stage change takes effect on
        // the next read; the other getters below follow the same pattern.
        return getPagerCount(mStateManager.getLoadStrategy().getPagerCount());
    }

    @Override
    public boolean isLoadPicOnScrollEnable() {
        return isLoadPicOnScrollEnable(mStateManager.getLoadStrategy().isLoadPicOnScrollEnable());
    }

    @Override
    public long getPreloadDelayMillis() {
        return getPreloadDelayMillis(mStateManager.getLoadStrategy().getPreloadDelayMillis());
    }

    @Override
    public boolean enablePreloadPic() {
        return enablePreloadPic(mStateManager.getLoadStrategy().enablePreloadPic());
    }

    @Override
    public long getLoadDelayMillis() {
        return getLoadDelayMillis(mStateManager.getLoadStrategy().getLoadDelayMillis());
    }

    @Override
    public int getPageCacheCount() {
        return getPageCacheCount(mStateManager.getLoadStrategy().getPageCacheCount());
    }

    @Override
    public long getLoadPictureDelayMillis() {
        return getLoadPictureDelayMillis(mStateManager.getLoadStrategy().getLoadPictureDelayMillis());
    }

    /**
     * A null first-frame strategy falls back to CommonBaseLoadStrategy; a null from any other
     * getter makes StateManager keep the previous stage.
     */
    abstract IViewPagerLoadStrategy getFirstFrameLoadStrategy();

    abstract IViewPagerLoadStrategy getStartUpLoadStrategy();

    abstract IViewPagerLoadStrategy getStableStartUpLoadStrategy();

    abstract IViewPagerLoadStrategy getAfterStartUpLoadStrategy();

    abstract IViewPagerLoadStrategy getSTRStartUpLoadStrategy();

    /**
     * Example: with the debug switch on and mLoadDelay read as 300, this returns 300 whatever the
     * stage supplies; with the switch off it returns defaultValue even if the field were set.
     */
    protected long getLoadDelayMillis(long defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mLoadDelay != null ? mLoadDelay : defaultValue;
    }

    protected int getPagerCount(int defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mPageCount != null ? mPageCount : defaultValue;
    }

    protected long getPreloadDelayMillis(long defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        // The Integer override is unboxed and widened to long.
        return mPreloadDelay != null ? mPreloadDelay : defaultValue;
    }

    protected long getLoadPictureDelayMillis(long defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mLoadPictureDelay != null ? mLoadPictureDelay : defaultValue;
    }

    protected int getPageCacheCount(int defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mPageCacheCount != null ? mPageCacheCount : defaultValue;
    }

    protected boolean isLoadPicOnScrollEnable(boolean defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mIsLoadPicOnScroll != null ? mIsLoadPicOnScroll : defaultValue;
    }

    protected boolean enablePreloadPic(boolean defaultValue) {
        if (!DEBUG_ENABLE) {
            return defaultValue;
        }
        return mIsPreloadPic != null ? mIsPreloadPic : defaultValue;
    }

    private interface ILoadStage
    {
        IViewPagerLoadStrategy getCurrentLoadStrategy();
    }

    /**
     * Stores the applied stage; init must run before getLoadStrategy, or mLoadStage is null.
     */
    private static class StateManager
    {
        private ILoadStage mLoadStage;

        void init(ILoadStage loadStage) {
            mLoadStage = loadStage;
        }

        public IViewPagerLoadStrategy getLoadStrategy() {
            return mLoadStage.getCurrentLoadStrategy();
        }

        /**
         * A stage whose strategy is null is dropped and the previous stage stays in force; only an
         * accepted change is logged.
         */
        public void handle(ILoadStage loadStage) {
            IViewPagerLoadStrategy strategy = loadStage.getCurrentLoadStrategy();
            if (strategy == null) {
                return;
            }
            LogUtil.d(TAG, "LoadStage change: ", loadStage.getClass().getSimpleName());
            mLoadStage = loadStage;
        }
    }

    private class FirstFrameStage implements ILoadStage
    {
        @Override
        public IViewPagerLoadStrategy getCurrentLoadStrategy() {
            // Calls the getter twice; when it returns null, each read builds a new
            // CommonBaseLoadStrategy.
            return getFirstFrameLoadStrategy() != null ? getFirstFrameLoadStrategy() : new CommonBaseLoadStrategy();
        }
    }

    /**
     * The remaining stages return the subclass strategy directly, null included.
     */
    private class StartUpStage implements ILoadStage
    {
        @Override
        public IViewPagerLoadStrategy getCurrentLoadStrategy() {
            return getStartUpLoadStrategy();
        }
    }

    private class StableStartUpStage implements ILoadStage
    {
        @Override
        public IViewPagerLoadStrategy getCurrentLoadStrategy() {
            return getStableStartUpLoadStrategy();
        }
    }

    private class AfterStartUpStage implements ILoadStage
    {
        @Override
        public IViewPagerLoadStrategy getCurrentLoadStrategy() {
            return getAfterStartUpLoadStrategy();
        }
    }

    private class STRStartUpStage implements ILoadStage
    {
        @Override
        public IViewPagerLoadStrategy getCurrentLoadStrategy() {
            return getSTRStartUpLoadStrategy();
        }
    }
}
