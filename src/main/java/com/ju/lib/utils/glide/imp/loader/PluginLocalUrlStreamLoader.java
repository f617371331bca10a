/*
 * Glide model loader that turns each PluginLocalUrl into a PluginLocalUrlFetcher, using the model
 * itself as the cache key.
 */
package com.ju.lib.utils.glide.imp.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class PluginLocalUrlStreamLoader implements ModelLoader<PluginLocalUrl, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(PluginLocalUrl model, int width, int height, Options options) {
        return new LoadData<InputStream>(model, new PluginLocalUrlFetcher(model));
    }


    @Override
    public boolean handles(PluginLocalUrl model) {
        // Claims every PluginLocalUrl. Invalid ones fail or yield null inside the fetcher instead.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<PluginLocalUrl, InputStream> {
        @Override
        public ModelLoader<PluginLocalUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so each build returns a new one and teardown has nothing
            // to release.
            return new PluginLocalUrlStreamLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
