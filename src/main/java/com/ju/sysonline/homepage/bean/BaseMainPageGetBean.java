/*
 * Base for home page GET requests. It turns caching on, keys the cache by subclass name, and
 * copies the previous response's timestamp and md5 into the next parameters.
 */
package com.ju.sysonline.homepage.bean;

import android.text.TextUtils;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.request.BaseMainPageParam;

public abstract class BaseMainPageGetBean<T extends BaseRespnose, S extends BaseMainPageParam> extends AbsGetRequestBean<T, S> {

    private static final String TAG = "BaseMainPageGetBean";

    @Override
    protected boolean useCache() {
        return true;
    }

    @Override
    protected S createParam(S param, T response) {
        // With no earlier response the parameters go out unchanged. An empty md5 keeps whatever
        // md5 the param already held.
        if (response == null) {
            return param;
        }
        param.timeStamp = response.timestamp;
        if (!TextUtils.isEmpty(response.md5)) {
            param.md5 = response.md5;
        }
        return param;
    }

    @Override
    protected String getCacheKey(S param) {
        return getClass().getSimpleName();
    }
}
