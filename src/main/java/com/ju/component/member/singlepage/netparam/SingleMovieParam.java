/*
 * Request parameters for the movie tiles; sceneCode is required, and the public constructor passes
 * the current time in seconds to BaseParam.
 */
package com.ju.component.member.singlepage.netparam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 电影单点Param
 */
public class SingleMovieParam extends BaseParam {
    public String sceneCode;

    public int liveFilterType;

    public String pageCode;

    /**
     * Package-private no-arg constructor that the JSON mapper uses when parsing.
     */
    SingleMovieParam() {

    }

    public SingleMovieParam(String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sceneCode = sceneCode;
    }


    @Override
    public boolean isValid() {
        // A null or empty sceneCode fails first, recording "sceneCode", before BaseParam's own
        // checks run.
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
