/*
 * A mutable data holder for one entry of the bottom recommendation bar under the player. It
 * carries a column id, title, corner-icon flag, function type, a start and end time, and bubble
 * text. Identity is defined by the column alone, so equals and hashCode let lists and sets treat
 * entries with the same column as one entry.
 */
package com.ju.middleware.ui.videobottom.bean;

import android.text.TextUtils;

public class PlayerRecFunction {

    /**
     * 底部推荐的栏目ID:播放类型
     */
    public String column;

    /**
     * 底部推荐标题
     */
    public String title;

    /**
     * 角标icon是否显示
     */
    public boolean showIconFlag = true;

    /**
     * 播放类型:普通点播推荐0、默认置入100、指定置入200
     */
    public int functionType = FUNCTION_DEFAULT;

    /**
     * The three values allowed for functionType: 0 for ordinary recommendation, 100 and 200 for
     * the two placement kinds described on that field.
     */
    public static final int FUNCTION_DEFAULT = 0;
    // 默认
    public static final int FUNCTION_NEW = 100;
    // 置入影片
    public static final int FUNCTION_REC = 200;

    // 开始时间和结束时间
    public long startTime;

    public long endTime;

    /**
     * 显示的气泡文字
     */
    public String mBubbleText = "";

    /**
     * This constructor and the title-and-type-with-icon-flag one leave column null. Entries built
     * this way are equal to each other under equals.
     */
    public PlayerRecFunction(String title, int functionType) {
        this.title = title;
        this.functionType = functionType;
    }

    /**
     * The int column is stored as its decimal string, so column 5 becomes "5" and equals an entry
     * whose column string is "5".
     */
    public PlayerRecFunction(int column, String title, int functionType) {
        this.column = String.valueOf(column);
        this.title = title;
        this.functionType = functionType;
    }

    public PlayerRecFunction(int column, int functionType) {
        this.column = String.valueOf(column);
        this.functionType = functionType;
    }

    public PlayerRecFunction(String title, int functionType, boolean showIconFlag) {
        this.title = title;
        this.functionType = functionType;
        this.showIconFlag = showIconFlag;
    }

    public void setDuration(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Only column is compared. Two entries with column "5" but different titles, types or times
     * are equal, and two null columns also match through TextUtils.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PlayerRecFunction)) {
            return false;
        }

        return TextUtils.equals(this.column, ((PlayerRecFunction) obj).column);
    }


    /**
     * Hashes column only, so it agrees with equals. A null column hashes to 0.
     */
    @Override
    public int hashCode() {
        return column == null ? 0 : column.hashCode();
    }

    @Override
    public String toString() {
        return "PlayerRecFunction{" + "column=" + column + ",title=" + title + ",showIconFlag=" + showIconFlag + ",functionType=" + functionType + ",startTime=" + startTime + ",endTime=" + endTime + ",mBubbleText=" + mBubbleText + "}";
    }
}
