/*
 * Response entity that holds one DataColumns and a metaInfo string and turns them into the
 * ResponseLabelPage model used to show a label page.
 */
package com.ju.component.common.labelpage.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

public class ColumnDetailEntity extends BaseRespnose {

    public DataColumns column;

    public String metaInfo;


    /**
     * 封装为页面数据
     */
    public ResponseLabelPage toResponseLabelPage() {
        // With no column there is nothing to show, so callers get null rather than an empty page.
        if (column == null) {
            return null;
        }
        ResponseLabelPage responseLabelPage = new ResponseLabelPage();
        responseLabelPage.setName(column.columnTitle);
        responseLabelPage.setTotalCount(column.totalCount);
        // setTiles also builds the page's TileShowBean array from these tiles, so both arrays are
        // filled by this one call.
        responseLabelPage.setTiles(column.tiles);
        responseLabelPage.setMetaInfo(metaInfo);
        // Every page built here gets show_type 2, whatever the column holds.
        responseLabelPage.setShow_type(2);
        // When extendInfo is absent, icon_type keeps its default of 0.
        if (null != column.extendInfo) {
            responseLabelPage.setIcon_type(column.extendInfo.markType);
        }

        return responseLabelPage;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ColumnDetailEntity{");
        sb.append("column=").append(column);
        sb.append(", metaInfo='").append(metaInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
