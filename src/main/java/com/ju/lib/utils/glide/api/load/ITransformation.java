package com.ju.lib.utils.glide.api.load;

import com.ju.lib.utils.glide.api.load.resource.IResource;

/**
 * {@link com.bumptech.glide.load.Transformation} interface for gif or bitmap or other resource.
 *
 * @param <T>
 */
public interface ITransformation<T> {

    /**
     * Returns an id that uniquely identifies this transformation.
     *
     * <p>This will be used in part to determine whether to retrieve equivalent transformed resources
     * from the disk cache. Many transformations will simply return the fully qualified class name,
     * but more complex transformations may choose to return unique ids that identify configuration
     * like blur radius.
     */
    String getId();

    /**
     * Returns the transformed resource.
     *
     * <p>The original resource should not be released as part of this method.</p>
     *
     * @param resource The resource to transform.
     * @param outWidth The ideal width of the transformed resource (this is a hint, not a requirement).
     * @param outHeight The ideal height of the transformed resource (this is a hint, not a
     *     requirement).
     */
    IResource<T> transform(IResource<T> resource, int outWidth, int outHeight);
}
