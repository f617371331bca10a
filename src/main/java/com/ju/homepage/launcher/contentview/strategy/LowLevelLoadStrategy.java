/*
 * Fills the five stages with strategies that change only the load delay and the picture delay.
 * Picture loading on scroll and picture preloading stay off and the preload delay stays -1, as in
 * CommonBaseLoadStrategy. Every getter returns a non-null field, so every stage change is
 * accepted.
 */
package com.ju.homepage.launcher.contentview.strategy;

public class LowLevelLoadStrategy extends AbsBaseLoadStrategy
{
    /**
     * First frame loads after 500 ms; the picture delay of 0 matches the inherited value.
     */
    private final IViewPagerLoadStrategy mFirstFrameLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 500;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 0;
        }
    };

    /**
     * Startup waits longest, 1000 ms, then 200 ms before pictures.
     */
    private final IViewPagerLoadStrategy mStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 1000;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 200;
        }
    };

    /**
     * Stable startup halves the load delay to 500 ms.
     */
    private final IViewPagerLoadStrategy mStableStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 500;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 200;
        }
    };

    /**
     * After startup loads at once, keeping the 200 ms picture delay.
     */
    private final IViewPagerLoadStrategy mAfterStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 0;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 200;
        }
    };

    /**
     * STR startup loads after 600 ms.
     */
    private final IViewPagerLoadStrategy mSTRUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 600;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 200;
        }
    };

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
