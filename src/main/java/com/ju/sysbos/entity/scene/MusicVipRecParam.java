/*
 * Adds one int field to BaseParam; its JSON form is read and written by
 * MusicVipRecParam$$JsonObjectMapper.
 */
package com.ju.sysbos.entity.scene;

import com.ju.syscommon.entity.BaseParam;

public class MusicVipRecParam extends BaseParam {
    /**
     * 查询会员权益类型
     */
    public int type;

}
