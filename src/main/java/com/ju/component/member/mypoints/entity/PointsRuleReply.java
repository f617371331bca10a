/*
 * Carries the points rule text, plus inherited reply fields.
 */
package com.ju.component.member.mypoints.entity;

import com.ju.component.member.entity.BaseJsonReply;

public class PointsRuleReply extends BaseJsonReply {
    public String pointRule;
}
