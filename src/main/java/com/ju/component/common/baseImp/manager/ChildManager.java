/*
 * Singleton that looks up the "Child" component's IChildApi and passes growth-world view and
 * enter/exit calls on to it. When the component is not registered, each public method logs and
 * returns a neutral value: a null view, false, or nothing. The lookup is retried on every later
 * call until it succeeds, after which the API stays cached.
 */
package com.ju.component.common.baseImp.manager;

import android.content.Context;
import android.view.View;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.lib.utils.log.LogUtil;

public class ChildManager {

    private static final String TAG = "ChildManager";
    private IChildApi mChildApi;

    /**
     * Holder idiom: SINGLETON is built on the first getInstance call, and class initialisation
     * ensures one instance.
     */
    private static class Holder {
        private static final ChildManager SINGLETON = new ChildManager();
    }

    private ChildManager() {}

    public static ChildManager getInstance() {
        return ChildManager.Holder.SINGLETON;
    }

    /**
     * 获取儿童组件API
     */
    private IChildApi getChildApi() {
        // The cache is filled only after a successful lookup, so a missing component is looked up
        // again next time.
        if (mChildApi == null) {
            BaseComponent childComponent = ComponentRepository.getComponent("Child");
            if (childComponent == null) {
                LogUtil.e(TAG, "init() childComponent is NULL");
                return mChildApi;
            }
            mChildApi = (IChildApi) childComponent.getImp();
        }
        return mChildApi;
    }

    public View getChildGrowthWorldHeaderView(Context context) {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return null;
        }

        // The context is passed straight on; the child component builds the returned view.
        return childApi.getChildGrowthWorldHeaderView(context);
    }

    public View getChildGrowthWorldEnterLoadingView(Context context) {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return null;
        }

        return childApi.getChildGrowthWorldEnterLoadingView(context);
    }

    public View getChildGrowthWorldOfflineView(Context context) {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return null;
        }

        return childApi.getChildGrowthWorldOfflineView(context);
    }

    public boolean isChildGrowthWorldShowCacheData() {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return false;
        }

        // A missing component reads as false, so callers handle it as if no cached data were to be
        // shown.
        return childApi.isChildGrowthWorldShowCacheData();
    }

    public void enterChildGrowthWorld() {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return ;
        }

        // Both enter and exit pass null as their only argument to the child API.
        childApi.enterChildGrowthWorld(null);
    }

    public void exitChildGrowthWorld() {
        IChildApi childApi = getChildApi();
        if (childApi == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return ;
        }

        childApi.exitChildGrowthWorld(null);
    }
}
