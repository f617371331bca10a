/*
 * Response body carrying a list of DataColumns and an ExtendInfo block, on top of the fields
 * inherited from BaseRespnose.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class ActivityResourceResp extends BaseRespnose {
    public List<DataColumns> columns;

    public ExtendInfo extendInfo;

    public static class ExtendInfo implements Serializable {
        public String backgroundPoster;

        public int vipId;
    }
}
