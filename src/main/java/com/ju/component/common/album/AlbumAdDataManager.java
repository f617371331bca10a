/*
 * Process-wide store that fetches ad content through AdHelper for album backgrounds, keyed by
 * topic id, and for album items, keyed by asset id plus size. Item requests are answered from the
 * stored map after a prior success, while background requests are sent to AdHelper on every call.
 * Empty ids fail the listener at once; otherwise AdHelper's success or failure is passed on.
 * destroy clears both maps and the instance, so the next getInstance builds a new one.
 */
package com.ju.component.common.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;

import java.util.HashMap;
import java.util.Map;

public class AlbumAdDataManager {

    private static AlbumAdDataManager sInstance;
    private final String TAG = "AlbumAdDataManager";
    private Context mContext;
    private Map<String, AdContentInfo> mDataAlbumBgList = new HashMap<>();
    private Map<String, AdContentInfo> mDataAlbumItemList = new HashMap<>();


    private AlbumAdDataManager(Context context) {
        mContext = context;
    }

    /**
     * The application context is kept rather than the caller's, and once an instance exists later
     * context arguments are ignored.
     */
    public static AlbumAdDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AlbumAdDataManager.class) {
                sInstance = new AlbumAdDataManager(context.getApplicationContext());
            }
        }
        return sInstance;
    }

    public void destroy() {
        Log.d(TAG, "CEXX-destroy");
        mDataAlbumBgList.clear();
        mDataAlbumItemList.clear();
        mContext = null;
        sInstance = null;
    }

    public void retrieveDataAlbumBg(String topid, IAdHelper.OnLoadingListener listener) {
        Log.d(TAG, "CEXX-retrieveDataAlbumBg-topid : " + topid);
        if (TextUtils.isEmpty(topid)) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        // adapter adhelper
        AdContentRequestParam param = new AdContentRequestParam();
        // Uses ad code "ad_topic" with code type 5 and the topic id as object id; a success is
        // recorded under topid before the listener hears of it.
        param.setAdCode("ad_topic");
        param.setObjectId(topid);
        param.setCodeType(5);
        AdHelper.getInstance(mContext).getAdContent(param, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                Log.d(TAG, "CEXX-retrieveDataAlbumBg-onResourceReady-topid : " + topid);
                mDataAlbumBgList.put(topid, adContentInfo);
                if (listener != null) {
                    listener.onResourceReady(adContentInfo);
                }

            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "CEXX-retrieveDataAlbumBg-onLoadFailed-topid : " + topid);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }

    public void retrieveDataAlbumItem(String assetId, int space_eleWidth, int space_eleHeight, IAdHelper.OnLoadingListener listener) {
        Log.d(TAG, "CEXX-retrieveDataAlbumItem");
        if (TextUtils.isEmpty(assetId)) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }

        // The key joins asset id and size: asset "123" at 400 by 300 gives "123-400:300", so each
        // size of one asset is stored apart.
        final String key = assetId + "-" + space_eleWidth + ":" + space_eleHeight;
        Log.d(TAG, "CEXX-retrieveDataAlbumItem-key : " + key);
        AdContentInfo info = mDataAlbumItemList.get(key);
        // A stored result is delivered synchronously on the calling thread without contacting
        // AdHelper.
        if (info != null) {
            if (listener != null) {
                listener.onResourceReady(info);
            }
            return;
        }
        // adapter adhelper
        AdContentRequestParam param = new AdContentRequestParam();
        param.setAdCode("ad_recmd");
        param.setObjectId(assetId);
        // The aspect ratio is sent as width:height, for example "400:300", matching the size part
        // of the key.
        param.setAspectratio(space_eleWidth + ":" + space_eleHeight);
        param.setCodeType(4);
        AdHelper.getInstance(mContext).getAdContent(param, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                Log.d(TAG, "CEXX-retrieveDataAlbumItem-onResourceReady-key : " + key);
                mDataAlbumItemList.put(key, adContentInfo);
                if (listener != null) {
                    listener.onResourceReady(adContentInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "CEXX-retrieveDataAlbumItem-onLoadFailed-key : " + key);
                // Failures are not stored, so the next call with the same key asks AdHelper again.
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });

    }
}
