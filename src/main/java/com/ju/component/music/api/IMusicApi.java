package com.ju.component.music.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.music.entity.EffectWrap;
import com.ju.component.music.entity.MusicEntity;
import com.ju.component.music.entity.MusicFavoriteRequest;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.component.music.entity.MusicWidgetProEntity;
import com.ju.component.music.env.MusicEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteListResp;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateResp;
import com.ju.sysonline.history.kugou.entity.KgHistoryListResp;
import com.ju.sysonline.history.kugou.entity.KgHistoryUploadDeleteResp;
import com.ju.sysonline.kugou.KgAgentResp;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureViewGroup;

import java.io.Serializable;
import java.util.List;

/**
 * Two calling styles are mixed here: getMusicFavoriteList, setMusicFavorite and deleteMusicHistory
 * hand back their response directly, while getKugouBindStatus, getMusicHistory, isFavorite and
 * requestMusicWidgetData report through callbacks. Match the style when adding a call. Note that
 * IMusicWidgetDataCallBack.onSuccess takes (jsonData, widgetType) but onFail takes (widgetType,
 * errorCode), so the widget type is first in one and second in the other.
 */
public interface IMusicApi extends IComponentApi<MusicEnv> {

    String COMPONENT_NAME = "Music";

    /**
     * Neither EffectWrap field has an initial value, so callers must handle a null list or a null
     * default.
     */
    EffectWrap getMusicEffectList();
    /**
     * 同步设置一条或者多条数据
     *
     * @param data
     * @param <T>
     * @return 成功条数
     */
    <T> int syncSetData(T data);

    /**
     * 异步设置一条或者多条数据
     *
     * @param data
     * @param callback
     * @param <T>
     */
    <T> void asyncSetData(T data, ICallback<Integer> callback);

    /**
     * 同步获取单条数据
     *
     * @param cls
     * @param <T>
     * @return null表示没有数据
     */
    <T> T syncGetData(Class<T> cls);

    /**
     * 异步获取数据
     *
     * @param cls
     * @param limit    获取数据的条数
     * @param callback
     * @param <T>
     */
    <T> void asyncGetData(Class<T> cls, int limit, ICallback<T> callback);

    /**
     * 预置跳转到v2连会员
     *
     * @param context
     * @param path
     * @param params
     */
    void goToPage(Context context, String path, Serializable params);

    /**
     * 获取歌词组件view
     *
     * @return 歌词组件view
     */
    View getLyricView();

    /**
     * 获取章唱视频组件的view
     *
     * @param activity 上下文
     * @param listener 扩展容器
     * @return 视频组件view
     */
    View getAudioVideoLinkageView(Activity activity, IExposureExternalContainer listener);

    /**
     * 获取章唱视频组件的曝光ViewGroup
     *
     * @param videoView
     */
    IExposureViewGroup getAudioVideoLinkageExposureGroupView(View videoView);

    /**
     * 音乐搜索历史接口
     */
    IMusicSearchHistoryApi getMusicSearchHistoryApi();

    /**
     * 音乐app对外提供播放状态监听
     */
    IMusicPlayProviderApi getMusicPlayProviderApi();

    /**
     * 点击最小音乐播放器，直接播放上一次音乐或者直接播放
     */
    void sendMusicControl();

    //    <-------------------------------对外音乐微件提供数据方法及参数-------------------------------

    /**
     * 获取当前播放状态
     *
     * @return
     */
    MusicStatusEvent getMusicCurrentStatus();

    /**
     * 异步请求微件的数据
     *
     * @param iMusicWidgetDataCallBack
     */
    void requestMusicWidgetData(String machineType, IMusicWidgetDataCallBack iMusicWidgetDataCallBack);

    /**
     * 通过pro版本请求微件的数据
     */
    void requestMusicWidgetProData(MusicWidgetProEntity entity);

    /**
     * 微件请求结果响应
     */
    interface IMusicWidgetDataCallBack {
        /**
         * 请求数据成功
         *
         * @param widgetType
         * @param jsonData
         */
        void onSuccess(String jsonData, String widgetType);

        /**
         * 请求数据失败
         *
         * @param widgetType
         * @param errorCode
         */
        void onFail(String widgetType, String errorCode);
    }

    //    ------------------------------->对外音乐微件提供数据方法及参数   End

    /**
     * 最近听过的音乐
     *
     * @return
     */
    MusicStatusEvent getLastMusicHistory();

    /**
     * 根据不同的模板和类型，获取额外内容的高度
     *
     * @return
     */
    int getExtraHeight(IShowInfo showInfo);

    /**
     * 获取音乐详情播放列表等
     */
    MusicEntity getCurrentMusic(boolean isPlaying);

    /**
     * Takes the view itself rather than an Activity, so it updates a view that already exists
     * instead of building one.
     */
    void updateAudioVideoLinkageView(View linkageView, KgAgentResp kgAgentResp, String encodeTitle, String encodeSingerAuthor);

    /**
     * 用户是否绑定封存在酷狗接口
     *
     * @param userId
     * @param callback
     */
    void getKugouBindStatus(String userId, ICallback<Boolean> callback);

    /**
     * 查询音乐收藏列表
     */
    KgFavoriteListResp getMusicFavoriteList(MusicFavoriteRequest request);

    /**
     * 音乐收藏 - 可能是单个音乐收藏，也可能是批量操作，比如收藏整个专辑
     *
     * @param request
     */
    KgFavoriteOperateResp setMusicFavorite(MusicFavoriteRequest request);

    /**
     * 查询音乐历史
     */
    void getMusicHistory(String userId, String kugouToken, AbsRequestBean.ICallback<KgHistoryListResp> callback);

    /**
     * 删除音乐历史
     *
     * @param list     待删除的记录
     * @param userId   酷狗
     * @param userName 酷狗用户名
     */
    KgHistoryUploadDeleteResp deleteMusicHistory(List<DataHistoryInfo> list,
                                                 String userId,
                                                 String userName);

    /**
     * 查询收藏接口
     */
    void isFavorite(String source, String type, IFavoriteCheckCallback callback);


}
