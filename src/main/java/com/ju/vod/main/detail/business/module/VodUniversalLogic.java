/*
 * Business logic that binds VodUniversalModule and VodLoveModule when the framework creates it and
 * routes each request by its code. get() hands the actor, appointment, column, subscribe,
 * guess-you-like and creator detail codes to VodUniversalModule, while set() hands the two love
 * codes to VodLoveModule. An unknown code in get() is answered with onFailure(-1) on the request's
 * callback, but in set() it is only logged. The listener hooks do nothing, both sync methods
 * return null, and onDestroy unbinds both modules.
 */
package com.ju.vod.main.detail.business.module;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 通用：业务逻辑，获取通用详情内页网络数据
 */
public class VodUniversalLogic extends BusinessLogicImp {
    private static final String TAG = "VodUniversalLogic";
    /**
     * Equals the fully qualified class name; BaseModel uses it to reach this logic.
     */
    public static final String UNIVERSAL_LOGIC = "com.ju.vod.main.detail.business.module.VodUniversalLogic";
    public static final int REQUEST_GET_ACTOR_DETAIL = 1001;
    public static final int REQUEST_GET_ACTOR_RECOMMEND = 1002;
    public static final int REQUEST_GET_APPOINTMENT_QR_CODE = 1004;
    public static final int REQUEST_GET_COLUMN_DATA = 1006;
    public static final int REQUEST_GET_MORE_SUBSCRIBE_DATA = 1007;
    public static final int REQUEST_GET_GUESS_YOU_LIKE_DATA = 1008;


    public static final int REQUEST_CREATOR_DETAIL = 3001;
    public static final int REQUEST_CREATOR_COLUMN = 3002;
    /**
     * Both love codes, including REQUEST_GET_CREATOR_LOVE_DATA, are dispatched by set(), not
     * get().
     */
    public static final int REQUEST_CREATOR_LOVE = 3003;//创作类点赞
    public static final int REQUEST_GET_CREATOR_LOVE_DATA = 3004;//点赞，收藏等

    private VodUniversalModule mUniversalModule;
    private VodLoveModule mLoveModule;

    /**
     * call by the framework, do initialize when the logic create
     */
    @Override
    public void onCreate(Context appcontext) {
        super.onCreate(appcontext);

        try { // set your required logic module here
            // If this bind throws, the next line is skipped and mLoveModule stays null; the
            // exception is only printed.
            mUniversalModule = (VodUniversalModule) bindModule(VodUniversalModule.class.getName(), null);
            mLoveModule = (VodLoveModule) bindModule(VodLoveModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {

        // when finish, must unbind your modules.
        try {
            // Likewise, an exception here skips unbinding mLoveModule.
            unBindModule(mUniversalModule);
            unBindModule(mLoveModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {

        // For example, code 1006 runs getColumnData and code 3002 runs getCreatorRecommend;
        // mUniversalModule is used here without a null check.
        switch (request.getRequestCode()) {
            case REQUEST_GET_ACTOR_DETAIL:
                mUniversalModule.getActorDetail(request);
                break;
            case REQUEST_GET_ACTOR_RECOMMEND:
                mUniversalModule.getActorRecommend(request);
                break;
            case REQUEST_GET_APPOINTMENT_QR_CODE:
                mUniversalModule.getAppointmentQrCode(request);
                break;
            case REQUEST_GET_COLUMN_DATA:
                mUniversalModule.getColumnData(request);
                break;
            case REQUEST_GET_MORE_SUBSCRIBE_DATA:
                mUniversalModule.getMoreSubscribeData(request);
                break;
            case REQUEST_GET_GUESS_YOU_LIKE_DATA:
                mUniversalModule.getGuessYouLikeData(request);
                break;
            case REQUEST_CREATOR_DETAIL:
                mUniversalModule.getCreatorDetail(request);
                break;
            case REQUEST_CREATOR_COLUMN:
                mUniversalModule.getCreatorRecommend(request);
                break;
            default:
                // For example, 3003 sent through get() lands here, since love codes are handled
                // only in set().
                request.getCallback().onFailure(-1, "no this request code", request);

        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "set request code: " + request.getRequestCode());
        switch (request.getRequestCode()) {
            case REQUEST_CREATOR_LOVE:
                // When the module is null, the request is dropped without any callback.
                if (mLoveModule != null) {
                    mLoveModule.contentUpload(request);
                }
                break;
            case REQUEST_GET_CREATOR_LOVE_DATA:
                if (mLoveModule != null) {
                    mLoveModule.getAllLoveData(request);
                }
                break;
            default:
                // No callback is invoked here, so the caller never learns the code was rejected.
                LogUtil.i(TAG, "unsupport  RequestCode:" + request.getRequestCode());

        }

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }


}
