package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief 湖南直播 相关的扩展
 */
public interface IHunanLiveExt extends IExt {

}
