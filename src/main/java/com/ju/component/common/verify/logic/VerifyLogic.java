/*
 * Routes verification requests from the business framework to a VerifyModule. onCreate binds the
 * module once. get switches on the request's code and hands the whole request to the matching
 * module method. onDestroy unbinds the module. The module reference is the only state, and all
 * three methods share it, so get works only after onCreate has bound it. The other framework entry
 * points hold no logic here.
 */
package com.ju.component.common.verify.logic;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The request codes below are the values that get switches on; a caller puts one of them in the
 * request.
 */
public class VerifyLogic extends BusinessLogicImp {
    /**
     * 请求入口
     */
    public static final int REQUEST_ENTRANCE_CODE = 1001;
    /**
     * 审核列表
     */
    public static final int REQUEST_VERIFY_LIST=1002;
    /**
     * 提交审核
     */
    public static final int REQUEST_COMMIT_VERIFY=1003;
    /**
     * 获取审核集合
     */
    public static final int REQUEST_CHANNEL_DATA=1004;
    /**
     * 获取流程设备列表
     */
    public static final int REQUEST_VERIFY_DEVICE_LIST_DATA=1011;
    /**
     * 获取版本通道集合
     */
    public static final int REQUEST_VERIFY_VERSION_LIST_DATA=1012;
    /**
     * 请求TV流程定义
     */
    public static final int REQUEST_VERIFY_TV_PROCESS_DEFINE_DATA=1013;
    /**
     * 审核任务查询
     */
    public static final int REQUEST_VERIFY_TASK_QUERY_DATA=1014;
    /**
     * 审核任务提交
     */
    public static final int REQUEST_VERIFY_TASK_COMMIT_DATA=1015;


    /**
     * 审核区域列表
     */
    public static final int REQUEST_VERIFY_AREA_LIST_DATA=1016;

    /**
     * 审核城市区域列表
     */
    public static final int REQUEST_VERIFY_CITY_AREA_LIST_DATA=1017;
    /**
     * Set in onCreate and handed back to unBindModule in onDestroy; get calls into it for every
     * code it handles.
     */
    private VerifyModule mVerifyModule;

    @Override
    public void set(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // An empty map is passed to bindModule. The cast expects the framework to return an
            // instance of the class named by VerifyModule.class.getName().
            Map<String, ILogicModule> moduleMap = new HashMap<String, ILogicModule>();
            mVerifyModule = (VerifyModule) bindModule(VerifyModule.class.getName(), moduleMap);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Gives back the same instance obtained in onCreate so the framework can release it; a
            // BusinessLogicException here is printed, not rethrown.
            this.unBindModule(mVerifyModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        // Codes 1001 to 1004 and 1011 to 1017 each map to exactly one module method, which
        // receives the whole request. Any other code matches no case, so nothing is called and the
        // method simply returns.
        switch (request.getRequestCode()){
            case REQUEST_ENTRANCE_CODE:
                mVerifyModule.getEntrance(request);
                break;
            case REQUEST_VERIFY_LIST:
                mVerifyModule.getVerifyList(request);
                break;
            case REQUEST_COMMIT_VERIFY:
                mVerifyModule.commitVerify(request);
                break;
            case REQUEST_CHANNEL_DATA:
                mVerifyModule.getChannelData(request);
                break;
            case REQUEST_VERIFY_VERSION_LIST_DATA:
                mVerifyModule.versionList(request);
                break;
            case REQUEST_VERIFY_DEVICE_LIST_DATA:
                mVerifyModule.deviceList(request);
                break;

            case REQUEST_VERIFY_TV_PROCESS_DEFINE_DATA:
                mVerifyModule.tvProcessDefine(request);
                break;
            case REQUEST_VERIFY_TASK_QUERY_DATA:
                mVerifyModule.taskQuery(request);
                break;
            case REQUEST_VERIFY_TASK_COMMIT_DATA:
                mVerifyModule.taskCommit(request);
                break;
            case REQUEST_VERIFY_AREA_LIST_DATA:
                mVerifyModule.getVerifyAreaList(request);
                break;
            case REQUEST_VERIFY_CITY_AREA_LIST_DATA:
                mVerifyModule.getVerifyCityAreaList(request);
                break;

        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }
}
