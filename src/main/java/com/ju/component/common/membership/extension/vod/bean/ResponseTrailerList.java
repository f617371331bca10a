package com.ju.component.common.membership.extension.vod.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 * Reply to exchanging a free trial coupon; only the result code of the base reply is read.
 */
public class ResponseTrailerList extends BaseRespnose {
}
