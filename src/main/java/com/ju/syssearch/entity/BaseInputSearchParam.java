/*
 * Request fields shared by input searches; the defaults searchPlatform "tv", searchVersion 5,
 * modelId 0 and pageSize 12 stay whenever parsed JSON lacks those keys.
 */
package com.ju.syssearch.entity;

import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.entity.LogInfo;

public class BaseInputSearchParam extends BaseParam {
    public int index;

    public String sequence;

    public String keyWord;

    public String sceneCode;

    public String searchPlatform = "tv";

    public int searchVersion = 5;

    public int searchEntrance;

    public int modelId = 0;

    public int pageSize = 12;

    public String supportAbility;//能力

    public LogInfo.SearchExtendLog mSearchExtendLog;
}
