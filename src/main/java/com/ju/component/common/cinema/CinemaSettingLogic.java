/*
 * A business-logic unit that binds a CinemaSettingModule on create and unbinds it on destroy. In
 * between, it routes async get and set requests by request code to the module's privacy methods. A
 * request code that get or set does not recognize is failed through the request's own callback
 * with code -1. Listener registration and the synchronous calls do nothing, and the synchronous
 * calls return null.
 */
package com.ju.component.common.cinema;

import android.content.Context;

import com.ju.plat.businessframe.base.AbsBusinessLogicImp;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

public class CinemaSettingLogic extends AbsBusinessLogicImp {
    private CinemaSettingModule mCinemaSettingModule;

    /**
     * Get and set codes are matched separately: get() only knows 1, and set() only knows 1001 and
     * 1002.
     */
    public static final class Get {
        public static final int REQUEST_GET_PRIVACY = 1;
    }

    public static final class Set {
        public static final int REQUEST_SET_PRIVACY = 1001;
        public static final int REQUEST_UPLOAD_PRIVACY = 1002;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding throws, the exception is only printed and the module field stays null.
            mCinemaSettingModule = (CinemaSettingModule) bindModule(CinemaSettingModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the module bound in onCreate.
            unBindModule(mCinemaSettingModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case Get.REQUEST_GET_PRIVACY:
                mCinemaSettingModule.getUserPrivacy(request);
                break;
            default:
                // An unknown code is reported through the callback instead of being thrown, so the
                // caller's failure path still runs.
                request.getCallback().onFailure(-1, "no this request code", request);
                break;
        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case Set.REQUEST_SET_PRIVACY:
                mCinemaSettingModule.setUserPrivacy(request);
                break;
            case Set.REQUEST_UPLOAD_PRIVACY:
                mCinemaSettingModule.uploadUserPrivacy(request);
                break;
            default:
                request.getCallback().onFailure(-1, "no this request code", request);
                break;
        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // No synchronous gets are supported; each one returns null.
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }
}
