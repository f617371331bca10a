/*
 * Mutable holder of image-loading settings; every field is public and starts at zero or null.
 */
package com.ju.middleware.app.init.config.param;

import com.ju.lib.utils.glide.api.IDecodeFormat;

public class GlideInitParam {
    public int cacheBytes;
    public int poolBytes;

    public int diskCache;
    public IDecodeFormat decodeFormat;

    /**
     * Both dimensions are declared together as ints and default to zero until a caller sets them.
     */
    public int screenWidth, screenHeight;

    @Override
    public String toString() {
        // Lists every field in declaration order, printing decodeFormat through its own toString
        // or as null.
        StringBuffer buffer = new StringBuffer("GlideInitParam{");
        buffer.append("cacheBytes:").append(cacheBytes);
        buffer.append(", poolBytes:").append(poolBytes);
        buffer.append(", diskCache:").append(diskCache);
        buffer.append(", decodeFormat:").append(decodeFormat);
        buffer.append(", screenWidth:").append(screenWidth);
        buffer.append(", screenHeight:").append(screenHeight);
        buffer.append('}');
        return buffer.toString();
    }
}
