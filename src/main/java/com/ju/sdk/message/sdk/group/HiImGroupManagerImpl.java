/*
 * Routes group operations (create, join, quit, dismiss, invite, heartbeat, query, count, update)
 * to one of two back ends, NJBP or GM_API, chosen by the apiType argument. It also keeps the topic
 * subscriptions held by ChannelDaoManager in step with group membership. Create, join, quit and
 * dismiss first check login, then wrap the caller's callback so the back-end result passes through
 * a topic step before the caller hears back: subscribe after create or join, unsubscribe after
 * quit or dismiss. If subscribing fails after a create or join, the caller gets the error and this
 * class dismisses or quits the group again with no callback. The other operations hand the
 * caller's callback straight to the back end.
 */
package com.ju.sdk.message.sdk.group;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.IMCreateGroupParam;
import com.ju.sdk.message.mqtt.bean.IMJoinQuitGroupParam;
import com.ju.sdk.message.mqtt.bean.IMReleaseGroupParam;
import com.ju.sdk.message.mqtt.bean.SubTopic;
import com.ju.sdk.message.mqtt.bean.relp.IMCreateGroupRelp;
import com.ju.sdk.message.mqtt.bean.relp.JoinGroupRelp;
import com.ju.sdk.message.mqtt.dao.ChannelDaoManager;
import com.ju.sdk.message.sdk.HiImCallback;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.sdk.message.sdk.Tools;
import com.ju.sdk.message.sdk.entity.JoinHallNewParam;
import com.ju.sdk.message.sdk.entity.QuitHallParam;
import com.ju.sysonline.session.entity.CreateHallParam;
import com.ju.sysonline.session.entity.DismissHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

import java.util.List;

/**
 * Holds one NJBP and one GM_API back end. Each public group method picks one by apiType, and an
 * unknown apiType is only logged, so in that case the callback is never called.
 */
public class HiImGroupManagerImpl extends HiImGroupManager {

    /**
     * Scene code written into the dismiss request when a hall created with CreateHallParam must be
     * rolled back after a failed subscription.
     */
    private static final String SHOW_HALL = "showhall";
    private Context mContext;
    /**
     * Back end used whenever apiType equals GroupApiType.NJBP; built once in the constructor.
     */
    private HiImGroupManagerImplNjbp mHiImGroupManagerImplNjbp;

    /**
     * Back end used whenever apiType equals GroupApiType.GM_API; built once in the constructor
     * with the same application context.
     */
    private HiImGroupManagerImpGm mHiImGroupManagerImpGm;

    private static final String TAG = "HiMsgSdk-HiImGroupManagerImpl";

    /**
     * Lazily built shared instance. It is volatile so the double-checked lock in getInstance
     * publishes a fully constructed object to other threads.
     */
    private static volatile HiImGroupManagerImpl sInstance = null;


    /**
     * Keeps the application context rather than the given one, so the instance, which may sit in a
     * static field, does not hold on to a shorter-lived context.
     */
    public HiImGroupManagerImpl(Context context) {
        this.mContext = context.getApplicationContext();
        mHiImGroupManagerImplNjbp = new HiImGroupManagerImplNjbp(mContext);
        mHiImGroupManagerImpGm = new HiImGroupManagerImpGm(mContext);
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore their argument. The constructor is public as well, so objects made with new are
     * separate from this shared one.
     */
    public static HiImGroupManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HiImGroupManagerImpl.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (sInstance == null) {
                    sInstance = new HiImGroupManagerImpl(context);
                }
            }
        }
        return sInstance;
    }



    /**
     * 创建群
     *
     * @param apiType   接口类型
     * @param param     创建群所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void createGroup(final int apiType, final Object param, final HiImValueCallback callBack) {
        // When not logged in, nothing more is done here; the callback is handed to
        // Tools.checkLogined for that path.
        if (!Tools.checkLogined(mContext, callBack)) {
            return;
        }
        // Wrapper given to the back end. Success goes on to topic subscription, and the caller's
        // callback sees the result only after that step; back-end errors pass straight through.
        HiImValueCallback hiImCallback = new HiImValueCallback() {

            @Override
            public void onSuccess(Object object) {
                createGroupSubTopics(callBack, object, apiType, param);
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        // The back ends get the wrapper, never callBack itself, so the subscription step cannot be
        // skipped on success.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.createGroup(apiType, param, hiImCallback);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.createGroup(apiType, param, hiImCallback);
                break;
            default:
                LogUtil.e(TAG, "createGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 加入群
     *
     * @param apiType   接口类型
     * @param param     加入群所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void joinGroup(final int apiType, final Object param, final HiImValueCallback callBack) {
        if (!Tools.checkLogined(mContext, callBack)) {
            return;
        }
        HiImValueCallback hiImCallback = new HiImValueCallback() {

            @Override
            public void onSuccess(Object object) {
                LogUtil.i(TAG, "joinGroup is success");
                // If subscribing fails, joinGroupSubTopics also quits the group again, so a failed
                // subscription does not leave the user a member.
                joinGroupSubTopics(callBack, object, apiType, param);
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.joinGroup(apiType, param, hiImCallback);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.joinGroup(apiType, param, hiImCallback);
                break;
            default:
                LogUtil.e(TAG, "joinGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 退出群
     *
     * @param apiType   接口类型
     * @param param     退出群所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void quitGroup(final int apiType, final Object param, final HiImValueCallback callBack) {
        if (!Tools.checkLogined(mContext, callBack)) {
            return;
        }
        // Quit errors from the back end reach the caller unchanged; success goes on to
        // unsubscribe.
        HiImValueCallback hiImCallback = new HiImValueCallback() {

            @Override
            public void onSuccess(Object object) {
                LogUtil.i(TAG, "quitGroup is success");
                // Type 1 marks a quit: a response without a topic is reported as an error even
                // though the quit itself succeeded.
                quitAndDismissUnSubTopics(1, callBack, object);
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.quitGroup(apiType, param, hiImCallback);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.quitGroup(apiType, param, hiImCallback);
                break;
            default:
                LogUtil.e(TAG, "quitGroup invalid apiType:", apiType);
                break;
        }
    }



    /**
     * 取消订阅主题，在用户取消订阅后，该用户将不再接收取消订阅所对应的主题消息
     * 在解散群的时候也会用到
     *
     * @param type      调用退出、解散群的类型 1.退群 2.解散群
     * @param callBack  回调
     */
    private void quitAndDismissUnSubTopics(int type, final HiImValueCallback callBack, final Object object) {
        // The topic is read from whichever response type the back end returned; JoinGroupRelp and
        // HallCommonResp both carry subGroupTopic, and any other type leaves it null.
        String topic = null;
        if (object instanceof JoinGroupRelp) {
            topic = ((JoinGroupRelp) object).subGroupTopic;
        } else if(object instanceof HallCommonResp){
            topic = ((HallCommonResp) object).subGroupTopic;
        }

        String[] topics = null;
        // Only one topic is unsubscribed, wrapped in a one-element array because unSubTopics takes
        // an array.
        if (!TextUtils.isEmpty(topic)) {
            topics = new String[1];
            topics[0] = topic;
        } else {
            if (callBack != null) {
                // Example: a dismiss (type 2) whose response has no topic still reports onSuccess
                // with that response, while a quit (type 1) in the same case reports onError(-1,
                // ...).
                if (type == 1) {
                    callBack.onError(-1, "quit is success,but Topic is null");
                } else {
                    callBack.onSuccess(object);
                }
                return;
            }
        }

        // On success the caller receives the original back-end response, not anything produced by
        // the unsubscribe.
        ChannelDaoManager.getInstance(mContext).unSubTopics(topics, new HiImCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(object);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    /**
     * 加入群后订阅主题
     *
     * @param callBack  回调
     * @param object    回调返回来的数据
     * @param apiType   接口类型
     * @param param     加入群参数
     */
    private void joinGroupSubTopics(final HiImValueCallback callBack, final Object object, final int apiType, final Object param) {
        // Same topic lookup as in quitAndDismissUnSubTopics; any other response type leaves the
        // topic null.
        String topic = null;
        if (object instanceof JoinGroupRelp) {
            topic = ((JoinGroupRelp) object).subGroupTopic;
        }else if(object instanceof HallCommonResp){
            topic = ((HallCommonResp) object).subGroupTopic;
        }
        String[] topics = null;
        if (!TextUtils.isEmpty(topic)) {
            topics = new String[1];
            topics[0] = topic;
        } else {
            // A successful join without a topic is reported as error -1, and neither a
            // subscription nor a rollback quit is attempted.
            if (callBack != null) {
                callBack.onError(-1, "join is success,but Topic is null");
                return;
            }
        }

        // The caller receives the join response only after the subscription succeeds.
        ChannelDaoManager.getInstance(mContext).subTopic(topics, new HiImCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(object);
                }
            }

            @Override
            public void onError(int i, String s) {
                // The caller hears the subscription error first. The quit that follows is cleanup
                // whose result is not reported, since it gets a null callback.
                if (callBack != null) {
                    callBack.onError(i, s);
                }

                //订阅主题失败，需要调退群接口，退出群
                if(param instanceof IMJoinQuitGroupParam) {
                    // IMJoinQuitGroupParam is passed to quitGroup unchanged, as the same type
                    // serves the quit request.
                    quitGroup(apiType, param, null);
                }else if(param instanceof JoinHallNewParam){
                    // JoinHallNewParam is not a quit request, so a QuitHallParam is built from its
                    // customerId, hallId and sceneCode. Any other parameter type gets no rollback.
                    JoinHallNewParam joinHallParam = (JoinHallNewParam) param;
                    QuitHallParam quitHallParam = new QuitHallParam();
                    quitHallParam.customerId = joinHallParam.customerId;
                    quitHallParam.hallId = joinHallParam.hallId;
                    quitHallParam.sceneCode = joinHallParam.sceneCode;
                    quitGroup(apiType, quitHallParam, null);
                }
            }
        });
    }




    /**
     * Same flow as quitGroup, but the wrapper passes type 2, so a response without a topic counts
     * as success.
     */
    @Override
    /**
     * 发起人发起解散群组
     *
     * @param apiType   接口类型
     * @param param     解散群所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    public void dismissGroup(final int apiType, final Object param, final HiImValueCallback callBack) {
        if (!Tools.checkLogined(mContext, callBack)) {
            return;
        }
        HiImValueCallback hiImCallback = new HiImValueCallback() {

            @Override
            public void onSuccess(Object object) {
                LogUtil.i(TAG, "dismissGroup is success");
                quitAndDismissUnSubTopics(2, callBack, object);
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.dismissGroup(apiType, param, hiImCallback);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.dismissGroup(apiType, param, hiImCallback);
                break;
            default:
                LogUtil.e(TAG, "dismissGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 邀请和移除成员
     *
     * @param apiType   接口类型
     * @param param     所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void invitationPenson(int apiType, Object param, HiImValueCallback callBack) {
        // Passes the caller's callback straight to the back end, with no login check and no topic
        // handling, unlike create, join, quit and dismiss.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.invitationPenson(apiType, param, callBack);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.invitationPenson(apiType, param, callBack);
                break;
            default:
                LogUtil.e(TAG, "dismissGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 群聊天室心跳
     *
     * @param apiType   接口类型
     * @param param     所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void heartBeat(int apiType, Object param, HiImValueCallback callBack) {
        // Direct pass-through like invitationPenson; no login check and no wrapping of the
        // callback.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.heartBeat(apiType, param, callBack);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.heartBeat(apiType, param, callBack);
                break;
            default:
                LogUtil.e(TAG, "dismissGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 查询群
     *
     * @param apiType   接口类型
     * @param param     所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void queryGroup(int apiType, String param, HiImValueCallback callBack) {
        // param is a String here, unlike the Object parameters of the other operations; it is
        // forwarded as is.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.queryGroup(apiType, param, callBack);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.queryGroup(apiType, param, callBack);
                break;
            default:
                LogUtil.e(TAG, "queryGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 查询群人数
     *
     * @param apiType   接口类型
     * @param param     所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void queryCountGroup(int apiType, Object param, HiImValueCallback callBack) {
        // Direct pass-through; the back end alone decides what param must contain and when
        // callBack is called.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.queryCountGroup(apiType, param, callBack);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.queryCountGroup(apiType, param, callBack);
                break;
            default:
                LogUtil.e(TAG, "queryGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 更新群自定义属性信息
     *
     * @param apiType   接口类型
     * @param param     所需参数,根据ApiType来确定是什么参数
     * @param callBack  回调
     */
    @Override
    public void updateGroupInfo(int apiType, Object param, HiImValueCallback callBack) {
        // Direct pass-through, with the same unknown-apiType behaviour as the other dispatch
        // methods.
        switch (apiType) {
            case GroupApiType.NJBP:
                //njbp接口
                mHiImGroupManagerImplNjbp.updateGroupInfo(apiType, param, callBack);
                break;
            case GroupApiType.GM_API:
                //国密接口
                mHiImGroupManagerImpGm.updateGroupInfo(apiType, param, callBack);
                break;
            default:
                LogUtil.e(TAG, "queryGroup invalid apiType:", apiType);
                break;
        }
    }

    /**
     * 创建群后也要订阅一下topic
     */
    private void createGroupSubTopics(final HiImValueCallback callBack, final Object object, final int apiType, final Object param) {
        // topics stays null unless the response yields at least one topic.
        String[] topics = null;
        // IMCreateGroupRelp may list several topics, and each entry's subGroupTopic fills the
        // matching slot; for example, three SubTopic entries give a three-element array subscribed
        // in one call.
        if (object instanceof IMCreateGroupRelp) {
            IMCreateGroupRelp imCreateGroupRelp = (IMCreateGroupRelp) object;
            List<SubTopic> subTopicList = imCreateGroupRelp.subTopicList;
            if (subTopicList != null && subTopicList.size() > 0) {
                topics = new String[subTopicList.size()];
                for (int i = 0; i < subTopicList.size(); i++) {
                    topics[i] = subTopicList.get(i).subGroupTopic;
                }
            }
        }else if(object instanceof HallCommonResp){
            // HallCommonResp carries a single topic; an empty one leaves topics null.
            HallCommonResp imCreateGroupRelp = (HallCommonResp)object;
            if(!TextUtils.isEmpty(imCreateGroupRelp.subGroupTopic)){
                topics = new String[1];
                topics[0] = imCreateGroupRelp.subGroupTopic;
            }
        }
        // A created group without any topic is reported as error -1 and is not dismissed.
        if(topics == null){
            if (callBack != null) {
                callBack.onError(-1, "createGroup is success,but Topic is null");
                return;
            }
        }
        // Subscribes every collected topic in one call; the caller receives the create response
        // only after this succeeds.
        ChannelDaoManager.getInstance(mContext).subTopic(topics, new HiImCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(object);
                }
            }

            @Override
            public void onError(int i, String s) {
                // The caller hears the subscription error before the rollback dismiss is started.
                if (callBack != null) {
                    callBack.onError(i, s);
                }

                //如果订阅群消息失败，需要解散群
                if(param instanceof IMCreateGroupParam) {
                    // For IMCreateGroupParam the release request takes the group code, and the
                    // owner id becomes customerId.
                    IMCreateGroupParam imCreateGroupParam = (IMCreateGroupParam) param;
                    IMReleaseGroupParam imReleaseGroupParam = new IMReleaseGroupParam();
                    imReleaseGroupParam.groupCode = imCreateGroupParam.getGroupCode();
                    imReleaseGroupParam.customerId = imCreateGroupParam.getOwnerId();
                    dismissGroup(apiType, imReleaseGroupParam, null);
                }else if(param instanceof CreateHallParam){
                    CreateHallParam createHallParam = (CreateHallParam) param;
                    DismissHallParam dismissHallParam = new DismissHallParam();
                    dismissHallParam.customerId = createHallParam.customerId;
                    // The hall dismiss always uses this fixed scene code instead of one copied
                    // from the create request.
                    dismissHallParam.sceneCode = SHOW_HALL;
                    // The hall id is known only from the create response, so it is copied when
                    // present; otherwise dismissGroup is still called, without a hallId.
                    HallCommonResp createHallRelp = (HallCommonResp)object;
                    if(createHallRelp != null && createHallRelp.hallInfo != null && !TextUtils.isEmpty(createHallRelp.hallInfo.hallId)){
                        dismissHallParam.hallId = createHallRelp.hallInfo.hallId;
                    }
                    // As with the join rollback, the dismiss uses a null callback, so its outcome
                    // is not reported; other parameter types get no rollback.
                    dismissGroup(apiType, dismissHallParam, null);
                }

            }
        });
    }
}
