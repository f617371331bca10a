/*
 * Response of the first-page input search: an optional background picture and its tabs.
 */
package com.ju.syssearch.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

public class InputFirstSearchResp extends BaseRespnose {
    public String bgPic;
    public SearchDataTab[] tabLists;
}
