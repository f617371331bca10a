/*
 * A favourites business logic that serves no data. The framework calls get and set, which only log
 * the request code. syncGet and syncSet return null, and listener registration and onDestroy do
 * nothing. Callers therefore get no callback and no stored state from any of these calls, whatever
 * request code they pass.
 */
package com.ju.vod.common.empty;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuFavoriteBusinessLogic extends BusinessLogicImp {

    private static final String TAG = JuFavoriteBusinessLogic.class.getSimpleName();
    /**
     * Holds exactly this class's fully qualified name, as a string constant that other code can
     * refer to.
     */
    public static final String FAVORITE_LOGIC = "com.ju.vod.common.empty.JuFavoriteBusinessLogic";

    /**
     * Request codes a caller can put on an IRequest. Nothing in this class branches on them, so
     * they only show up in the log lines of get and set.
     */
    public static final class RequestCode {
        public static final int GET_FAVORITE = 10;
        public static final int PUT_FAVORITE = 11;
        public static final int DELETE_FAVORITE = 12;
        public static final int DELETE_ALL_FAVORITE = 13;

        public static final int GET_ONE_FAVORITE = 14;
        public static final int SYNC_ALL_FAVORITE = 14;

        public static final int GET_HIMOD_ALL_FAVORITE = 15;

        public static final int GET_ALL_FAVORITE_BY_PRODUCTS = 16;

        public static final int DELETE_PRODUCTS_FAVORITE = 17;


    }

    /**
     * Only delegates to the base class, so no favourite state is set up here.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        // do nothing
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        // do nothing
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "get request code: " + request.getRequestCode());
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "set request code: " + request.getRequestCode());
    }

    /**
     * Always returns null, so synchronous callers must handle a null result whatever they request.
     */
    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // do nothing
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        // do nothing
        return null;
    }

}
