/*
 * Request bean pairing OriginWordParam with an OriginWordResp response; its URL is the fixed
 * SEARCH_ORIGIN_WORD constant, whatever the param holds.
 */
package com.ju.component.search.unified.origin;

import com.ju.component.search.hotWord.OriginWordResp;
import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class OriginWordBean extends AbsGetRequestBean<OriginWordResp, OriginWordParam> {
    @Override
    protected String getUrl(OriginWordParam param) {
        return Constants.Function.SEARCH_ORIGIN_WORD;
    }
}
