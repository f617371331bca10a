/*
 * Keeps favorited media records in a local database through a shared IDataService handle. The
 * handle is created on the first getInstance call, and every later call returns the same
 * MediaManager. Favorites are matched by the combination of program_id, product and provider.
 * Callers can upsert a record, delete records by that combination or by a raw where clause, list
 * favorites newest first by last_favorite_update_time, and look up a single record. Each database
 * method is synchronized on the one instance, so these reads and writes never overlap with each
 * other.
 */
package com.ju.component.userdata.main.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.sysmember.entity.DataMediaInfo;

import java.util.List;

public class MediaManager {
    private static final String TAG = "ud-MediaManager-local";
    /**
     * Shared by every caller and set once by getInstance. Any method called before getInstance
     * would find it null.
     */
    private static volatile IDataService sJuOrm = null;

    /**
     * The holder class creates the single instance lazily the first time getInstance reads
     * INSTANCE.
     */
    private static final class Holder {
        private static final MediaManager INSTANCE = new MediaManager();
    }

    /**
     * Only the Context from the first call is used to build the ORM handle. Double-checked locking
     * on the volatile field keeps the handle from being created twice.
     */
    public static final MediaManager getInstance(Context c) {
        if (sJuOrm == null) {
            synchronized (MediaManager.class) {
                if (sJuOrm == null) {
                    sJuOrm = Orm.getOrmInstance(c);
                }
            }
        }
        return Holder.INSTANCE;
    }

    private MediaManager() {
    }
    /**
     * Works as an upsert. If a row already matches all three fields, its _id is copied onto info
     * so that update rewrites that row. Otherwise a new row is inserted. The result is whatever
     * update or insert returns.
     */
    public synchronized long putMediaInfo(DataMediaInfo info) {
        QueryBuilder queryBuilder = QueryBuilder.create(DataMediaInfo.class).whereEquals("program_id", info.getProgramId()).whereAppendAnd().whereEquals("product", info.getProduct()).whereAppendAnd().whereEquals("provider", info.getProvider());
        List<DataMediaInfo> mediaList = sJuOrm.query(queryBuilder);
        if (mediaList != null && !mediaList.isEmpty()) {
            // Only the first match is used. If several rows share the key, the others are left
            // unchanged.
            info.setId(mediaList.get(0).getId());
            return sJuOrm.update(info);
        } else {
            return sJuOrm.insert(info);
        }
    }

    /**
     * The caller's where clause and its arguments are ANDed into the builder and passed to delete
     * unchanged. The count of deleted rows comes straight from delete.
     */
    public synchronized int deleteProductsFavoriteMediaInfo(String where, Object... whereArgs) {
        WhereBuilder ww = WhereBuilder.create(DataMediaInfo.class);
        ww.and(where, whereArgs);
        return sJuOrm.delete(ww);
    }

    /**
     * Deletes each item's rows separately and returns the total count. A null or empty argument
     * returns -1 instead of 0, so callers can tell "nothing given" apart from "nothing deleted".
     */
    public synchronized int deleteFavoriteMedias(DataMediaInfo... dataList) {
        if (dataList != null && dataList.length != 0) {
            Object[] programids = new Object[dataList.length];
            Object[] providers = new Object[dataList.length];
            Object[] products = new Object[dataList.length];
            for (int i = 0; i < dataList.length; ++i) {
                programids[i] = dataList[i].getProgramId();
                providers[i] = dataList[i].getProvider();
                products[i] = dataList[i].getProduct();
            }
            int count = 0;
            for (int i = 0; i < dataList.length; ++i) {
                // Each single-element IN list works as an equality test. A row is removed only
                // when program_id, provider and product all match the same item.
                count += sJuOrm.delete(WhereBuilder.create(DataMediaInfo.class).in("program_id", new Object[]{programids[i]}).andIn("provider", new Object[]{providers[i]}).andIn("product", new Object[]{products[i]}));
            }
            return count;
        } else {
            LogUtil.i(TAG, "deleteFavoriteMedia infos is null ");
            return -1;
        }
    }

    /**
     * The list from query is returned as is, and the code does not turn a null result into an
     * empty list.
     */
    public synchronized List<DataMediaInfo> getAllFavoriteMediaInfos(Object[] products) {
        // Only rows whose product is in products are returned, newest favorite first.
        QueryBuilder queryBuilder = QueryBuilder.create(DataMediaInfo.class).whereIn("product", products).appendOrderDescBy("last_favorite_update_time");

        List<DataMediaInfo> mediaInfos = sJuOrm.query(queryBuilder);
        return mediaInfos;
    }

    /**
     * Despite its name, offset is used here as a row cap, and reading always starts at row 0. For
     * example, offset 30 gives limit(0, 30), while offset 0 or 250 gives limit(0, 100).
     */
    public synchronized List<DataMediaInfo> getAllFavoriteV2(List<UdContent> contents, int languagePatternId, int offset) {
        QueryBuilder queryBuilder = QueryBuilder.create(DataMediaInfo.class).appendOrderDescBy("last_favorite_update_time");
        UdOrmUtils.ContentCondition contentCondition = UdOrmUtils.getConditionByUdContent(UdOrmUtils.buildContent(contents), "product", "contentType");
        queryBuilder.whereAnd(contentCondition.where, contentCondition.whereArgs);
        // A languagePatternId of 0 or less means no language filter.
        if (languagePatternId > 0) {
            queryBuilder.whereAppendAnd().whereIn("language_pattern_id", languagePatternId);
        }
        int limit = 100;
        if (offset > 0)
            limit = Math.min(offset, limit);
        queryBuilder.limit(0, limit);
        UdOrmUtils.printQueryBuilderWhere(queryBuilder);
        return sJuOrm.query(queryBuilder);
    }

    /**
     * Passing an empty contentType makes geMediaInfo skip the contentType condition. So any row
     * with this program, provider and product counts as a favorite.
     */
    public boolean isFavorite(String programId, String provider, int product) {
        return geMediaInfo(programId, provider, product, "") != null;
    }

    public synchronized DataMediaInfo geMediaInfo(String programId, String provider, int product, String contentType) {
        QueryBuilder queryBuilder = QueryBuilder.create(DataMediaInfo.class).whereEquals("program_id", programId).whereAppendAnd().whereEquals("product", product).whereAppendAnd().whereEquals("provider", provider);
        // An empty contentType, or the literal text "null", is treated as absent, and no
        // contentType condition is added.
        if (!TextUtils.isEmpty(contentType) && !"null".equals(contentType))
            queryBuilder.whereAppendAnd().whereEquals("contentType", contentType);
        List<DataMediaInfo> mediaList = sJuOrm.query(queryBuilder);
        if (mediaList != null && !mediaList.isEmpty()) {
            return mediaList.get(0);
        }
        return null;
    }

}
