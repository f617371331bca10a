/*
 * Resolves the entertainment component's API lazily through ComponentRepository under the name
 * "Entertainment", caches it, and exposes its app models; callers reach it through a
 * double-checked singleton that keeps the application context.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.entertainment.api.IEntertainmentApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;

public class AppRepository extends BaseRepository {
    private static final String TAG = "AppWrapper";
    private static volatile AppRepository sInstance;
    private IEntertainmentApi mEntertainmentApi;

    public static AppRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository(context);
                }
            }
        }
        return sInstance;
    }

    public AppRepository(Context context) {
        super(context);
    }

    /**
     * Caches the API only after a successful lookup, so while the component is missing every call
     * looks it up again and gets null.
     */
    public IEntertainmentApi getEntertainmentApi() {
        if (mEntertainmentApi == null) {
            LogUtil.d(TAG, "getEntertainmentApi1");
            BaseComponent entertainmentComponent = ComponentRepository.getComponent("Entertainment");
            LogUtil.d(TAG, "getEntertainmentApi2");
            if (entertainmentComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mEntertainmentApi = (IEntertainmentApi) entertainmentComponent.getImp();
                LogUtil.d(TAG, "getEntertainmentApi3");
            }
        }
        return mEntertainmentApi;
    }

    /**
     * Returns null, not an empty bean, when the entertainment component is not available, so
     * callers must handle null.
     */
    public ColumnShowBean getAppModels() {
        if (getEntertainmentApi() != null) {
            return getEntertainmentApi().getAppModels();
        }
        return null;
    }
}
