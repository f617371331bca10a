/*
 * Response shape for polling parameters: the base search response fields plus a nested params
 * object.
 */
package com.ju.component.search.unified.phonesearch;

import com.ju.component.search.unified.base.SearchBaseResponse;

public class PollingParamResponse extends SearchBaseResponse {

    private ParamResponse params;

    public ParamResponse getParams() {
        return params;
    }

    public void setParams(ParamResponse params) {
        this.params = params;
    }
}
