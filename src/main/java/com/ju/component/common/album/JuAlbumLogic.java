/*
 * Routes album business requests to an AlbumModule bound in onCreate. get sends GET_ALBUM_DATA to
 * getAlbumData and RECEIVE_COUPON to receiveCoupon, and ignores any other code. onCreate must bind
 * the module before get is called; if binding throws, the exception is printed and mAlbumModule
 * stays null. onDestroy unbinds the same module instance.
 */
package com.ju.component.common.album;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 影片详情Logic
 */
public class JuAlbumLogic extends BusinessLogicImp {
    private static final String TAG = "JuAlbumLogic";
    private AlbumModule mAlbumModule;

    /**
     * Request codes: AlbumTaskBuilder sends GET_ALBUM_DATA and checks getRequestCode against it
     * before accepting a result.
     */
    public static final int GET_ALBUM_DATA = 11070;
    public static final int RECEIVE_COUPON = 11071;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            mAlbumModule = (AlbumModule) bindModule(AlbumModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // 解注册
        try {
            unBindModule(mAlbumModule);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e, "unBindModule");
        }
    }

    @Override
    public void set(IRequest iRequest) throws BusinessLogicException {

    }

    @Override
    public void get(IRequest iRequest) throws BusinessLogicException {

        // An unknown request code falls to the default branch, and no callback fires for it.
        switch (iRequest.getRequestCode()) {
            case GET_ALBUM_DATA:
                mAlbumModule.getAlbumData(iRequest);
                break;
            case RECEIVE_COUPON:
                mAlbumModule.receiveCoupon(iRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void registerListener(IRequest iRequest) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest iRequest) throws BusinessLogicException {

    }

    @Override
    public Object syncSet(IRequest iRequest) throws BusinessLogicException {
        // Synchronous calls return null whatever the request code.
        return null;
    }

    @Override
    public Object syncGet(IRequest iRequest) throws BusinessLogicException {
        return null;
    }
}
