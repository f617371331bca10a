/*
 * Query parameters for one suggestion-word request, with defaults for page, pageSize, platform and
 * version. The constructor sets supportAbility to a JSON map with showSportComp set to "1".
 * mSearchScene, mSceneProductCode and mTimeStamp carry request context that SuggestionWordCallback
 * reads back from the param of each response.
 */
package com.ju.component.search.unified.hotword;

import android.util.ArrayMap;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.entity.BaseParam;

import java.util.Map;

public class SuggestionWordParam extends BaseParam {
    //当前页码
    public int page = 1;

    //每页数据数量
    public int pageSize = 50;

    //请求入口来源标记
    public int searchEntrance;

    //场景Code
    public String sceneCode;

    //关键字
    public String keyWord;

    //输入法模式
    public String languagePatternId;

    //模糊检索标识
    public int modelId = 0;

    //来源平台
    public String searchPlatform = "tv";

    //搜索版本
    public String searchVersion = "5";

    //请求序号
    public int index = 0;

    //支持的能力（json格式）
    public String supportAbility;

    //序列号
    public String sequence;

    //场景Code
    public String mSearchScene;
    public String mSceneProductCode;

    /**
     * Must equal the value given to SuggestionWordCallback.reset, or the response for this param
     * is discarded.
     */
    public long mTimeStamp;

    public SuggestionWordParam() {
        Map<String, String> map = new ArrayMap<>();
        map.put("showSportComp", "1");
        supportAbility = JsonUtil.serialize(map, String.class);
    }
    
    public static final int PAGE_SIZE = 50;
}
