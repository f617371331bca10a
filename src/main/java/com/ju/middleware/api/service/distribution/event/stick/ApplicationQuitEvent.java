/*
 * Describes leaving the application as a plain event that carries the Activity involved and a
 * scene string, with a toString meant for logging. It implements the ordinary event interface
 * rather than the stick one, although it sits in this package.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import android.app.Activity;

import com.ju.middleware.api.service.distribution.ISubscriber;

/*********************************
 * 退出应用
 *
 */

public class ApplicationQuitEvent implements ISubscriber.IEvent {

    public Activity target;
    public String scene;

    /**
     * 废弃构造函数
     *
     * @param launcherActivity
     */
    @Deprecated
    public ApplicationQuitEvent(Activity launcherActivity) {
        // This constructor never assigns scene, so scene stays null and toString prints
        // scene='null'.
        target = launcherActivity;
    }

    public ApplicationQuitEvent(Activity launcherActivity, String sc) {
        target = launcherActivity;
        scene = sc;
    }

    @Override
    public String toString() {
        return "ApplicationQuitEvent{" +
                "target=" + target +
                ", scene='" + scene + '\'' +
                '}';
    }
}
