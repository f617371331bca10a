/*
 * Declares per-activity test hooks: lifecycle callbacks, a start-activity notification with its
 * parameters, text handlers registered per class, view tag ids that hold text, and view text and
 * search queries.
 */
package com.ju.lib.autotest;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface IActivityTestAgent {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStartActivity(Uri source, HashMap<String, Object> map);

    void addGetTextHandler(Class handler_cls, IGetTextHandler handler);

    void removeGetTextHandler(Class handler_cls);

    String getViewClickScript(View obj);

    void addViewTextTag(int tag);

    void removeViewTextTag(int tag);

    List<String> getAllTextOfView(View v);

    List<View> getView(View parent_view, ViewSearchPara sch_view);

}
