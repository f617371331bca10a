package com.ju.sdk.message.sdk.group;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.sdk.message.sdk.bean.CreateHallV2Bean;
import com.ju.sdk.message.sdk.bean.JoinHall2Bean;
import com.ju.sdk.message.sdk.bean.QuitHallBean;
import com.ju.sdk.message.sdk.entity.QuitHallParam;
import com.ju.sysonline.session.bean.DismissHallBean;
import com.ju.sysonline.session.bean.HeartBeatBean;
import com.ju.sysonline.session.bean.InvitationHallBean;
import com.ju.sysonline.session.entity.CreateHallParam;
import com.ju.sysonline.session.entity.DismissHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;
import com.ju.sysonline.session.entity.HeartBeatParam;
import com.ju.sysonline.session.entity.InvitationHallParam;
import com.ju.sysonline.session.entity.JoinHallParam;
import com.ju.syscommon.base.JuSysException;

/**
 * njbp接口群管理工具类: the group calls go to the hall (session) server. Every reply is a
 * HallCommonResp, which is handed on whole on success (HiImGroupManagerImpl reads its
 * subGroupTopic and hallInfo).
 */
public class HiImGroupManagerImplNjbp extends HiImGroupManager {
    private static final String TAG = "HiMsgSdk" + "-HiImGroupManagerImplNjbp";

    private Context mContext;

    public HiImGroupManagerImplNjbp(Context context) {
        mContext = context;
    }

    /**
     * One hall request on a pool thread. A param of the wrong type is refused with -1.
     */
    private interface HallRequest {
        HallCommonResp request() throws JuSysException;
    }

    private void requestHall(final String name, final Object param, final Class<?> paramType,
                             final HallRequest hallRequest, final HiImValueCallback callBack) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!paramType.isInstance(param)) {
                    LogUtil.e(TAG, name, ", param is not instanceof ", paramType.getSimpleName(), "! param:", param);
                    if (callBack != null) {
                        callBack.onError(-1, name + ", param is not instanceof " + paramType.getSimpleName() + "!");
                    }
                    return;
                }
                HallCommonResp response = null;
                try {
                    LogUtil.i(TAG, name, " param : ", param);
                    response = hallRequest.request();
                    LogUtil.i(TAG, name, " response : ", response);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onError(-1, name + " exception: " + e.getMessage());
                    }
                    return;
                }
                if (callBack == null) {
                    return;
                }
                if (response != null && response.resultCode == 0) {
                    callBack.onSuccess(response);
                } else if (response != null) {
                    callBack.onError(response.resultCode, String.valueOf(response.error));
                } else {
                    callBack.onError(-1, name + " response is null");
                }
            }
        });
    }

    @Override
    public void createGroup(int type, final Object param, HiImValueCallback callBack) {
        requestHall("createGroup", param, CreateHallParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                CreateHallV2Bean bean = new CreateHallV2Bean();
                bean.onCreate(mContext);
                return bean.request((CreateHallParam) param);
            }
        }, callBack);
    }

    @Override
    public void joinGroup(int type, final Object param, HiImValueCallback callBack) {
        requestHall("joinGroup", param, JoinHallParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                JoinHall2Bean bean = new JoinHall2Bean();
                bean.onCreate(mContext);
                return bean.request((JoinHallParam) param);
            }
        }, callBack);
    }

    @Override
    public void quitGroup(int type, final Object param, HiImValueCallback callBack) {
        requestHall("quitGroup", param, QuitHallParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                QuitHallBean bean = new QuitHallBean();
                bean.onCreate(mContext);
                return bean.request((QuitHallParam) param);
            }
        }, callBack);
    }

    @Override
    public void dismissGroup(int type, final Object param, HiImValueCallback callBack) {
        requestHall("dismissGroup", param, DismissHallParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                DismissHallBean bean = new DismissHallBean();
                bean.onCreate(mContext);
                return bean.request((DismissHallParam) param);
            }
        }, callBack);
    }

    @Override
    public void invitationPenson(int type, final Object param, HiImValueCallback callBack) {
        requestHall("invitationPenson", param, InvitationHallParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                InvitationHallBean bean = new InvitationHallBean();
                bean.onCreate(mContext);
                return bean.request((InvitationHallParam) param);
            }
        }, callBack);
    }

    @Override
    public void heartBeat(int type, final Object param, HiImValueCallback callBack) {
        requestHall("heartBeat", param, HeartBeatParam.class, new HallRequest() {
            @Override
            public HallCommonResp request() throws JuSysException {
                HeartBeatBean bean = new HeartBeatBean();
                bean.onCreate(mContext);
                return bean.request((HeartBeatParam) param);
            }
        }, callBack);
    }

    @Override
    public void queryGroup(int type, String groupCode, HiImValueCallback callBack) {
        // The hall server has no query; only the 国密 interface answers it.
        callBack.onError(-1, "queryGroup request is not implements");
    }

    @Override
    public void queryCountGroup(int type, Object param, HiImValueCallback callBack) {
        callBack.onError(-1, "queryCountGroup request is not implements");
    }

    @Override
    public void updateGroupInfo(int type, Object param, HiImValueCallback callBack) {
        callBack.onError(-1, "updateGroupInfo request is not implements");
    }
}
