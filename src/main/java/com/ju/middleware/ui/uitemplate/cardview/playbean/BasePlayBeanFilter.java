/*
 * Keeps a list of values allowed to show the playing overlay, taken from the VIP static data
 * service's page parameters or, failing that, from a comma-joined copy in the start-up
 * SharedPreferences. Subclasses supply the key, the config fetch and the parsing; getList drives
 * both lazily and caches them in the two list fields.
 */
package com.ju.middleware.ui.uitemplate.cardview.playbean;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 可以依据不同的策略设置哪些需要展示浮层圆点
 *
 * 目前的是依据 {@link StaticSceneResp.PageParams}
 * 从配置中获取需要展示的列表数据, 并且SP中保存一份Default, 作为配置获取失败时的补偿
 */
public abstract class BasePlayBeanFilter<T> {
    protected ArrayList<T> mDefaultList = null;
    protected ArrayList<T> mConfigList = null;

    /**
     * This is read while the base class is constructed, before subclass fields are set, so
     * getSPKey must return a constant.
     */
    private final String SP_KEY = getSPKey();

    protected StaticSceneResp.PageParams getPageParams() {
        IComponentContext componentContext = HostComponentContextHolder.get();
        if (componentContext == null) {
            return null;
        }

        IVipStaticDataService service = componentContext
                .getService(IVipStaticDataService.class);
        if (service == null) {
            return null;
        }
        return service.getPlayBeanConfig();
    }

    /**
     * The config fetch is retried on every call until it loads. The stored default is used only in
     * the meantime, and null is returned when both are missing.
     */
    protected ArrayList<T> getList() {
        if (mConfigList == null) {
            getConfigList();
        }

        if (mConfigList != null) {
            LogUtil.d(PlayBeanSupport.TAG, "getConfigList: ");
            return mConfigList;
        }

        LogUtil.d(PlayBeanSupport.TAG, "getDefaultList: ");
        if (mDefaultList == null) {
            getDefaultList();
        }

        return mDefaultList;
    }

    @SuppressWarnings("unchecked")
    protected void getDefaultList() {
        String string = SharePreferenceUtil.getStartUpSp().getString(SP_KEY, "");
        if (string == null || string.isEmpty()) {
            return;
        }

        ArrayList arrays = new ArrayList(
                Arrays.asList(string.split(",")));

        // A parse failure, such as a non-numeric entry, is only logged and leaves mDefaultList
        // unset.
        try {
            parseDefaultList(arrays);
        } catch (Exception e) {
            LogUtil.w(PlayBeanSupport.TAG, "getDefaultList: ", e);
        }

        LogUtil.d(PlayBeanSupport.TAG, "getDefaultList: ", mDefaultList);
    }

    protected abstract void parseDefaultList(ArrayList<String> arrays);

    abstract void getConfigList();

    protected abstract String getSPKey();

    /**
     * Only the first list is kept and persisted. An empty list still wins over the default, but it
     * is stored as an empty string, which getDefaultList ignores.
     */
    protected void save(ArrayList<T> data) {
        if (this.mConfigList != null) {
            return;
        }
        mConfigList = data;

        LogUtil.d(PlayBeanSupport.TAG, getClass().getSimpleName(), "fromConfig: ", data);
        // For [101, 205] this stores "101,205", which getDefaultList splits back into "101" and
        // "205".
        String string = TextUtils.join(",", data);

        SharedPreferences.Editor edit = SharePreferenceUtil.getStartUpSp().edit();
        edit.putString(SP_KEY, string);
        edit.apply();
    }
}
