/*
 * Wraps either a favorited media item or a favorited topic so both kinds can sit in one sorted,
 * de-duplicated collection. compareTo orders by the favorite time of whichever object is set.
 * equals and hashCode use the same identifying fields, so the two stay consistent.
 */
package com.ju.component.userdata.main.utils.convert;

import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.sysmember.entity.DataMediaInfo;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 用户收藏的VOD or 收藏的Topic内容弱化为的模型
 *
 */
public class FavTopicBean implements Serializable, Comparable<FavTopicBean> {

    /**
     * Kept fixed so serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -9079274429894771141L;

    /**
     * vod内容
     */
    public DataMediaInfo dataMediaInfo;

    /**
     * topic内容
     */
    public Topic topic;

    public FavTopicBean(DataMediaInfo dataMediaInfo) {
        this.dataMediaInfo = dataMediaInfo;
    }

    public FavTopicBean(Topic topic) {
        this.topic = topic;
    }

    /**
     * Leaves both fields null. Such a bean equals only itself, and compareTo needs dataMediaInfo
     * or topic set on both sides.
     */
    public FavTopicBean() {
    }

    @Override
    public int compareTo(FavTopicBean o) {
        // When dataMediaInfo is set, its favorite time is used rather than the topic time.
        // Subtracting this bean's time from the other's gives descending order: with this at 200
        // and other at 100 the difference is -100, so the result is -1 and the newer bean sorts
        // first.
        long lastUpdateTime = o.dataMediaInfo != null ? o.dataMediaInfo.getLastFavoriteUpdateTime() : o.topic.getTime();
        long lastUpdateTime1 = this.dataMediaInfo != null ? this.dataMediaInfo.getLastFavoriteUpdateTime() : this.topic.getTime();
        long updateTime = lastUpdateTime - lastUpdateTime1;
        if (updateTime == 0) {
            return 0;
        } else if (updateTime > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FavTopicBean that = (FavTopicBean) o;

        DataMediaInfo ml = this.dataMediaInfo;
        DataMediaInfo mr = that.dataMediaInfo;
        // Two media wrappers match on product, provider, program id and product_code. A media
        // wrapper never equals a topic wrapper, and a bean with both fields null equals no other
        // bean.
        if (ml != null && mr != null) {
            return ml.getProduct() == mr.getProduct() && TextUtils.equals(ml.getProvider(), mr.getProvider()) && TextUtils
                    .equals(ml.getProgramId(), mr.getProgramId()) && TextUtils.equals(ml.product_code, mr.product_code);
        }

        Topic tl = this.topic;
        Topic tr = that.topic;
        if (tl != null && tr != null) {
            return TextUtils.equals(tl.getTypeCode(), tr.getTypeCode()) && TextUtils.equals(tl.getProgramId(), tr.getProgramId());
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (dataMediaInfo != null) {
            return hash(dataMediaInfo.getProvider(), dataMediaInfo.getProgramId(), dataMediaInfo.getProduct(), dataMediaInfo.product_code);
        }

        if (topic != null) {
            return hash(topic.getTypeCode(), topic.getProgramId());
        }

        // Falls back to the identity hash, which agrees with equals because such beans are equal
        // only to themselves.
        return super.hashCode();
    }

    private static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "FavTopicBean{" + "dataMediaInfo=" + dataMediaInfo + ", topic=" + topic + '}';
    }
}
