/*
 * Routes recommendation requests from the business framework to a RecommendAsyncModule bound in
 * onCreate and unbound in onDestroy. Only get does any work: request codes 0, 1 and 2 call the
 * module's recommend, kid guess and kid relative data methods. Any other code, and every set,
 * listener and sync call, does nothing or returns null. If binding throws, the exception is
 * printed and mQuery stays null, so later get calls just log and return.
 */
package com.ju.middleware.recommend.logic;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.logic.module.RecommendAsyncModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class RecommendBusinessLogic extends BusinessLogicImp {
    public static final String BUSINESS_LOGIC = "com.ju.middleware.recommend.logic.RecommendBusinessLogic";
    private static final String TAG = "RecommendBusinessLogic";
    private RecommendAsyncModule mQuery;

    @Override
    public void onCreate(Context context) {
        LogUtil.i(TAG, "onCreate()");
        super.onCreate(context);
        try {
            // The bound object is cast to RecommendAsyncModule, so a module of another type throws
            // ClassCastException, which this catch does not handle.
            this.mQuery = (RecommendAsyncModule) bindModule(RecommendAsyncModule.class.getName(), null);
            LogUtil.i(TAG, "onCreate() mQuery : ", this.mQuery);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        try {
            // The field keeps its reference after unbinding, so the null check in get does not
            // stop calls made after onDestroy.
            unBindModule(this.mQuery);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) {
        if (this.mQuery == null) {
            LogUtil.i(TAG, "get() mQuery is null");
            return;
        }
        // For example, a request with code 1 goes to getKidGussData; unknown codes return without
        // any call or callback.
        switch (request.getRequestCode()) {
            case 0:
                this.mQuery.getRecommendData(request);
                return;
            case 1:
                this.mQuery.getKidGussData(request);
                return;
            case 2:
                this.mQuery.getKidRelativeData(request);
                return;
            default:
                return;
        }
    }

    @Override
    public void set(IRequest request) {
        // Every set request is ignored, whatever its code.
        switch (request.getRequestCode()) {
            default:
                return;
        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        // Empty switches still call getRequestCode, so a null request throws NullPointerException.
        switch (request.getRequestCode()) {
        }
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
        }
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Sync calls return null for every code.
        switch (request.getRequestCode()) {
            default:
                return null;
        }
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            default:
                return null;
        }
    }

    /**
     * These values match the cases handled in get.
     */
    public static final class GetRequestCode {
        public static final int GET_KID_GUSS_DATA = 1;
        public static final int GET_KID_RELATIVE_DATA = 2;
        public static final int GET_RECOMMEND_DATA = 0;
    }

    public static final class SetRequestCode {
        public static final int SET_SETTING_DATA = 0;
    }

    public static final class ListenerRequestCode {
        public static final int TIMED_REFRESH = 0;
    }

    public static final class SyncGetRequestCode {
        public static final int GET_VALUE = 0;
    }

    public static final class SyncSetRequestCode {
        public static final int SET_VALUE = 0;
    }
}
