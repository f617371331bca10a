/*
 * Holds the whole history row: the ordered list of HistoryCardInfo cards and the VideoEduViewInfo
 * display settings for the row. Equality and hashing cover both fields, and the cards are compared
 * through HistoryCardInfo's own type-and-history-info equality.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.model.bean;

import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 历史记录信息
 *
 */
public class HistoryListInfo implements Serializable {
    private static final long serialVersionUID = 3554752078432651695L;

    /**
     * 卡片组 们
     */
    public List<HistoryCardInfo> cardList;

    /**
     * 整个卡片的展示信息
     */
    public VideoEduViewInfo showInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryListInfo that = (HistoryListInfo) o;
        // List equality is order-sensitive, so the same cards in a different order make two rows
        // unequal.
        return equals(showInfo, that.showInfo) &&
                equals(cardList, that.cardList);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; the list hash is built from each card's
        // hashCode.
        return hash(showInfo, cardList);
    }

    /**
     * 判断两个对象是否相等（支持 null）
     *
     * @return boolean
     */
    public static boolean equals(Object o, Object o1) {
        return o == o1 || (o != null && o.equals(o1));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "HistoryListInfo{" +
                ", showInfo=" + showInfo +
                ", cardList=" + cardList +
                '}';
    }
}
