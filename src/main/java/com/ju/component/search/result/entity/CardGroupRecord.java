/*
 * Tracks paging and buffering for one group of search results. appendTiles queues fetched tiles
 * and counts them, and appendAdData can insert an extra tile into that queue.
 * extractPendingTileList then takes tiles from the head of the queue in whole rows. isDataComplete
 * and needLoadMoreItem use page, pageSize, totalCount and filteredCount to decide whether more can
 * be fetched. updateSubColumns fills a separate recommendation list, and resetData or release
 * clear the state before reuse.
 */
package com.ju.component.search.result.entity;

import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.result.base.Configuration;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.syssearch.entity.SearchSeriesInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CardGroupRecord {
    public int page;
    public int pageSize;
    public int totalCount;
    /**
     * Counts only the tiles added through appendTiles; tiles added by appendAdData are not
     * counted.
     */
    public int filteredCount;   // 实际请求数据
    /**
     * Running total of the tiles handed out by extractPendingTileList.
     */
    public int extractTotal;    // 实际加载数据总数
    public SearchObjectType groupType;
    public SearchObjectType tabType;
    public String title;
    public String subColumnTitle;
    public boolean isLastGroup;
    public int groupIndex;
    public int mediaSubTitleFocusVisible = View.INVISIBLE;
    private boolean hasRecommend;
    private static final String TAG = "CardGroupRecord";
    /**
     * The head is removed from this list through subList ranges, and getPendingTileList returns
     * the live list itself, so changes made by callers affect the record.
     */
    private final List<DataTile> mPendingTileList = new CopyOnWriteArrayList<>();
    private final List<DataTile> mSubTileList = new ArrayList<DataTile>();
    public boolean isLoadMoreItemAdded;
    public String seriesID;
    /**
     * The minimum number of tiles a sub-column needs before it is accepted as a recommendation
     * block.
     */
    public static final int LEN_SUBTITLE = 6;
    public SearchSeriesInfo seriesInfo;//系列类

    public CardGroupRecord(int page, int totalCount, SearchObjectType groupType, SearchObjectType tabType, String title, int groupIndex) {
        this.page = page;
        this.totalCount = totalCount;
        this.groupType = groupType;
        this.tabType = tabType;
        this.title = title;
        this.groupIndex = groupIndex;
        // Uses the group type for the page size and the tab type only when the group type is null;
        // if both are null, getPageSize returns 12.
        this.pageSize = Configuration.getPageSize(groupType == null ? tabType : groupType);
    }

    public boolean isDataComplete() {
        // Operation and sport-race groups never page, so they always count as complete.
        if (groupType == SearchObjectType.OPERATION || groupType == SearchObjectType.SPORT_RACE) {
            LogUtil.d(TAG, "isDataComplete: groupType=", groupType);
            return true;
        }

        // Example: page 3, pageSize 30 and totalCount 55 give (3-1)*30 = 60 >= 55, which is
        // complete. After resetData, totalCount is Integer.MAX_VALUE, so neither test holds until
        // totalCount is set again.
        return filteredCount == totalCount || (page - 1) * pageSize >= totalCount;
    }

    public List<DataTile> getPendingTileList() {
        return mPendingTileList;
    }

    public boolean hasPendingTiles() {
        return mPendingTileList != null && !mPendingTileList.isEmpty();
    }

    /**
     * Returns null when nothing is queued; otherwise it removes the returned tiles from the queue
     * and adds their count to extractTotal, except on the operation and sport-race path.
     */
    public List<DataTile> extractPendingTileList(int itemNumPerExpand) {
        if (!hasPendingTiles()) {
            return null;
        }

        if (groupType == SearchObjectType.OPERATION || groupType == SearchObjectType.SPORT_RACE) {
            LogUtil.d(TAG, "extractPendingTileList: groupType=", groupType);
            return getAndRemoveHead(mPendingTileList, itemNumPerExpand);
        }

        int pendingSize = mPendingTileList.size();
        DataTile headerTile = mPendingTileList.get(0);
        int offset = 0;
        // A leading actor tile takes a row of its own, so it gets one extra slot above the limit,
        // and the row width comes from the second tile when one exists.
        if (Configuration.getItemType(headerTile,groupType) == BaseResultItem.ItemType.ACTOR_INFO) {
            offset = 1;
            itemNumPerExpand += offset;
            headerTile = mPendingTileList.size() > 1 ? mPendingTileList.get(1) : headerTile;
        }

        // Caps the count at the limit, which includes any actor slot.
        pendingSize = pendingSize > itemNumPerExpand ? itemNumPerExpand : pendingSize;
        // Takes the whole queue when this is the last group and it has no recommendation block, or
        // when the data is complete and the rest fits within the limit.
        if ((isLastGroup && !hasRecommend())
                || (isDataComplete() && mPendingTileList.size() <= itemNumPerExpand)) {
            // 当前分组数据全部提取
            extractTotal += mPendingTileList.size();
            LogUtil.i(TAG, "extractPendingTileList: pendingSize=", pendingSize,
                    ", isLastGroup=", isLastGroup, ", isDataComplete()=", isDataComplete(),
                    ", limit=", itemNumPerExpand, ", groupIndex=", groupIndex, ", groupType=", groupType);
            return getAndRemoveHead(mPendingTileList, mPendingTileList.size());
        }
        int itemPerRow = Configuration.getCardsPerRow(headerTile, groupType);
        // Cuts back to whole rows, not counting the actor tile. Example: 10 pending with 3 per row
        // gives 10 - 1 = 9. With an actor tile, a limit of 6+1 = 7 leaves (7-1) % 3 = 0, so all 7
        // are taken.
        int extraSize = pendingSize - (pendingSize - offset) % itemPerRow;
        // The result is 0 only when fewer tiles than one row remain, for example 2 tiles with 4
        // per row; those partial-row tiles are still handed out.
        if (extraSize == 0) {
            extraSize = pendingSize;
        }
        extractTotal += extraSize;
        LogUtil.i(TAG, "extractPendingTileList: pendingSize=", pendingSize,
                ", itemPerRow=", itemPerRow,
                ", extraSize=", extraSize, ", limit=", itemNumPerExpand,
                ", groupIndex=", groupIndex, ", groupType=", groupType);
        return getAndRemoveHead(mPendingTileList, extraSize);
    }

    private static <T> List<T> getAndRemoveHead(List<T> list, int size) {
        // Copies the head before clearing it, so the returned list does not depend on the source
        // list; a size larger than the list is capped.
        List<T> ret = new ArrayList<>(list.subList(0, Math.min(size, list.size())));
        list.subList(0, Math.min(size, list.size())).clear();
        return ret;
    }

    public boolean hasDifferentDataQuality() {
        if (mPendingTileList == null || mPendingTileList.isEmpty()) {
            return false;
        }

        int dataQuality = -1;
        for (DataTile tile : mPendingTileList) {
            // Tiles without showInfo are skipped; the first tile with showInfo sets the value that
            // every later tile is compared against.
            if (tile.showInfo == null) {
                continue;
            }

            if (dataQuality == -1) {
                dataQuality = tile.showInfo.dataQuality;
            } else if (dataQuality != tile.showInfo.dataQuality) {
                LogUtil.w(TAG, "hasDifferentDataQuality: true");
                return true;
            }
        }
        return false;
    }

    public boolean hasGroupTitle(boolean isHasShortVideo) {
        // Only groups on the ALL tab can have a title row.
        if (tabType != SearchObjectType.ALL) {
            return false;
        }

        if (isHasShortVideo || groupType == SearchObjectType.VOD_OTHER) {
            if (seriesInfo != null) {
                return false;
            }

            // The first group gets no title when it is a VOD_OTHER group; a group with series info
            // never gets one.
            return !(groupIndex == 0 && groupType == SearchObjectType.VOD_OTHER);
        }

        return false;
    }

    public boolean filterSubColumns() {
        return tabType != SearchObjectType.ALL;
    }

    public boolean hasGroupBackground(boolean mHasGroupBackground) {
        LogUtil.d(TAG, "hasGroupBackground: allowGroupBackground=", mHasGroupBackground, ", this=", this);

        // Background is allowed only on the ALL tab, and never for VOD_OTHER groups; otherwise the
        // caller's flag decides.
        if (tabType != SearchObjectType.ALL) {
            return false;
        }
        if (groupType == SearchObjectType.VOD_OTHER) {
            return false;
        }

        return mHasGroupBackground;
    }

    public boolean needLoadMoreItem() {
        // A load-more row is needed only while the server has more data or tiles are still queued,
        // only on the ALL tab, and for the last group only when it has a recommendation block.
        if (!isDataComplete() || mPendingTileList.size() > 0) {
            return tabType == SearchObjectType.ALL                      // tab为主tab
                    && (!isLastGroup || hasRecommend());                // last group 需要头部条目下有“为您推荐”title
        }
        return false;
    }

    public void appendTiles(DataTile[] tiles) {
        // A null or empty array changes nothing, so filteredCount stays the same.
        if (tiles == null || tiles.length == 0) {
            return;
        }
        mPendingTileList.addAll(Arrays.asList(tiles));
        filteredCount += tiles.length;
        LogUtil.i(TAG, "appendTiles: tiles.length=", tiles.length,
                ", filteredCount=", filteredCount);
    }


    public void appendAdData(DataTile dataTile, int adAreaIndex) {
        LogUtil.i(TAG, "appendAdData:", adAreaIndex);
        if (adAreaIndex < 0) {
            return;
        }
        // The ad is inserted at adAreaIndex when the queue is longer than that index, and appended
        // otherwise; a negative index, an empty queue or a null tile adds nothing.
        if (mPendingTileList.isEmpty()) {//原本为空数据则不显示广告
            return;
        }
        if (dataTile == null) {
            return;
        }
        if (mPendingTileList.size() > adAreaIndex) {
            mPendingTileList.add(adAreaIndex, dataTile);
        } else {
            mPendingTileList.add(dataTile);
        }
    }

    // 暂时只取一条
    public void updateSubColumns(DataColumns[] subColumns) {
        // Only the first sub-column is used, and it is accepted only with at least LEN_SUBTITLE
        // tiles. Example: 5 tiles leave the list empty and the title blank, while 6 tiles set
        // hasRecommend and use a default title if the column has none.
        mSubTileList.clear();
        subColumnTitle = "";
        if (subColumns == null || subColumns.length == 0) {
            LogUtil.i(TAG, "updateSubColumns: subColumns is null");
            return;
        }
        if (subColumns[0] == null) {
            LogUtil.i(TAG, "updateSubColumns: subColumns[0] is null");
            return;
        }
        if (subColumns[0].tiles == null || subColumns[0].tiles.length == 0) {
            LogUtil.i(TAG, "updateSubColumns: tiles is null");
            return;
        }
        if (subColumns[0].tiles.length < LEN_SUBTITLE) {
            LogUtil.i(TAG, "updateSubColumns: tiles < ", LEN_SUBTITLE);
            return;
        }
        hasRecommend = true;
        mSubTileList.addAll(Arrays.asList(subColumns[0].tiles));
        subColumnTitle = subColumns[0].columnTitle;
        if (TextUtils.isEmpty(subColumnTitle)) {
            subColumnTitle = "为你推荐";
        }
        mediaSubTitleFocusVisible = subColumns[0].mediaSubTitleFocusVisible;
        LogUtil.i(TAG, "updateSubColumns: tiles.length=", subColumns[0].tiles.length);
    }

    public List<DataTile> getSubTileList() {
        return mSubTileList;
    }

    public boolean hasRecommend() {
        return hasRecommend;
    }

    public SearchSeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(SearchSeriesInfo series) {
        seriesInfo = series;
    }

    public void release() {
        // Sets totalCount to 0 with filteredCount 0, so isDataComplete returns true afterwards.
        // Unlike resetData it clears seriesInfo and leaves extractTotal and isLoadMoreItemAdded as
        // they were.
        page = 1;
        totalCount = 0;
        filteredCount = 0;
        mPendingTileList.clear();
        mSubTileList.clear();
        hasRecommend = false;
        seriesInfo = null;
        seriesID = "";
    }

    //刷新数据的时候重置数据
    public void resetData() {
        page = 1;
        // Integer.MAX_VALUE keeps isDataComplete false until a real total is set, so the group
        // stays open for loading.
        totalCount = Integer.MAX_VALUE;
        filteredCount = 0;
        mPendingTileList.clear();
        mSubTileList.clear();
        hasRecommend = false;
        seriesID = "";
        extractTotal = 0;
        isLoadMoreItemAdded = false;
    }

    @Override
    public String toString() {
        // Prints only the size of the pending queue, not its tiles.
        return "CardGroupRecord{" +
                "page=" + page +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", filteredCount=" + filteredCount +
                ", extractTotal=" + extractTotal +
                ", groupType=" + groupType +
                ", tabType=" + tabType +
                ", title='" + title + '\'' +
                ", isLastGroup=" + isLastGroup +
                ", groupIndex=" + groupIndex +
                ", mPendingTileList=" + (mPendingTileList == null ? null : mPendingTileList.size()) +
                '}';
    }
}
