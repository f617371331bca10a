package com.ju.lib.utils.glide.imp;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.ju.lib.utils.glide.api.IDiskCacheStrategy;
import com.ju.lib.utils.glide.imp.loader.NoStoreUrlLoader;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrlHelper;
import com.ju.lib.utils.log.LogUtil;

import java.io.InputStream;

import okhttp3.Call;

/**
 * Glide 的初始化与全局设置。
 * setup 用 GlideConfigureBuilder 生成的配置初始化 Glide (经 CustomAppGlideModule 应用缓存、解码、线程池等选项),
 * 并把异常处理、保护尺寸、组件资源查找交给加载层; 网络加载器可以在 setup 之前或之后设置。
 */
public class GlideManager {

    private static final String TAG = "GlideManager";

    private static final GlideManager sInstance = new GlideManager();

    private volatile GlideConfigure mGlideConfigure;
    private volatile boolean mSetup;
    private Context mContext;
    private Call.Factory mNetWorkClient;
    private boolean mForbidStoreCache;

    private GlideManager() {
    }

    public static GlideManager getInstance() {
        return sInstance;
    }

    public GlideConfigure getGlideConfigure() {
        return mGlideConfigure;
    }

    public boolean isSetup() {
        return mSetup;
    }

    /**
     * 只在第一次调用时生效
     */
    public synchronized void setup(Context context, GlideConfigureBuilder builder) {
        if (mSetup) {
            LogUtil.w(TAG, "setup() already done");
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GlideConfigure glideConfigure = builder.build(mContext);
        mGlideConfigure = glideConfigure;
        LogUtil.i(TAG, "setup() ", glideConfigure);

        GlideWrapper.sIGlideExceptionHandler = glideConfigure.getGlideExceptionHandler();
        GlideWrapper.sMaxWidth = glideConfigure.getMaxWidth();
        GlideWrapper.sMaxHeight = glideConfigure.getMaxHeight();
        PluginLocalUrlHelper.setResourcesHandle(glideConfigure.getResourcesComponentHandle());

        // 选项和组件注册都由 CustomAppGlideModule 给出
        CustomAppGlideModule module = new CustomAppGlideModule();
        GlideBuilder glideBuilder = new GlideBuilder();
        module.applyOptions(mContext, glideBuilder);
        Glide.init(mContext, glideBuilder);
        Glide glide = Glide.get(mContext);
        module.registerComponents(mContext, glide, glide.getRegistry());
        mSetup = true;

        if (mNetWorkClient != null) {
            registerNetWorkLoader();
        }
    }

    /**
     * 网络图片改用给定的 OkHttp 客户端下载
     *
     * @param forbidStoreCache true 时不让 OkHttp 的 HTTP 缓存保存图片
     */
    public synchronized void setNetWorkLoader(Call.Factory client, boolean forbidStoreCache) {
        if (client == null) {
            LogUtil.e(TAG, "setNetWorkLoader() client is null");
            return;
        }
        mNetWorkClient = client;
        mForbidStoreCache = forbidStoreCache;
        if (mSetup) {
            registerNetWorkLoader();
        } else {
            LogUtil.i(TAG, "setNetWorkLoader() before setup, registered at setup");
        }
    }

    private void registerNetWorkLoader() {
        Glide.get(mContext).getRegistry().replace(GlideUrl.class, InputStream.class,
                new NoStoreUrlLoader.Factory(mNetWorkClient, mForbidStoreCache));
        LogUtil.i(TAG, "registerNetWorkLoader() forbidStoreCache:", mForbidStoreCache);
    }

    /**
     * 按请求选磁盘缓存策略: 本地图片不进磁盘缓存; 指定了尺寸的网络图只缓存缩放后的结果; 其余缓存原图。
     */
    public IDiskCacheStrategy getStrategy(int reqWidth, int reqHeight, String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return IDiskCacheStrategy.NONE;
        }
        if (reqWidth > 0 && reqHeight > 0) {
            return IDiskCacheStrategy.RESULT;
        }
        return IDiskCacheStrategy.SOURCE;
    }
}
