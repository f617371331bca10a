/*
 * Keeps the navi-album creator and checks data requests for the Common component. It returns 0 on
 * success and 2 for a rejected type. syncSet keeps the last INaviAlbumCreator it was given,
 * syncGet returns it only when asked for that exact interface class, and asyncSet succeeds only
 * for CommonEntity objects.
 */
package com.ju.component.common;

import com.ju.api.annotation.JuMethodConstants;
import com.ju.api.base.ICallback;
import com.ju.component.common.api.ICommonApi;
import com.ju.component.common.entity.CommonEntity;

public class CommonExtApiImp {

    private ICommonApi.INaviAlbumCreator mNaviAlbumCreator = null;


    public int syncSet(Object object) {
        if (object instanceof ICommonApi.INaviAlbumCreator) {
            mNaviAlbumCreator = (ICommonApi.INaviAlbumCreator) object;
            return 0;
        } else {
            return 2;
        }
    }

    public Object syncGet(Class clazz) {
        if (clazz == null) {
            return null;
        } else if (clazz == ICommonApi.INaviAlbumCreator.class) {
            return mNaviAlbumCreator;
        } else {
            return null;
        }
    }

    public void asyncSet(Object object, ICallback<Integer> callback) {
        if (object instanceof CommonEntity) {
            if (callback != null)
                callback.onSuccess(0);
        } else {
            if (callback != null) {
                callback.onFailure(2, JuMethodConstants.AsyncReturn.getMsg(2));
            }
        }

    }

    /**
     * Reports failure code 2 for any class other than CommonEntity, including null. When the
     * callback is null, nothing is reported.
     */
    public <T> void asyncGetData(Class<T> tClass, int type, ICallback<T> callback) {
        if (callback != null && !checkParam(tClass)) {
            callback.onFailure(2, JuMethodConstants.AsyncReturn.getMsg(2));
        }
    }

    private boolean checkParam(Class clazz) {
        if (clazz == null) {
            return false;
        }

        return clazz == CommonEntity.class;
    }

}
