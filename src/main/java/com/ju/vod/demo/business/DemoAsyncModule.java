/*
 * Logic module that holds one string in memory for the demo screen. setContent stores a String
 * request parameter, and getContent answers through onSuccess or onFailure depending on a Boolean
 * parameter. A HomePageBean is created with the module and destroyed with it.
 */
package com.ju.vod.demo.business;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.HomePageBean;

public class DemoAsyncModule extends AbstractLogicModule {
    private static final String TAG = "DemoAsyncModule";

    /**
     * 错误码
     */
    public final class ErrorCode {
        /**
         * Codes handed to onFailure. Only RESPONSE_ERROR is raised in this class.
         */
        public static final int SUCCESS = 0;
        public static final int RESPONSE_ERROR = 1;
        public static final int RESULT_INFO_ERROR = 2;
    }

    private HomePageBean mHomePageBean;
    private String mContent;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The bean is created only here, so onCreate must run before onDestroy uses it.
        mHomePageBean = new HomePageBean();
        mHomePageBean.onCreate(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomePageBean.onDestroy();
    }

    public void setContent(IRequest request) {
        Object params = request.getParam();
        // A non-String parameter is dropped without any callback, so the caller gets neither
        // success nor failure.
        if (!(params instanceof String)) {
            return;
        }
        String content = (String) params;
        LogUtil.d(TAG, "setContent(), content = ", content);
        mContent = content;
    }

    public void getContent(final IRequest request) {
        Object params = request.getParam();
        if (!(params instanceof Boolean)) {
            return;
        }
        boolean update = (boolean) params;
        // A true flag answers with an empty string whatever is stored. A false flag answers with
        // the stored text, or fails when nothing has been set yet.
        if (update) {
            onSuccess(request, "");
        } else if (null == mContent) {
            onFailure(request, ErrorCode.RESPONSE_ERROR, "mContent is null");
        } else {
            onSuccess(request, mContent);
        }
    }
}
