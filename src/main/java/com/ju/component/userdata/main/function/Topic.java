/*
 * Handles favorite and subscription topics. Reads go to FavoriteModule together with the current
 * customer info from CustomerHelper, and deletes go to TopicManagerV2. Reads accept scene 4 only,
 * and deletes accept scene 2 for a single favorite topic and scene 3 for all. Sync methods run on
 * the caller's thread, while async ones run on the ThreadPoolUtil executor and post results to the
 * Handler captured by the first getInstance call. Params are cast from ITopicParam to TopicParam.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.ITopic;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.TopicParam;
import com.ju.component.userdata.main.favorite.FavoriteModule;
import com.ju.component.userdata.main.topic.TopicManagerV2;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 收藏、订阅的实现类
 */
public class Topic implements ITopic<IUserDataApi.ITopicParam> {

    private static final String TAG = "ud-Topic";
    private Context mContext;
    private Handler mHandler;

    private static volatile Topic sInstance = null;

    /**
     * Both the method and the inner block lock Topic.class, so every call is serialised. Arguments
     * of calls after the first are ignored.
     */
    public static final synchronized Topic getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (Topic.class) {
                if (sInstance == null) {
                    sInstance = new Topic(context, handler);
                }
            }
        }
        return sInstance;
    }

    public Topic(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public Object syncGet(IUserDataApi.ITopicParam param) {

        if (param == null) {
            LogUtil.i(TAG, "syncGet.param is null");
            return null;
        }

        final TopicParam topicP = (TopicParam) param;
        LogUtil.i(TAG, "syncGet. setting param  = ", topicP);
        if (topicP.sceneCode != 4) {
            LogUtil.i(TAG, "syncGet scenecode is wrong : ", topicP.sceneCode);
            return null;
        }

        try {
            return FavoriteModule.getInstance(mContext).getFavoriteByTopicInfo(topicP.topic, CustomerHelper.getCustomerInfo());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void asyncGet(IUserDataApi.ITopicParam param, final IUserDataCallBack callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(null);
            }
            return;
        }
        final TopicParam topicP = (TopicParam) param;
        LogUtil.i(TAG, "asyncGet0. setting param  = ", topicP);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. setting param  = ", topicP);
                if (topicP.sceneCode == 4) {
                    Object info = null;
                    try {
                        info = FavoriteModule.getInstance(mContext).getFavoriteByTopicInfo(topicP.topic, CustomerHelper.getCustomerInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callBack != null) {
                        // info is assigned twice, so it is not effectively final and the anonymous
                        // Runnable cannot capture it; this final copy can.
                        final Object finalInfo = info;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onHandleResult(finalInfo);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int syncSet(IUserDataApi.ITopicParam param) {
        return 0;
    }

    @Override
    public void asyncSet(IUserDataApi.ITopicParam param, IUserDataCallBack<Integer> back) {
    }

    @Override
    public int syncDelete(IUserDataApi.ITopicParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete. param is null");
            return -1;
        }

        TopicParam topicP = (TopicParam) param;
        LogUtil.i(TAG, "syncDelete. sceneCode  = ", topicP.sceneCode);
        switch (topicP.sceneCode) {
            case 3:
                return TopicManagerV2.getInstance(mContext).deleteAll(topicP);
            case 2:
                return TopicManagerV2.getInstance(mContext).deleteFavoriteTopic(topicP);
        }
        return 0;
    }

    @Override
    public void asyncDelete(IUserDataApi.ITopicParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }
        final TopicParam topicP = (TopicParam) param;
        LogUtil.i(TAG, "syncDelete0. sceneCode  = ", topicP.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "syncDelete. sceneCode  = ", topicP.sceneCode);
                switch (topicP.sceneCode) {
                    case 3:
                        // Each case declares its own final result so the posted Runnable can
                        // capture it. The names differ because all switch cases share one scope.
                        final int result = TopicManagerV2.getInstance(mContext).deleteAll(topicP);
                        if (callBack != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onHandleResult(result);
                                }
                            });
                        }
                        break;
                    case 2:
                        final int result2 = TopicManagerV2.getInstance(mContext).deleteFavoriteTopic(topicP);
                        if (callBack != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onHandleResult(result2);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

}
