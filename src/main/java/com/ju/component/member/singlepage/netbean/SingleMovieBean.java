/*
 * GET request bean whose response maps to SingleMovieTileInfo; its endpoint is fixed and does not
 * depend on the SingleMovieParam passed in.
 */
package com.ju.component.member.singlepage.netbean;

import com.ju.component.member.singlepage.entity.SingleMovieTileInfo;
import com.ju.component.member.singlepage.netparam.SingleMovieParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 电影单点接口
 */
public class SingleMovieBean extends AbsGetRequestBean<SingleMovieTileInfo, SingleMovieParam> {
    @Override
    protected String getUrl(SingleMovieParam param) {
        return "http://vip-launcher.example/api/v1.0/vipUserApi/userSinglePoint";
    }
}
