/*
 * Declares the Common component's contract, tied to CommonEnv through IComponentApi. It covers
 * path-based page navigation, typed data get and set both synchronously and through callbacks, and
 * a column-channel flag. Nested interfaces let callers supply a custom album screen built from an
 * Intent.
 */
package com.ju.component.common.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ju.api.component.IComponentApi;
import com.ju.component.common.env.CommonEnv;

import java.io.Serializable;
import java.util.HashMap;

public interface ICommonApi extends IComponentApi<CommonEnv> {
    String COMPONENT_NAME = "Common";

    /**
     * 根据路径跳转到指定页面
     *
     * @param context
     * @param path
     * @param params
     */
    void goToPage(Context context, String path, Serializable params);

    /**
     * 同步获取数据
     *
     * @param clsKey
     * @return
     */
    <T> T syncGetData(Class<T> clsKey);

    /**
     * 同步存储数据
     *
     * @param t
     * @return
     */
    <T> int syncSetData(T t);

    <T> void asyncGetData(Class<T> clsKey, int key, com.ju.api.base.ICallback<T> callback);

    <T> void asyncSetData(T t, com.ju.api.base.ICallback<Integer> callback);

    /**
     * Hooks for one album screen: enter and exit notices, header, loading and offline views built
     * from a Context, and extra log and request parameters as string maps.
     */
    public interface INaviAlbum {
        public void onEnter();

        public void onExit();

        public View getHeaderView(Context context);

        public View getLoadingView(Context context);

        public View getOfflineView(Context context);

        public boolean isShowCacheData();

        public HashMap<String, String> getLogParamExt();

        public HashMap<String, String> getRequestParamExt();
    }

    /**
     * Factory that builds an INaviAlbum from the launching Intent.
     */
    public interface INaviAlbumCreator {
        public INaviAlbum create(Intent intent);
    }

    boolean getIsColumnChannel();

}
