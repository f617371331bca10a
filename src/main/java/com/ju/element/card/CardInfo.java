/*
 * Gson target for one card: the JSON "body" array becomes bodyItems, each built by the BodyItem
 * adapter, plus a show type and timestamp. With no setters, fields absent from the JSON stay null
 * or 0.
 */
package com.ju.element.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardInfo implements Serializable,Cloneable {
    /**
     * 卡片界面信息
     */
    @SerializedName("body")
    private List<BodyItem> bodyItems;
    /**
     * 显示类型
     */
    private int showType;
    /**
     * 时间戳
     */
    private long timeStamp;

    public List<BodyItem> getBodyItems() {
        return bodyItems;
    }

    public int getShowType() {
        return showType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
