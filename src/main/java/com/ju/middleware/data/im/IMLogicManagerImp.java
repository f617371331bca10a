/*
 * Adapts the HiImManager SDK to the IMLogicManager API. SDK setup, login status and token changes
 * pass straight through to the SDK, while message sends, group operations and incoming events are
 * translated between the app's protocol types and the SDK's MQTT beans. Each outgoing call hands
 * the SDK a HiImValueCallback or HiImCallback that logs the result, converts the reply through
 * V2MessageUtils or MessageContentParser, and forwards it to the caller's callback when that
 * callback is non-null. Incoming messages and connection events arrive on two SDK listeners held
 * in fields, which fan them out to the app listeners kept in copy-on-write lists. The instance
 * keeps the logged-in user id and reusable group request objects between calls.
 */
package com.ju.middleware.data.im;

import android.content.Context;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.appprotocol.text.TextContent;
import com.ju.imv2.client.base.IImCallback;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.client.base.parser.MessageContentParser;
import com.ju.imv2.entity.GroupBaseInfo;
import com.ju.imv2.entity.IMMemberInfo;
import com.ju.imv2.entity.MessageContent;
import com.ju.imv2.entity.request.CreateGroupParam;
import com.ju.imv2.entity.request.JoinQuitGroupParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.im.entity.IIMLogicCallback;
import com.ju.sdk.message.mqtt.bean.IMCountGroupParam;
import com.ju.sdk.message.mqtt.bean.IMCreateGroupParam;
import com.ju.sdk.message.mqtt.bean.IMJoinQuitGroupParam;
import com.ju.sdk.message.mqtt.bean.IMReleaseGroupParam;
import com.ju.sdk.message.mqtt.bean.MemberInfo;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.bean.relp.BaseRelp;
import com.ju.sdk.message.mqtt.bean.relp.IMCreateGroupRelp;
import com.ju.sdk.message.mqtt.bean.relp.JoinGroupRelp;
import com.ju.sdk.message.mqtt.bean.resp.IMCountResp;
import com.ju.sdk.message.mqtt.dao.HiMqttException;
import com.ju.sdk.message.sdk.HiImCallback;
import com.ju.sdk.message.sdk.HiImConnectionListener;
import com.ju.sdk.message.sdk.HiImManager;
import com.ju.sdk.message.sdk.HiImMessageListener;
import com.ju.sdk.message.sdk.HiImValueCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMLogicManagerImp extends IMLogicManager {

    private static final String TAG = "IMLogicManagerIMP";

    /**
     * One parser serves every send callback below, turning the message string the SDK passes to
     * onSuccess back into a MessageContent.
     */
    private MessageContentParser mParser = new MessageContentParser();

    //监听的多个对象
    private final CopyOnWriteArrayList<IMLogicMsgListener> mIMLogicMsgListenerList = new CopyOnWriteArrayList<>();
    //IM连接状态
    private final CopyOnWriteArrayList<IMLogicConnectListener> mIMConnectListenerList = new CopyOnWriteArrayList<>();

    /**
     * Id of the user whose login last succeeded. It is set only in the login success callback,
     * cleared on login failure and on logout success, and left unchanged when logout fails; it is
     * null before any login.
     */
    private String mUserId;

    /**
     *群组操作参数
     */
    private IMCreateGroupParam mCreateGroupParam = new IMCreateGroupParam();
    /**
     * These request objects are created once and refilled by every join, quit or dismiss call, so
     * each call overwrites the fields the previous call set; mCreateGroupParam above is reused the
     * same way by createGroup.
     */
    private IMJoinQuitGroupParam mJoinGroupParam = new IMJoinQuitGroupParam();
    private IMJoinQuitGroupParam mQuitGroupParam = new IMJoinQuitGroupParam();
    private IMReleaseGroupParam mDismissGroupParam = new IMReleaseGroupParam();

    /**
     * mMemberInfo is shared by joinGroup and quitGroup, which both overwrite its three identity
     * fields before attaching it to their own request. mMemberInfoList is cleared and rebuilt by
     * each createGroup call and then set on mCreateGroupParam.
     */
    private MemberInfo mMemberInfo = new MemberInfo();
    private final List<MemberInfo> mMemberInfoList = new CopyOnWriteArrayList<>();

    @Override
    public boolean initSDK (Context context, String appKey) {
        LogUtil.i(TAG, "initSDK appKey: ", appKey);
        return HiImManager.getInstance().initSDK(context, appKey);
    }

    /**
     * Login status and token changes are logged without the token and handed to the SDK unchanged;
     * neither method touches mUserId, which only the login and logout callbacks update.
     */
    @Override
    public void onLoginStatusChanged (int loginStatus, String customerId, String token) {
        LogUtil.i(TAG, "onLoginStatusChanged type: ", loginStatus, ", customerId: ", customerId);
        HiImManager.getInstance().onLoginStatusChanged(loginStatus, customerId, token);
    }

    @Override
    public boolean onTokenChanged(int tokenType, String customerId, String token) {
        LogUtil.i(TAG, "onTokenChanged type: ", tokenType, ", customerId: ", customerId);
        return HiImManager.getInstance().onTokenChanged(tokenType, customerId, token);
    }

    /**
     * The userId is recorded inside the success callback, so while a login is pending
     * getLoginUserId still returns the previous value. An error clears the id even if an earlier
     * login had succeeded.
     */
    @Override
    public void login(String userId, Object param, final IIMLogicCallback callBack) {
        LogUtil.i(TAG, "login userId: ", userId, ",param: ", param);

        HiImManager.getInstance().login(userId, param, new HiImCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "login onSuccess");
                mUserId = userId;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "login onError code: ", code, ", msg: ", msg);
                mUserId = null;
                if (callBack != null) {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Only a successful logout clears mUserId; on failure the earlier user id stays in place and
     * the caller receives the SDK's code and message.
     */
    @Override
    public void logout(final IIMLogicCallback callBack) {
        LogUtil.i(TAG, "logout");
        HiImManager.getInstance().logout(new HiImCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "logout onSuccess");
                mUserId = null;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "logout onError code: ", code, ", msg: ", msg);
                if (callBack != null) {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Builds the SDK message from the control content and send type through V2MessageUtils. On
     * success it parses the string the SDK returns and hands back the ControlContent carried
     * inside it.
     */
    @Override
    public void sendC2CMessage(ControlContent message, int sendType, final IImCallback<ControlContent> callBack) {
        try {
            // If building the control message throws, the exception is caught below and the caller
            // gets onFailure.
            HiImManager.getInstance().sendC2CMessage(V2MessageUtils.buildControlMessage(message, sendType), new HiImValueCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    LogUtil.i(TAG, "sendC2CMessageBean success, s: ", message);
                    if (callBack != null) {
                        try {
                            // The caller's onSuccess runs only when the parsed text content has
                            // subtype 2. For any other subtype, or when the parser throws
                            // ImException, the stack trace is printed and neither onSuccess nor
                            // onFailure is called.
                            MessageContent msgContent = mParser.parseContent(message);
                            TextContent content = (TextContent) msgContent.getContent();
                            if (content.getSubType() == 2) {
                                callBack.onSuccess((ControlContent) content.getData());
                            }
                        } catch (ImException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.i(TAG, "sendC2CMessageBean error, code: ", code, ", msg: ",
                            msg);
                    if (callBack != null) {
                        callBack.onFailure(code, msg);
                    }
                }
            });
        } catch (ImException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(-1, e.getMessage());
            }
        }
    }

    /**
     * Sends a preformatted string as-is with no send type. The success path mirrors the
     * ControlContent overload: only subtype 2 reaches onSuccess, and parse errors are only
     * printed.
     */
    @Override
    public void sendC2CMessage(String message, final IImCallback<ControlContent> callBack) {
        HiImManager.getInstance().sendC2CMessage(message, new HiImValueCallback<String>() {
            @Override
            public void onSuccess(String message) {
                LogUtil.i(TAG, "sendC2CMessageStr success, s: ", message);
                if (callBack != null) {
                    try {
                        MessageContent msgContent = mParser.parseContent(message);
                        TextContent content = (TextContent) msgContent.getContent();
                        if (content.getSubType() == 2) {
                            callBack.onSuccess((ControlContent) content.getData());
                        }
                    } catch (ImException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "sendC2CMessageStr error, code: ", code, ", msg: ",
                        msg);
                if (callBack != null) {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Unlike the string overload, success returns the same ControlContent that was passed in,
     * which is why message is final. The SDK's reply string is logged but not parsed.
     */
    @Override
    public void sendGroupMessage(final ControlContent message, int sendType, final IImCallback<ControlContent> callBack) {
        LogUtil.i(TAG, "sendGroupMessage, message=", message);
        try {
            HiImManager.getInstance().sendGroupMessage(V2MessageUtils.buildControlMessage(message, sendType), new HiImValueCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.i(TAG, "sendGroupMessageBean success, s: ", s);
                    if (callBack != null) {
                        callBack.onSuccess(message);
                    }
                }
                @Override
                public void onError(int code, String msg) {
                    LogUtil.i(TAG, "sendGroupMessageBean error, code: ", code, ", msg: ",
                            msg);
                    if (callBack != null) {
                        callBack.onFailure(code, msg);
                    }
                }
            });
        } catch (ImException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(-1, e.getMessage());
            }
        }
    }

    /**
     * Group counterpart of the string C2C send. The reply string is parsed, and only subtype 2
     * content is delivered to onSuccess.
     */
    @Override
    public void sendGroupMessage(String message, final IImCallback<ControlContent> callBack) {
        HiImManager.getInstance().sendGroupMessage(message, new HiImValueCallback<String>() {
            @Override
            public void onSuccess(String message) {
                LogUtil.i(TAG, "sendGroupMessageStr onSuccess, s: ", message);
                if (callBack != null) {
                    try {
                        MessageContent msgContent = mParser.parseContent(message);
                        TextContent content = (TextContent) msgContent.getContent();
                        if (content.getSubType() == 2) {
                            callBack.onSuccess((ControlContent) content.getData());
                        }
                    } catch (ImException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "sendGroupMessageStr error, code: ", code, ", msg: ",
                        msg);
                if (callBack != null) {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * A listener already in the list is not added twice. Every call still registers the same
     * mHiImMessageListener instance with the SDK, even when the app listener was already present.
     */
    @Override
    public void addMessageListener(IMLogicMsgListener listener) {
        if (!mIMLogicMsgListenerList.contains(listener)) {
            mIMLogicMsgListenerList.add(listener);
        }
        HiImManager.getInstance().addMessageListener(mHiImMessageListener);
    }

    /**
     * The SDK listener is detached only when the app list becomes empty. Removing a listener that
     * was never added still runs this check, so with an empty list it unregisters again.
     */
    @Override
    public void removeMessageListener(IMLogicMsgListener listener) {
        mIMLogicMsgListenerList.remove(listener);
        if (mIMLogicMsgListenerList.size() == 0) {
            HiImManager.getInstance().removeMessageListener(mHiImMessageListener);
        }
    }

    /**
     * Same pattern as addMessageListener: duplicates are skipped in the list, and the shared
     * mHiImConnectionListener is passed to the SDK on every call.
     */
    @Override
    public void addConnectListener(IMLogicConnectListener listener) {
        if (!mIMConnectListenerList.contains(listener)) {
            mIMConnectListenerList.add(listener);
        }
        HiImManager.getInstance().addConnectionListener(mHiImConnectionListener);
    }

    /**
     * The SDK connection listener is removed only once no app connection listener remains.
     */
    @Override
    public void removeConnectListener(IMLogicConnectListener listener) {
        mIMConnectListenerList.remove(listener);
        if (mIMConnectListenerList.size() == 0) {
            HiImManager.getInstance().removeConnectionListener(mHiImConnectionListener);
        }
    }

    public String getLoginUserId() {
        return mUserId;
    }

    /**
     * Only a CreateGroupParam is translated; any other params object, including null, goes to the
     * SDK untouched. Translation copies the group fields and members into the reused
     * mCreateGroupParam and sends that object instead of the caller's.
     */
    @Override
    public void createGroup(int sendType, Object params, final IImCallback<Object> callback) {
        LogUtil.i(TAG, "createGroup apiType: ", sendType, ", param: ", params);

        if (params instanceof CreateGroupParam) {
            mCreateGroupParam.setBizCode(((CreateGroupParam) params).bizCode);
            mCreateGroupParam.setCustomerId(((CreateGroupParam) params).customerId);
            mCreateGroupParam.setGroupCode(((CreateGroupParam) params).groupCode);
            mCreateGroupParam.setGroupName(((CreateGroupParam) params).groupName);
            mCreateGroupParam.setGroupType(((CreateGroupParam) params).groupType);
            mCreateGroupParam.setGroupMemberType(((CreateGroupParam) params).groupMemberType);
            mCreateGroupParam.setOwnerId(((CreateGroupParam) params).ownerId);
            // Clearing first keeps members of an earlier createGroup out of this request.
            // memberList must be non-null or the loop throws NullPointerException. Example: a
            // param with two members leaves exactly two MemberInfo entries, each with five copied
            // fields.
            mMemberInfoList.clear();
            for (IMMemberInfo info : ((CreateGroupParam) params).memberList) {
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.memberName = info.memberName;
                memberInfo.memberType = info.memberType;
                memberInfo.memberStatus = info.memberStatus;
                memberInfo.deviceId = info.deviceId;
                memberInfo.customerId = info.customerId;
                mMemberInfoList.add(memberInfo);
            }
            mCreateGroupParam.setMemberList(mMemberInfoList);
            params = mCreateGroupParam;
        }

        // The SDK reply is converted only when it is an IMCreateGroupRelp; any other result,
        // including null, is passed to the caller as it is.
        HiImManager.getInstance().getGroupManager().createGroup(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "createGroup onSuccess, o", o);
                if (callback != null) {
                    if (o instanceof IMCreateGroupRelp) {
                        callback.onSuccess(V2MessageUtils.convertToCreateGroupReply((IMCreateGroupRelp) o));
                    } else {
                        callback.onSuccess(o);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "createGroup onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * The group code comes from groupId, not from the param, and only customerId, deviceId and
     * memberName are taken from a JoinQuitGroupParam. Other params types go to the SDK unchanged,
     * and in that case groupId is only logged.
     */
    @Override
    public void joinGroup(int sendType, String groupId, Object params, final IImCallback<Object> callback) {
        LogUtil.i(TAG, "joinGroup apiType: ", sendType, ",groupId: ", groupId, ", param: ", params);

        if (params instanceof JoinQuitGroupParam) {
            mMemberInfo.customerId = ((JoinQuitGroupParam) params).getCustomerId();
            mMemberInfo.deviceId = ((JoinQuitGroupParam) params).getDeviceId();
            mMemberInfo.memberName = ((JoinQuitGroupParam) params).getMemberName();
            mJoinGroupParam.groupCode = groupId;
            mJoinGroupParam.memberInfo = mMemberInfo;
            params = mJoinGroupParam;
        }

        HiImManager.getInstance().getGroupManager().joinGroup(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "joinGroup onSuccess, o", o);
                if (callback != null) {
                    // Only a JoinGroupRelp is converted; other replies reach the caller unchanged.
                    if (o instanceof JoinGroupRelp) {
                        callback.onSuccess(V2MessageUtils.convertToJoinGroupReply((JoinGroupRelp) o));
                    } else {
                        callback.onSuccess(o);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "joinGroup onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Unlike join and quit, no translation is done. params go straight to the group manager's
     * invitationPenson, nothing is logged before the call, and the reply reaches the caller
     * unconverted.
     */
    public void invitePeople(int sendType, String groupId, Object params, final IImCallback<Object> callback) {
        HiImManager.getInstance().getGroupManager().invitationPenson(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "invitePeople onSuccess, o", o);
                if (callback != null) {
                    callback.onSuccess(o);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "invitePeople onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Same pass-through shape as invitePeople, calling the group manager's heartBeat with params
     * and returning its reply unconverted.
     */
    public void hearBeat(int sendType, String groupId, Object params, final IImCallback<Object> callback) {
        HiImManager.getInstance().getGroupManager().heartBeat(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "hearBeat onSuccess, o", o);
                if (callback != null) {
                    callback.onSuccess(o);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "hearBeat onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Builds its request like joinGroup but in mQuitGroupParam, while sharing mMemberInfo with
     * joinGroup. The reply is converted with the join-group converter when it is a JoinGroupRelp.
     */
    @Override
    public void quitGroup(int sendType, String groupId, Object params, final IImCallback<Object> callback) {
        LogUtil.i(TAG, "quitGroup apiType: ", sendType, ",groupId: ", groupId, ", param: ", params);

        if (params instanceof JoinQuitGroupParam) {
            mMemberInfo.customerId = ((JoinQuitGroupParam) params).getCustomerId();
            mMemberInfo.deviceId = ((JoinQuitGroupParam) params).getDeviceId();
            mMemberInfo.memberName = ((JoinQuitGroupParam) params).getMemberName();
            mQuitGroupParam.groupCode = groupId;
            mQuitGroupParam.memberInfo = mMemberInfo;
            params = mQuitGroupParam;
        }

        HiImManager.getInstance().getGroupManager().quitGroup(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "quitGroup onSuccess, o", o);
                if (callback != null) {
                    if (o instanceof JoinGroupRelp) {
                        callback.onSuccess(V2MessageUtils.convertToJoinGroupReply((JoinGroupRelp) o));
                    } else {
                        callback.onSuccess(o);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "quitGroup onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Only customerId and deviceId of a JoinQuitGroupParam are used here, with groupId as the
     * group code; memberName is not copied. A BaseRelp reply is converted through
     * convertToBaseReply, and any other reply is passed through.
     */
    @Override
    public void dismissGroup(int sendType, String groupId, Object params, final IImCallback<Object> callback) {
        LogUtil.i(TAG, "dismissGroup apiType: ", sendType, ",groupId: ", groupId, ", param: ", params);

        if (params instanceof JoinQuitGroupParam) {
            mDismissGroupParam.customerId = ((JoinQuitGroupParam) params).getCustomerId();
            mDismissGroupParam.deviceId = ((JoinQuitGroupParam) params).getDeviceId();
            mDismissGroupParam.groupCode = groupId;
            params = mDismissGroupParam;
        }

        HiImManager.getInstance().getGroupManager().dismissGroup(sendType, params, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "dismissGroup onSuccess, o", o);
                if (callback != null) {
                    if (o instanceof BaseRelp) {
                        callback.onSuccess(V2MessageUtils.convertToBaseReply((BaseRelp) o));
                    } else {
                        callback.onSuccess(o);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "dismissGroup onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void getGroupInfo(int apiType, IImCallback<List<GroupBaseInfo>> callback) {
        LogUtil.i(TAG, "getGroupInfo");
    }

    /**
     * Counts the members of groupId by querying with memberType and onlineStatus both fixed at 1.
     * The SDK result is cast to IMCountResp.CountRelp and its count is forwarded; a null result
     * reaches neither onSuccess nor onFailure.
     */
    @Override
    public void searchGroupWithIDByPublicMember(int apiType, String groupId, final IImCallback<Integer> callback) {
        LogUtil.i(TAG, "searchGroupWithIDByPublicMember");
        IMCountGroupParam param = new IMCountGroupParam();
        param.groupCode = groupId;
        param.memberType = 1;
        param.onlineStatus = 1;
        HiImManager.getInstance().getGroupManager().queryCountGroup(apiType, param, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "searchGroupWithIDByPublicMember onSuccess, o", o);
                if (callback != null) {
                    if (o != null) {
                        callback.onSuccess(((IMCountResp.CountRelp) o).count);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "searchGroupWithIDByPublicMember onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * A null reply sends nothing to the caller. An IMCreateGroupRelp is converted to the same
     * reply type that createGroup returns, and anything else passes through.
     */
    @Override
    public void queryGroup(int sendType, String groupId, final IImCallback<Object> callback) {
        HiImManager.getInstance().getGroupManager().queryGroup(sendType, groupId, new HiImValueCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "queryGroup onSuccess, o", o);
                if (callback != null) {
                    if (o != null) {
                        if (o instanceof IMCreateGroupRelp) {
                            callback.onSuccess(V2MessageUtils.convertToCreateGroupReply((IMCreateGroupRelp) o));
                        } else {
                            callback.onSuccess(o);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.i(TAG, "queryGroup onError, code: ", code, ", msg: ",
                        msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * This single SDK-facing listener narrows incoming messages to control content and fans them
     * out to the app listeners. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners
     * added or removed during dispatch take effect only from the next message.
     */
    private final HiImMessageListener mHiImMessageListener = new HiImMessageListener() {
        @Override
        public void onRecvC2CTextMessage(V2MessageBean v2MessageBean) {
            LogUtil.i(TAG, "onRecvC2CTextMessage,v2MessageBean: ", v2MessageBean);
            for (IMLogicMsgListener listener : mIMLogicMsgListenerList) {
                if (listener != null) {
                    // The conversion runs again for each non-null listener rather than once per
                    // message.
                    MessageContent messageContent = V2MessageUtils.convertMessage(v2MessageBean);
                    // Only messages of type 8 whose text content has subtype 2 are delivered;
                    // everything else is logged and skipped. This C2C path reads getType and does
                    // not null-check the text content, while the group path below reads getMsgType
                    // and does.
                    if (messageContent.getType() == 8) {
                        TextContent textContent = (TextContent) messageContent.getContent();
                        if (textContent.getSubType() == 2) {
                            listener.onRecvC2CTextMessage((ControlContent) textContent.getData());
                        } else {
                            LogUtil.i(TAG, "onRecvC2CTextMessage TextContent.subType not 2");
                        }
                    } else {
                        LogUtil.i(TAG, "onRecvC2CTextMessage messageContent.type not MessageContent.Type.TEXT");
                    }
                }
            }
        }

        @Override
        public void onRecvGroupTextMessage(V2MessageBean v2MessageBean) {
            LogUtil.i(TAG, "onRecvGroupTextMessage v2MessageBean： ", v2MessageBean);
            for (IMLogicMsgListener listener : mIMLogicMsgListenerList) {
                if (listener != null) {
                    MessageContent messageContent = V2MessageUtils.convertMessage(v2MessageBean);
                    if (messageContent.getMsgType() == 8) {
                        TextContent textContent = (TextContent) messageContent.getContent();
                        if (textContent != null && textContent.getSubType() == 2) {
                            listener.onRecvGroupTextMessage((ControlContent) textContent.getData());
                        } else {
                            LogUtil.i(TAG, "onRecvGroupTextMessage TextContent.subType not 2 or null");
                        }
                    } else {
                        LogUtil.i(TAG, "onRecvGroupTextMessage messageContent.type not MessageContent.Type.TEXT");
                    }
                }
            }
        }
    };

    /**
     * Relays SDK connection events to every app connection listener, mapping the SDK code of a
     * lost connection to IMExceptionCode first. The exception passed to onConnectionLost must be
     * non-null, since getCode is called on it once per listener.
     */
    private final HiImConnectionListener mHiImConnectionListener = new HiImConnectionListener() {
        @Override
        public void onConnectionSuccess() {
            for (IMLogicConnectListener listener : mIMConnectListenerList) {
                if (listener != null) {
                    listener.onConnectionSuccess();
                }
            }
        }

        @Override
        public void onConnectionLost(HiMqttException e) {
            for (IMLogicConnectListener listener : mIMConnectListenerList) {
                if (listener != null) {
                    listener.onConnectionLost(transferExceptionCode(e.getCode()));
                }
            }
        }
    };

    /**
     * 当前IM内部的ExceptionCode转成IMLogic的ExceptionCode
     */
    private IMExceptionCode transferExceptionCode(HiMqttException.ExceptionCode exceptionCode) {
        // Maps the four SDK codes that have a counterpart one to one. Any other code, including
        // null since only == comparisons are made, becomes Other; for example, ConnectLost maps to
        // ConnectLost, and a code outside the four maps to Other.
        if (exceptionCode == HiMqttException.ExceptionCode.ParameterInvalid) {
            return IMExceptionCode.ParameterInvalid;
        } else if (exceptionCode == HiMqttException.ExceptionCode.ClientCreateFail) {
            return IMExceptionCode.ClientCreateFail;
        } else if (exceptionCode == HiMqttException.ExceptionCode.ConnectFail) {
            return IMExceptionCode.ConnectFail;
        } else if (exceptionCode == HiMqttException.ExceptionCode.ConnectLost) {
            return IMExceptionCode.ConnectLost;
        } else {
            return IMExceptionCode.Other;
        }
    }

    /**
     * The holder class is initialized by the JVM only on the first getInstance call, which creates
     * the instance lazily without explicit locking and returns that same instance on every later
     * call.
     */
    public static IMLogicManagerImp getInstance() {
        return SingleTonHolder.singleInstance;
    }

    private static class SingleTonHolder {
        private static final IMLogicManagerImp singleInstance = new IMLogicManagerImp();
    }
}
