/*
 * Fetches an actor's detail and further pages of their works through the business framework, and
 * reads, adds and removes the actor as a favorite through UserDataManage. Each public method
 * stores its listener in a field and then starts its work, because answers come back later to
 * shared handlers that read the field. Framework answers reach onSuccess and onFailure, which
 * route them by request code: 1001 for detail and 1006 for works. Favorite answers come through
 * IUserDataCallBack instead, and add and delete both finish in updateFavoriteResult. One field
 * holds each kind of listener, so a newer call of the same kind takes over the older call's
 * pending answer.
 */
package com.ju.vod.main.detail.business.model;

import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.vod.main.detail.business.model.base.BaseModel;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.manage.UserDataManage;
import com.ju.vod.utils.ResourceUtils;

import java.util.Map;

/**
 * The type Actor detail model.
 */
public class ActorDetailModel extends BaseModel {

    private static final String TAG = "ActorDetailModel";

    /**
     * Listener of the latest getActorDetail call, read when an answer with request code 1001
     * arrives.
     */
    private DetailCallBack mDetailCallBack;

    /**
     * Shared by collect and unCollect, so whichever of them ran last receives the favorite result.
     */
    private CollectCallBack mCollectCallBack;

    private QueryCollectCallBack mQueryCollectCallBack;

    private ColumnDataCallBack mColumnDataCallBack;
    private static final int SUCESS = 0;

    /**
     * The type Collect call back.
     */
    public interface CollectCallBack {
        /**
         * Update collect data.
         *
         * @param isSuccess the is success
         */
        void updateCollectData(boolean isSuccess);
    }

    /**
     * The type Call back.
     */
    public interface DetailCallBack {
        /**
         * On success.
         *
         * @param actorDetailShowBean the media bean
         */
        void onSuccess(ActorDetailShowBean actorDetailShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    /**
     * Get actor detail.
     *
     * @param request the request
     */
    public void getActorDetail(Map<String, String> request, DetailCallBack callBack) {
        // Stored before the request starts because onSuccess and onFailure read this field, not
        // the parameter.
        mDetailCallBack = callBack;
        // Request code 1001 is the key that onSuccess and onFailure switch on to route this answer
        // back to mDetailCallBack.
        BusinessRequest iRequest = new BusinessRequest(1001, request, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            // If starting the request throws, the listener gets code -1 with the exception's
            // message instead of a framework answer.
            LogUtil.e(TAG, "getActorDetail() exception-->>", e.getMessage());
            if (null != mDetailCallBack) {
                mDetailCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * The interface Query collect status call back.
     */
    public interface QueryCollectCallBack {
        /**
         * On success.
         *
         * @param dataMediaInfo the data media info
         */
        void onSuccess(DataMediaInfo dataMediaInfo);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    /**
     * Query collect status.
     *
     * @param dataMediaInfo the data media info
     */
    public void getCollectStatus(DataMediaInfo dataMediaInfo, QueryCollectCallBack callBack) {
        // The anonymous listener below reads this field when the answer arrives, not the callBack
        // parameter.
        mQueryCollectCallBack = callBack;
        FavoriteParam favoriteParam = new FavoriteParam(4);
        favoriteParam.setMediaInfo(dataMediaInfo);

        // Only a DataMediaInfo counts as success; any other result, including null, reaches the
        // listener as onFail(-1).
        UserDataManage.getInstance().getFavoriteStatus(favoriteParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object data) {
                if (null != mQueryCollectCallBack) {
                    if (data instanceof DataMediaInfo) {
                        mQueryCollectCallBack.onSuccess((DataMediaInfo) data);
                    } else {
                        mQueryCollectCallBack.onFail(-1, "data is invalid");
                    }
                }
            }
        });
    }

    /**
     * Collect.
     *
     * @param dataMediaInfo the data media info
     */
    public void collect(DataMediaInfo dataMediaInfo, CollectCallBack callBack) {
        // A null input returns before mCollectCallBack is replaced, so no listener is told
        // anything.
        if (dataMediaInfo == null) {
            return;
        }
        mCollectCallBack = callBack;
        // The caller's object is marked favorited before the add request, with its last favorite
        // update time reset to 0; it stays changed even if the add fails.
        dataMediaInfo.setLastFavoriteUpdateTime(0);
        dataMediaInfo.setFavorite(1);
        FavoriteParam favoriteParam = new FavoriteParam(5);
        favoriteParam.setMediaInfo(dataMediaInfo);
        UserDataManage.getInstance().addFavorite(favoriteParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object data) {

                // A result that is not an Integer counts as a failure.
                if (data instanceof Integer) {
                    int success = (int) data;
                    updateFavoriteResult(false, success == 0); // 0:success, others: fail
                } else {
                    updateFavoriteResult(false, false);
                }
            }
        });
    }

    /**
     * Un collect.
     *
     * @param dataMediaInfo the data media info
     */
    public void unCollect(DataMediaInfo dataMediaInfo, CollectCallBack callBack) {
        // A null input returns without touching mCollectCallBack or calling the listener.
        if (dataMediaInfo == null) {
            return;
        }
        mCollectCallBack = callBack;
        // Clears the favorite flag on the caller's object before the delete request, whatever the
        // delete's result turns out to be.
        dataMediaInfo.setFavorite(0);
        FavoriteParam favoriteParam = new FavoriteParam(6);
        favoriteParam.setMediaInfo(dataMediaInfo);
        UserDataManage.getInstance().deleteFavorite(favoriteParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object data) {

                if (data instanceof Integer) {
                    int success = (int) data;
                    updateFavoriteResult(true, success == 0); // 0:success, others: fail
                } else {
                    updateFavoriteResult(true, false);
                }
            }
        });

    }

    /**
     * Shows a two-second toast naming the failed add or delete, then tells the collect listener
     * whether the item is now a favorite.
     */
    private void updateFavoriteResult(boolean isDeleted, boolean isSuccess) {
        if (!isSuccess) {
            if (isDeleted) {
                JuToast.showToast(ResourceUtils.getContext(), R.string.vod_imp_unite_uncollected_fail, 2000);
            } else {
                JuToast.showToast(ResourceUtils.getContext(), R.string.vod_imp_unite_collected_fail, 2000);
            }
            LogUtil.i(TAG, "updateFavoriteResult add or delete favorite failure, isDeleted: ", isDeleted);
        }
        // Converts the outcome into the resulting favorite state: a successful delete gives false,
        // a failed delete true, a successful add true, a failed add false.
        isSuccess = isDeleted ? !isSuccess : isSuccess;
        LogUtil.i(TAG, "updateFavoriteResult add or delete favorite failure, isDeleted=: ", isDeleted, "--mCollectCallBack--", mCollectCallBack);
        if (null != mCollectCallBack) {
            mCollectCallBack.updateCollectData(isSuccess);
        }
    }

    /**
     * The interface Call back.
     */
    public interface ColumnDataCallBack {
        /**
         * On success.
         *
         * @param recommendResultShowBean the recommend result bean
         */
        void onSuccess(ColumnDataResultBean recommendResultShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }


    /**
     * Load more work data.
     *
     * @param reuest        the reuest
     * @param columnDataCallBack the callback
     */
    public void loadMoreWorkData(ColumnDataRequestBean reuest, ColumnDataCallBack columnDataCallBack) {
        // Stored before the request starts because onSuccess and onFailure read this field when
        // code 1006 answers.
        mColumnDataCallBack = columnDataCallBack;
        BusinessRequest iRequest = new BusinessRequest(1006, reuest, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadMoreWorkData() exception-->>", e.getMessage());
            // A throw while starting the request reaches the listener as code -1 with the
            // exception's message.
            if (null != mColumnDataCallBack) {
                mColumnDataCallBack.onFail(-1, e.getMessage());
            }
        }
    }


    @Override
    public void onSuccess(Object data, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode, ", data = ", data);

        switch (requestCode) {
            case 1001:
                if (null != mDetailCallBack) {
                    if (data instanceof ActorDetailShowBean) {
                        mDetailCallBack.onSuccess((ActorDetailShowBean) data);
                    } else {
                        mDetailCallBack.onFail(-1, "data is invalid");
                    }
                }
                break;

            case 1006:
                if (null != mColumnDataCallBack) {
                    if (data instanceof ColumnDataResultBean) {
                        mColumnDataCallBack.onSuccess((ColumnDataResultBean) data);
                    } else {
                        mColumnDataCallBack.onFail(-1, "data is invalid");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String msg, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errorCode, ", requestCode ", requestCode);

        switch (requestCode) {
            case 1001:
                if (null != mDetailCallBack) {
                    mDetailCallBack.onFail(errorCode, msg);
                }
                break;

            case 14:
                if (null != mQueryCollectCallBack) {

                    mQueryCollectCallBack.onFail(errorCode, msg);
                }
                break;

            case 1006:
                if (null != mColumnDataCallBack) {
                    mColumnDataCallBack.onFail(errorCode, msg);
                }
                break;

            default:
                break;
        }
    }

}
