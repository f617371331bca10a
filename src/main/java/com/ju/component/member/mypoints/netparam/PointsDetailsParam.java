/*
 * Query fields for the points detail request, added on top of what BaseParam carries.
 */
package com.ju.component.member.mypoints.netparam;

import com.ju.syscommon.entity.BaseParam;

public class PointsDetailsParam extends BaseParam{

  public int accountType;
  public String customerId;
  public int page;
  public int size;
  public String sort;
}
