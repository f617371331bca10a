/*
 * Describes which plugins to preload, download and release, with the disk space and optimization
 * index they need. Record counts finished loads of a plugin list under its own lock.
 */
package com.ju.middleware.app.init;

import java.util.List;

/**
 * 加载策略抽象，子类需实现并自定义要加载的插件模块，以及插件对应的方法类
 *
 */
public interface ILoadPluginRecord {

    /**
     * 获取需要加载的插件列表
     */
    List<String> getNeedPreloadPlugin();

    /**
     * 获取需要下载的插件列表
     */
    List<String> getNeedDownloadPlugin();
    /**
     * 获取需要手动释放的插件列表
     */
    List<String> getNeedReleasePlugin();

    /**
     * 获取需要的磁盘空间
     */
    long getNeedSpace();

    /**
     * 获取优化下标
     */
    int getOdexIndex();

    /**
     * Pairs with getOdexIndex, so the index can be updated after the record is built.
     */
    void setOdexIndex(int odexIndex);
    /**
     * 加载的进行统计的记录类
     */
    class Record {
        /**
         * Changed and read only inside synchronized (this).
         */
        private int count = 0;
        private List<String> plugins;
        public Record(List<String> plugins) {
            this.plugins = plugins;
        }

        public List<String> getPlugins() {
            return plugins;
        }

        /**
         * Called once per finished plugin; the lock keeps concurrent increments from being lost.
         */
        public void addOne() {
            synchronized (this) {
                count++;
            }
        }

        /**
         * Exact equality: an empty list is complete from the start, and calls to addOne beyond the
         * list size push count past it so this turns false again.
         */
        public boolean completed() {
            synchronized (this) {
                return count == plugins.size();
            }
        }

    }

}
