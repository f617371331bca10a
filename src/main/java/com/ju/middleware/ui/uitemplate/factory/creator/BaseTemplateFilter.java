/*
 * Decides whether a ColumnShowBean column may be shown. checkTemplateAvailable runs the checks in
 * order: null input and listed ids are rejected, then filterData may decide outright, then
 * needCheckDataCount may skip the count checks. Otherwise the column needs tiles, a known minimum
 * view count, no navigation over-limit, enough tiles, and valid carousel data at the template's
 * carousel slot. The static record list, written by onFilterAdded, decides where getTemplateCount
 * takes its number from. filterData and isSpecialTemplate can change the bean they inspect, so
 * later steps see the changed tiles or sub-columns.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.util.SparseIntArray;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterConfig;
import com.ju.middleware.ui.uitemplate.parser.OverLimitNavigationHelper;
import com.ju.middleware.ui.uitemplate.util.TemplateLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseTemplateFilter {

    private static final String TAG = "BaseTemplateFilter";
    public static final BaseTemplateFilter INSTANCE = new BaseTemplateFilter();

    /**
     * Maps a template id to the tile index that must hold carousel data; ids not in the map get -1
     * from getCarouselPos, which skips the check.
     */
    private static final SparseIntArray templateCarousPositionArray = new SparseIntArray();
    /**
     * Ids passed to onFilterAdded; getTemplateCount takes the count for these from
     * getViewCountLimitMin, so subclasses can supply it.
     */
    private static final ArrayList<Integer> sTemplateRecord = new ArrayList<>();
    /**
     * Template ids that isNotUsed rejects before any other check.
     */
    private static final ArrayList<Integer> notUsedTemplateList = new ArrayList<>(Arrays.asList(99, 101));

    static {
        templateCarousPositionArray.put(1, 3);
        templateCarousPositionArray.put(6, 0);
        templateCarousPositionArray.put(9, 2);
        templateCarousPositionArray.put(10, 0);
        templateCarousPositionArray.put(33, 2);
        templateCarousPositionArray.put(35, 0);
        templateCarousPositionArray.put(46, 0);
        templateCarousPositionArray.put(119, 2);
    }

    /**
     * 过滤模版添加时，记录添加的模版id
     *
     * @param templateId
     */
    public static void onFilterAdded(int templateId) {
        // The class lock guards against concurrent adds. Duplicates are kept, which is harmless
        // because only indexOf reads the list.
        synchronized (BaseTemplateFilter.class) {
            sTemplateRecord.add(templateId);
        }
    }

    /**
     * 判断当前模版是否可以展示
     */
    public boolean checkTemplateAvailable(ColumnShowBean dataColumns) {
        if (dataColumns == null) {
            return false;
        }
        //配置过滤不显示的模板
        if (isNotUsed(dataColumns)) {
            return false;
        }
        LogUtil.i(TAG, "checkTemplateAvailable dataColumns.getColumnId() = " + dataColumns.getColumnId()
                + "  dataColumns.getType() = " + dataColumns.getType());
        // A non-null result ends the check. In this class only template 89 gets one, and it comes
        // from filterTemplateClassifyData, which also replaces the sub-columns.
        Boolean result = filterData(dataColumns);
        if (result != null) {
            return result;
        }
        // Special columns are shown with no count check; isSpecialTemplate may already have given
        // them a single placeholder tile.
        if (!needCheckDataCount(dataColumns)) {
            return true;
        }

        int templateId = dataColumns.getTemplateId();
        TileShowBean[] tileShowBeans = dataColumns.getTiles();
        // A null or empty tile array rejects the column unless its template id is 89.
        if (isTilesSizeIllegal(dataColumns)) {
            LogUtil.w(TAG, "checkTemplateDataSizeAvailable templateId= ", templateId, "  (tileShowBeans == null || tileShowBeans.length == 0)");
            return false;
        }
        int tilesLength = tileShowBeans != null ? tileShowBeans.length : 0;

        Integer viewCount;
        // For template type 2 the required count is the size of the layout detail's rec data; a
        // missing detail leaves it null, and the column is then rejected.
        if (dataColumns.getTemplateType() == 2) {
            TemplateLayoutUtils.DisplayLayoutDetail layoutDetail = TemplateLayoutUtils.getInstance().getTemplateDetailInfo(templateId);
            if (layoutDetail != null && layoutDetail.getRecDataInfo() != null) {
                viewCount = layoutDetail.getRecDataInfo().size();
            } else {
                viewCount = null;
            }
        } else {
            viewCount = getTemplateCount(templateId);
        }

        // Null means the template has no record and no configured count, or no layout detail, so
        // nothing is known to compare against.
        if (viewCount == null) {
            LogUtil.w(TAG, "checkTemplateDataSizeAvailable templateId= ", templateId, "invalid viewCount", tilesLength, ", viewCount:", viewCount);
            return false;
        }
        LogUtil.i(TAG, "checkTemplateDataSizeAvailable templateId= " + templateId + " viewCount= " + viewCount + " tileShowBeans.length=" + tilesLength);
        if (OverLimitNavigationHelper.filterOverLimitNavigationTemplate(dataColumns, templateId)) {
            LogUtil.w(TAG, "checkTemplateDataSizeAvailable templateId= ", templateId, "filterOverLimitNavigationTemplate");
            return false;
        }

        // A count of 0 means no minimum and also skips the carousel check. Otherwise, for example,
        // a count of 4 with 3 tiles is rejected.
        if (viewCount == 0) {
            return true;
        } else if (tileShowBeans != null && tileShowBeans.length < viewCount) {
            LogUtil.w(TAG, "checkTemplateDataSizeAvailable templateId= ", templateId, "invalid length:", tilesLength, ", viewCount:", viewCount);
            return false;
        }
        //增加轮播数据检测
        return checkCarouselPos(templateId, tileShowBeans);
    }

    private boolean isNotUsed(ColumnShowBean dataColumns) {
        int templateId = dataColumns.getTemplateId();
        return notUsedTemplateList.contains(templateId);
    }

    /**
     * Example: template 1 maps to index 3, so it needs at least 4 tiles, and tiles[3] must pass
     * the code test below.
     */
    private boolean checkCarouselPos(int templateId, TileShowBean[] tileBeans) {
        int pos = getCarouselPos(templateId);
        if (pos < 0) {
            return true;
        }

        if (tileBeans == null) {
            return false;
        }

        if (tileBeans.length <= pos) {
            return false;
        }

        TileShowBean tileBean = tileBeans[pos];
        // The tile passes if its product code is "6" or "7", or if its type code is "6001" or
        // "8004".
        if (!"6".equals(tileBean.getProductCode())
                && !"7".equals(tileBean.getProductCode())
                && !"6001".equals(tileBean.getTypeCode())
                && !"8004".equals(tileBean.getTypeCode())) {
            LogUtil.w(TAG, "checkTemplateAvailable templateId=", templateId, " carousel data is not available, " +
                    "productcode[", tileBean.getProductCode(), "] is not in the list[",
                    "6", ", ",
                    "7", ", ",
                    "6001", ", ",
                    "8004", "]!");
            return false;
        }

        return true;
    }

    private boolean isTilesSizeIllegal(ColumnShowBean dataColumns) {
        TileShowBean[] tilesBeans = dataColumns.getTiles();
        return (tilesBeans == null || tilesBeans.length == 0)
                && dataColumns.getTemplateId() != 89;
    }

    /**
     * A record takes priority over the configured value. Example: an unrecorded id configured as 5
     * returns 5. A recorded id returns getViewCountLimitMin, which in this class is the configured
     * value, or 0 if none is configured, because SparseIntArray.get defaults to 0. A result of 0
     * means no minimum.
     */
    public final Integer getTemplateCount(final int templateId) {
        // 是否有模板的记录
        boolean hasRecord = sTemplateRecord.indexOf(templateId) >= 0;
        // 是否有预设的配置值，有预设值才需要检测
        boolean hasRequiredViewCount = TemplateFilterConfig.getTemplateViewCountArray().get(templateId, -1) >= 0;
        if (!hasRecord && !hasRequiredViewCount) {
            // 该模板不需要过滤
            return null;
        }

        return hasRecord ? getViewCountLimitMin(templateId) :
                TemplateFilterConfig.getTemplateViewCountArray().get(templateId);
    }

    /**
     * 数据过滤
     *
     * @return true表示可以展示；false表示数据不符合展示的条件；null表示未处理
     */
    protected Boolean filterData(ColumnShowBean dataColumns) {
        int templateId = dataColumns.getTemplateId();
        if (templateId == 89) {
            boolean result = filterTemplateClassifyData(dataColumns);
            if (!result) {
                LogUtil.w(TAG, "checkTemplateDataSizeAvailable templateId= ", templateId, "  filterTemplateClassifyData invalid data.");
            }
            return result;
        }
        return null;
    }

    /**
     * 是否需要检测数据量大小
     *
     * @param dataColumns
     * @return 返回true代表需要比对数量；false代表无需检测，都展示。
     */
    protected boolean needCheckDataCount(ColumnShowBean dataColumns) {
        // Returns false only for columns that isSpecialTemplate accepts.
        return !isSpecialTemplate(dataColumns);
    }


    /**
     * 获取配置的viewCount数据，开放给子类获取数据
     */
    protected int getViewCountLimitMin(final int templateId) {
        // Unconfigured ids yield 0 here, not -1, since the one-argument SparseIntArray.get
        // defaults to 0.
        return TemplateFilterConfig.getTemplateViewCountArray().get(templateId);
    }

    /**
     * 获取需要检测轮播数据的角标
     */
    protected int getCarouselPos(int templateId) {
        // Subclasses can override this to add or move carousel slots.
        return templateCarousPositionArray.get(templateId, -1);
    }

    /**
     * 判断是否是特殊的特殊模版
     */
    private static boolean isSpecialTemplate(ColumnShowBean columnShowBean) {
        if (columnShowBean == null) {
            return false;
        }

        boolean isSpecial;
        TileShowBean[] tiles = columnShowBean.getTiles();
        int templateType = columnShowBean.getTemplateType();

        // Because && binds tighter than ||, the else branch is taken only when the type is 2 or 3
        // and tiles are non-empty. Those columns are always special.
        if (templateType != 3 &&
                templateType != 2 ||
                tiles == null || tiles.length <= 0) {
            // Other columns are special only when the template id is -1 and the subtype is 92, or
            // the subtype is 91 with moreInfo set.
            isSpecial = columnShowBean.getTemplateId() == -1
                    && ((columnShowBean.getSubType() == 91 && columnShowBean.getMoreInfo() != null)
                    || columnShowBean.getSubType() == 92);
            if (isSpecial && tiles == null) {
                // A single empty tile lets later code find a non-empty array; the id is set back
                // to the -1 it already had.
                columnShowBean.setTiles(new TileShowBean[]{new TileShowBean()});
                columnShowBean.setTemplateId(-1);
            }
        } else {
            isSpecial = true;
        }

        return isSpecial;
    }

    /**
     * Keeps the sub-columns with enough tiles (6 when the id is 89, which is always the case when
     * called from filterData; 12 otherwise). The kept sub-columns replace the bean's sub-columns,
     * and the method returns true if any survive. With null or empty sub-columns it returns false
     * and changes nothing.
     */
    private static boolean filterTemplateClassifyData(ColumnShowBean dataColumns) {
        List<ColumnShowBean> list = new ArrayList<>();
        boolean isSingleLine = dataColumns.getTemplateId() == 89;
        ColumnShowBean[] subColumns = dataColumns.getSubColumns();
        if (subColumns == null || subColumns.length == 0) {
            return false;
        }
        boolean hasElement = false;
        for (int i = 0; i < subColumns.length; i++) {
            ColumnShowBean column = subColumns[i];
            if (column == null) {
                continue;
            }
            TileShowBean[] tileShowBeans = column.getTiles();
            if (tileShowBeans == null) {
                LogUtil.i(TAG, "tileShowBeans == null ");
                continue;
            }

            if ((isSingleLine && tileShowBeans.length >= 6)
                    || (!isSingleLine && tileShowBeans.length >= 12)) {
                list.add(subColumns[i]);
                hasElement = true;
                continue;
            }

            LogUtil.i(TAG, "data length is not valide isSingleLine = " + tileShowBeans.length + " tileShowBeans.length");

        }
        // Written even when nothing survives, which leaves an empty array rather than the original
        // sub-columns.
        dataColumns.setSubColumns(list.toArray(new ColumnShowBean[list.size()]));
        return hasElement;
    }
    /**
     * Keeps the sub-columns with at least 8 tiles and replaces the bean's sub-columns with them.
     * Returns true only if at least 2 survive; null or empty input returns false with no change.
     */
    private static boolean filterActorRecommendTemplateData(ColumnShowBean dataColumns) {
        List<ColumnShowBean> list = new ArrayList<>();
        ColumnShowBean[] subColumns = dataColumns.getSubColumns();
        if (subColumns == null || subColumns.length == 0) {
            return false;
        }

        for (int i = 0; i < subColumns.length; i++) {
            ColumnShowBean column = subColumns[i];
            if (column == null) {
                continue;
            }
            TileShowBean[] tileShowBeans = column.getTiles();
            if (tileShowBeans == null) {
                LogUtil.w(TAG, "filterActorRecommendTemplateData: tileShowBeans");
                continue;
            }

            if (tileShowBeans.length < 8) {
                LogUtil.w(TAG, "filterActorRecommendTemplateData: tileShowBeans.length=", tileShowBeans.length);
                continue;
            }

            list.add(subColumns[i]);
        }
        ColumnShowBean[] columnShowBeans = list.toArray(new ColumnShowBean[list.size()]);
        dataColumns.setSubColumns(columnShowBeans);

        LogUtil.i(TAG, "filterActorRecommendTemplateData: columns.length=", columnShowBeans.length);
        return columnShowBeans.length >= 2;
    }

}
