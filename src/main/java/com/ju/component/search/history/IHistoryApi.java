/*
 * Contract for reading, saving and clearing search history. Each call takes a Context and an
 * IRequest, and T is the type of history item returned.
 */
package com.ju.component.search.history;

import android.content.Context;

import com.ju.plat.businessframe.base.IRequest;

import java.util.List;

/**
 * 搜索历史记录接口
 * @param <T>
 */
public interface IHistoryApi<T> {

    List<T> getHistory(Context context, IRequest request);

    void saveHistory(Context context, IRequest request, String productCode, String title);

    void clearHistory(Context context, IRequest request);
}
