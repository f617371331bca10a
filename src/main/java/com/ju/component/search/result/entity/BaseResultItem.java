/*
 * Holds one row element of the search result list. It records the layout type, the group and
 * position the element sits in, the tile behind it and the display flags the list needs to draw
 * it.
 */
package com.ju.component.search.result.entity;

import android.util.Pair;
import android.view.View;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

public class BaseResultItem {
    public ItemType itemType;
    public String title;
    /**
     * groupIndex names the group and posIndex the position inside it; the two together place the
     * element in the list.
     */
    public int groupIndex;
    public int posIndex;
    /**
     * The layout type of the title row for the element's group, kept apart from the element's own
     * itemType.
     */
    public ItemType groupTitleType;
    public boolean isLastItemInGroup;
    public DataTile dataTile;
    public SearchObjectType appTypeSelected;
    public SearchObjectType searchTab;
    public boolean isRecommend;
    public boolean hasGroupBackground;    // 是否需要Group块背景，默认false
    /**
     * Stays INVISIBLE unless it is set later; the value uses View visibility constants.
     */
    public int mediaSubTitleFocusVisible = View.INVISIBLE;
    public List<Pair<Integer, String>> highlightTexts;
    public String markCornerString;




    public void setHasGroupBackground(boolean hasGroupBackground) {
        this.hasGroupBackground = hasGroupBackground;
    }

    /**
     * The constructor sets only the layout, position and tab fields; title, dataTile and the flags
     * keep their defaults until they are assigned.
     */
    public BaseResultItem(ItemType itemType, int groupIndex, int posIndex,
                          ItemType groupTitleType, SearchObjectType searchTab) {
        this.itemType = itemType;
        this.groupIndex = groupIndex;
        this.posIndex = posIndex;
        this.groupTitleType = groupTitleType;
        this.searchTab = searchTab;
    }

    @Override
    public String toString() {
        // Leaves out mediaSubTitleFocusVisible, highlightTexts and markCornerString.
        return "ResultItem{" +
                "itemType=" + itemType +
                ", title='" + title + '\'' +
                ", groupIndex=" + groupIndex +
                ", posIndex=" + posIndex +
                ", groupTitleType=" + groupTitleType +
                ", isLastItemInGroup=" + isLastItemInGroup +
                ", dataTile=" + dataTile +
                ", appTypeSelected=" + appTypeSelected +
                ", searchTab=" + searchTab +
                ", isRecommend=" + isRecommend +
                ", hasGroupBackground=" + hasGroupBackground +
                '}';
    }

    /**
     * The layouts an element can take; Configuration.getCardsPerRow gives the row width for the
     * card layouts.
     */
    public enum ItemType {
        SECTION_TITLE,
        CHARACTER_TITLE,
        TRIPLE_CARD,
        TRIPLE_CARD1,
        TRIPLE_CARD2,
        QUAD_CARD,
        SEXTUPLE_CARD,//六位卡片
        MUSIC_ITEM,
        LOAD_MORE_BUTTON,
        LOADING_ANIMATE,
        ACTOR_INFO,
        MUSIC_SINGLE_SONG,
        MUSIC_VOD,
        HISING_ACCOMPANY,
        MUSIC_ALBUM,
        MUSIC_SINGER,
        MUSIC_TAB_SINGER,
        OPERATION_ITEM,
        SPORT_RACE,
        SEARCH_RESULT_AD,
        ACCURATE_CARD,
        RESULT_SERIES_TAB,
        RESULT_SERIES_EMPTY
    }
}
