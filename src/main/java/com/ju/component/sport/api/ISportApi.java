/*
 * The contract for the Sport component: generic data get/set, page navigation by url, and a
 * factory that builds the sport recommendation contract from a SportEnv. The path constants are
 * activity route strings for the schedule home, lineup, rankings, attention-hot and category
 * pages, usable as goToPage's url.
 */
package com.ju.component.sport.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.sport.env.SportEnv;

import java.io.Serializable;

public interface ISportApi extends IComponentApi<SportEnv> {

    String COMPONENT_NAME = "Sport";
    String SPORT_INFO = "/SportInfoActivity"; // 体育赛程主页
    String LINEUP = "/LineupActivity"; // 体育赛程阵容界面
    String SPORT_RANK = "/SportCategoryRankingActivity";// 体育榜单主页
    String ATTENTIONHOT = "/AttentionHotActivity";
    String CATEGORY_INFO = "/SportCategoryActivity";// 体育专区页面

    <T> void asyncGetData(Class<T> cls, int cmdId, ICallback<T> cb);

    <T> void asyncSetData(T t, ICallback<Integer> cb);

    <T> int syncSetData(T t);

    <T> T syncGetData(Class<T> cls);

    void goToPage(Context ctx, String url, Serializable entity);

    ISportRecomApi getSportRecommendContract(SportEnv env);


}
