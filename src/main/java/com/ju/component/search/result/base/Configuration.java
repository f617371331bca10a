/*
 * Decides how search result tiles are laid out and paged. getItemType picks a card layout from a
 * tile and its search object type, and getCardsPerRow turns that layout into a row width. The
 * page-size and limit methods return fixed paging numbers. Page sizes live in a static map filled
 * once by the static block and keyed by the numeric type code, and buildPageSizeConfig turns that
 * map into a cached string. All members are static, so callers never need an instance.
 */
package com.ju.component.search.result.base;

import static com.ju.component.search.result.entity.BaseResultItem.ItemType.ACCURATE_CARD;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.ACTOR_INFO;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.MUSIC_ITEM;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.QUAD_CARD;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.SECTION_TITLE;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.SEXTUPLE_CARD;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.TRIPLE_CARD;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.TRIPLE_CARD1;
import static com.ju.component.search.result.entity.BaseResultItem.ItemType.TRIPLE_CARD2;

import android.text.TextUtils;

import com.ju.component.search.result.entity.BaseResultItem.ItemType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    private static final String TAG = "Configuration";
    /**
     * Maps a SearchObjectType numeric code to its page size; any type missing from the map gets
     * DEFAULT_PAGE_SIZE.
     */
    private static final Map<Integer, Integer> PAGE_SIZE_CONFIG_MAP = new HashMap<>();
    private static final int DEFAULT_PAGE_SIZE =12;
    /**
     * Cache for buildPageSizeConfig; once it is non-empty it is returned as is and never rebuilt.
     */
    private static String sPageSizeConfig;

    static {
        PAGE_SIZE_CONFIG_MAP.put(SearchObjectType.VOD.getType(), 30);
        PAGE_SIZE_CONFIG_MAP.put(SearchObjectType.ENTERTAINER.getType(), 30);
        PAGE_SIZE_CONFIG_MAP.put(SearchObjectType.KIDS.getType(), 30);
        PAGE_SIZE_CONFIG_MAP.put(SearchObjectType.VOD_OTHER.getType(), 30);
    }

    public static ItemType getItemType(DataTile dataTile, SearchObjectType objectType, boolean useSextupleCard) {
        // The sextuple flag wins over everything else, including a full-row tile.
        return useSextupleCard ? SEXTUPLE_CARD : getItemType(dataTile, objectType);
    }

    public static ItemType getItemType(DataTile dataTile, String objectType) {
        // The string goes through fromValue, so an empty or unknown code becomes VOD_OTHER and
        // falls to the default QUAD_CARD branch.
        return getItemType(dataTile, SearchObjectType.fromValue(objectType));
    }

    public static ItemType getItemType(DataTile dataTile, SearchObjectType objectType) {

        // A full-row tile takes precedence over the object type; dataTile and its showInfo must be
        // non-null here or this throws a NullPointerException.
        if(dataTile.showInfo.fullRowCard == 1){
            return ACCURATE_CARD;
        }

        ItemType itemType;

        LogUtil.i(TAG, "searchCardObjType", objectType);
        // Switching on a null objectType throws a NullPointerException; the String overload never
        // passes null because fromValue always returns a constant.
        switch (objectType) {
            case VOD:
            case KIDS:   //少年系统
            case FITNESS:           //健身
            case KNOWLEDGE://知识
            case COMBINED://图文
            case EDU:
                itemType = TRIPLE_CARD;
                break;
            case MUSIC:
                itemType = MUSIC_ITEM;
                break;
            case APP:
                itemType = TRIPLE_CARD2;
                break;
            case ENTERTAINER:
                // Only the literal type code "1008" turns an entertainer tile into ACTOR_INFO; any
                // other code, null included, keeps the triple layout.
                if("1008".equals(dataTile.typeCode)){
                    itemType = ACTOR_INFO;
                }else{
                    itemType = TRIPLE_CARD;
                }
                break;
            case HITING: //听听
                itemType = TRIPLE_CARD1;
                break;
            // Every type not listed above ends up here, for example VOD_OTHER, SHOPPING and ALL.
            default:
                itemType = QUAD_CARD;
                break;
        }
        return itemType;
    }

    public static int getPageSize(SearchObjectType objectType) {
        if (objectType == null) {
            LogUtil.e(TAG, "getPageSize: searchObjectType is null");
            return DEFAULT_PAGE_SIZE;
        }
        int type = objectType.getType();
        // Example: VOD has code 101, which is in the map, so it gets 30; EDU has code 2, which is
        // not, so it gets 12.
        if (!PAGE_SIZE_CONFIG_MAP.containsKey(type)) {
            return DEFAULT_PAGE_SIZE;
        }
        Integer pageSize = PAGE_SIZE_CONFIG_MAP.get(type);
        return pageSize != null ? pageSize : DEFAULT_PAGE_SIZE;
    }

    // 生成并缓存 "type:pageSize,..." 形式的配置串
    public static String buildPageSizeConfig() {
        // Returns the cached string when it is present, so later changes to the map would not show
        // up in it.
        if (!TextUtils.isEmpty(sPageSizeConfig)) {
            return sPageSizeConfig;
        }
        StringBuilder sb = new StringBuilder();
        // Uses HashMap iteration order, so the order of the entries in the string is not the
        // insertion order of the static block.
        for (Map.Entry<Integer, Integer> entry : PAGE_SIZE_CONFIG_MAP.entrySet()) {
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append(",");
        }
        // Drops the trailing comma, giving a string like "9:30,101:30" with one pair per map
        // entry; an empty map yields "".
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        sPageSizeConfig = sb.toString();
        return sPageSizeConfig;
    }

    /**
     * 每行卡片数
     */
    public static int getCardsPerRow(DataTile dataTile,SearchObjectType objectType) {
        // The width follows from the two-argument getItemType. Example: APP maps to TRIPLE_CARD2
        // and gives 3, MUSIC maps to MUSIC_ITEM and gives 1, and a full-row tile gives 1 whatever
        // its type.
        ItemType itemType = getItemType(dataTile, objectType);
        switch (itemType) {
            case QUAD_CARD:
                return 4;
            case TRIPLE_CARD:
            case TRIPLE_CARD1:
            case TRIPLE_CARD2:
                return 3;
            case SEXTUPLE_CARD:
                return 6;

            case MUSIC_ITEM:
            case ACTOR_INFO:
            case ACCURATE_CARD:
                return 1;

            case OPERATION_ITEM:
                return 4;

            case SPORT_RACE:
                return 12;

            default:
                throw new IllegalArgumentException("getCardsPerRow, itemType=" + itemType + ", is not configured");
        }
    }

    public static ItemType getTitleItemType(DataShowInfo dataShowInfo, SearchObjectType objectType) {
        // Ignores both arguments and always returns SECTION_TITLE.
        return SECTION_TITLE;
    }

    /**
     * 非首屏群组每次请求最大的条目数
     */
    public static int getNonFirstGroupCardLimit(SearchObjectType objectType) {
        // Only SHOPPING gets 8; every other value, null included, gets 6.
        return objectType == SearchObjectType.SHOPPING ? 8 : 6;
    }

    /**
     * 卡片数量大于Limit上限时走加载更多业务流程
     */
    public static int getCardGroupLoadMoreLimit() {
        return 12;
    }

    /**
     * 首屏加载限制(卡片数量)
     */
    public static int getFirstGroupCardLimit(SearchObjectType objectType) {
        // The argument is ignored; every type gets 12.
        return 12;
    }
}
