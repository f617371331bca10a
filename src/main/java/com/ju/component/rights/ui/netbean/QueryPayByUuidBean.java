package com.ju.component.rights.ui.netbean;

import android.content.Context;

import com.ju.component.rights.ui.entity.PayStatusResponse;
import com.ju.component.rights.ui.netParam.QueryPayByUuidParam;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class QueryPayByUuidBean extends AbsGetRequestBean<PayStatusResponse, QueryPayByUuidParam> {
    @Override
    protected String getUrl(QueryPayByUuidParam paramValid) {
        // The URL is fixed, so paramValid has no effect on where this request goes.
        return "https://billing.example/payorder/query/queryEntrustAndOneTimePayStatusByUUID";
    }

    @Override
    protected JsonSignature getSignature() {
        if (isWeiDuanJu(mContext)) {
            return JsonSignature.createJsonSignature(null);
        }
        return super.getSignature();
    }

    /**
     * True only for the fixed package name. A null context gives false.
     */
    public static boolean isWeiDuanJu(Context context) {
        if (context != null) {
            return "com.hxgl.tv.playlet".equals(context.getPackageName());
        }
        return false;
    }
}
