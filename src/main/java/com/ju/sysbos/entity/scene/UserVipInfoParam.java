/*
 * Request parameters: the BaseParam fields plus one scene code string.
 */
package com.ju.sysbos.entity.scene;

import com.ju.syscommon.entity.BaseParam;

public class UserVipInfoParam extends BaseParam {
    //场景编码
    public String sceneCode;
}
