/*
 * Holds the access token and the paging values for the details request.
 */
package com.ju.component.member.myexperience.netparam;

import com.ju.syscommon.entity.BaseParam;

public class ExpDetailsParam extends BaseParam {
    //accesstoken
    public String accessToken;
    //页码
    public int pageNumber;
    //分页大小
    public int pageSize;

}
