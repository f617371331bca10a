/*
 * Contract for requesting suggestion words for a keyword, returning a SuggestionWordResp and a
 * caller-typed value through the given callback.
 */
package com.ju.component.search.suggestionWord;

import android.content.Context;

import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.BaseParam;

public interface ISuggestionWord<T> {
    void requestSuggestionWord(Context context,
                               String keyword,
                               int rows,
                               AbsRequestBean.IResultCallback<SuggestionWordResp, T> callback,
                               BaseParam baseParam);
}
