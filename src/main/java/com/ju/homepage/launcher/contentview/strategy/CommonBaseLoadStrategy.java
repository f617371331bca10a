/*
 * Supplies the fallback loading values: one page, no picture loading on scroll or picture
 * preloading, a preload delay of -1, no load or picture delay, and a page cache of 50; every stage
 * strategy below extends it.
 */
package com.ju.homepage.launcher.contentview.strategy;

public class CommonBaseLoadStrategy implements IViewPagerLoadStrategy
{
    @Override
    public int getPagerCount() {
        return 1;
    }

    @Override
    public boolean isLoadPicOnScrollEnable() {
        return false;
    }

    @Override
    public long getPreloadDelayMillis() {
        return -1;
    }

    @Override
    public boolean enablePreloadPic() {
        return false;
    }

    @Override
    public long getLoadDelayMillis() {
        return 0;
    }

    @Override
    public int getPageCacheCount() {
        return 50;
    }

    @Override
    public long getLoadPictureDelayMillis() {
        return 0;
    }
}
