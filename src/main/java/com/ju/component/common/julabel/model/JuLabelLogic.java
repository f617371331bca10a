/*
 * Routes asynchronous get requests to a JuLabelModule by request code. The module is bound in
 * onCreate and unbound in onDestroy, so get works only between those two calls.
 */
package com.ju.component.common.julabel.model;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuLabelLogic extends BusinessLogicImp {
    private JuLabelModule mJuLabelModule;

    /**
     * Request codes accepted by get. Each one maps to a single JuLabelModule method.
     */
    public static class RequestCode{
        public final static int REQUEST_GET_MEMBER_MORE_SERVICE = 1001;
        public final static int REQUEST_GET_GUESS_YOU_CHASING = 1002;
        public final static int REQUEST_GET_COLUMN_ALBUM = 1003;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding throws, the exception is only printed and mJuLabelModule stays null.
            mJuLabelModule = (JuLabelModule) bindModule(JuLabelModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            unBindModule(mJuLabelModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(final IRequest request)throws BusinessLogicException{
        switch(request.getRequestCode()){
            case RequestCode.REQUEST_GET_MEMBER_MORE_SERVICE:
                mJuLabelModule.getMemberMoreServiceData(request);
                break;
            case RequestCode.REQUEST_GET_GUESS_YOU_CHASING:
                mJuLabelModule.getGuessYouChasingData(request);
                break;
            case RequestCode.REQUEST_GET_COLUMN_ALBUM:
                mJuLabelModule.getColumnAlbum(request);
                break;
            default :
                // Unknown codes are answered at once through the request's callback with code -1,
                // and no module call is made.
                request.getCallback().onFailure(-1, "no this request code", request);
                break;

        }
    }

    /**
     * set and both listener methods do nothing. Both sync methods return null, so only
     * asynchronous get is served.
     */
    @Override
    public void set(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }
}
