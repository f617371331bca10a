/*
 * Serves as the business-logic entry point for review requests, binding a VerifyModule on create
 * and releasing it on destroy. Requests reach get, which routes them by request code and forwards
 * only the task-commit code. Every other method has an empty body, and syncGet and syncSet return
 * null.
 */
package com.ju.middleware.imp.verify.logic;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

/**
 * VerifyLogic
 * 待审核业务
 *
 */
public class VerifyLogic extends BusinessLogicImp {

    /**
     * Set in onCreate; onCreate must run before get, because get calls through this field.
     */
    private VerifyModule mVerifyModule;

    //待审核
    public static final int REQUEST_ENTRANCE_CODE = 1001;
    /**
     * Of all these request codes, get acts only on REQUEST_VERIFY_TASK_COMMIT_DATA and ignores the
     * rest.
     */
    public static final int REQUEST_VERIFY_LIST = 1002;
    public static final int REQUEST_COMMIT_VERIFY = 1003;
    public static final int REQUEST_CHANNEL_DATA = 1004;

    public static final int REQUEST_VERIFY_DEVICE_LIST_DATA = 1011;
    public static final int REQUEST_VERIFY_VERSION_LIST_DATA = 1012;
    public static final int REQUEST_VERIFY_TV_PROCESS_DEFINE_DATA = 1013;

    //待审核审核提交
    public static final int REQUEST_VERIFY_TASK_QUERY_DATA = 1014;
    public static final int REQUEST_VERIFY_TASK_COMMIT_DATA = 1015;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // A failed bind is only printed, which leaves mVerifyModule null.
        try {
            //绑定VerifyModule
            mVerifyModule = (VerifyModule) bindModule(VerifyModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        // Other codes fall through to default with no callback, so their callers never get a
        // reply.
        switch (request.getRequestCode()) {
            case REQUEST_VERIFY_TASK_COMMIT_DATA:
                // The commit runs inside this call and reports through the request's callback.
                mVerifyModule.taskCommit(request);
                break;

            default:
                break;
        }
    }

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
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void onDestroy() {
        try {
            // Releases the module bound in onCreate.
            unBindModule(mVerifyModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
