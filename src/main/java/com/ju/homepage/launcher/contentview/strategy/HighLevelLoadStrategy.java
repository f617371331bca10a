/*
 * Fills the five stages with strategies that all enable picture preloading. Each one overrides
 * scroll picture loading, picture preloading, load delay and preload delay. The page count of 1,
 * the cache of 50 and the picture delay of 0 come from CommonBaseLoadStrategy. Each strategy is
 * built once per instance and returned by its getter on every call.
 */
package com.ju.homepage.launcher.contentview.strategy;

import android.os.SystemClock;

import com.ju.homepage.launcher.StartUpHelper;

public class HighLevelLoadStrategy extends AbsBaseLoadStrategy
{
    /**
     * Picture loading on scroll is checked against the clock on each call, so it turns on once
     * StartUpHelper reports stable startup even while this first-frame stage is still current; the
     * preload waits 15 000 ms.
     */
    private final IViewPagerLoadStrategy mFirstFrameLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean isLoadPicOnScrollEnable() {
            return StartUpHelper.isStableStartUp(SystemClock.elapsedRealtime());
        }

        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 0;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 15 * 1000;
        }
    };

    /**
     * Loads after 500 ms and preloads after 5 000 ms, with picture loading on scroll always on.
     */
    private final IViewPagerLoadStrategy mStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean isLoadPicOnScrollEnable() {
            return true;
        }

        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 500;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 5 * 1000;
        }
    };

    /**
     * Shorter delays than the startup stage, 200 ms load and 400 ms preload; scroll picture
     * loading again follows the live stable-startup check.
     */
    private final IViewPagerLoadStrategy mStableStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean isLoadPicOnScrollEnable() {
            return StartUpHelper.isStableStartUp(SystemClock.elapsedRealtime());
        }

        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 200;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 400;
        }
    };

    /**
     * Loads with no delay and preloads after 400 ms.
     */
    private final IViewPagerLoadStrategy mAfterStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean isLoadPicOnScrollEnable() {
            return true;
        }

        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 0;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 400;
        }
    };

    /**
     * Loads after 400 ms and preloads after 800 ms.
     */
    private final IViewPagerLoadStrategy mSTRUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean isLoadPicOnScrollEnable() {
            return true;
        }

        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 400;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 800;
        }
    };

    /**
     * Each getter returns a non-null field, so StateManager accepts every stage change.
     */
    @Override
    public IViewPagerLoadStrategy getFirstFrameLoadStrategy() {
        return mFirstFrameLoadStrategy;
    }

    @Override
    public IViewPagerLoadStrategy getStartUpLoadStrategy() {
        return mStartUpLoadStrategy;
    }

    @Override
    public IViewPagerLoadStrategy getStableStartUpLoadStrategy() {
        return mStableStartUpLoadStrategy;
    }

    @Override
    public IViewPagerLoadStrategy getAfterStartUpLoadStrategy() {
        return mAfterStartUpLoadStrategy;
    }

    @Override
    IViewPagerLoadStrategy getSTRStartUpLoadStrategy() {
        return mSTRUpLoadStrategy;
    }
}
