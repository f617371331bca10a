/*
 * Dispatches player business requests to a PlayerlModule that onCreate binds and onDestroy
 * unbinds, so get works only between those two calls. get routes REQUEST_GET_ACTOR_DETAIL to the
 * module's actor-detail fetch, which reports back through the request's callback. Any other code
 * fails at once. set only logs the code, the sync calls return null, and listener registration
 * does nothing.
 */
package com.ju.middleware.ui.player.logic;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.player.logic.module.PlayerlModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class PlayerLogic extends BusinessLogicImp {
	private static final String TAG = "PlayerLogic";
    public static final String UNIVERSAL_LOGIC = "com.ju.vod.main.detail.business.module.VodUniversalLogic";
    
	private PlayerlModule mUniversalModule;
	
	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		try {
			// The module is bound by its class's full name, with null as the second argument. A
			// BusinessLogicException here is printed and not rethrown.
			mUniversalModule = (PlayerlModule) bindModule(PlayerlModule.class.getName(), null);
		} catch (BusinessLogicException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
        try {
            unBindModule(mUniversalModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void registerListener(IRequest request)
			throws BusinessLogicException {
	}

	@Override
	public void get(IRequest request) throws BusinessLogicException {
        final int requestCode = request.getRequestCode();
        switch (requestCode)
        {
            case REQUEST_GET_ACTOR_DETAIL:
                mUniversalModule.getActorDetail(request);
                break;

            default:
                // An unknown code gets failure code -1 on the request's own callback instead of an
                // exception.
                request.getCallback().onFailure(-1, "no this request code", request);
                break;
        }
	}

	@Override
	public void unregisterListener(IRequest request)
			throws BusinessLogicException {
	}

	@Override
	public Object syncGet(IRequest request) throws BusinessLogicException {
		return null;
	}

	@Override
	public void set(IRequest request) throws BusinessLogicException {
        final int requestCode = request.getRequestCode();

        LogUtil.i(TAG, "set request code: " + requestCode);
	}

	@Override
	public Object syncSet(IRequest request) throws BusinessLogicException {
		return null;
	}

    /**
     * 获取明星详情
     */
    public static final int REQUEST_GET_ACTOR_DETAIL = 1001;



}
