package com.ju.component.publicbusiness.detail.player;

/**
 * Playback context shared across player components. getComponentService returns a service typed by
 * the class passed in.
 */
public interface ICommonPlayingContext {
    /**
     * 获取视频类型
     *
     * @return 视频类型
     */
    long getServiceType();

    /**
     * 获取videoTitleType
     */
    String getVideoTitleType();

    /**
     * 获取组件服务
     *
     * @param clazz 组件服务
     */
    <T> T getComponentService(Class<T> clazz);

    /**
     * 重播
     */
    void replay();

    /**
     * 媒体引导适配业务数据标识
     */
    String getBeginnerMediaGuideSpKey();

    /**
     * 新手引导资源id
     */
    int getBeginnerGuideResourceId();

}
