/*
 * Glide model and cache key for a component-local image, pairing the component's Resources with
 * its Component@name@path URL.
 */
package com.ju.lib.utils.glide.imp.loader;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class PluginLocalUrl implements Key {

    Resources resources;
    String url;

    /**
     * Computed on first use from the URL in Glide's key charset. It is volatile so other threads
     * see the bytes, and a race only recomputes the same content.
     */
    private volatile byte[] cacheKeyBytes;

    public PluginLocalUrl(Resources res,String url){
        this.resources = res;
        this.url = url;
    }


    public String getUrl() {
        return url;
    }

    private byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = url.getBytes(CHARSET);
        }
        return cacheKeyBytes;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Disk cache keys use only the URL string; the Resources instance does not affect them.
        messageDigest.update(getCacheKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof PluginLocalUrl){
            PluginLocalUrl pluginLocalUrl = (PluginLocalUrl) o;
            // Equality needs the very same non-null Resources instance plus an equal URL, so two
            // keys with null resources never compare equal.
            if(resources != null && resources == pluginLocalUrl.resources && url.equals(pluginLocalUrl.url))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return url.hashCode()*31 + (resources == null ? 0 : resources.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PluginLocalUrl{");
        sb.append("resources=").append(resources);
        sb.append(", url='").append(url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
