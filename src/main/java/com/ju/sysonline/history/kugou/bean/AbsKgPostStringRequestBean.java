/*
 * Base for POST string requests that treats a response as valid when it is non-null and either
 * successful or has status code 401 or 500.
 */
package com.ju.sysonline.history.kugou.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

import java.io.Serializable;

public abstract class AbsKgPostStringRequestBean<T extends Serializable,S extends Serializable> extends AbsPostStringRequestBean<T,S> {

    @Override
    protected boolean validResponse(HiResponse response) {
        return null != response && (response.isSuccessful() || response.getCode() == 401 || response.getCode() == 500);
    }
}
