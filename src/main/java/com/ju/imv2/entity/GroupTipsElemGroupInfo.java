package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 群组Tips消息中的群属性变更
 */
public class GroupTipsElemGroupInfo implements Serializable {
    /**
     * 变更的群属性类型
     */
    private int type;
    /**
     * 变更后的值
     */
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "GroupTipsElemGroupInfo{type=" + type + ", content=" + content + "}";
    }
}
