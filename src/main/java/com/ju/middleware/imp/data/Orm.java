/*
 * Builds one JuOrm for the vod.db database at schema version 23 on the first call and returns that
 * same instance to every later caller.
 */
package com.ju.middleware.imp.data;

import android.content.Context;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.config.DatabaseConfig;

public class Orm {
    private static final int DB_VERSION = 23;
    private static final String DATABASE_NAME = "vod.db";
    private static volatile JuOrm sJuOrm;

    public static final synchronized JuOrm getOrmInstance(Context context) {
        if (sJuOrm == null) {
            synchronized (Orm.class) {
                if (sJuOrm == null) {
                    // Only the first call's context configures the database; contexts passed later
                    // are ignored.
                    DatabaseConfig config = new DatabaseConfig(context, DATABASE_NAME);

                    config.debugged = true;
                    config.dbVersion = DB_VERSION;
                    sJuOrm = JuOrm.newSingleInstance(config);
                }
            }
        }
        return sJuOrm;
    }
}
