/*
 * Plain data holder for a comment-dialog entry, filled from JSON by its LoganSquare mapper. The
 * int flags default to 0 when absent; the strings and tiles default to null.
 */
package com.ju.vod.main.detail.extension.bean;

import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

public class CommentDialogInfo {

    public int id;
    public int index;
    public String title;
    public String subTitle;
    public String qrUrl;
    public int type;
    public int templateId;
    public int visible;
    public int templateType;
    public int shapeStyle;
    public int isLineWrap;
    public int sloganVisible;
    public int titleVisible;
    public int isShowScore;
    public int mediaSubTitleVisible;
    public int mediaTitleVisible;
    public int isShowPubdate;
    public int isColumnCdn;
    public int columnCacheControl;
    /**
     * The tiles list is null when the JSON field is missing or not an array.
     */
    public List<DataTile> tiles;
    public int subType;

    /**
     * Only id, title, subTitle, qrUrl and type are included, so the other fields do not appear in
     * logs.
     */
    @Override
    public String toString() {
        return "CommentDialogInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", qrUrl='" + qrUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
