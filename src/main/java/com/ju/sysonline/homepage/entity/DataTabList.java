/*
 * Holds everything one homepage tab needs, read from JSON through its LoganSquare mapper. Every
 * field is a string except the nested DataColumns array, and the class is Serializable but not
 * Parcelable.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 首页一级列表菜单列表，表示一个Tab栏的所有可用数据
 *
 */
@JsonObject
public class DataTabList implements Serializable {

    @JsonField
    public String id;

    /**
     * tab栏的title
     */
    @JsonField
    public String title;

    @JsonField
    public String sceneCode;

    @JsonField
    public String appPackageName;

    @JsonField
    public String redirctUrl;

    @JsonField
    public String APKIcon;

    @JsonField
    public String contentText;

    @JsonField
    public String backgroundImage;

    /**
     * Kept as a string rather than a boolean; the mapper copies whatever text the JSON holds.
     */
    @JsonField
    public String isFocus;

    @JsonField
    public String senceCode;

    /**
     * 这个列表项的显示样式
     */
    @JsonField
    public String showType;

    /**
     * 各个栏目beans
     */
    @JsonField
    public DataColumns[] columns;

    @JsonField
    public String slogan;

    /**
     * Builds a one-line debug string in which some values are quoted and others are not.
     * Arrays.toString prints columns element by element through each DataColumns toString, or
     * prints null when the array is null.
     */
    @Override
    public String toString() {
        return "DataTabList{" +
                "id=" + id +
                ", title=" + title +
                ", sceneCode=" + sceneCode +
                ", appPackageName=" + appPackageName +
                ", redirctUrl='" + redirctUrl + '\'' +
                ", APKIcon='" + APKIcon + '\'' +
                ", contentText=" + contentText +
                ", backgroundImage=" + backgroundImage +
                ", isFocus='" + isFocus + '\'' +
                ", senceCode='" + senceCode + '\'' +
                ", showType='" + showType + '\'' +
                ", slogan=" + slogan +
                ", columns=" + Arrays.toString(columns) +
                '}';
    }
}
