/*
 * Rule reply: the base reply fields plus the rule text and its id.
 */
package com.ju.component.member.myexperience.entity;

import com.ju.component.member.entity.BaseJsonReply;

/**
 * 经验值规则请求返回数据
 */
public class ExpRuleReply  extends BaseJsonReply {
    public String content;
    public long id;
}
