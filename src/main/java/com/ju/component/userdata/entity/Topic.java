/*
 * Represents one topic row in the "topic" database table, with each stored field tied to a column
 * name through the datalayer annotations. The class is Serializable and sortable. Identity is
 * defined by type_code, program_id and product_code: equals compares those three fields, and
 * hashCode hashes the same three, so equal topics share a hash. compareTo orders by time alone,
 * putting larger times first. Topic$$JsonObjectMapper maps five of the fields to JSON through the
 * getters and setters.
 */
package com.ju.component.userdata.entity;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;

import java.io.Serializable;
import java.util.Arrays;

@Table(value = "topic")
public class Topic implements Serializable,Comparable<Topic>{
    public static class Columns {

        public static final String _ID = "_id";

        public static final String PROGRAM_ID = "program_id";

        public static final String TYPE_CODE = "type_code";

        public static final String URL = "url";

        public static final String TITLE = "title";

        public static final String TIME = "time";

        public static final String SHOW_TYPE = "show_type";

        public static final String PRODUCT_CODE = "product_code";

    }

    /**
     * _id is the auto-increment primary key and stays 0 on objects that were built but never
     * stored.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column(Columns._ID)
    private long _id;

    @UniqueCombine(0)
    @Column(Columns.PROGRAM_ID)
    private String program_id;

    @UniqueCombine(0)
    @Column(Columns.TYPE_CODE)
    private String type_code;

    @Column(Columns.URL)
    private String url;

    @Column(Columns.TITLE)
    private String title;

    @Column(Columns.TIME)
    private long time;

    @Column(Columns.SHOW_TYPE)
    private int show_type;

    public final static int PRODUCT_TOPIC = 2;

    /**
     * 横切横轴index
     */
     private int mHoriIndex = -1;

    @Column(Columns.PRODUCT_CODE)
    private String product_code;

    public Topic() {
    }

    /**
     * Leaves _id and time at 0 and product_code null.
     */
    public Topic(String program_id, String type_code, String url, String title) {
        this.program_id = program_id;
        this.type_code = type_code;
        this.url = url;
        this.title = title;
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public String getProgramId() {
        return program_id;
    }

    public void setProgramId(String program_id) {
        this.program_id = program_id;
    }

    public String getTypeCode() {
        return type_code;
    }

    public void setTypeCode(String type_code) {
        this.type_code = type_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    @Override
    public int compareTo(Topic topic) {
            // Gives descending order by time. For example, with this.time=100 and topic.time=200,
            // minus is 100, the result is 1, and this sorts after the later topic.
            long minus = topic.time - time;
            if(minus == 0)
            return 0;

            else if( minus > 0)
            return 1;

            else return -1;

    }

    @Override
    public boolean equals(Object obj) {
        // Checks identity first, then null, then the exact runtime class, so an instance of a
        // subclass never equals a Topic.
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Topic other = (Topic) obj;
        // url, title, time, show_type and _id are ignored, so two rows that differ only in those
        // fields count as equal.
        if (!same(type_code, other.type_code)) {
            return false;
        }
        if (!same(program_id, other.program_id)) {
            return false;
        }
        if (!same(product_code, other.product_code)){
            return false;
        }

        return true;
    }

    // null-safe string comparison
    private static boolean same(String first, String second) {
        // Two nulls count as the same, and a null never matches a non-null string.
        return first == null ? second == null : first.equals(second);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the same three fields that equals compares, and a null field
        // contributes 0 to the hash.
        return hash( type_code, program_id,product_code);
    }

    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public String toString() {
        // Also prints mHoriIndex, which has no column annotation and is not written by the JSON
        // mapper.
        final StringBuffer sb = new StringBuffer("Topic{");
        sb.append("_id=").append(_id);
        sb.append(", program_id='").append(program_id).append('\'');
        sb.append(", type_code='").append(type_code).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", time=").append(time);
        sb.append(", show_type=").append(show_type);
        sb.append(", product_code='").append(product_code).append('\'');
        sb.append(", mHoriIndex=").append(mHoriIndex);
        sb.append('}');
        return sb.toString();
    }
}
