/*
 * Serializable holder for one gift activity: a numeric id, a title and two picture strings, filled
 * by its JSON mapper and printed by toString.
 */
package com.ju.component.common.membership.member;

import java.io.Serializable;

public class GiftActivityInfo implements Serializable {
    private static final long serialVersionUID = 6363267054906677021L;

    public int activityId;

    public String activityTitle;

    public String activityPopuPic;

    public String activityPic;

    @Override
    public String toString() {
        return "GiftActivityInfo{" +
                "activityId=" + activityId +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityPopuPic='" + activityPopuPic + '\'' +
                ", activityPic='" + activityPic + '\'' +
                '}';
    }
}
