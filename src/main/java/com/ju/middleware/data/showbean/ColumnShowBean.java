/*
 * A display bean for one column. It adds its own flags, template data and child beans on top of
 * BaseColumnShowBean. It is built either from a DataColumns entity or by the JSON mapper through
 * the no-argument constructor. Nested columns, tiles and more-info data live in a ParseBean built
 * at construction, and the getters and setters read and write through it. Height and width getters
 * scale the base values by the current screen resources.
 */
package com.ju.middleware.data.showbean;

import android.content.res.Resources;

import com.ju.middleware.data.R;
import com.ju.middleware.data.env.MdDataEnv;
import com.ju.middleware.data.extra.template.TemplateStyleInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.utils.TemplateIdMappingUtils;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.showbean.BaseColumnShowBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColumnShowBean extends BaseColumnShowBean implements Serializable {

    /**
     * 多元复合视频参数
     */
    // 多元复合话单模式
    public static final int TIME_MULTI_TAG_TYPE = 1;


    // app 白条模版id
    public static final int APP_TEMPLATE_ID = 15;

    /**
     * Read and written directly by the JSON mapper, not through accessors.
     */
    public boolean isNoReportExposeLog;

    private int mUnTransferTemplateId;

    public TemplateStyleInfo templateStyleInfo;
    private String showts;

    /**
     * Every constructor creates this, so the child getters and setters can dereference it without
     * a null check.
     */
    protected ParseBean parsedData;

    /**
     * Returns one bean per element, in order. A null or empty list returns null, not an empty
     * list.
     */
    public static List<ColumnShowBean> parse(List<DataColumns> columns) {
        int size;
        if (columns != null) {
            size = columns.size();
        } else {
            size = 0;
        }

        if (size > 0) {
            List<ColumnShowBean> result = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                result.add(new ColumnShowBean(columns.get(i)));
            }
            return result;
        }
        return null;
    }

    public ColumnShowBean(DataColumns dataColumns) {
        super(dataColumns);

        parsedData = new ParseBean();
        if (dataColumns != null) {
            // Children are built only when a source entity is given. With null input, the
            // ParseBean fields stay null.
            parsedData.parse(dataColumns);
        }
    }

    public ColumnShowBean() {
        this(null);
    }

    public MoreInfoShowBean getMoreInfo() {
        return parsedData.moreInfo;
    }

    public void setMoreInfo(MoreInfoShowBean moreInfo) {
        parsedData.moreInfo = moreInfo;
    }

    /**
     * 获取 目前可映射的templateId
     */
    public int getTemplateId() {
        int rawId = getRawTemplateId();
        // The mapping utility returns -999999 when a raw id has no mapping. For example, raw 15
        // with no mapping gives 15 back.
        int mappingId = TemplateIdMappingUtils.getMappingTemplateId(rawId);
        // -999999 表示没有映射，使用原始id
        return mappingId != -999999 ? mappingId : rawId;
    }

    public int getUnTransferTemplateId() {
        return mUnTransferTemplateId;
    }

    public void setUnTransferTemplateId(int unTransferTemplateId) {
        mUnTransferTemplateId = unTransferTemplateId;
    }

    public TileShowBean[] getTiles() {
        return parsedData.tiles;
    }

    public void setTiles(TileShowBean[] tiles) {
        parsedData.tiles = tiles;
    }

    public TemplateStyleInfo getTemplateStyleInfo() {
        return templateStyleInfo;
    }

    public void setTemplateStyleInfo(TemplateStyleInfo templateStyleInfo) {
        this.templateStyleInfo = templateStyleInfo;
    }

    @Override
    public int getColHeight() {
        Resources resources = MdDataEnv.getResources();
        if (resources != null) {
            // The cast applies to the dimension before the integer math, which truncates. For
            // example, if dimen_1920 resolves to 1280 and the base height is 300, the result is
            // 1280 * 300 / 1920 = 200.
            return (int) resources.getDimension(R.dimen.dimen_1920) * super.getColHeight() / 1920;

        }
        // Without resources, the unscaled base value is returned.
        return super.getColHeight();
    }

    @Override
    public int getRecWidth() {
        Resources resources = MdDataEnv.getResources();
        if (resources != null) {
            return (int) resources.getDimension(R.dimen.dimen_1920) * super.getRecWidth() / 1920;

        }
        return super.getRecWidth();
    }

    @Override
    public int getRecWidth(int spans, int spacing, int parentWidth) {
        // A span count of zero would divide by zero below, so it falls back to the scaled single
        // width.
        if (spans == 0) {
            return getRecWidth();
        }
        // Splits the parent width into equal spans after taking out the gaps between them. For
        // example, width 1000, 3 spans and spacing 20 give (1000 - 40) / 3 = 320.
        return Math.round((float) (parentWidth - (spans - 1) * spacing) / (float) spans);
    }

    /**
     * 获取 SubColumns
     */
    public ColumnShowBean[] getSubColumns() {
        return parsedData.subColumns;
    }

    public void setSubColumns(ColumnShowBean[] subColumns) {
        parsedData.subColumns = subColumns;
    }

    public void updateOtherInfo() {

        // Null or empty tiles make this a no-op.
        if (parsedData.tiles == null || parsedData.tiles.length == 0) {
            return;
        }

        for (TileShowBean tile : parsedData.tiles) {
            tile.updateShowType();
        }
    }

    public void updateOtherInfoWithPageType(int pageType) {

        if (parsedData.tiles == null || parsedData.tiles.length == 0) {
            return;
        }

        LogData logData;
        for (TileShowBean tile : parsedData.tiles) {
            // Besides refreshing the show type, this stamps the page type into each tile's LogData
            // and creates one when the tile has none.
            tile.updateShowType();

            logData = tile.getLogData();
            if (logData == null) {
                logData = new LogData();
            }
            logData.setCurrentPageType(pageType);
            tile.setLogData(logData);
        }
    }

    public DataAdInfo getAdInfo() {
        return coreData.adInfo;
    }

    public String getShowts() {
        return showts;
    }

    public void setShowts(String showts) {
        this.showts = showts;
    }

    @Override
    public String toString() {
        return "ColumnShowBean{" +
                ", templateStyleInfo=" + templateStyleInfo +
                "} " + super.toString();
    }

    /**
     * Holds the child beans of a column. The fields are package-private, so the JSON mapper in
     * this package reads and writes them directly.
     */
    public static class ParseBean implements IParser<DataColumns>, Serializable {

        MoreInfoShowBean moreInfo;
        ColumnShowBean[] subColumns;
        TileShowBean[] tiles;

        @Override
        public void parse(DataColumns dataColumns) {
            // A null or empty source array leaves the field null, not zero-length.
            if (dataColumns.subColumns != null && dataColumns.subColumns.length > 0) {
                int length = dataColumns.subColumns.length;
                subColumns = new ColumnShowBean[length];
                for (int i = 0; i < length; i++) {
                    // Each sub column is built through the ColumnShowBean constructor, so nesting
                    // of any depth is converted recursively.
                    subColumns[i] = new ColumnShowBean(dataColumns.subColumns[i]);
                }
            }

            if (dataColumns.tiles != null && dataColumns.tiles.length > 0) {
                int length = dataColumns.tiles.length;
                tiles = new TileShowBean[length];
                for (int i = 0; i < length; i++) {
                    tiles[i] = new TileShowBean(dataColumns.tiles[i]);
                }
            }

            // moreInfo stays null when the source has none.
            if (dataColumns != null && dataColumns.moreInfo != null) {
                moreInfo = new MoreInfoShowBean(dataColumns.moreInfo);
            }
        }
    }
}
