/*
 * Looks up the platform data service through UserDataApiImp once and hands the same instance to
 * every caller; the context argument is not used.
 */
package com.ju.component.userdata.main.utils;

import android.content.Context;

import com.ju.component.userdata.UserDataApiImp;
import com.ju.middleware.api.service.data.IDataService;

/**
 * ORM工具类
 */

public class Orm {

    /**
     * juorm的实例
     */
    private static volatile IDataService sJuOrm;

    public static final synchronized IDataService getOrmInstance(final Context context) {
        if (sJuOrm == null) {
            synchronized (Orm.class) {
                if (sJuOrm == null) {
                    // A null lookup leaves the field null, so the next call tries again.
                    sJuOrm = UserDataApiImp.getPlatService(IDataService.class);
                }
            }
        }
        return sJuOrm;
    }

}
