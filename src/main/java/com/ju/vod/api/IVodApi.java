/*
 * Component contract named "Vod" that takes VodEnv as its environment and supplies broadcast
 * dialogs.
 */
package com.ju.vod.api;

import android.content.Context;

import com.ju.api.component.IComponentApi;

public interface IVodApi extends IComponentApi<VodEnv> {

    String COMPONENT_NAME = "Vod";

    IBroadcastDialog getBroadcastDialog(Context context);

}
