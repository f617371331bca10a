/*
 * Search response that carries, besides the common SearchBaseResponse fields, a SearchGuidance
 * parsed from the "param" key by its generated JSON mapper.
 */
package com.ju.component.search.unified.guide;

import com.ju.component.search.unified.base.SearchBaseResponse;

public class ParamsResponse extends SearchBaseResponse {
    private SearchGuidance param;

    public SearchGuidance getParam() {
        return param;
    }

    public void setParam(SearchGuidance param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "ParamsResponse{" +
                "param=" + param +
                "} " + super.toString();
    }
}
