/*
 * Gives this library's own names to Glide's DiskCacheStrategy constants; getDiskCacheStrategy
 * returns the matching Glide value.
 */
package com.ju.lib.utils.glide.api;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum IDiskCacheStrategy {

    /**
     * The names differ from Glide's: SOURCE maps to DATA and RESULT to RESOURCE, so check their
     * behaviour under the Glide names.
     */
    ALL(DiskCacheStrategy.ALL), NONE(DiskCacheStrategy.NONE), SOURCE(DiskCacheStrategy.DATA), RESULT(DiskCacheStrategy.RESOURCE);

    private DiskCacheStrategy mDiskCacheStrategy;

    IDiskCacheStrategy(DiskCacheStrategy mDiskCacheStrategy) {
        this.mDiskCacheStrategy = mDiskCacheStrategy;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return mDiskCacheStrategy;
    }
}
