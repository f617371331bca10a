package com.ju.sysonline.category.entity;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * Search response model whose public fields are filled directly by SearchResult$$JsonObjectMapper;
 * SearchV2Result extends it.
 */
public class SearchResult implements Serializable {
    public String searchWords;//用户的搜索词
    public String searchCategoryId;//分类
    public String voiceTip;//首页底部气泡框内容
    public List<DataColumns> columns;//各模块信息
    public int nextPage;//下一页页码

}
