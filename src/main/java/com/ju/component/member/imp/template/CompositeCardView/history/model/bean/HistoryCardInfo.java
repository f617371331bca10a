/*
 * Holds one card of the history row: an int card type, drawn from the constants in CardViewType,
 * and the TileShowBean that the card shows. The adapter uses type directly as the RecyclerView
 * view type, so type picks both the layout and the holder class. Two cards are equal when their
 * types match and their tiles carry equal history info; hashCode is built from the same two
 * values, so equal cards hash alike.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.model.bean;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 历史记录卡片
 *
 */
public class HistoryCardInfo implements Serializable {
    private static final long serialVersionUID = 1906454234308014813L;
    /**
     * 卡片类型
     */
    public int type;
    /**
     * 历史记录的展示数据
     */
    public TileShowBean tileShowBean;

    public HistoryCardInfo() {
    }

    public HistoryCardInfo(int type, TileShowBean tileShowBean) {
        this.type = type;
        this.tileShowBean = tileShowBean;
    }

    /**
     * Each constant is a view type for HistoryCardAdapter, so a new constant needs a matching
     * branch in getHistoryCardViewHolder.
     */
    public static class CardViewType {
        //未登录入口卡片，（单行入口卡片：H72）
        public static final int ENTRY_NO_HISTORY_H72 = 1;
        //登录入口卡片，（单行入口卡片：H148）
        public static final int ENTRY_NO_HISTORY_H148 = 2;
        //未登录，展示已观看历史记录卡片（单行入口卡片：H72）
        public static final int ENTRY_HISTORY_H72 = 3;
        //我的应用入口 未登录（单行入口卡片：H72）
        public static final int ENTRY_MY_APP_H72 = 4;
        //我的应用入口 未登录（单行入口卡片：H74）
        public static final int ENTRY_MY_APP_H74 = 5;
        //个人历史记录
        public static final int USER_HISTORY = 6;
        //个人历史记录,卡片样式2(横板卡片)
        public static final int USER_HISTORY2 = 7;


        /**
         * 长辈模式下未登录入口卡片，（H102）
         */
        public static final int ENTRY_ELDER_MODE_NO_HISTORY_H102 = 11;

        /**
         * 长辈模式下未登录入口卡片，（H206）
         */
        public static final int ENTRY_ELDER_MODE_NO_HISTORY_H206 = 12;


        /**
         * 长辈模式下登录后，展示个人中心历史记录卡片，（H102）
         */
        public static final int ENTRY_ELDER_MODE_HISTORY_H102 = 13;

        /**
         * 长辈模式下登录后，展示我的应用个人卡片，（H102）
         */
        public static final int ENTRY_ELDER_MODE_MY_APP_H102 = 14;
        /**
         * 长辈模式下登录后，展示个人卡片，（H102）
         */
        public static final int ELDER_MODE_USER_HISTORY = 16;
        /**
         * 长辈模式下登录后，展示个人卡片（横板卡片），（H172）
         */
        public static final int ELDER_USER_HISTORY2 = 17;


        //入口卡片（H172）
        public static final int ENTRY_NO_HISTORY_H172 = 18;

        public static final int ENTRY_HISTORY_H84 = 19;
    }

    @Override
    public String toString() {
        return "HistoryCardInfo{" +
                "type=" + type +
                ", tileShowBean=" + tileShowBean +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryCardInfo that = (HistoryCardInfo) o;

        // A null tile counts as null history info. Only the history info is compared, so two cards
        // with different tiles but equal history info are equal.
        DataHistoryInfo info = tileShowBean == null ? null : tileShowBean.getHistoryInfo();
        DataHistoryInfo thatInfo = that.tileShowBean == null ? null : that.tileShowBean.getHistoryInfo();
        return type == that.type &&
                equals(info, thatInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, which keeps equal cards in the same hash
        // bucket.
        DataHistoryInfo info = tileShowBean == null ? null : tileShowBean.getHistoryInfo();
        return hash(type, info);
    }

    /**
     * 判断两个对象是否相等（支持 null）
     *
     * @return boolean
     */
    public static boolean equals(Object o, Object o1) {
        // Null-safe: two nulls are equal, and a null against any non-null value is unequal.
        return o == o1 || (o != null && o.equals(o1));
    }

    public static int hash(Object... values) {
        // Uses Arrays.hashCode on the varargs array, e.g. hash(3, null) = 31 * (31 * 1 + 3) + 0 =
        // 1054.
        return Arrays.hashCode(values);
    }
}
