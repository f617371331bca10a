/*
 * Shared services that a component receives through onInit: the context, the view manager, the
 * detail playing context and a main-thread handler, plus the manager's own initialisation.
 */
package com.ju.component.publicbusiness.detail.component;

import android.content.Context;
import android.os.Handler;

import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.view.IViewManager;

public interface IComponentManager {

    void onInit();

    IViewManager getViewManager();

    IDetailPlayingContext getDetailPlayingContext();

    Handler getMainHandler();

    Context getContext();

}
