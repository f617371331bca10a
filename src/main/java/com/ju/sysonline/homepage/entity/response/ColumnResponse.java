/*
 * Response carrying DataColumns entries, an education-type value, metaInfo and a request id on top
 * of BaseRespnose, all as public fields read and set directly by its JSON mapper.
 */
package com.ju.sysonline.homepage.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.Arrays;

public class ColumnResponse extends BaseRespnose {

    private static final long serialVersionUID = -742353191343132008L;
    public DataColumns[] columns;
    public String metaInfo;
    public String channelrequestid;
    public DataEduType eduType;

    /**
     * Prints the columns array element by element through Arrays.toString, then appends the
     * superclass's own text.
     */
    @Override
    public String toString() {
        return "ColumnResponse{" +
                "columns=" + Arrays.toString(columns) +
                ", metaInfo='" + metaInfo + '\'' +
                ", channelrequestid='" + channelrequestid + '\'' +
                ", eduType=" + eduType +
                "} " + super.toString();
    }

}
