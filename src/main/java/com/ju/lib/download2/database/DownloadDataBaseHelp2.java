/*
 * Wraps one JuOrm instance over the database file download2.db, at schema version 1, and offers
 * save, lookup by id, delete, list-all and lookup-by-url for DownloadData2 records, each passed
 * straight to the ORM. The helper is a lazily built process-wide singleton, so every caller shares
 * the same ORM object.
 */
package com.ju.lib.download2.database;

import android.content.Context;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.download2.core.DownloadData2;

import java.util.ArrayList;

public class DownloadDataBaseHelp2 {
    JuOrm juOrm = null;
    private static DownloadDataBaseHelp2 mDownloadDataBaseHelp;


    private DownloadDataBaseHelp2(Context context) {

        DatabaseConfig mDatabaseConfig = new DatabaseConfig(context, "download2.db");
        mDatabaseConfig.dbVersion = 1;
        juOrm = JuOrm.newSingleInstance(mDatabaseConfig);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; the context passed on any
     * later call is ignored.
     */
    public static synchronized DownloadDataBaseHelp2 getInstance(Context context) {
        if (mDownloadDataBaseHelp == null) {
            mDownloadDataBaseHelp = new DownloadDataBaseHelp2(context);
        }
        return mDownloadDataBaseHelp;
    }

    public long saveData(Object object){
        return juOrm.save(object);
    }

    public DownloadData2 getDownloadData(String id){
        DownloadData2 result = juOrm.queryById(id, DownloadData2.class);
        return result;
    }

    public void deleteDownloadData(Object object){
        juOrm.delete(object);
    }

    public ArrayList<DownloadData2> getAllDownloadData(){
        ArrayList<DownloadData2> list = juOrm.queryAll(DownloadData2.class);
        return list;
    }

    /**
     * Matches the url column exactly, so several records may share one url and all of them are
     * returned.
     */
    public ArrayList<DownloadData2> getDowloadDataByUrl(String url){
        QueryBuilder<DownloadData2> query = new QueryBuilder<>(DownloadData2.class)
                .whereEquals("url",url);
        ArrayList<DownloadData2>list = juOrm.query(query);
        return list;
    }
}
