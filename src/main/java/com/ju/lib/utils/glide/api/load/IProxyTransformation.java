package com.ju.lib.utils.glide.api.load;

import com.bumptech.glide.load.Transformation;

/**
 * Marked class is wrap for glide.
 *
 * @param <T>
 */
public interface IProxyTransformation<T> {

    /**
     * @return real transformation
     */
    Transformation<T> getRealTransformation();
}
