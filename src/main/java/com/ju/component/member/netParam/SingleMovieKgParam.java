/*
 * Holds a kugou product ID, user ID and token, plus paging values with page defaulting to 1.
 * isValid adds no checks of its own.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class SingleMovieKgParam extends BaseParam {

    public String kugouPid = "200081";//产品id
    public String kugouUserId;//用户渠道id
    public String kugouToken;//渠道登录状态token
    public int page = 1;//页码 默认1
    public int pageSize;//每页记录数

    /**
     * Only defers to BaseParam. pageSize and the kugou fields are not checked.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
