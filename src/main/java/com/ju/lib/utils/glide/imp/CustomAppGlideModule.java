/*
 * Glide finds this module through @GlideModule, calls applyOptions while building its singleton,
 * and then calls registerComponents. applyOptions reads the GlideConfigure held by GlideManager;
 * if none is set it returns at once and Glide keeps all its defaults, including log level and
 * executors. Cache, pool and disk sizes are applied only when positive, and the decode format only
 * when non-null. Each executor falls back to Glide's stock one when its thread config is missing.
 * registerComponents lets Glide load PluginLocalUrl models as InputStreams.
 */
package com.ju.lib.utils.glide.imp;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.ju.lib.utils.glide.api.IDecodeFormat;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrl;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrlStreamLoader;
import com.ju.lib.utils.log.LogUtil;

import java.io.InputStream;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {

    private static final String TAG = "CustomAppGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        GlideConfigure glideConfigure = GlideManager.getInstance().getGlideConfigure();
        // This early return also skips the log level and executor setup below, so none of the
        // custom settings apply.
        if(glideConfigure == null){
            LogUtil.i(TAG,"glideConfigure is null");
            return;
        }

        // Zero or negative sizes count as unset and keep Glide's own default sizing; the same rule
        // holds for the pool and disk sizes below.
        long memoryCacheSizeBytes = glideConfigure.getMemoryCacheSize();
        if(memoryCacheSizeBytes > 0){
            builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        }

        long bitmapPoolSize = glideConfigure.getBitmapPoolSize();
        if(bitmapPoolSize > 0){
            builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        }

        long diskCacheSizeBytes = glideConfigure.getDiskCacheSize();
        if(diskCacheSizeBytes > 0){
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
        }

        IDecodeFormat iDecodeFormat = glideConfigure.getIDecodeFormat();
        if(iDecodeFormat != null){
            // Sets a default for every request: the configured decode format plus AT_LEAST
            // downsampling, which keeps decoded images at or above the requested size.
            builder.setDefaultRequestOptions(new RequestOptions().format(iDecodeFormat.getDecodeFormat()).downsample(DownsampleStrategy.AT_LEAST));
        }

        // Development builds get Glide's DEBUG logs; other builds get INFO and above.
        if(LogUtil.isDevelopMode()){
            builder.setLogLevel(Log.DEBUG);
        }else {
            builder.setLogLevel(Log.INFO);
        }

        GlideConfigure.GlideThreadExecutorConfig sourceExecutorConfig = glideConfigure.getGlideSourceExecutorConfig();
        if(sourceExecutorConfig != null){
            // Thread count, idle timeout and name prefix come from GlideConfigureBuilder, which
            // fills in defaults when the caller gave none. Throwables that escape loader threads
            // are logged, not rethrown.
            builder.setSourceExecutor(GlideExecutor.newSourceBuilder()
                    .setThreadCount(sourceExecutorConfig.getThreadCount())
                    .setThreadTimeoutMillis(sourceExecutorConfig.getThreadTimeoutMillis())
                    .setName(sourceExecutorConfig.getThreadNamePrefix())
                    .setUncaughtThrowableStrategy(GlideExecutor.UncaughtThrowableStrategy.LOG)
                    .build());
        }else {
            LogUtil.i(TAG,"glideSourceExecutorConfig is null");
            builder.setSourceExecutor(GlideExecutor.newSourceExecutor());
        }

        GlideConfigure.GlideThreadExecutorConfig diskExecutorConfig = glideConfigure.getGlideDiskExecutorConfig();
        if(diskExecutorConfig != null){
            // The disk cache executor goes through the same newSourceBuilder path and differs only
            // in the values taken from the disk config.
            builder.setDiskCacheExecutor(GlideExecutor.newSourceBuilder()
                    .setThreadCount(diskExecutorConfig.getThreadCount())
                    .setThreadTimeoutMillis(diskExecutorConfig.getThreadTimeoutMillis())
                    .setName(diskExecutorConfig.getThreadNamePrefix())
                    .setUncaughtThrowableStrategy(GlideExecutor.UncaughtThrowableStrategy.LOG)
                    .build());
        }else {
            LogUtil.i(TAG,"glideDiskExecutorConfig is null");
            builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor());
        }

        LogUtil.i(TAG,"applyOptions end");
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append adds this loader after the existing ones, so PluginLocalUrl models resolve to an
        // InputStream through PluginLocalUrlStreamLoader.
        registry.append(PluginLocalUrl.class, InputStream.class, new PluginLocalUrlStreamLoader.Factory());
        LogUtil.i(TAG, "registry.append(PluginLocalUrl.class, InputStream.class, new PluginLocalUrlStreamLoader.Factory())");
    }
}
