package com.ju.component.search.unified.user;

import com.ju.syscommon.entity.BaseParam;

/**
 * @description 关注用户联想词入参封装
 */
public class FriendInputSearchParam extends BaseParam {
    public String srcProductCode = "25";// 来源代码

    public String actionType = "1";// 激活动作

    public String typeWriting = "2";// 输入模式

    public String sceneMode = "match";// 返回数据模式

    /**
     * inputType and page default to 0 unless set; pageSize is the only number with a non-zero
     * default.
     */
    public int inputType; // 输入方式

    public int page;// 页码

    public String keyWord;// 关键字

    public int pageSize = 20;// 每页显示的记录数 默认为20
}
