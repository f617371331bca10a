/*
 * Contract a business extension fulfils to supply the search page's feature implementations:
 * history, hot words, suggestion words, recommendations, result handling and page configuration.
 * The feature factories may return null when unsupported; the configuration factory's doc does not
 * mention null. The interface also forwards activity results and exposes release.
 */
package com.ju.component.search;

import android.content.Intent;

import com.ju.component.search.history.IHistoryApi;
import com.ju.component.search.hotWord.IHotWordApi;
import com.ju.component.search.recommend.ISearchRecommendApi;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.suggestionWord.ISuggestionWord;

/**
 * #文件描述 ：business扩展接口
 */
public interface IBusinessExtApi {

    /**
     * 创建历史记录的业务实现
     * @return null 表示不支持
     */
    IHistoryApi createHistoryImp();

    /**
     * 创建热词推荐的业务实现
     * @return null 表示不支持
     */
    IHotWordApi createHotWordImp();

    /**
     * 创建联想词的业务实现
     * @return null表示不支持
     */
    ISuggestionWord createSuggestionWordImp();

    /**
     * 创建搜索推荐的业务实现
     * @return null表示不支持
     */
    ISearchRecommendApi createSearchRecommendImp();

    /**
     * 创建搜索结果相关的实现
     * @return null表示不支持
     */
    ISearchResultApi createSearchResultImp();

    /**
     * 创建搜索页面的通用配置，比如页面大小、显示cards数目等
     */
    IConfigurationApi createConfigurationImp();

    /**
     * 页面跳转的结果回传
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}
