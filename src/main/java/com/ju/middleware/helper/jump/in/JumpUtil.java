/*
 * Keeps an in-process least-recently-used cache of up to 30 jump payloads, each under a random
 * key, so a TileShowBean can move between pages as a short string in the Bundle instead of as the
 * whole object. parseDataTile reads a Bundle in a fixed order: first a cached bean referenced by
 * LARGE_DATA_KEY when FROM_JUMP_BUILDER is set, then a serialized TileShowBean extra, then a JSON
 * string extra. The last two results are put into the cache, and the new key is written back into
 * the Bundle. The Intent overload copies that key onto the Intent, and delJumInfo later removes
 * the entry using the key found there.
 */
package com.ju.middleware.helper.jump.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;

import com.ju.api.capability.IResourceManager;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.Serializable;
import java.util.UUID;

public class JumpUtil {
    private final String TAG = "JumpUtilTAG";
    /**
     * LruCache counts each entry as 1 by default, so at most 30 beans are held; putting a 31st
     * evicts the least recently used, and a page whose entry was evicted falls through to the
     * serialized or JSON extra on its next parse.
     */
    private final int MAX_SIZE = 30;
    private LruCache<String, JumpBuilder.JumpBean> lruCache = new LruCache<>(MAX_SIZE);
    /**
     * 移除该Activity对应的缓存跳转数据
     */
    public void delJumInfo(Activity mActivity) {
        // Works only when the Activity's Intent carries LARGE_DATA_KEY, which
        // parseDataTile(Intent) or the sender puts there; without it nothing is removed.
        if (mActivity != null && mActivity.getIntent() != null) {
            String largeDataKey = mActivity.getIntent().getStringExtra("LARGE_DATA_KEY");
            if (TextUtils.isEmpty(largeDataKey)) {
                LogUtil.i(TAG,"delJumpInfo(String key)  key == null activity == ",mActivity);
                return;
            }
            // remove returns null when the entry was already evicted or never added; that case is
            // only logged.
            JumpBuilder.JumpBean jumpBean = lruCache.remove(largeDataKey);
            LogUtil.i(TAG, "delJumpInfo(String key)  size = ", lruCache.size(), "    bean = ",jumpBean," activity == ",mActivity);
        }

    }
    public void addJumpInfo(String key, JumpBuilder.JumpBean jumpBean){
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(TAG,"addJumpInfo key = null");
        }
        // A second put with the same key replaces the earlier bean and makes the entry the most
        // recently used.
        lruCache.put(key, jumpBean);
        LogUtil.e(TAG,"addJumpInfo  size = ",lruCache.size());
    }
    public JumpBuilder.JumpBean getJumpBean(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // get also marks the entry as most recently used, which delays its eviction.
        return lruCache.get(key);
    }

    public JumpUtil(){}

    /**
     * Double-checked locking on a volatile field creates one shared instance; the constructor is
     * public, but parseDataTile and cacheDataTile always go through getInstance, so they use the
     * shared cache whichever instance they are called on.
     */
    private static volatile JumpUtil util;
    public static JumpUtil getInstance() {
        if (util == null) {
            synchronized (JumpUtil.class) {
                if (util == null) {
                    util = new JumpUtil();
                }
            }
        }
        return util;
    }
    public TileShowBean parseDataTile(Bundle bundle) {
        if (bundle == null) {
            LogUtil.e(TAG,"parseDataTile bundle == null ");
            return null;
        }

        // 先检测缓存和序列化 再检测json
        if (bundle.getBoolean("FROM_JUMP_BUILDER", false)) {
            String largeDataKey = bundle.getString("LARGE_DATA_KEY");
            // A missing or empty key makes getJumpBean return null, and the method falls through
            // to the Bundle extras.
            JumpBuilder.JumpBean jumpBean = JumpUtil.getInstance().getJumpBean(largeDataKey);
            if (jumpBean != null) {
                LogUtil.i(TAG, "parseDataTile  from  cache");
                Serializable serializable = jumpBean.jumpMap.get("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
                // If the cached entry holds something other than a TileShowBean, the Bundle extras
                // are tried next.
                if (serializable != null && serializable instanceof TileShowBean) {
                    return (TileShowBean) serializable;
                }
            }
        }

        if (bundle.containsKey("JU_ACTIVITY_SERIALIZABLE_PARAMETER")) {
            Serializable serializable = bundle.getSerializable("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
            if (serializable instanceof TileShowBean) {
                TileShowBean tileShowBean = (TileShowBean) serializable;
                LogUtil.i(TAG,"parseDataTile  from  intent");
                // Caching sets FROM_JUMP_BUILDER and a new key in this Bundle, so parsing the same
                // Bundle again returns the cached bean instead of reading the extra a second time.
                cacheDataTile(tileShowBean, bundle);
                return tileShowBean;
            }
            LogUtil.i(TAG, "parseDataTile  from  intent =",serializable);
        }


        if (bundle.containsKey("JU_ACTIVITY_STRING_PARAMETER")) {
            try {

                // Any exception from reading or parsing the JSON is swallowed and ends in the
                // final null; if the parse returns null, cacheDataTile only logs it and null is
                // returned.
                TileShowBean tileShowBean = JsonUtil.parse(bundle.getString("JU_ACTIVITY_STRING_PARAMETER"), TileShowBean.class);
                LogUtil.i(TAG, "parseDataTile  from  json");
                cacheDataTile( tileShowBean,bundle);
                return tileShowBean;
            } catch (Exception e) {
                LogUtil.i(TAG, "parseDataTile Exception");
            }
        }
        LogUtil.e(TAG, "parseDataTile is empty ");
        return null;
    }

    /**
     * 数据通过intent传递时在这里做缓存,之后可直接通过缓存获取
     */
    private void cacheDataTile(TileShowBean tileShowBean,Bundle bundle) {
        if (tileShowBean == null) {
            LogUtil.e(TAG,"cacheDataTile  tileShowBean == null");
            return;
        }
        JumpBuilder.JumpBean jumpBean = new JumpBuilder.JumpBean();
        jumpBean.jumpMap.put("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        // A fresh random UUID for every call keeps entries from different pages apart; each call
        // makes a new entry even for the same bean.
        String largeDataKey = UUID.randomUUID().toString();
        bundle.putString("LARGE_DATA_KEY",largeDataKey);
        bundle.putBoolean("FROM_JUMP_BUILDER",true);
        JumpUtil.getInstance().addJumpInfo(largeDataKey,jumpBean);
    }


    public TileShowBean parseDataTile(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // Intent.getExtras returns a copy of the extras, so the key that cacheDataTile writes into
        // it does not reach the Intent on its own; the lines below copy it across so later calls
        // and delJumInfo can find it.
        TileShowBean tileShowBean = parseDataTile(extras);
        if (extras != null && extras.containsKey("LARGE_DATA_KEY")) {
            intent.putExtra("LARGE_DATA_KEY", extras.getString("LARGE_DATA_KEY"));
            intent.putExtra("FROM_JUMP_BUILDER", extras.getBoolean("FROM_JUMP_BUILDER", false));
        }
        return tileShowBean;
    }

    /**
     * 增加自定义转场动画
     */
    public void addJumpPendingTransition(Context activity) {
        // Runs only when AnimationController allows page transitions and the Context is an
        // Activity; the two animations are looked up by name in the host package's resources, and
        // getIdentifier yields 0 for a missing name, which overridePendingTransition treats as no
        // animation on that side.
        if (AnimationController.instance().isSupportPendingPage() && activity instanceof Activity) {
            IResourceManager resourceManager = HostComponentContextHolder.get().getService(IResourceService.class).getPlatformResourceManager(IResourceService.PlatResourceType.HOST);
            String rootPackage = resourceManager.getContext(activity).getPackageName();
            String pendingJumpIn = rootPackage + ":anim/vod_activity_in_1";
            String pendingJumpOut = rootPackage + ":anim/vod_activity_in_2";
            int idPendingIn = resourceManager.getResources(activity).getIdentifier(pendingJumpIn, null, null);
            int idPendingOut = resourceManager.getResources(activity).getIdentifier(pendingJumpOut, null, null);
            ((Activity) activity).overridePendingTransition(idPendingIn, idPendingOut);
            LogUtil.i(TAG,"toRouterJump use overridePendingTransition",idPendingIn,idPendingOut);
        }

    }
}
