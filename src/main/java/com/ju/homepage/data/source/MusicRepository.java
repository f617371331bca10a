/*
 * Wraps the music component for the home page. One shared instance resolves the component named
 * "Music" lazily and exposes the last played entry from its history. It also forwards play-event
 * subscribers to the platform's event distribution service, so a subscriber is registered and
 * later unregistered as the same object through that service.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.homepage.HomePageApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;

public class MusicRepository extends BaseRepository {

    private volatile static MusicRepository sInstance;
    private final static String TAG = "MemberRepository";

    private IMusicApi mMusicApi;

    public MusicRepository(Context context) {
        super(context);
    }

    public static MusicRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MusicRepository.class) {
                if (sInstance == null) {
                    sInstance = new MusicRepository(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Casts the component's implementation to IMusicApi and caches it; when "Music" is not
     * registered it logs, returns null and retries on the next call.
     */
    public IMusicApi getMemberApi() {
        if (mMusicApi == null) {
            BaseComponent memberComponent = ComponentRepository.getComponent("Music");
            if (memberComponent == null) {
                LogUtil.e(TAG, "init() memberComponent is NULL");
            } else {
                mMusicApi = (IMusicApi) memberComponent.getImp();
            }
        }
        return mMusicApi;
    }

    /**
     * Null either when the music component is unavailable or when getLastMusicHistory itself
     * returns null, so callers cannot tell the two cases apart.
     */
    public MusicStatusEvent getLastMusic() {
        IMusicApi musicApi = getMemberApi();
        if (musicApi != null) {
            return musicApi.getLastMusicHistory();
        }
        return null;
    }

    /**
     * The service is looked up on each call rather than cached; when the platform returns none,
     * the call logs and returns without registering the subscriber.
     */
    public void registerMusicPlayListener(ISubscriber subscriber) {
        IEventDistributionService eventService = HomePageApiImp.getPlatService(
                IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "registerMusicPlayListener: EventDistributionService is null");
            return;
        }
        eventService.register(subscriber);
    }

    /**
     * Mirrors registration: the same per-call lookup, and nothing is unregistered when the service
     * is absent.
     */
    public void unRegisterMusicPlayListerner(ISubscriber subscriber) {
        IEventDistributionService eventService = HomePageApiImp.getPlatService(
                IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "unRegisterMusicPlayListerner: EventDistributionService is null");
            return;
        }
        eventService.unregister(subscriber);
    }
}
