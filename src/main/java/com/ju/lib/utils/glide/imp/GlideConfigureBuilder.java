/*
 * Fluent builder that collects Glide settings and turns them into a GlideConfigure through build.
 * Most setters copy values straight through; the real work is choosing executor configs. When the
 * caller supplies a thread builder for an executor, it is used as-is. Otherwise build derives
 * thread counts from the processor count: the source pool gets the cores plus half of them when
 * there are four or more, and the disk pool gets the cores capped at two. build records the
 * computed counts in mBaseThreadCount and mMaxThreadCount, which toString then shows.
 */
package com.ju.lib.utils.glide.imp;

import android.content.Context;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IDecodeFormat;
import com.ju.lib.utils.glide.api.IGlideExceptionHandler;
import com.ju.lib.utils.log.LogUtil;

public class GlideConfigureBuilder {

    private static final String TAG = "GlideConfigureBuilder";

    private long mMemoryCacheSize;
    private long mDiskCacheSize;

    private long mBitmapPoolSize;
    private IDecodeFormat mIDecodeFormat;

    private int mScreenWith;
    private int mScreenHeight;

    private GlideUtils.IResourcesComponentHandle mResourcesComponentHandle;

    private int mMaxWidth;
    private int mMaxHeight;

    private IGlideExceptionHandler mGlideExceptionHandler;

    private GlideThreadConfigureBuilder mGlideSourceExecutorBuilder;
    private GlideThreadConfigureBuilder mGlideDiskExecutorBuilder;
    /**
     * Thread name prefixes, used only for the default executor configs that build computes.
     */
    private static final String SOURCE_THREAD_GROUP_NAME = "Glide_Source";
    private static final String DISK_THREAD_GROUP_NAME = "Glide_Disk";
    /**
     * Extra source threads are this fraction of the base count, applied only when the base is at
     * least 4.
     */
    private static final float THREAD_FACTOR = 0.5f;

    /**
     * These initial 4s remain only when both executor builders were supplied; in that case build
     * never computes counts from them.
     */
    private int mBaseThreadCount = 4;
    private int mMaxThreadCount = 4;

    public GlideConfigureBuilder setMemoryCacheSize(long memoryCacheSizeBytes) {
        this.mMemoryCacheSize = memoryCacheSizeBytes;
        return this;
    }

    public GlideConfigureBuilder setDiskCacheSize(long diskCacheSizeBytes) {
        this.mDiskCacheSize = diskCacheSizeBytes;
        return this;
    }

    public GlideConfigureBuilder setBitmapPoolSize(long bitmapPoolSize) {
        this.mBitmapPoolSize = bitmapPoolSize;
        return this;
    }

    public GlideConfigureBuilder setDecodeFormat(IDecodeFormat iDecodeFormat) {
        this.mIDecodeFormat = iDecodeFormat;
        return this;
    }

    public GlideConfigureBuilder setScreenSize(int screenWith, int screenHeight) {
        this.mScreenWith = screenWith;
        this.mScreenHeight = screenHeight;
        return this;
    }

    public GlideConfigureBuilder setResourceHandle(GlideUtils.IResourcesComponentHandle iResourcesComponentHandle) {
        this.mResourcesComponentHandle = iResourcesComponentHandle;
        return this;
    }

    public GlideConfigureBuilder setProtectSize(int maxWidth, int maxHeight) {
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        return this;
    }

    public GlideConfigureBuilder setGlideExceptionHandler(IGlideExceptionHandler glideExceptionHandler) {
        this.mGlideExceptionHandler = glideExceptionHandler;
        return this;
    }

    /**
     * Passing null here, or never calling this, makes build compute a default source executor
     * config; the disk setter below works the same way.
     */
    public GlideConfigureBuilder setGlideSourceExecutorConfig(GlideThreadConfigureBuilder mGlideSourceExecutorBuilder) {
        this.mGlideSourceExecutorBuilder = mGlideSourceExecutorBuilder;
        return this;
    }

    public GlideConfigureBuilder setGlideDiskExecutorConfig(GlideThreadConfigureBuilder mGlideDiskExecutorBuilder) {
        this.mGlideDiskExecutorBuilder = mGlideDiskExecutorBuilder;
        return this;
    }

    /**
     * Each call creates a new GlideConfigure, and the executor builders are built into fresh
     * config objects, so later changes to those builders do not reach a config that is already
     * built.
     */
    public GlideConfigure build(Context context) {
        GlideConfigure glideConfigure = new GlideConfigure();
        glideConfigure.setMemoryCacheSize(mMemoryCacheSize);
        glideConfigure.setDiskCacheSize(mDiskCacheSize);

        glideConfigure.setBitmapPoolSize(mBitmapPoolSize);
        glideConfigure.setIDecodeFormat(mIDecodeFormat);
        glideConfigure.setScreenWidth(mScreenWith);
        glideConfigure.setScreenHeight(mScreenHeight);
        glideConfigure.setResourcesComponentHandle(mResourcesComponentHandle);
        glideConfigure.setMaxWidth(mMaxWidth);
        glideConfigure.setMaxHeight(mMaxHeight);
        glideConfigure.setGlideExceptionHandler(mGlideExceptionHandler);

        // The processor count is read only when at least one default executor is needed; Math.max
        // turns a reported 0 into 1.
        if(mGlideSourceExecutorBuilder == null || mGlideDiskExecutorBuilder == null){
            int availableProcessors = Math.max(1, Runtime.getRuntime().availableProcessors());
            mBaseThreadCount = availableProcessors;
        }

        if (mGlideSourceExecutorBuilder != null) {
            glideConfigure.setGlideSourceExecutorConfig(mGlideSourceExecutorBuilder.build());
        }else {
            // Worked example: 8 cores give baseCount 4 and 12 source threads; 5 cores give (int)
            // 2.5 = 2 and 7 threads; 3 cores stay at 3 and give 6; 1 core gives 2.
            int baseCount = mBaseThreadCount;
            if(baseCount >= 4){
                baseCount = (int) (baseCount * THREAD_FACTOR);
            }

            mMaxThreadCount = mBaseThreadCount + baseCount;

            LogUtil.i(TAG, "mBaseThreadCount=", mBaseThreadCount, ",mMaxThreadCount=", mMaxThreadCount);

            // The default source pool uses the Glide_Source prefix and a 5000 ms idle timeout.
            glideConfigure.setGlideSourceExecutorConfig(new GlideThreadConfigureBuilder()
                    .setThreadCount(mMaxThreadCount)
                    .setThreadNamePrefix(SOURCE_THREAD_GROUP_NAME)
                    .setThreadTimeoutMillis(5000)
                    .build());
        }

        if (mGlideDiskExecutorBuilder != null) {
            glideConfigure.setGlideDiskExecutorConfig(mGlideDiskExecutorBuilder.build());
        } else {
            // Disk threads equal the core count up to 2: 1 core gives 1, and 8 cores give 2.
            int diskThreadCount = mBaseThreadCount;
            if(diskThreadCount > 2){
                diskThreadCount = 2;
            }
            LogUtil.i(TAG, "diskThreadCount=", diskThreadCount, ", mBaseThreadCount=", mBaseThreadCount);

            glideConfigure.setGlideDiskExecutorConfig(new GlideThreadConfigureBuilder()
                    .setThreadCount(diskThreadCount)
                    .setThreadNamePrefix(DISK_THREAD_GROUP_NAME)
                    .setThreadTimeoutMillis(5000)
                    .build());

        }

        return glideConfigure;
    }

    /**
     * The thread counts shown reflect the most recent build call.
     */
    @Override
    public String toString() {
        return "GlideConfigureBuilder{" +
                "mMemoryCacheSize=" + mMemoryCacheSize +
                ", mDiskCacheSize=" + mDiskCacheSize +
                ", mBitmapPoolSize=" + mBitmapPoolSize +
                ", mIDecodeFormat=" + mIDecodeFormat +
                ", mScreenWith=" + mScreenWith +
                ", mScreenHeight=" + mScreenHeight +
                ", mResourcesComponentHandle=" + mResourcesComponentHandle +
                ", mMaxWidth=" + mMaxWidth +
                ", mMaxHeight=" + mMaxHeight +
                ", mGlideExceptionHandler=" + mGlideExceptionHandler +
                ", mGlideSourceExecutorBuilder=" + mGlideSourceExecutorBuilder +
                ", mGlideDiskExecutorBuilder=" + mGlideDiskExecutorBuilder +
                ", mBaseThreadCount=" + mBaseThreadCount +
                ", mMaxThreadCount=" + mMaxThreadCount +
                '}';
    }

    /**
     * Builds the settings for one executor. build copies all three fields, so any left unset
     * arrive in GlideThreadExecutorConfig as 0 or null.
     */
    public static class GlideThreadConfigureBuilder {
        private int mThreadCount;
        private String mThreadNamePrefix;
        private int mThreadTimeoutMillis;

        public GlideThreadConfigureBuilder setThreadCount(int mThreadCount) {
            this.mThreadCount = mThreadCount;
            return this;
        }

        public GlideThreadConfigureBuilder setThreadNamePrefix(String mThreadNamePrefix) {
            this.mThreadNamePrefix = mThreadNamePrefix;
            return this;
        }

        public GlideThreadConfigureBuilder setThreadTimeoutMillis(int mThreadTimeoutMillis) {
            this.mThreadTimeoutMillis = mThreadTimeoutMillis;
            return this;
        }

        public GlideConfigure.GlideThreadExecutorConfig build() {
            GlideConfigure.GlideThreadExecutorConfig executorConfig = new GlideConfigure.GlideThreadExecutorConfig();
            executorConfig.setThreadCount(mThreadCount);
            executorConfig.setThreadNamePrefix(mThreadNamePrefix);
            executorConfig.setThreadTimeoutMillis(mThreadTimeoutMillis);
            return executorConfig;
        }

        @Override
        public String toString() {
            return "GlideThreadConfigureBuilder{" +
                    "mThreadCount=" + mThreadCount +
                    ", mThreadNamePrefix='" + mThreadNamePrefix + '\'' +
                    ", mThreadTimeoutMillis=" + mThreadTimeoutMillis +
                    '}';
        }
    }
}
