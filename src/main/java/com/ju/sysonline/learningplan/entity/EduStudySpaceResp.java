/*
 * Response to a study-space query: the BaseRespnose fields plus meta, sceneCode and a list of
 * DataColumns, all filled through its JSON mapper.
 */
package com.ju.sysonline.learningplan.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class EduStudySpaceResp extends BaseRespnose implements Serializable {
    public String meta;
    public String sceneCode;
    public List<DataColumns> columns;

    @Override
    public String toString() {
        return "StudySpaceResp{"
                + ", columns=" + columns
                + ", meta='" + meta + '\''
                + '}';
    }
}
