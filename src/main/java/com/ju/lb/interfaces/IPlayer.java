package com.ju.lb.interfaces;

import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LBPlayerConfig;
import com.ju.lb.model.LinkData;
import com.ju.lb.view.LBBaseView;
import com.ju.lb.view.LBBusinessView;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

public interface IPlayer {

    boolean setConfig(LBPlayerConfig config);

    boolean setChannelConfig(ChannelConfig config);

    boolean setLBData(LBData data, boolean refresh);


    LBData getLBData();

    /**
     * 获取LBBaseView
     *
     * @return
     */
    LBBaseView getLBBaseView();

    /**
     * 设置LBBaseView
     *
     * @param view
     * @return
     */
    boolean setLBBaseView(LBBaseView view);


    /**
     * 视频链接跳转
     *
     * @param data
     * @return
     */
    boolean linkTo(LinkData data);


    /**
     * 清晰度切换
     *
     * @param stream
     * @return
     */
    boolean changeStream(Stream stream);

    /**
     * 屏幕比例切换
     *
     * @param ratio
     * @return
     */
    boolean changeRatio(int ratio);


    boolean changeScreen(boolean full);


    /**
     * 设置日志配置
     *
     * @param lbLogData
     * @return
     */
    boolean setLBLogData(LBLogData lbLogData);

    /**
     * 设置播放地址信息
     *
     * @param media
     * @param isFullScreen 是否是全屏
     * @return
     */
    boolean setMedia(MediaInfo media, boolean isFullScreen);

    /**
     * 通知播放器取媒资信息更新状态
     *
     * @param info
     * @return
     */
    boolean setMediaOuter(MediaInfo info);

    /**
     * 设置播放器回调监听接口
     *
     * @param callBack
     */
    void setBusinessCallBack(SimpleBusinessCallBack callBack);

    /**
     * 跳过广告
     *
     * @return
     */
    boolean adSkip();

    /**
     * 广告入口
     *
     * @return
     */
    boolean adEnter();

    /**
     * 广告菜单
     *
     * @return
     */
    boolean adMenu();


    /**
     * 取播放器的自定义包裹结构tag
     *
     * @param key
     * @return
     */
    Object getMyTag(Object key);

    /**
     * 设置播放器的自定义包裹结构tag
     *
     * @param key
     */
    void setMyTag(Object key, Object objectValue);

    /**
     * 释放控件
     */
    void release();

    /**
     * activity销毁
     */
    void onActivityDestroy();


    /**
     * 获取业务view
     *
     * @return
     */
    LBBusinessView getBusinessView();


    /**
     * 获取视频view
     *
     * @return
     */
    HIVideoView getVideoView();

    /**
     * 控制播放窗口的显示和隐藏
     *
     * @param isVisiable
     * @return
     */
    boolean displayHIVideoView(boolean isVisiable);

}
