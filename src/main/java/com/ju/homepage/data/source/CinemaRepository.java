/*
 * Gives the home page the cinema component's API, looked up through ComponentRepository under the
 * name "Cinema" and cached after the first successful lookup; a double-checked singleton keeps one
 * instance with the first caller's application context.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.cinema.api.ICinemaApi;
import com.ju.lib.utils.log.LogUtil;

public class CinemaRepository extends BaseRepository {
    private static final String TAG = "CinemaRepository";
    private static volatile CinemaRepository sInstance;
    private ICinemaApi mCinemaApi;

    public static CinemaRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CinemaRepository.class) {
                if (sInstance == null) {
                    sInstance = new CinemaRepository(context);
                }
            }
        }
        return sInstance;
    }

    public CinemaRepository(Context context) {
        super(context);
    }

    /**
     * Logs and returns null when the component is not registered; the lookup runs again on the
     * next call because only a non-null result is cached.
     */
    public ICinemaApi getCinemaApi() {
        if (mCinemaApi == null) {
            BaseComponent cinemaComponent = ComponentRepository.getComponent("Cinema");
            if (cinemaComponent == null) {
                LogUtil.e(TAG, "init() cinemaComponent is NULL");
            } else {
                mCinemaApi = (ICinemaApi) cinemaComponent.getImp();
            }
        }
        return mCinemaApi;
    }
}
