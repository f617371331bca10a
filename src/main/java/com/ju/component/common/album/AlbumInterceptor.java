package com.ju.component.common.album;

import com.ju.middleware.mvp.preload.PreloadUriInterceptor;

/**
 * 影片详情Activity路由入口
 */
public class AlbumInterceptor extends PreloadUriInterceptor<AlbumTaskBuilder> {
}
