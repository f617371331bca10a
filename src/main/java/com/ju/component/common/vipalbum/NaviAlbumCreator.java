package com.ju.component.common.vipalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.api.ICommonApi;
import com.ju.middleware.imp.component.ComponentEnvHolder;

import java.util.HashMap;

/**
 * Creates the album hooks VipAlbumActivity asks the Common component for. They add no views of
 * their own (the page keeps its top bar, loading and offline views), no cached-data display and
 * no extra log or request parameters; leaving closes the page.
 */
public class NaviAlbumCreator implements ICommonApi.INaviAlbumCreator {

    @Override
    public ICommonApi.INaviAlbum create(Intent intent) {
        return new NaviAlbum();
    }

    private static class NaviAlbum implements ICommonApi.INaviAlbum {

        @Override
        public void onEnter() {
        }

        @Override
        public void onExit() {
            // Back on the page is handed here instead of to the activity, so the page in front
            // is closed.
            ComponentEnvHolder<?> holder = CommonApiImp.getsEnvHolder();
            Activity activity = holder == null ? null : holder.getComponentContext().getCurrentActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public View getHeaderView(Context context) {
            return null;
        }

        @Override
        public View getLoadingView(Context context) {
            return null;
        }

        @Override
        public View getOfflineView(Context context) {
            return null;
        }

        @Override
        public boolean isShowCacheData() {
            return false;
        }

        @Override
        public HashMap<String, String> getLogParamExt() {
            return new HashMap<>();
        }

        @Override
        public HashMap<String, String> getRequestParamExt() {
            return new HashMap<>();
        }
    }
}
