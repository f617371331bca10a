/*
 * Glide data fetcher that opens an input stream for a component-local image: a file from storage,
 * a raw resource, or an asset read through the component's Resources. loadData runs the whole load
 * synchronously and picks the source from the third @ segment of the URL. It hands the stream, or
 * null, to Glide's callback, and cleanup later closes whatever stream was opened.
 */
package com.ju.lib.utils.glide.imp.loader;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PluginLocalUrlFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "PluginLocalUrlFetcher";
    /**
     * The stream last opened, kept so cleanup can close it after Glide has read it.
     */
    private InputStream mData;
    private final PluginLocalUrl mPluginLocalUrl;

    public PluginLocalUrlFetcher(PluginLocalUrl pluginLocalUrl) {
        mPluginLocalUrl = pluginLocalUrl;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        LogUtil.i(TAG,"PluginLocalUrlFetcher loadData, pluginLocalUrlFetcher:",this);
        try {
            mData = loadResource(mPluginLocalUrl);
            LogUtil.i(TAG,"PluginLocalUrlFetcher loadData, mData:",mData,", pluginLocalUrlFetcher:",this);
            // A null stream is passed to onDataReady as it is. Only exceptions, such as a URL with
            // fewer than three @ segments, go to onLoadFailed.
            callback.onDataReady(mData);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadData error:", e);
            callback.onLoadFailed(e);
        }
    }
    private InputStream loadResource(PluginLocalUrl mPluginLocalUrl) {
        // A missing model, an empty URL or missing Resources yields null rather than an error.
        if(mPluginLocalUrl == null || TextUtils.isEmpty(mPluginLocalUrl.url) || mPluginLocalUrl.resources == null) {
            LogUtil.i(TAG,"pluginLocalUrl == null || TextUtils.isEmpty(pluginLocalUrl.url) || pluginLocalUrl.resources == null" );
            return null;
        }
        try {
            String[] data =  mPluginLocalUrl.url.split("@");
            int localUrlType = PluginLocalUrlHelper.getLocalUrlType(data[2]);
            LogUtil.i(TAG,"localUrlType:",localUrlType,", pluginLocalUrl.url:",mPluginLocalUrl.url);
            switch (localUrlType) {
                case PluginLocalUrlHelper.STORAGE_IMAGE_PATH_TYPE:
                    //	加载存储中的图片文件
                    mData = dealWithComponentStorageImage(mPluginLocalUrl.resources, data[2]);
                    break;

                case PluginLocalUrlHelper.DRAWABLE_IMAGE_PATH_TYPE:
                    //	加载 res 目录下的图片
                    mData = dealWithComponentDrawableImage(mPluginLocalUrl.resources, data[2]);
                    break;

                case PluginLocalUrlHelper.ASSETS_IMAGE_PATH_TYPE:
                    //	加载 assets 目录下的图片
                    mData = dealWithComponentAssetsImage(mPluginLocalUrl.resources, data[2]);
                    break;

                // Unknown paths leave mData unchanged, which is null on a fresh fetcher.
                case PluginLocalUrlHelper.UNKNOWN_IMAGE_PATH_TYPE:
                    //	全部都不是，继续
                    break;

                default:
                    break;
            }
        } catch (Exception e){
            LogUtil.e(TAG,"e:"+e);
            throw e;
        }
        return mData;
    }

    private InputStream dealWithComponentDrawableImage(final Resources res, final String pathUrl) {
        try {
            int resIndex = Integer.parseInt(pathUrl.substring(PluginLocalUrlHelper.RESOURCE_IMAGE_PATH_PREFIX.length()));
            return res.openRawResource(resIndex);
        } catch (Exception e) {
            LogUtil.e(TAG,"e:"+e);
            return null;
        }
    }
    private InputStream dealWithComponentAssetsImage(final Resources res, final String pathUrl) {
        try {
            String assetPath = pathUrl.substring(PluginLocalUrlHelper.ASSETS_IMAGE_PATH_PREFIX.length());
            return res.getAssets().open(assetPath);
        }catch (IOException e){
            LogUtil.e(TAG, "IOException:", e, ", pathUrl:", pathUrl);
            return null;
        }
    }

    //加载存储中的图片文件
    private InputStream dealWithComponentStorageImage(final Resources res, final String pathUrl) {
        try {
            String storagePath = pathUrl.substring(PluginLocalUrlHelper.STORAGE_FILE_PATH_PREFIX.length());
            File f = new File(storagePath);
            return new FileInputStream(f);
        }catch (FileNotFoundException e){
            LogUtil.e(TAG, "FileNotFoundException, pathUrl:", pathUrl);
            return null;
        }
    }

    @Override
    public void cleanup() {
        if (mData != null) {
            try {
                mData.close();
            } catch (IOException e) {
                LogUtil.d(TAG, "failed to close data", e);
            }
        }
    }

    /**
     * Nothing to stop, because loadData finishes all its work before returning.
     */
    @Override
    public void cancel() {

    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
