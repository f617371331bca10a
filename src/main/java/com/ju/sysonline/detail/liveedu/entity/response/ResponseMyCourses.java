/*
 * JSON model for a course list response on top of BaseRespnose: an array of DataTile entries plus
 * a totalCount, read and written by its LoganSquare mapper.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;

@JsonObject
public class ResponseMyCourses extends BaseRespnose{

    @JsonField
    public DataTile[] tiles;
    @JsonField
    public int totalCount;

    /**
     * Arrays.toString prints each tile rather than the array's identity. resultCode is inherited
     * from BaseRespnose.
     */
    @Override
    public String toString() {
        return "ResponseMyCourses{" +
                "resultCode=" + resultCode +
                ", totalCount = " + totalCount +
                ", tiles='" + Arrays.toString(tiles)  +
                 '}';
    }


}
