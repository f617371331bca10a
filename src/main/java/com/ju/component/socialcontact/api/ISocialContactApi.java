/*
 * The contract for the SocialContact component. It has the same generic data get/set and page
 * navigation as the other component APIs, plus follow and cancel-follow by a string identifier,
 * menu-key handling for a view, and a family-circle widget data request. Follow results come back
 * as CommonListener's success flag, and the widget request answers with a result code and data
 * string on either success or failure.
 */
package com.ju.component.socialcontact.api;

import android.content.Context;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.socialcontact.env.SocialContactEnv;

import java.io.Serializable;

public interface ISocialContactApi extends IComponentApi<SocialContactEnv> {

    String COMPONENT_NAME = "SocialContact";

    <T> void asyncGetData(Class<T> cls, int cmdId, ICallback<T> cb);

    <T> void asyncSetData(T t, ICallback<Integer> cb);

    <T> int syncSetData(T t);

    <T> T syncGetData(Class<T> cls);

    void goToPage(Context ctx, String url, Serializable entity);

    void follow(String who, CommonListener listener);

    void cancelFollow(String who, CommonListener listener);

    void processMenuKey(View v);

    void requestFamilyCircleWidgetData(int liveStatus, IFamilyCircleWidgetDataCallBack callBack);

    interface CommonListener {
        void onResult(boolean success);
    }

    interface IFamilyCircleWidgetDataCallBack {
        void onSuccess(int result, String data);

        void onFail(int result, String data);
    }

}
