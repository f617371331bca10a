/*
 * Holds one page of a first-level category listing: a tile array with its counters, style flags
 * and search hints, on top of the common BaseRespnose fields. Its JSON mapper fills it through the
 * setters, and the class itself does no checking of values.
 */
package com.ju.vod.common.detail;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.Arrays;

/**
 * 一级目录列表 数据反馈类
 */

public class ResponseCategoryDetail extends BaseRespnose {
    private int totalCount;
    private int original;
    private int algid;
    private int isRoundStyle;
    /**
     * Null when the JSON value was not an array, and a zero-length array when the list was empty.
     */
    private TileShowBean[] tiles;

    private String searchWords;//搜索标题
    private String searchCategoryId;//搜索标签ID
    private String voiceTip;//语音点击后提示词
    /**
     * Plain int, so when the key is absent it stays 0 and is still written as 0 on serialization.
     */
    private int nextPage;

    /**
     * Key strings equal to the JSON names the mapper uses for original and algid.
     */
    public static final String KEY_ORIGINAL = "original";
    public static final String KEY_ALGID = "algid";

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getAlgid() {
        return algid;
    }

    public void setAlgid(int algid) {
        this.algid = algid;
    }

    public TileShowBean[] getTiles() {
        return tiles;
    }

    public void setTiles(TileShowBean[] tiles) {
        this.tiles = tiles;
    }

    @Override
    public String toString() {
        // Prints only totalCount, original, algid and tiles; the search fields, style, page and
        // base response fields do not appear.
        final StringBuffer sb = new StringBuffer("ResponseCategoryDetail{");
        sb.append("totalCount:").append(totalCount);
        sb.append(", original:").append(original);
        sb.append(", algid:").append(algid);
        // Arrays.asList wraps the array so each tile's own toString is shown, and a null array
        // prints as the word null.
        sb.append(", tiles:").append(tiles == null ? "null" : Arrays.asList(tiles).toString());
        sb.append('}');
        return sb.toString();
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    public String getSearchCategoryId() {
        return searchCategoryId;
    }

    public void setSearchCategoryId(String searchCategoryId) {
        this.searchCategoryId = searchCategoryId;
    }

    public String getVoiceTip() {
        return voiceTip;
    }

    public void setVoiceTip(String voiceTip) {
        this.voiceTip = voiceTip;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
