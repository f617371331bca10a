/*
 * Carries out group operations through the request beans, each sent to the server and mapped onto
 * a HiImValueCallback. None of the methods reads the type argument. Create, join, quit and dismiss
 * check the param's class, build a bean, call onCreate with the stored context and make a blocking
 * request on a ThreadManager pool thread. Query, count and update make the same setup calls on the
 * caller's thread and get their answer through an AbsRequestBean.ICallback. Before create, join
 * and quit send, their member records are stamped with the last-will time from ChannelDaoManager.
 * Local failures are reported with code -1, and server failures pass on the server's resultCode
 * and errorMsg.
 */
package com.ju.sdk.message.sdk.group;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.sdk.message.mqtt.bean.IMCountGroupParam;
import com.ju.sdk.message.mqtt.bean.IMCreateGroupParam;
import com.ju.sdk.message.mqtt.bean.IMJoinQuitGroupParam;
import com.ju.sdk.message.mqtt.bean.IMReleaseGroupParam;
import com.ju.sdk.message.mqtt.bean.IMUpdateGroupParam;
import com.ju.sdk.message.mqtt.bean.MemberInfo;
import com.ju.sdk.message.mqtt.bean.QueryGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMCountResp;
import com.ju.sdk.message.mqtt.bean.resp.IMCreateGroupResp;
import com.ju.sdk.message.mqtt.bean.resp.IMJoinQuitGroupResp;
import com.ju.sdk.message.mqtt.bean.resp.IMQueryGroupResp;
import com.ju.sdk.message.mqtt.bean.resp.IMReleaseResp;
import com.ju.sdk.message.mqtt.dao.ChannelDaoManager;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.sdk.message.sdk.bean.CountGroupBean;
import com.ju.sdk.message.sdk.bean.CreateGroupBean;
import com.ju.sdk.message.sdk.bean.JoinGroupBean;
import com.ju.sdk.message.sdk.bean.QueryGroupBean;
import com.ju.sdk.message.sdk.bean.QuitGroupBean;
import com.ju.sdk.message.sdk.bean.ReleaseGroupBean;
import com.ju.sdk.message.sdk.bean.UpdateGroupBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

/**
 * GM接口群管理工具类
 */

public class HiImGroupManagerImpGm extends HiImGroupManager {
    private static final String TAG = "HiMsgSdk" + "-HiImGroupManagerImpGm";

    /**
     * Each bean's onCreate and ChannelDaoManager.getInstance get this context, so it must be set
     * before any request runs; the instance keeps no other state between calls.
     */
    private Context mContext;

    public HiImGroupManagerImpGm(Context context){
        mContext = context;
    }

    @Override
    public void createGroup(int type, Object param, HiImValueCallback callBack) {
        // The blocking bean.request runs here, off the caller's thread, so every outcome, even a
        // param of the wrong type, reaches the callback on a pool thread after createGroup has
        // returned.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // instanceof is false for null, so a null param takes this branch too and no
                // request is sent.
                if(!(param instanceof IMCreateGroupParam)){
                    LogUtil.e(TAG, "createGroup, param is not instanceof IMCreateGroupParam! param:", param);
                    callBack.onError(-1, "createGroup, param is not instanceof IMCreateGroupParam!");
                    return;
                }
                // A JuSysException from onCreate or request is reported at once as onError(-1,
                // message).
                IMCreateGroupResp response = null;
                try {
                    CreateGroupBean bean = new CreateGroupBean();
                    bean.onCreate(mContext);
                    IMCreateGroupParam realParam = (IMCreateGroupParam) param;
                    // The caller's own param object is changed in place, and the stamping comes
                    // before the log line, so the logged param already shows the new connectTime.
                    appendLastWillTime(realParam);
                    LogUtil.i(TAG, "createGroup param : ", realParam);
                    response = bean.request(realParam);
                    LogUtil.i(TAG, "createGroup response : ", response);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    callBack.onError(-1, "createGroup exception: " + e.getMessage());
                    return;
                }

                // Only resultCode 0 counts as success, and response.data is passed on even when it
                // is null. Any other code goes back unchanged, so resultCode 5 with errorMsg "x"
                // gives onError(5, "x"). Code -1 is kept for local failures.
                if (response != null && response.resultCode == 0) {
                    callBack.onSuccess(response.data);
                } else if (response != null) {
                    callBack.onError(response.resultCode, response.errorMsg);
                } else {
                    callBack.onError(-1, "createGroup request is null");
                }
            }
        });
    }

    @Override
    public void joinGroup(int type, Object param, HiImValueCallback callBack) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if(!(param instanceof IMJoinQuitGroupParam)){
                    LogUtil.e(TAG, "joinGroup, param is not instanceof IMJoinQuitGroupParam! param:", param);
                    callBack.onError(-1, "joinGroup, param is not instanceof IMJoinQuitGroupParam!");
                    return;
                }
                IMJoinQuitGroupResp response = null;
                try {
                    JoinGroupBean bean = new JoinGroupBean();
                    bean.onCreate(mContext);
                    IMJoinQuitGroupParam realParam = (IMJoinQuitGroupParam) param;
                    // Here the join/quit overload runs, which stamps only param.memberInfo and
                    // leaves it as it is when it is null.
                    appendLastWillTime(realParam);
                    LogUtil.i(TAG, "joinGroup param : ", realParam);
                    response = bean.request(realParam);
                    LogUtil.i(TAG, "joinGroup response : ", response);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    callBack.onError(-1, "joinGroup exception: " + e.getMessage());
                    return;
                }

                if (response != null && response.resultCode == 0) {
                    callBack.onSuccess(response.data);
                } else if (response != null) {
                    callBack.onError(response.resultCode, response.errorMsg);
                } else {
                    callBack.onError(-1, "joinGroup response is null");
                }

            }
        });
    }

    @Override
    public void quitGroup(int type, Object param, HiImValueCallback callBack) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if(!(param instanceof IMJoinQuitGroupParam)){
                    LogUtil.e(TAG, "quitGroup, param is not instanceof IMJoinQuitGroupParam! param:", param);
                    callBack.onError(-1, "quitGroup, param is not instanceof IMJoinQuitGroupParam!");
                    return;
                }
                IMJoinQuitGroupResp response = null;
                try {
                    QuitGroupBean bean = new QuitGroupBean();
                    bean.onCreate(mContext);
                    IMJoinQuitGroupParam realParam = (IMJoinQuitGroupParam) param;
                    appendLastWillTime(realParam);
                    LogUtil.i(TAG, "quitGroup param : ", realParam);
                    response = bean.request(realParam);
                    LogUtil.i(TAG, "quitGroup response : ", response);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    callBack.onError(-1, "quitGroup exception: " + e.getMessage());
                    return;
                }

                if (response != null && response.resultCode == 0) {
                    callBack.onSuccess(response.data);
                } else if (response != null) {
                    callBack.onError(response.resultCode, response.errorMsg);
                } else {
                    callBack.onError(-1, "quitGroup response is null");
                }
            }
        });
    }

    @Override
    public void dismissGroup(int type, Object param, HiImValueCallback callBack) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if(!(param instanceof IMReleaseGroupParam)){
                    LogUtil.e(TAG, "dismissGroup, param is not instanceof IMReleaseGroupParam! param:", param);
                    callBack.onError(-1, "dismissGroup, param is not instanceof IMReleaseGroupParam!");
                    return;
                }
                IMReleaseResp response = null;
                try {
                    LogUtil.i(TAG, "dismissGroup param : ", param);
                    ReleaseGroupBean bean = new ReleaseGroupBean();
                    bean.onCreate(mContext);
                    response = bean.request((IMReleaseGroupParam) param);
                    LogUtil.i(TAG, "dismissGroup response : ", response);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    callBack.onError(-1, "dismissGroup exception: " + e.getMessage());
                    return;
                }

                if (response != null && response.resultCode == 0) {
                    callBack.onSuccess(response.data);
                } else if (response != null) {
                    callBack.onError(response.resultCode, response.errorMsg);
                } else {
                    callBack.onError(-1, "quitGroup response is null");
                }

            }
        });
    }

    @Override
    public void invitationPenson(int type, Object param, HiImValueCallback callBack) {
        callBack.onError(-1, "invitationPenson request is not implements");
    }

    @Override
    public void heartBeat(int type, Object param, HiImValueCallback callBack) {
        callBack.onError(-1, "heartBeat request is not implements");
    }

    @Override
    public void queryGroup(int type, String groupCode, HiImValueCallback callBack) {
        try {
            QueryGroupBean bean = new QueryGroupBean();
            bean.onCreate(mContext);
            QueryGroupParam param = new QueryGroupParam();
            // groupCode is copied in as given; this method does not check for null or empty.
            param.groupCode = groupCode;
            bean.request(param, new AbsRequestBean.ICallback<IMQueryGroupResp>() {

                @Override
                public void onSuccess(IMQueryGroupResp data) {
                    LogUtil.i(TAG, "queryGroup response: ", data);
                    // Success here also needs a non-null data. For example, resultCode 0 with data
                    // null goes to the next branch as onError(0, errorMsg), so a code of 0 can
                    // reach onError.
                    if (data != null && data.resultCode == 0 && data.data != null) {
                        callBack.onSuccess(data.data);
                    } else if (data != null) {
                        callBack.onError(data.resultCode, data.errorMsg);
                    } else {
                        callBack.onError(-1, "queryGroup response is null");
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "queryGroup onFailure : ", trace, e);
                    // A transport failure always maps to -1. The text is the exception's
                    // toString(), or a fixed message when e is null.
                    callBack.onError(-1, e == null ? "exception is null" : e.toString());
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
            callBack.onError(-1, e.toString());
        }
    }

    @Override
    public void queryCountGroup(int type, Object param, HiImValueCallback callBack) {
        try {
            // The type check sits inside the try, but it throws nothing, so a bad param returns
            // here with -1 before any bean is made.
            if(!(param instanceof IMCountGroupParam)){
                LogUtil.e(TAG, "queryCountGroup, param is not instanceof IMCountGroupParam! param:", param);
                callBack.onError(-1, "queryCountGroup, param is not instanceof IMCountGroupParam!");
                return;
            }

            CountGroupBean bean = new CountGroupBean();
            bean.onCreate(mContext);
            bean.request((IMCountGroupParam) param, new AbsRequestBean.ICallback<IMCountResp>() {

                @Override
                public void onSuccess(IMCountResp data) {
                    LogUtil.i(TAG, "queryCountGroup response: ", data);
                    // As in queryGroup, a result counts as success only when resultCode is 0 and
                    // data is non-null, so the caller never gets onSuccess(null) from this method.
                    if (data != null && data.resultCode == 0 && data.data != null) {
                        callBack.onSuccess(data.data);
                    } else if (data != null) {
                        callBack.onError(data.resultCode, data.errorMsg);
                    } else {
                        callBack.onError(-1, "queryCountGroup response is null");
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "queryCountGroup onFailure : ", trace, e);
                    callBack.onError(-1, e == null ? "exception is null" : e.toString());
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
            callBack.onError(-1, e.toString());
        }
    }

    @Override
    public void updateGroupInfo(int type, Object param, HiImValueCallback callBack) {
        try {
            if(!(param instanceof IMUpdateGroupParam)){
                LogUtil.e(TAG, "updateGroupInfo, param is not instanceof IMUpdateGroupParam! param:", param);
                callBack.onError(-1, "updateGroupInfo, param is not instanceof IMUpdateGroupParam!");
                return;
            }
            UpdateGroupBean bean = new UpdateGroupBean();
            bean.onCreate(mContext);
            bean.request((IMUpdateGroupParam) param, new AbsRequestBean.ICallback<IMReleaseResp>() {

                @Override
                public void onSuccess(IMReleaseResp data) {
                    LogUtil.i(TAG, "queryCountGroup response: ", data);
                    // Same three-way mapping: onSuccess needs code 0 and non-null data, any other
                    // response passes its own code, and a null response gives -1.
                    if (data != null && data.resultCode == 0 && data.data != null) {
                        callBack.onSuccess(data.data);
                    } else if (data != null) {
                        callBack.onError(data.resultCode, data.errorMsg);
                    } else {
                        callBack.onError(-1, "updateGroupInfo response is null");
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "updateGroupInfo onFailure : ", trace, e);
                    callBack.onError(-1, e == null ? "exception is null" : e.toString());
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
            callBack.onError(-1, e.toString());
        }
    }

    /**
     * Stamps every member of a create request with the stored last-will time; the join and quit
     * flows use the overload below.
     */
    private void appendLastWillTime(IMCreateGroupParam param) {
        // Short-circuit order matters here: param is tested before getMemberList(), so a null
        // param or a null or empty list logs a warning and changes nothing.
        if (param == null || param.getMemberList() == null || param.getMemberList().size() == 0) {
            LogUtil.w(TAG, "appendLastWillTime, invalid param:", param);
            return;
        }
        long lastWillTime = ChannelDaoManager.getInstance(mContext).getLastWillTime();
        // A positive time overwrites connectTime on every member. When the stored value is 0 or
        // less, each member keeps the connectTime the caller gave, so a stored 0 leaves a caller's
        // 1700 as 1700.
        if (lastWillTime > 0) {
            for (MemberInfo info : param.getMemberList()) {
                info.connectTime = lastWillTime;
            }
        }
    }

    /**
     * The param reaching here is never null, because both callers first pass an instanceof check;
     * only the nested memberInfo needs a null test.
     */
    private void appendLastWillTime(IMJoinQuitGroupParam param) {
        if (param.memberInfo != null) {
            // The stored time is read on each call and not cached, so a value stored between two
            // requests is picked up by the next one.
            long lastWillTime = ChannelDaoManager.getInstance(mContext).getLastWillTime();
            if (lastWillTime > 0) {
                param.memberInfo.connectTime = lastWillTime;
            }
        }
    }
}
