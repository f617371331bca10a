/*
 * Plain holder of the settings that GlideConfigureBuilder.build produces and CustomAppGlideModule
 * reads when Glide initializes. It does no validation: numeric fields default to 0 and references
 * to null. CustomAppGlideModule treats non-positive cache sizes and a null format or executor
 * config as unset. The nested GlideThreadExecutorConfig carries the thread count, name prefix and
 * idle timeout for one Glide executor. The class is package-private, so only code in
 * com.ju.lib.utils.glide.imp can name it or create it.
 */
package com.ju.lib.utils.glide.imp;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IDecodeFormat;
import com.ju.lib.utils.glide.api.IGlideExceptionHandler;

class GlideConfigure {

    /**
     * Size in bytes of Glide's LRU memory cache; a non-positive value keeps Glide's default.
     */
    private long mMemoryCacheSize;

    /**
     * Size in bytes of the internal-storage disk cache; a non-positive value keeps Glide's
     * default.
     */
    private long mDiskCacheSize;

    /**
     * Size in bytes of the LRU bitmap pool; a non-positive value keeps Glide's default.
     */
    private long mBitmapPoolSize;

    /**
     * When non-null, its decode format becomes the default request format, paired with AT_LEAST
     * downsampling.
     */
    private IDecodeFormat mIDecodeFormat;

    private int mScreenWidth;

    private int mScreenHeight;

    private GlideUtils.IResourcesComponentHandle mResourcesComponentHandle;

    private int mMaxWidth;

    private int mMaxHeight;

    private IGlideExceptionHandler mGlideExceptionHandler;

    /**
     * Null selects Glide's stock source executor. GlideConfigureBuilder.build always fills it,
     * either from the caller's thread builder or from computed defaults.
     */
    private GlideThreadExecutorConfig mGlideSourceExecutorConfig;

    /**
     * Same as the source config, but for the disk cache executor, and it is also always filled by
     * build.
     */
    private GlideThreadExecutorConfig mGlideDiskExecutorConfig;

    public long getMemoryCacheSize() {
        return mMemoryCacheSize;
    }

    public void setMemoryCacheSize(long memoryCacheSize) {
        this.mMemoryCacheSize = memoryCacheSize;
    }

    public long getDiskCacheSize() {
        return mDiskCacheSize;
    }

    public void setDiskCacheSize(long diskCacheSize) {
        this.mDiskCacheSize = diskCacheSize;
    }

    public long getBitmapPoolSize() {
        return mBitmapPoolSize;
    }

    public void setBitmapPoolSize(long bitmapPoolSize) {
        this.mBitmapPoolSize = bitmapPoolSize;
    }

    public IDecodeFormat getIDecodeFormat() {
        return mIDecodeFormat;
    }

    public void setIDecodeFormat(IDecodeFormat decodeFormat) {
        this.mIDecodeFormat = decodeFormat;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.mScreenHeight = screenHeight;
    }

    public GlideUtils.IResourcesComponentHandle getResourcesComponentHandle() {
        return mResourcesComponentHandle;
    }

    public void setResourcesComponentHandle(GlideUtils.IResourcesComponentHandle resourcesComponentHandle) {
        this.mResourcesComponentHandle = resourcesComponentHandle;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    public IGlideExceptionHandler getGlideExceptionHandler() {
        return mGlideExceptionHandler;
    }

    public void setGlideExceptionHandler(IGlideExceptionHandler glideExceptionHandler) {
        this.mGlideExceptionHandler = glideExceptionHandler;
    }

    public GlideThreadExecutorConfig getGlideSourceExecutorConfig() {
        return mGlideSourceExecutorConfig;
    }

    public void setGlideSourceExecutorConfig(GlideThreadExecutorConfig glideSourceExecutorConfig) {
        this.mGlideSourceExecutorConfig = glideSourceExecutorConfig;
    }

    public GlideThreadExecutorConfig getGlideDiskExecutorConfig() {
        return mGlideDiskExecutorConfig;
    }

    public void setGlideDiskExecutorConfig(GlideThreadExecutorConfig glideDiskExecutorConfig) {
        this.mGlideDiskExecutorConfig = glideDiskExecutorConfig;
    }

    /**
     * Lists every field, with the nested executor configs shown through their own toString, so one
     * log line captures the whole setup.
     */
    @Override
    public String toString() {
        return "GlideConfigure{" +
                "mMemoryCacheSize=" + mMemoryCacheSize +
                ", mDiskCacheSize=" + mDiskCacheSize +
                ", mBitmapPoolSize=" + mBitmapPoolSize +
                ", mIDecodeFormat=" + mIDecodeFormat +
                ", mScreenWidth=" + mScreenWidth +
                ", mScreenHeight=" + mScreenHeight +
                ", mResourcesComponentHandle=" + mResourcesComponentHandle +
                ", mMaxWidth=" + mMaxWidth +
                ", mMaxHeight=" + mMaxHeight +
                ", mGlideExceptionHandler=" + mGlideExceptionHandler +
                ", mGlideSourceExecutorConfig=" + mGlideSourceExecutorConfig +
                ", mGlideDiskExecutorConfig=" + mGlideDiskExecutorConfig +
                '}';
    }

    /**
     * CustomAppGlideModule passes these values unchecked into GlideExecutor's builder, so a thread
     * count or timeout of 0 reaches Glide as-is.
     */
    static class GlideThreadExecutorConfig{

        private int mThreadCount;
        private String mThreadNamePrefix;
        /**
         * Idle timeout in milliseconds; the builder's default executor configs use 5000.
         */
        private int mThreadTimeoutMillis;

        public int getThreadCount() {
            return mThreadCount;
        }

        public void setThreadCount(int threadCount) {
            this.mThreadCount = threadCount;
        }

        public String getThreadNamePrefix() {
            return mThreadNamePrefix;
        }

        public void setThreadNamePrefix(String threadNamePrefix) {
            this.mThreadNamePrefix = threadNamePrefix;
        }

        public int getThreadTimeoutMillis() {
            return mThreadTimeoutMillis;
        }

        public void setThreadTimeoutMillis(int threadTimeoutMillis) {
            this.mThreadTimeoutMillis = threadTimeoutMillis;
        }

        @Override
        public String toString() {
            return "GlideThreadExecutorConfig{" +
                    "mThreadCount=" + mThreadCount +
                    ", mThreadNamePrefix='" + mThreadNamePrefix + '\'' +
                    ", mThreadTimeoutMillis=" + mThreadTimeoutMillis +
                    '}';
        }
    }
}
