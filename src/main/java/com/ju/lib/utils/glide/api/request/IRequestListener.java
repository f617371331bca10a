package com.ju.lib.utils.glide.api.request;

import com.ju.lib.utils.glide.api.request.target.ITarget;

/**
 * 请求监听
 *
 */
public interface IRequestListener<T, R> {
    //资源没准备要前触发
    boolean onException(final Exception e, final T model, final ITarget<R> target,
                        final boolean isFirstResource);

    //资源准备就绪时触发
    boolean onResourceReady(final R resource, final T model, final ITarget<R> target,
                            final boolean isFromMemoryCache, final boolean isFirstResource);

}
