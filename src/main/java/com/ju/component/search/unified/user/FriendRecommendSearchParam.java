package com.ju.component.search.unified.user;

import com.ju.syscommon.entity.BaseParam;

/**
 * @description 推荐关注用户入参封装
 */
public class FriendRecommendSearchParam extends BaseParam {

    public String productCode = "25";// 来源产品代码

    public String sceneCode = "socialTvHotPeopleRec";// 场景code

    public String sceneMode = "match";// 返回数据模式

    public String id;// 用户id

    public String name;// 用户名称

    /**
     * page and pageSize have no defaults and are sent as 0 unless the caller sets them.
     */
    public int page; // 第几页

    public int pageSize; // 每页显示的记录数
}
