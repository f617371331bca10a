/*
 * Validates the scene code of settings requests and forwards them to SettingManager: scene 1 reads
 * one SettingInfo and scene 2 writes one. Sync calls run on the caller's thread, while async calls
 * run on the ThreadPoolUtil executor and post results to the Handler captured at construction.
 * Constructing the instance also initialises CollectDataHelper and may rewrite one stored
 * setting's passback field, so the first getInstance call does storage work on its own thread.
 * Params arrive as ISettingParam and are cast to SettingParam, so any other implementation throws
 * ClassCastException.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.ISetting;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.main.setting.CollectDataHelper;
import com.ju.component.userdata.main.setting.SettingManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

/**
 * 设置数据的实现类
 */
public class Setting implements ISetting<IUserDataApi.ISettingParam> {

    private static final String TAG = "ud-Setting";
    /**
     * Kept exactly as passed, without converting to the application context, and used for every
     * SettingManager lookup.
     */
    private Context mContext;
    private Handler mHandler;

    private static volatile Setting sInstance = null;

    /**
     * The method and the inner block both lock Setting.class, so every call is serialised. Only
     * the first call's Context and Handler are kept.
     */
    public static final synchronized Setting getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (Setting.class) {
                if (sInstance == null) {
                    sInstance = new Setting(context, handler);
                }
            }
        }
        return sInstance;
    }

    public Setting(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // The helper object is not stored; only the side effects of init remain. It runs before
        // updatePassback.
        new CollectDataHelper(context).init();
        updatePassback();
    }

    /**
     * Reads the setting identified by the fixed product code, content type, provider and program
     * id through scene 1. If its passback is "4", the code writes it back with passback "3"
     * through scene 2. A missing record or any other passback leaves storage untouched, and
     * setOne's return value is not checked.
     */
    private void updatePassback() {
        SettingInfo settingInfo = getOneSetting("TVUserSetting", "music", "Hisense", "7");
        LogUtil.i(TAG, "collectMusicQualityOldData getOneSetting info is  ", settingInfo);
        if (settingInfo != null && "4".equals(settingInfo.getPassback())) {
            settingInfo.setPassback("3");
            SettingParam settingParam = new SettingParam(2);
            settingParam.settingInfo = settingInfo;
            SettingManager.getInstance(mContext).setOne(settingParam);
        }
    }

    /**
     * Builds a scene-1 query from the four key fields and calls SettingManager directly rather
     * than going through syncGet. Any result that is not a SettingInfo, including null, is logged
     * and mapped to null.
     */
    private SettingInfo getOneSetting(String productCode, String contentType, String provider, String programId) {
        SettingParam param = new SettingParam(1);
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode(productCode);
        settingInfo.setProvider(provider);
        settingInfo.setContentType(contentType);
        settingInfo.setProgramId(programId);
        param.settingInfo = settingInfo;
        Object result = SettingManager.getInstance(mContext).getOne(param);
        if (!(result instanceof SettingInfo)) {
            LogUtil.e(TAG, "getOneSetting, syncGet result is not instanceof SettingInfo! param:", param, ", result:", result);
            return null;
        }
        return (SettingInfo) result;
    }

    @Override
    public Object syncGet(IUserDataApi.ISettingParam param) {

        if (param == null) {
            LogUtil.i(TAG, "syncGet.param is null");
            return null;
        }

        // Unchecked cast: a param of another ISettingParam type throws here instead of returning
        // null.
        SettingParam settingP = (SettingParam) param;
        LogUtil.i(TAG, "syncGet. setting param  = ", settingP);
        if (settingP.sceneCode != 1) {
            LogUtil.i(TAG, "syncGet scenecode is wrong : ", settingP.sceneCode);
            return null;
        }

        return SettingManager.getInstance(mContext).getOne(settingP);
    }

    @Override
    public void asyncGet(IUserDataApi.ISettingParam param, final IUserDataCallBack callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(null);
            }
            return;
        }
        final SettingParam settingP = (SettingParam) param;
        LogUtil.i(TAG, "asyncGet0. setting param  = ", settingP);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. setting param  = ", settingP);
                if (settingP.sceneCode == 1) {
                    final Object info = SettingManager.getInstance(mContext).getOne(settingP);
                    if (callBack != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onHandleResult(info);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int syncSet(IUserDataApi.ISettingParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncSet. param is null");
            return -1;
        }

        SettingParam settingP = (SettingParam) param;
        LogUtil.i(TAG, "syncSet. setting param  = ", settingP);
        if (settingP.sceneCode != 2) {
            LogUtil.i(TAG, "syncGet scenecode is wrong : ", settingP.sceneCode);
            return 0;
        }
        return SettingManager.getInstance(mContext).setOne(settingP);
    }

    @Override
    public void asyncSet(IUserDataApi.ISettingParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }
        final SettingParam settingP = (SettingParam) param;
        LogUtil.i(TAG, "asyncSet0. setting param  = ", settingP);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSet. setting param  = ", settingP);
                if (settingP.sceneCode == 2) {
                    final int result = SettingManager.getInstance(mContext).setOne(settingP);
                    if (callBack != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onHandleResult(result);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void addOnSettingUpdateListener(ISetting.OnSettingUpdateListener callback) {
        SettingManager.getInstance(mContext).addOnSettingUpdateListener(callback);
    }

    @Override
    public void removeOnSettingUpdateListener(ISetting.OnSettingUpdateListener callback) {
        SettingManager.getInstance(mContext).removeOnSettingUpdateListener(callback);
    }
}
