/*
 * Request description for suggestion words: whatever the parameters, it targets the fixed
 * SUGGESTION_WORD URL, and its responses are SuggestionWordResp.
 */
package com.ju.component.search.unified.hotword;

import com.ju.component.search.old.common.Constants;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class SuggestionWordBean extends AbsGetRequestBean<SuggestionWordResp, SuggestionWordParam> {

    @Override
    protected String getUrl(SuggestionWordParam param) {
        return Constants.Function.SUGGESTION_WORD;
    }
}
