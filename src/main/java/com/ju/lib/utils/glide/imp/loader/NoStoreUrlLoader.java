/*
 * Glide model loader that fetches GlideUrl models as input streams through an OkHttp call factory,
 * passing a forbidStoreCache flag to each OkHttpStreamFetcher it builds. The nested factory
 * creates one loader per build call with its client and flag. The no-argument factory uses one
 * lazily created OkHttpClient shared by all such factories.
 */
package com.ju.lib.utils.glide.imp.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class NoStoreUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Defaults to false unless it is set through the two-argument constructor. It is only passed
     * on to the fetcher.
     */
    private boolean forbidStoreCache = false;
    private final Call.Factory client;

    public NoStoreUrlLoader(Call.Factory client) {
        this.client = client;
    }

    public NoStoreUrlLoader(Call.Factory client, boolean forbid) {
        this.client = client;
        forbidStoreCache = forbid;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        return new LoadData<InputStream>(model, new OkHttpStreamFetcher(client, model, forbidStoreCache));
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so this loader claims all URL models it is registered for.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared by all factories built with the no-argument constructor. Being volatile, together
         * with the check-lock-check in getInternalClient, means at most one OkHttpClient is
         * created even when factories are built on several threads.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;
        private boolean forbidStoreCache = false;

        public Factory(Call.Factory client) {
            this.client = client;
        }

        public Factory() {
            this(getInternalClient());
        }

        public Factory(Call.Factory client, boolean forbid) {
            this.client = client;
            forbidStoreCache = forbid;
        }

        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new NoStoreUrlLoader(client, forbidStoreCache);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }
}
