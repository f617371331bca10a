/*
 * Response bean holding one data column and a metaInfo string on top of the base response; its
 * generated JSON mapper fills and writes both fields.
 */
package com.ju.component.common.julabel.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

public class ResponseGuessYouChasing extends BaseRespnose {
    public String mMetaInfo;
    private DataColumns mColumn;

    public DataColumns getColumn() {
        return mColumn;
    }

    public void setColumn(DataColumns column) {
        this.mColumn = column;
    }

    public String getMetaInfo() {
        return mMetaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.mMetaInfo = metaInfo;
    }


    /**
     * toString builds one line from the column's own toString and the quoted metaInfo, showing
     * null for either when unset.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("ColumnDetailEntity{");
        sb.append("mColumn=").append(mColumn);
        sb.append(", mMetaInfo='").append(mMetaInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
