/*
 * Main page response that wraps a ResponseMainPage together with a result code.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.showbean.ResponseMainPage;

public class MainPageResp extends BaseSuccessResp {
    public ResponseMainPage responseMainPage;

    /**
     * The code-only form leaves responseMainPage null.
     */
    public MainPageResp(int code) {
        super(code);

    }

    /**
     * The data-only form always marks the result as SUCCESS.
     */
    public MainPageResp(ResponseMainPage responseMainPage) {
        super(BaseSuccessResp.SUCCESS);
        this.responseMainPage = responseMainPage;
    }

    public MainPageResp(int code, ResponseMainPage responseMainPage) {
        super(code);
        this.responseMainPage = responseMainPage;
    }
}
