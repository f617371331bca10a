/*
 * Holds a detail response: int counters and flags, search words with their category id, a voice
 * tip, and the DataTile array, plus the BaseRespnose fields. Setting the tiles also derives a
 * parallel TileShowBean array through DataAdapterUtils, and getTileShowBeans hands that array out.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.component.common.membership.utils.DataAdapterUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;

public class ResponseCategoryDetail extends BaseRespnose {

    /**
     * These match the JSON keys that the mapper reads into original and algid.
     */
    public static final String KEY_ORIGINAL = "original";
    public static final String KEY_ALGID = "algid";

    private int totalCount;
    private int original;
    private int algid;
    private int nextPage;

    /**
     * 搜索词
     */
    private String searchWords;
    private int isRoundStyle;
    /**
     * 搜索词对应的类别
     */
    private String searchCategoryId;
    /**
     * 语音提示
     */
    private String voiceTip;

    private DataTile[] tiles;
    /**
     * Derived from tiles rather than read from JSON. Only setTiles and the package-private setter
     * change it.
     */
    private TileShowBean[] mTileShowBeans;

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

    public DataTile[] getTiles() {
        return tiles;
    }

    public void setTiles(DataTile[] tiles) {
        this.tiles = tiles;
        // The conversion runs on every call, so new tiles replace the old beans. Editing elements
        // of the stored array afterwards does not refresh the beans.
        setTileShowBeans(DataAdapterUtils.parse(tiles));
    }

    public TileShowBean[] getTileShowBeans() {
        return mTileShowBeans;
    }

    /**
     * Package-private, so outside code can change the beans only by calling setTiles.
     */
    void setTileShowBeans(TileShowBean[] beans) {
        mTileShowBeans = beans;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ResponseCategoryDetail{");
        sb.append("totalCount:").append(totalCount);
        sb.append(", original:").append(original);
        sb.append(", algid:").append(algid);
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
