/*
 * Coming-soon recommendation result: resultCode, a meta string and DataColumns entries, filled by
 * ComingSoonResultResp$$JsonObjectMapper.
 */
package com.ju.sysonline.comingSoon;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * 即将上映的相关推荐返回数据
 */

public class ComingSoonResultResp implements Serializable {
    public int resultCode;
    public String meta;
    public List<DataColumns> columns;//数据列表
}
