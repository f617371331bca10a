/*
 * Stores SettingInfo records in a local database through the IDataService obtained from Orm, keyed
 * by product code, content type, program id and provider. get and set both look up records by
 * those four fields. set updates the first match, or inserts a new record when none exists; delete
 * removes every match. Writes and deletes share one lock object within this singleton.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;

import com.ju.component.userdata.main.utils.Orm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.sysmember.entity.SettingInfo;

import java.util.List;

public class LocalOption extends AbsSettingOption<SettingInfo, SettingInfo> {

    private static final String TAG = "ud-LocalOption";
    private static volatile LocalOption sInstance = null;

    /**
     * Guards insert, update and delete on this instance; queries run outside it.
     */
    private final Object mDatabaseWRLock = new Object();


    /**
     * At most this many rows are expected for one key; more are only logged.
     */
    private static final int MAX_COUNT = 1;

    private IDataService mJuOrm;

    private LocalOption(Context context) {
        super(context.getApplicationContext());
        mJuOrm = Orm.getOrmInstance(mContext);
    }

    public static LocalOption getInstance(Context context){
        if (sInstance == null){
            synchronized (Orm.class){
                if (sInstance == null){
                    sInstance = new LocalOption(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getStorageType() {
        return StorageType.LOCAL;
    }

    /**
     *  根据产品码 内容类型 programId provider查询数据库的数据
     */
    @Override
    public SettingInfo get(SettingInfo request) {
        List<SettingInfo> list = query(request);
        if (list == null || list.isEmpty()){
            LogUtil.e(TAG, "=========> get  null ");
            return null;
        }
        // Duplicates are logged, but the first row is still returned.
        if (list.size() > MAX_COUNT){
            LogUtil.e(TAG, "==============>LocalOption get, unexpected size:", list.size(), ", list:", list);
        }
        return list.get(0);
    }

    @Override
    public int set(SettingInfo request) {
        long ret;
        List<SettingInfo> list = query(request);
        synchronized (mDatabaseWRLock){
            // With no row for the key the request is inserted; otherwise the first row's id is
            // copied into the request so that update overwrites that row.
            if (list == null || list.isEmpty()) {
                ret = mJuOrm.insert(request);
            }else{
                // This changes the caller's request object: its id now holds the stored row's id.
                request.setId(list.get(0).getId());
                ret = mJuOrm.update(request);
            }
        }
        LogUtil.i(TAG, "=========> set  ",ret>0);
        // A positive count or row id from the ORM maps to 0; zero or a negative value maps to -1.
        return ret>0 ? 0 : -1 ;
    }

    /**
     * 根据productCode contentType programId provider 为参数 从数据库查询数据
     */
    private List<SettingInfo> query(SettingInfo request) {
        LogUtil.i(TAG,"=========> query  ",request);
        // All four fields must match, so a record that differs in any one of them is a separate
        // setting.
        return mJuOrm.query(QueryBuilder.create(SettingInfo.class)
                            .whereEquals("productCode",request.getProductCode())
                            .whereAppendAnd()
                            .whereEquals("contentType",request.getContentType())
                            .whereAppendAnd()
                            .whereEquals("programId",request.getProgramId())
                            .whereAppendAnd()
                            .whereEquals("provider",request.getProvider()));
    }

    @Override
    public int delete(SettingInfo request) {
        synchronized (mDatabaseWRLock){
            WhereBuilder whereBuilder = WhereBuilder.create(SettingInfo.class)
                                                    .equals("programId",request.getProgramId())
                                                    .andEquals("provider",request.getProvider())
                                                    .andEquals("productCode", request.getProductCode())
                                                    .andEquals("contentType",request.getContentType());
            // Returns the ORM's count of removed rows, so 0 means nothing matched; this differs
            // from the 0/-1 convention that set uses.
            int delete = mJuOrm.delete(whereBuilder);
            LogUtil.i(TAG, "=========> delete: ",delete);
            return delete;
        }
    }
}
