/*
 * Response bean that adds a column object and a metaInfo string to BaseRespnose. It exposes them
 * both as public fields and through accessors, and its JSON mapper uses the accessors.
 */
package com.ju.vod.main.detail.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

public class ResponseMoreSubscribeBean extends BaseRespnose {
    public DataColumns mColumn;

    public String mMetaInfo;

    public DataColumns getColumn() {
        return mColumn;
    }

    public void setColumn(DataColumns mColumn) {
        this.mColumn = mColumn;
    }

    public String getMetaInfo() {
        return mMetaInfo;
    }

    public void setMetaInfo(String mMetaInfo) {
        this.mMetaInfo = mMetaInfo;
    }

    /**
     * Prints only the two fields declared here; inherited fields do not appear.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ResponseMoreSubscribeBean{");
        // A null column prints as the text null.
        sb.append("mColumn=").append(mColumn);
        sb.append(", mMetaInfo='").append(mMetaInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
