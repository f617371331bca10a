/*
 * Declares the member component's API. It is a component contract typed to MemberEnv and named by
 * COMPONENT_NAME, and it covers daily task reporting, history lookups, popup checks, widget data
 * and data fetches delivered through a callback.
 */
package com.ju.component.member.api;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.member.env.MemberEnv;

import java.util.Map;

public interface IMemberApi extends IComponentApi<MemberEnv> {

    String COMPONENT_NAME = "Member";

    void playDailyTaskhasDone(int type, String nid, String ccid, String status);

    void setMemberMoudleSign();

    String getRecentHistory(String json);

    Object getCacheHistory();

    void checkIsCanPopup(String type);

    <T> void asyncGetData(Class<T> clz, int flag, ICallback<T> callback);

    void fetchWidgetData(Map<String, String> tasks);
}
