/*
 * Defines the HiSing component API, named by COMPONENT_NAME "HiSing" and bound to a HiSingEnv
 * environment. It covers generic data set and get calls in sync and async forms, setting a
 * favourite, song picking and accompaniment queries, and widget, history, favourite and
 * recommendation data requests. It also covers history edits, page navigation by path, and opening
 * a VIP purchase page for a result. Async calls report through the callback passed in, while sync
 * calls return an int or a typed value directly.
 */
package com.ju.component.hising.api;

import android.app.Activity;
import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.hising.callback.IHiSingFavoriteDataCallBack;
import com.ju.component.hising.callback.IHiSingHistoryDataCallBack;
import com.ju.component.hising.callback.IHiSingRecommendDataCallBack;
import com.ju.component.hising.entity.HiSingFavoriteRequest;
import com.ju.component.hising.entity.HiSingRecommendRequest;
import com.ju.component.hising.entity.HiSingWidgetProEntity;
import com.ju.component.hising.entity.HisingHistoryRequest;
import com.ju.component.hising.env.HiSingEnv;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;
import java.util.ArrayList;

public interface IHiSingApi extends IComponentApi<HiSingEnv> {
    /**
     * api统一协议常量
     */
    String COMPONENT_NAME = "HiSing";

    /**
     * 异步添加数据
     *
     * @param data 需要添加的数据
     */
    <T> void asyncSetData(T data, ICallback<Integer> callback);

    /**
     * 设置收藏后回调
     *
     */
    void setHiSingFavorite(boolean isPaused,String songId,String songUrl,String title,String favoriteIcon, boolean pageWillClose,boolean actionIsAdd,IFavoriteSetCallback callback);

    /**
     * Takes no arguments, so whether a song can be picked depends only on state held by the
     * implementation.
     */
    boolean isCanPickSong();

    /**
     * 批量查询是否有伴奏文件
     * */
    void queryAccompanyState(ArrayList<DataSongInfo> list);

    /**
     * 添加歌曲到点歌台
     * */
    void pickSong(DataSongInfo songInfo);

    /**
     * Takes no input, so the picked-song limit comes from the implementation and is returned as an
     * int.
     */
    int getMaxPickedSongCount();

    /**
     * 请求I唱小部件数据
     */
    void requestHiSingWidgetData(HiSingWidgetProEntity hiSingWidgetProEntity,IHiSingWidgetDataCallBack callback);

    /**
     * No-argument boolean check, so the answer rests on the implementation's own playback state.
     */
    boolean checkIfMusicBackgroundPlayCanBeResumed();

    /**
     * 同步添加数据
     *
     * @param data 需要添加的数据
     */
    <T> int syncSetData(T data);

     /**
      * Each of these three requests returns void; results arrive only through onResponse of the
      * matching callback interface.
      */
     void getHiSingHistoryDataAsync(HisingHistoryRequest hisingHistoryRequest,IHiSingHistoryDataCallBack callBack);

    /**
     * Favourite results come back with an int error code and a separate Error object.
     */
    void getHiSingFavoriteDataAsync(HiSingFavoriteRequest hiSingFavoriteRequest,IHiSingFavoriteDataCallBack callBack);

    /**
     * Recommendation results carry an int error code but no Error object.
     */
    void getHiSingRecommendDataAsync(HiSingRecommendRequest hiSingRecommendRequest,IHiSingRecommendDataCallBack callBack);

    /**
     * 添加或删除历史记录
     *
     * @return int
     */
    int addOrDeleteHistory(HisingHistoryRequest hisingHistoryRequest);

    /**
     * 同步获取数据
     *
     * @param tClass 指定返回数据类型
     * @return 返回的数据
     */
    <T> T syncGetData(Class<T> tClass);

    /**
     * 异步获取数据
     *
     * @param tClass   指定返回数据类型
     * @param callback 异步获取回调
     */
    <T> void asyncGetData(Class<T> tClass, int id, ICallback<T> callback);

    /**
     * 跳转至指定的页面
     */
    void goToPage(Context context, String path, Serializable bundleData);

    /**
     * @param requestCode 请求码
     * @param path
     */
     void jumpBuyVipPageForResult(Activity activity, int requestCode, String path);

   /**
    * Callback for requestHiSingWidgetData; success and failure each report a code and a message as
    * strings.
    */
   interface IHiSingWidgetDataCallBack {
        void onSuccess(String code, String message);

        void onFail(String errorCode, String errorMessage);
    }
}
