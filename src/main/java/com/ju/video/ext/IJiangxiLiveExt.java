package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief 江西直播 相关的扩展
 */
public interface IJiangxiLiveExt extends IExt {

}
