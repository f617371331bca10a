package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief  欢喜 接口扩展
 */
public interface IHuanxiExt extends IExt {

}
