/*
 * Per-license front end that filters MediaInfo items, turns the accepted ones into keys and hands
 * them to a PreloadImpl, which owns the pending list and the worker tasks. Items pass
 * checkMediaValid first, then fromMediaInfo of the IPreload service. Along the way, any item with
 * a recognized preloadScene extra is also published through PreloadHelper.setPreloadMedia.
 * PreloadHelper builds the instances and keeps one per license.
 */
package com.ju.video.preload;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

import java.util.ArrayList;
import java.util.List;

public class PreloadApi<KEY, VALUE> {
    private final static String TAG = "PreloadApi2";

    /**
     * Owns the pending key list and the task scheduling; every public method here delegates to it.
     */
    private final PreloadImpl<KEY, VALUE> preloadImpl;

    PreloadApi(IPreload<KEY, VALUE> preloadService) {
        preloadImpl = new PreloadImpl<>(preloadService);
    }


    /**
     * Keys are collected first and submitted in one batch, so PreloadImpl sees them in list order.
     * Items that fail checkMediaValid are skipped entirely, while an item whose key is null is
     * still passed to checkPreloadScene.
     */
    public void addPendingList(List<MediaInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<KEY> keys = new ArrayList<>(list.size());

        for(MediaInfo mediaInfo : list){
            if(!checkMediaValid(mediaInfo)){
                continue;
            }

            KEY key = preloadImpl.fromMediaInfo(mediaInfo);
            if (key != null) {
                keys.add(key);
            }

            // Runs for each valid item, so when several items carry a scene, the last one in the
            // list ends up as the published preload media.
            checkPreloadScene(mediaInfo);
        }

        preloadImpl.addPendingList(keys);
        LogUtil.d(TAG, "list---", keys);
    }


    /**
     * Exceptions from scheduling the ad task are logged and swallowed.
     */
    public void addAdPendingList(VideoADList list, MediaInfo info) {
        try {
            preloadImpl.executePatchPreload(list, info);
        } catch (Exception e) {
            LogUtil.e(TAG, "addAdPendingList fail, exception is ", e.getMessage());
        }
    }

    public void addPendingListKeys(List<KEY> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }

        preloadImpl.addPendingListKeys(keys);

        LogUtil.i(TAG, "keys---", keys);
    }

    public void clearPendingList() {
        preloadImpl.clearPendingList();
    }


    public KEY fromMediaInfo(MediaInfo mediaInfo) {
        return preloadImpl.fromMediaInfo(mediaInfo);
    }

    public void setForcePreload(boolean forcePreload) {
        preloadImpl.setForcePreload(forcePreload);
    }

    /**
     * 检查视频是否合法，合法的视频才做预加载，模板场景不要预加载
     *
     * @param info
     * @return
     */
    public boolean checkMediaValid(MediaInfo info) {
        if (info == null) {
            return false;
        }
        // Only licenses outside the four listed ones get the template checks. For example, an
        // IQIYI item with scene 38 passes this block, while any other license with scene 38 or
        // optNumber 193 is rejected.
        if (!TextUtils.equals(info.license, "URL") && !TextUtils.equals(info.license, "IFENG")
                && !TextUtils.equals(info.license, "IQIYI") && !TextUtils.equals(info.license, "TENCENT")) {
            if(info.scene == 38 || info.scene == 37 || info.scene == 33){
                LogUtil.i(TAG, "template scene, scene is", info.scene, " license is ", info.license, "so return");
                return false;
            }
            String optNumber = info.getExtra("optNumber");
            if (!TextUtils.isEmpty(optNumber) && (TextUtils.equals(optNumber, "193") || TextUtils.equals(optNumber, "108"))) {
                LogUtil.i(TAG, "template scene, template number is", optNumber, " license is ", info.license, "so return");
                return false;
            }
        }
        return checkMediaValidByPreloadScene(info);
    }

    /**
     * 根据预加载场景判断视频是否合法，是否做预加载
     * 没有预加载场景的，正常都会做预加载
     * @param info
     * @return
     */
    private boolean checkMediaValidByPreloadScene(MediaInfo info) {
        // An item with no preloadScene extra is always valid here. With "continuousPlay", only
        // IQIYI or YOUKU pass, so a TENCENT item is rejected. With albumPlay, rankPlay or
        // categoryPlay, only URL, IFENG, IQIYI or TENCENT pass, so a YOUKU item is rejected. Any
        // other scene value is accepted.
        boolean isValid = true;
        String scene = info.getExtra("preloadScene");

        if (TextUtils.isEmpty(scene)) {
            return isValid;
        }

        if (TextUtils.equals(scene, "continuousPlay") && !TextUtils.equals(info.license, "IQIYI") && !TextUtils.equals(info
                .license, "YOUKU")) {
            LogUtil.i(TAG, "continuousPlay scene, license is ", info.license, "so return");
            isValid = false;
        } else if ((TextUtils.equals(scene, "albumPlay") || TextUtils.equals(scene, "rankPlay") || TextUtils.equals
                (scene, "categoryPlay")) && !TextUtils.equals(info.license, "URL") && !TextUtils.equals(info.license, "IFENG") && !TextUtils.equals
                (info.license, "IQIYI") && !TextUtils.equals(info.license, "TENCENT")) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Publishes the item for the same four scene names that checkMediaValidByPreloadScene handles;
     * items with no scene or another scene leave the published value unchanged.
     */
    private void checkPreloadScene(MediaInfo info){
        if(info == null){
            return;
        }
        String scene = info.getExtra("preloadScene");

        if (TextUtils.isEmpty(scene)) {
            return;
        }

        LogUtil.i(TAG, "checkPreloadScene preload scene:", scene);
        if (TextUtils.equals(scene, "continuousPlay") || TextUtils.equals(scene, "albumPlay") || TextUtils.equals(scene, "rankPlay") || TextUtils.equals
                (scene, "categoryPlay")) {
            LogUtil.i(TAG, "setPreloadMedia:", info);

            PreloadHelper.setPreloadMedia(info);
        }
    }
}
