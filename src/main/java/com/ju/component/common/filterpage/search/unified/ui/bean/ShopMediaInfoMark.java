package com.ju.component.common.filterpage.search.unified.ui.bean;

import java.io.Serializable;

/**
 * 角标信息,json
 */
public class ShopMediaInfoMark implements Serializable {
    /**
     * 角标图片类型，1：url,2：角标库id
     */
    private int perCornerPicType;

    /**
     * 左：1 右：2 上：1 下：2，左上角等于1， 右下角等于4
     */
    private int perCornerPosNum;

    /**
     * perCornerExtraType 3:已收藏 5：付费 6：最新一集 7：已下载 8：独家 9：缺集
     * 10：有字幕 11：高清 12：原声 13：杜比音效 14:独播 15:关注 16:独家 17热度标签
     */
    private int perCornerExtraType;

    /**
     * 角标库图片id:mark_dl
     * 角标库文字值:新
     * 角标库文字id:mark_hot
     * url,保存业务方透传的title和url：newly|最新影视，
     */
    private String perCornerPic;

    /**
     * Stored as delivered in the JSON; the value decides whether perCornerPic holds a URL or a
     * mark-library id.
     */
    public int getPerCornerPicType() {
        return perCornerPicType;
    }

    /**
     * For example, 1 is top-left and 4 is bottom-right.
     */
    public int getPerCornerPosNum() {
        return perCornerPosNum;
    }

    public int getPerCornerExtraType() {
        return perCornerExtraType;
    }

    /**
     * May be null when the JSON lacks the field, and the mapper then leaves it out on write.
     */
    public String getPerCornerPic() {
        return perCornerPic;
    }

    public void setPerCornerPicType(int perCornerPicType) {
        this.perCornerPicType = perCornerPicType;
    }

    public void setPerCornerPosNum(int perCornerPosNum) {
        this.perCornerPosNum = perCornerPosNum;
    }

    public void setPerCornerExtraType(int perCornerExtraType) {
        this.perCornerExtraType = perCornerExtraType;
    }

    public void setPerCornerPic(String perCornerPic) {
        this.perCornerPic = perCornerPic;
    }
}
