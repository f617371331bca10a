/*
 * Fills the five stages with strategies that set the load, picture and preload delays. Picture
 * loading on scroll stays off in every stage because none overrides it. Only the after-startup
 * stage turns picture preloading on. Every getter returns a non-null field, so StateManager
 * accepts each stage change.
 */
package com.ju.homepage.launcher.contentview.strategy;

public class MiddleLevelLoadStrategy extends AbsBaseLoadStrategy
{
    /**
     * First frame loads and shows pictures at once but waits 15 000 ms before preloading.
     */
    private final IViewPagerLoadStrategy mFirstFrameLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 0;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 0;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 15 * 1000;
        }
    };

    /**
     * Startup loads after 800 ms, pictures after a further 100 ms setting, and preloads after 8
     * 000 ms.
     */
    private final IViewPagerLoadStrategy mStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 800;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 100;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 8 * 1000;
        }
    };

    /**
     * Stable startup cuts the load delay to 200 ms and the preload delay to 400 ms.
     */
    private final IViewPagerLoadStrategy mStableStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 200;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 100;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 400;
        }
    };

    /**
     * The only stage here that enables picture preloading; load and picture delays are 0.
     */
    private final IViewPagerLoadStrategy mAfterStartUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public boolean enablePreloadPic() {
            return true;
        }

        @Override
        public long getLoadDelayMillis() {
            return 0;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 0;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 400;
        }
    };

    /**
     * STR startup loads after 500 ms and preloads after 1000 ms.
     */
    private final IViewPagerLoadStrategy mSTRUpLoadStrategy = new CommonBaseLoadStrategy()
    {
        @Override
        public long getLoadDelayMillis() {
            return 500;
        }

        @Override
        public long getLoadPictureDelayMillis() {
            return 100;
        }

        @Override
        public long getPreloadDelayMillis() {
            return 1000;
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
