/*
 * Holds a response that carries one column of data and a metaInfo string on top of the
 * BaseRespnose fields. toResponseLabelPage turns it into a ResponseLabelPage.
 */
package com.ju.vod.common.detail;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

public class ColumnDetailEntity extends BaseRespnose {

    public DataColumns column;

    public String metaInfo;

    /**
     * Returns null when there is no column. Otherwise it reads the name, total count and tiles
     * through a ColumnShowBean wrapper and copies metaInfo unchanged.
     */
    public ResponseLabelPage toResponseLabelPage() {
        if (column != null) {
            ColumnShowBean wrapper = new ColumnShowBean(column);

            ResponseLabelPage info = new ResponseLabelPage();
            info.setName(wrapper.getColumnTitle());
            info.setTotalCount(wrapper.getTotalCount());
            info.setTiles(wrapper.getTiles());
            info.setMetaInfo(metaInfo);
            info.setShow_type(2);
            return info;
        }
        return null;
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
