/*
 * Caches the data service from the platform in a static field on the first successful lookup and
 * returns that same object on later calls.
 */
package com.ju.homepage.util;

import android.content.Context;

import com.ju.homepage.HomePageApiImp;
import com.ju.middleware.api.service.data.IDataService;

public class Orm {

    private static volatile IDataService sJuOrm;

    /**
     * A null lookup result is not stored, so a later call tries the platform lookup again.
     */
    public static final synchronized IDataService getOrmInstance(Context context) {
        if (sJuOrm == null) {
            synchronized (Orm.class) {
                if (sJuOrm == null) {
                    sJuOrm = HomePageApiImp.getPlatService(IDataService.class);
                }
            }
        }
        return sJuOrm;
    }
}
