/*
 * Stores favorited topics in a local database through a shared IDataService handle. The handle is
 * set on the first getInstance call. A topic is identified by program_id together with type_code.
 * The class offers an upsert, single and bulk deletes, a product-code update, and newest-first
 * listings ordered by the time column.
 */
package com.ju.component.userdata.main.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.List;

public class TopicManager {
    private static final String TAG = "ud-TopicManager";
    /**
     * Set by the first getInstance call. Every method uses it, so getInstance must run before any
     * of them.
     */
    private static IDataService sJuOrm;

    private static final class Holder {
        private static final TopicManager INSTANCE = new TopicManager();
    }

    public static final TopicManager getInstance(Context c) {
        if (null == sJuOrm) {
            sJuOrm = Orm.getOrmInstance(c);
        }

        return Holder.INSTANCE;
    }

    private TopicManager() {

    }


    /**
     * A time of zero or below is replaced with the current time before saving, so stored topics
     * always sort sensibly by time. Then it upserts on program_id plus type_code: a matching row's
     * _id is copied onto topic and that row is updated, and otherwise a new row is inserted.
     */
    public synchronized long insert(Topic topic) {
        if (topic.getTime() <= 0) topic.setTime(SystemTimeBean.Helper.currentTimeMillis());

        QueryBuilder queryBuilder = QueryBuilder.create(Topic.class).whereEquals("program_id", topic.getProgramId()).whereAppendAnd().whereEquals("type_code", topic.getTypeCode());
        List<Topic> list = sJuOrm.query(queryBuilder);
        if (list != null && !list.isEmpty()) {
            long id = list.get(0).getId();
            topic.setId(id);
            return sJuOrm.update(topic);
        }

        return sJuOrm.insert(topic);
    }

    /**
     * Looks the topic up by program_id alone and changes only product_code on the first stored
     * match, leaving its other columns as they are. Returns -1 when no row matches; otherwise it
     * returns what update returns.
     */
    public synchronized long updateProduceCode(Topic topic) {
        long ret=-1;
        QueryBuilder queryBuilder = QueryBuilder.create(Topic.class).whereEquals("program_id", topic.getProgramId());
        List<Topic> list = sJuOrm.query(queryBuilder);
        if (list != null && !list.isEmpty()) {
            Topic ct = list.get(0);
            ct.setProduct_code(topic.getProduct_code());
            ret= sJuOrm.update(ct);

        }
        return  ret;
    }

    /**
     * Removes rows matching this topic's program_id and type_code, not by its _id.
     */
    public int delete(Topic topic) {
        return delete(topic.getProgramId(), topic.getTypeCode());
    }

    /**
     * Deletes by the database row id in the _id column.
     */
    public int delete(long id) {
        return sJuOrm.delete(WhereBuilder.create(Topic.class).equals("_id", id));
    }

    /**
     * Returns -1 for a null or empty argument. Otherwise it returns the sum of rows removed by
     * deleting each topic's program_id and type_code pair.
     */
    public synchronized int deleteFavoriteTopics(Topic... topics) {
        if (topics == null || topics.length == 0) return -1;
        Object[] programids = new Object[topics.length];
        Object[] type_codes = new Object[topics.length];
        for (int i = 0; i < topics.length; ++i) {
            programids[i] = topics[i].getProgramId();
            type_codes[i] = topics[i].getTypeCode();
        }

        int count = 0;
        for (Topic topic : topics) {
            count += delete(topic.getProgramId(), topic.getTypeCode());
        }
        return count;
    }

    public synchronized int delete(String programId, String typeCode) {
        WhereBuilder w = WhereBuilder.create(Topic.class);
        w.equals("program_id", programId).and().equals("type_code", typeCode);

        return sJuOrm.delete(w);
    }

    /**
     * Passes a WhereBuilder with no conditions added, so no row filter is applied to the Topic
     * table.
     */
    public synchronized int deleteAll() {
        LogUtil.d(TAG, "deleteAll-Topic");
        return sJuOrm.delete(WhereBuilder.create(Topic.class));
    }

    public synchronized int deleteAllByProductcod(String productcode) {
        LogUtil.d(TAG, "deleteAllByProductcod-Topic, product:", productcode);
        WhereBuilder w = WhereBuilder.create(Topic.class).equals("product_code", productcode);
        return sJuOrm.delete(w);
    }

    /**
     * Returns the first row matching both keys, or null when none is found.
     */
    public synchronized Topic get(String programId, String typeCode) {

        QueryBuilder queryBuilder = QueryBuilder.create(Topic.class).whereEquals("program_id", programId).whereAppendAnd().whereEquals("type_code", typeCode);

        List<Topic> list = sJuOrm.query(queryBuilder);
        if (list == null || list.isEmpty()) return null;

        return list.get(0);

    }

    public synchronized List<Topic> getAll() {
        return sJuOrm.query(QueryBuilder.create(Topic.class).appendOrderDescBy("time"));
    }

    /**
     * A null or empty productCode means no product filter. At most the 100 newest topics by time
     * are returned, starting from the first row.
     */
    public synchronized List<Topic> getTopicList(String productCode) {
        QueryBuilder queryBuilder = QueryBuilder.create(Topic.class);
        if (!TextUtils.isEmpty(productCode)) {
            queryBuilder.whereEquals("product_code", productCode);
        }
        queryBuilder.appendOrderDescBy("time");
        queryBuilder.limit(0, 100);
        return sJuOrm.query(queryBuilder);
    }
}
