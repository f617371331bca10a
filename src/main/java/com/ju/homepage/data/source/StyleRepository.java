/*
 * Gives the home page one shared way to read the current track from the music component, which is
 * looked up through HomePageApiImp instead of ComponentRepository. It also forwards play-event
 * subscribers to the platform's event distribution service. A drawable service is fetched once
 * when the instance is built.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.MusicEntity;
import com.ju.homepage.HomePageApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.ui.IDrawableService;

public class StyleRepository extends BaseRepository {

    private volatile static StyleRepository sInstance;
    private final static String TAG = "MemberRepository";

    private IMusicApi mMusicApi;
    /**
     * Fetched during construction and final, so if the platform has no drawable service at that
     * moment the field stays null for the life of this instance.
     */
    private final IDrawableService mDrawableService = HomePageApiImp.getPlatService(
            IDrawableService.class);

    public StyleRepository(Context context) {
        super(context);
    }

    public static StyleRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StyleRepository.class) {
                if (sInstance == null) {
                    sInstance = new StyleRepository(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Caches what HomePageApiImp.getComponent("Music") returns; a null result is looked up again
     * on the next call.
     */
    public IMusicApi getMemberApi() {
        if (mMusicApi == null) {
            mMusicApi = HomePageApiImp.getComponent("Music");
        }
        return mMusicApi;
    }

    /**
     * Passes false to getCurrentMusic and returns whatever the music component reports, reading it
     * through getMemberApi().
     */
    public MusicEntity getCurrentMusic(){
        return getMemberApi().getCurrentMusic(false);
    }
    /**
     * Looks up the event service on each call; when it is absent, the call logs and returns
     * without registering.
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
