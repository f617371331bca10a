/*
 * Holds upgrade rule content in two parallel groups, consumption and activity experience, each
 * with a picture, that picture's MD5 and a remark.
 */
package com.ju.component.member.entity;

/**
 * Title:VipUpgradeRuleInfo
 * <p/>
 * 
 */
public class VipUpgradeRuleInfo extends BaseJsonReply {
    private static final long serialVersionUID = -7133396605565731839L;

    public String consumExpRulePic;

    public String consumExpRulePicMd5;

    public String consumExpRuleRemark;

    public String activeExpRulePic;

    public String activeExpRulePicMd5;

    public String activeExpRuleRemark;
}
