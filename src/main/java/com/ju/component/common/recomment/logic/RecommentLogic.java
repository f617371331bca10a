/*
 * Serves as the business-logic entry point for recommendations. It binds a RecommentModule when
 * created, unbinds it on destroy and forwards asynchronous get requests to it. The other
 * operations do nothing.
 */
package com.ju.component.common.recomment.logic;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class RecommentLogic extends BusinessLogicImp
{
    private RecommentModule recommentModule;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding fails, the exception is only printed and recommentModule stays null.
            recommentModule = (RecommentModule) bindModule(RecommentModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        try {
            unBindModule(recommentModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {

        // The result arrives later through the request's callback, not as a return value.
        recommentModule.requestRecomment(request);

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Synchronous reads and writes are not supported here and return null.
        return null;
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {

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


}
