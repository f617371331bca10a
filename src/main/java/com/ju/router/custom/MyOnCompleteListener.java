package com.ju.router.custom;

import com.ju.lib.utils.log.LogUtil;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * Release-build listener for the end of each routed jump: it only logs, where the debug listener
 * shows a toast. Subclasses add reporting and call super first.
 */
public class MyOnCompleteListener implements OnCompleteListener {
    private static final String TAG = "JuRouter";

    public static final MyOnCompleteListener INSTANCE = new MyOnCompleteListener();

    @Override
    public void onSuccess(UriRequest request) {
        LogUtil.d(TAG, "jump success, uri=", request != null ? request.getUri() : null);
    }

    /**
     * A null request is logged too.
     */
    @Override
    public void onError(UriRequest request, int resultCode) {
        if (request == null) {
            LogUtil.e(TAG, "jump fail, request is null, resultCode=", resultCode);
            return;
        }
        LogUtil.e(TAG, "jump fail, uri=", request.getUri(), ", resultCode=", resultCode,
                ", errorMsg=", request.getErrorMessage());
    }
}
