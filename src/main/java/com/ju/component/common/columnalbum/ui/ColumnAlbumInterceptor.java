/*
 * Preload URI interceptor for ColumnAlbumTaskBuilder, with all behavior inherited unchanged.
 */
package com.ju.component.common.columnalbum.ui;

import com.ju.middleware.mvp.preload.PreloadUriInterceptor;

public class ColumnAlbumInterceptor extends PreloadUriInterceptor<ColumnAlbumTaskBuilder> {
}
