package com.ju.lib.utils.glide.api.load.resource;

/**
 * 外界自定义IBitmapResource等资源的包装.
 *
 * @param <Z>
 */
public interface IResource<Z> {

    /**
     * Returns the wrapped value, which can be null for IBitmapResource.
     */
    Z get();
}
