/*
 * Request parameter for the points rule call, adding one string field to BaseParam.
 */
package com.ju.component.member.mypoints.netparam;

import com.ju.syscommon.entity.BaseParam;

public class PointsRuleParam extends BaseParam{

  public String accessToken;
}
