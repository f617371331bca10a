/*
 * Tracks the paging counters of one search result group and buffers its fetched tiles until they
 * are painted. appendTiles parses each incoming tile through the template Parser, queues it and
 * raises filteredCount. extractPendingTileList then removes a slice from the head of the buffer,
 * trimmed to whole rows unless the group is last or complete. isDataComplete drives both
 * extraction and needLoadMoreItem, and the title and background checks apply only on the ALL tab.
 * release resets the counters and empties the buffer.
 */
package com.ju.component.search.result.ext;

import android.content.Context;

import com.ju.component.search.IConfigurationApi;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前分页/分组等全量搜索信息记录，含待paint的数据集合
 *
 */
public class CardGroupRecordExt {
    private static final String TAG                                      = "CardGroupRecord";
    public               int    page;               // 当前页号，非recycleView中index
    public               int    pageSize;           // 每页数量,公共参数配置
    public               int    totalCount;         // 该分组总数
    public               int    filteredCount;      // 实际加载总数量
    /**
     * Grows by the size of every extracted slice and is not reset by release.
     */
    public               int    extractTotal;       // 累计提取总数量
    // 当前 CardGroup 数据类型
    public               SearchObjectType  groupType;
    // tab 数据类型
    public               SearchObjectType  tabType;
    public               String title;
    // 是否为最后一个分组
    public               boolean isLastGroup;
    // 分组顺序号
    public               int     groupIndex;
    // 是否已插入 LoadMore 项
    public               boolean isLoadMoreItemAdded;

    /**
     * Because the list is copy-on-write, the for-each in hasDifferentDataQuality walks a snapshot
     * even while tiles are appended; getPendingTileList hands out this live list.
     */
    private final List<BaseResultItem> mPendingTileList = new CopyOnWriteArrayList<>();
    private final Parser mTemplateParser;
    private final IConfigurationApi configApi;


    public CardGroupRecordExt(Context context, int page, int totalCount, SearchObjectType groupType, SearchObjectType tabType,
                                String title, int groupIndex, IConfigurationApi configApi) {
        this.page = page;
        this.totalCount = totalCount;
        this.groupType = groupType;
        this.tabType = tabType;
        this.title = title;
        this.groupIndex = groupIndex;
        // Page size is looked up by group type, falling back to the tab type when the group type
        // is null.
        this.pageSize = configApi.getPageSize(groupType == null ? tabType : groupType);
        this.configApi = configApi;
        mTemplateParser = new Parser(context);
    }


    /**
     * 分组数据是否已全部加载完成
     *
     */
    public boolean isDataComplete() {
        // Complete when every tile is loaded or the next page would start past the total: page 3,
        // pageSize 20, totalCount 40 gives 40 >= 40. With both counts at zero, as after release,
        // it is also true.
        return this.filteredCount == this.totalCount || (this.page - 1) * this.pageSize >= this.totalCount;
    }

    public List<BaseResultItem> getPendingTileList() {
        return mPendingTileList;
    }

    /**
     * 是否包含待处理数据
     *
     */
    public boolean hasPendingTiles() {
        return !mPendingTileList.isEmpty();
    }

    /**
     * 提取待处理数据
     *
     */
    public List<BaseResultItem> extractPendingTileList(int limit) {
        if (!hasPendingTiles()) {
            return null;
        }
        final int pendingSize = this.mPendingTileList.size();
        // 预留首行半分组卡位
        BaseResultItem tileWithGroupInfo = this.mPendingTileList.get(0);
        // An actor card at the head takes an extra slot, so limit grows by one and the row width
        // is read from the tile after it.
        boolean isActorBlendGroup = configApi.getItemType(tileWithGroupInfo.dataTile, groupType) == BaseResultItem.ItemType.ACTOR_INFO;
        int actorBlendOffsetThreshold = isActorBlendGroup ? 1 : 0;
        if (isActorBlendGroup) {
            limit++;
            // 使用半分组后续卡片，辅助后续评估尾行数量
            if(mPendingTileList.size() > 1) {
                tileWithGroupInfo = this.mPendingTileList.get(1);
            }
        }
        // 一次性最多提取 limit 个数据卡片
        int size = this.mPendingTileList.size() > limit ? limit : pendingSize;
        // && binds tighter than ||, so a last group always drains the whole buffer regardless of
        // limit, while any other group drains it only when complete and the buffer fits within
        // limit.
        if (isLastGroup || isDataComplete() && (mPendingTileList.size() <= limit)) { // 最后一个分组时尝试返回全部待处理数据
            final int tileSize = this.mPendingTileList.size();
            this.extractTotal += tileSize;
            LogUtil.i(TAG, "extractPendingTileList: pendingSize=", size, ", isLastGroup=", this.isLastGroup, ", isDataComplete()="
                    , this.isDataComplete(), ", limit=", limit, ", groupIndex=", this.groupIndex, ", groupType=", groupType);
            return getAndRemoveHead(this.mPendingTileList, tileSize);
        } else {
            int itemPerRow = configApi.getCardsPerRow(tileWithGroupInfo.dataTile, groupType); // 每行卡片数量
            // Trims to full rows, not counting the actor card: size 10 at 4 per row gives 10 - 2 =
            // 8; with an actor head, size 11 gives 11 - (10 % 4) = 9. If less than one row is
            // available, e.g. size 3, the result 0 falls back to 3.
            int extraSize = size - (size - actorBlendOffsetThreshold) % itemPerRow; // 向下取整以平铺卡片
            extraSize = extraSize == 0 ? size : extraSize;
            this.extractTotal += extraSize;
            LogUtil.i(TAG, "extractPendingTileList: pendingSize=", size, ", itemPerRow=", itemPerRow, ", extraSize="
                    , extraSize, ", limit=", limit, ", groupIndex=", this.groupIndex, ", groupType=", groupType);
            return getAndRemoveHead(this.mPendingTileList, extraSize);
        }
    }

    private static <T> List<T> getAndRemoveHead(List<T> list, int size) {
        // Copies the head before clearing it, because subList is a view of the source; the bound
        // is clamped so an oversized request takes everything.
        ArrayList<T> head = new ArrayList<>(list.subList(0, Math.min(size, list.size())));
        list.subList(0, Math.min(size, list.size())).clear();
        return head;
    }

    public boolean hasDifferentDataQuality() {
        if (mPendingTileList.isEmpty()) {
            return false;
        }
        // -1 means no quality seen yet; items with a null tile or showInfo are skipped and the
        // first mismatch ends the scan.
        int dataQuality = -1;
        for (BaseResultItem item : mPendingTileList) {
            if (item != null && item.dataTile != null && item.dataTile.showInfo != null) {
                if (dataQuality == -1) {
                    dataQuality = item.dataTile.showInfo.dataQuality;
                } else if (dataQuality != item.dataTile.showInfo.dataQuality) {
                    LogUtil.w(TAG, "hasDifferentDataQuality: true");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On the ALL tab with blending off, only VOD_OTHER groups past index 0 get a title; with
     * blending on, every group does except a VOD_OTHER group at index 0.
     */
    public boolean hasGroupTitle(boolean groupBlendAttr) {
        if (this.tabType != SearchObjectType.ALL) { // 非“全部”tab，直接跳过
            return false;
        }
        if (!groupBlendAttr) {
            if (this.groupType != SearchObjectType.VOD_OTHER) { // 半分组模式下 唯一非精确匹配半分组 支持展示分组标题
                return false;
            }
        }
        if (this.groupIndex == 0) { // 首个分组内容
            return !(this.groupType == SearchObjectType.VOD_OTHER);  // 唯一非精确匹配半分组 支持展示分组标题
        }
        return true;
    }

    public boolean hasGroupBackground(boolean groupBlendAttr) {
        LogUtil.d(TAG, "hasGroupBackground: allowGroupBackground=", groupBlendAttr, ", this=", this);
        if (this.tabType != SearchObjectType.ALL) { // 非“全部”tab，直接跳过
            return false;
        }
        if (this.groupType == SearchObjectType.VOD_OTHER) {
            // 唯一非精确匹配半分组不支持展示分组背景
            return false;
        }
        return groupBlendAttr;
    }

    /**
     * Wanted on the ALL tab for any group but the last while more pages remain or tiles are still
     * buffered.
     */
    public boolean needLoadMoreItem() {
        return (!this.isDataComplete() || this.mPendingTileList.size() > 0)
                && this.tabType == SearchObjectType.ALL
                && !this.isLastGroup;
    }

    public void appendTiles(List<BaseResultItem> tiles) {
        if (tiles == null || tiles.isEmpty()) {
            return;
        }
        for (BaseResultItem dataItem : tiles) {
            ResultItem resultItem = new ResultItem(dataItem);
            try {
                //计算卡片类型
                TileShowBean showBean = new TileShowBean(dataItem.dataTile);
                showBean.updateShowType();
                resultItem.itemBean = mTemplateParser.parse(showBean);
            } catch (Exception e) {
                LogUtil.e(TAG, "e.printStackTrace : ", e);
            }
            this.mPendingTileList.add(resultItem);
        }
        this.filteredCount = this.filteredCount + tiles.size();
        LogUtil.i(TAG, "appendTiles: tiles.size=", tiles.size(), ", filteredCount=", this.filteredCount);
    }

    /**
     * extractTotal, isLastGroup and isLoadMoreItemAdded keep their values.
     */
    public void release() {
        this.page = 1;
        this.totalCount = 0;
        this.filteredCount = 0;
        this.mPendingTileList.clear();
    }

    @Override
    public String toString() {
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
                ", mPendingTileList=" + mPendingTileList.size() +
                '}';
    }
}
