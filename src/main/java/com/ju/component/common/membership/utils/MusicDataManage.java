/*
 * Wraps the music component's IMusicApi for favorite checks and updates, resolving it lazily from
 * ComponentRepository under the name "Music" and caching it in a lazily created singleton. When
 * the component is absent, both operations fall back to a default result instead of failing.
 */
package com.ju.component.common.membership.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.MusicFavoriteRequest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateResp;

public class MusicDataManage {
    private static final String TAG = "MusicDataManage";
    private IMusicApi mMusicApi;

    private MusicDataManage() {
        /* no-op */
    }

    private static class Holder {
        private static final MusicDataManage SINGLETON = new MusicDataManage();
    }

    public static MusicDataManage getInstance() {
        return Holder.SINGLETON;
    }

    /**
     * A failed lookup leaves mMusicApi null, so the next call tries the repository again.
     */
    private IMusicApi getMusicApi() {
        if (mMusicApi == null) {
            BaseComponent musicComponent = ComponentRepository.getComponent("Music");
            if (musicComponent == null) {
                LogUtil.e(TAG, "init() musicComponent is NULL");
            } else {
                mMusicApi = (IMusicApi) musicComponent.getImp();
            }
        }

        return mMusicApi;
    }

    public void getMVFavoriteStatus(String favoriteType, String musicId, IFavoriteCheckCallback iFavoriteCheckCallback) {
        IMusicApi musicApi = getMusicApi();
        LogUtil.i(TAG, "getMVFavoriteStatus.id", musicId);

        if(musicApi != null) {
            musicApi.isFavorite(favoriteType, musicId, iFavoriteCheckCallback);
        } else {
            LogUtil.e(TAG, "getMVFavoriteStatus getMusicApi is null");
            // With no music API the callback still fires, on the calling thread, with false and an
            // empty final argument.
            iFavoriteCheckCallback.checkResult(false, favoriteType, musicId, "");
        }
    }

    public KgFavoriteOperateResp setMVFavorite(MusicFavoriteRequest request) {
        IMusicApi musicApi = getMusicApi();

        if(musicApi != null) {
            return musicApi.setMusicFavorite(request);
        } else {
            LogUtil.e(TAG, "setMVFavorite getMusicApi is null");
        }

        // Reached only without a music API; callers get a newly constructed response instead of
        // null.
        return new KgFavoriteOperateResp();
    }
}
