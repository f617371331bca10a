package com.ju.sysonline.ability.entity;

import java.io.Serializable;

/**
 * 描述：能力开放-版权验证结果
 */
public class PlayControlAuthRsp implements Serializable {

    /**
     * 0 正常 1 无权限
     */
    public int controlStatus;

    /**
     * 错误码 0 正常
     */
    public int errorCode;

    /**
     * 错误描述
     */
    public String errorDesc;

    /**
     * 关联id
     */
    public String netId;

    /**
     * 返回码
     */
    public int resultCode;

    /**
     * Prints fields in a fixed order, not declaration order; with all defaults the result is
     * PlayControlAuthRsp{resultCode=0, errorCode=0, errorDesc='null', controlStatus=0,
     * netId='null'}.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PlayControlAuthRsp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorCode=").append(errorCode);
        sb.append(", errorDesc='").append(errorDesc).append('\'');
        sb.append(", controlStatus=").append(controlStatus);
        sb.append(", netId='").append(netId).append('\'');
        sb.append('}');
        return sb.toString();
    }
    /**
     * The mapper's parse creates instances through this no-argument constructor.
     */
    public PlayControlAuthRsp() {
    }
}
